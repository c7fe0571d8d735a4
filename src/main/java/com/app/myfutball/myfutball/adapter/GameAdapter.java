/*
 * Binds a list of match models to rows of a RecyclerView and groups them visually by their
 * neighbours. A league header appears when a row's league differs from the row before it, and a
 * date header appears when its local date differs. Each row shows team names and logos through
 * Universal Image Loader, then either the kick-off time or the score, plus a status label. Tapping
 * a row opens MatchDetailActivity with that match. The header logic reads the previous list entry,
 * so list order decides the grouping, and binding can rewrite a model's local time, which later
 * rows compare against.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.fragment.GamesFavMatchesFragment;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.SmartDateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.MainHolder> implements Filterable {
    private Context context;
    private MainActivity mActivity;
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes to that list
     * show up here, and local-time writes made while binding are visible to the caller.
     */
    private ArrayList<MatchModel> adapterList;
    private GamesFavMatchesFragment fragment;
    /**
     * Set by every MainHolder constructor rather than here, so it stays null until the first
     * holder exists; binding always follows holder creation, so it is set by then.
     */
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;

    /**
     * The click handler casts context to MainActivity to apply the transition, so context must be
     * that activity.
     */
    public GameAdapter(Context context, MainActivity activity, ArrayList<MatchModel> teams_list, GamesFavMatchesFragment fragment) {
        this.context = context;
        this.adapterList = teams_list;
        this.fragment = fragment;
        mActivity = activity;
    }

    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.game_row, parent, false);
        MainHolder yourViewHolder = new MainHolder(view);
        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(MainHolder mainHolder, final int position) {

        // A null entry skips all binding for this row.
        final MatchModel matchModel = adapterList.get(position);
        if (matchModel != null) {

            Team homeModel = matchModel.getLocalTeam();
            Team awayModel = matchModel.getVisitorTeam();
            StartingAt startingAtModel = new StartingAt();
            Scores scoreModel = matchModel.getScores();
            Time timeModel = matchModel.getTime();
            // Empty TeamData defaults are used so a missing team object still leaves a non-null
            // model; they are replaced only when the team exists.
            TeamData homeDataModel=new TeamData(),awayDataModel=new TeamData();
            if(awayModel!=null)
                awayDataModel = awayModel.getData();
            if(homeModel!=null)
                homeDataModel = homeModel.getData();
            // startingAtModel keeps its empty default unless time data is present.
            if(timeModel!=null)
                startingAtModel = timeModel.getStartingAt();
            if (startingAtModel != null) {
                if (!TextUtils.isEmpty(startingAtModel.getDateTime())) {

                    // The UTC kick-off is converted to a local date string and then to a Date for
                    // comparison with the current local date.
                    String currentPositionDate = Constants.convertUtcDateTimeToLocalDate(startingAtModel.getDateTime());
                    Date gameDate = Constants.convertUtcDateTimeToLocalDateObject(currentPositionDate);
                    // games in the past take their converted local date
                    if (gameDate != null && Constants.getCurrentLocalDateObject()!=null){
                        if (gameDate.compareTo(Constants.getCurrentLocalDateObject()) < 0) {
                            // Only games dated before now get their localTime overwritten with the
                            // converted date; the date-header checks below compare getLocalTime of
                            // neighbouring entries, so this write changes grouping for this row
                            // and the next.
                            adapterList.get(position).setLocalTime(currentPositionDate);
                        }
                    }
                }
            }

            // For these two league ids the logo comes from a fixed image address built from the
            // team id; every other league uses the team's logo path.
            if (matchModel.getLeagueId() == 278 || matchModel.getLeagueId() == 352 ){
                if(homeDataModel!=null) {
                    imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_" + homeDataModel.getId() + ".png", mainHolder.gr_home, options);
                    mainHolder.gr_home_name.setText(homeDataModel.getName());
                }
                if(awayDataModel!=null) {
                    imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_" + awayDataModel.getId() + ".png", mainHolder.gr_away, options);
                    mainHolder.gr_away_name.setText(awayDataModel.getName());
                }
            }
            else
            {
                if(homeDataModel!=null) {
                    // An empty logo path loads nothing, but the team name is still set.
                    if(!TextUtils.isEmpty(homeDataModel.getLogo_path())) {
                        imageLoader.displayImage(homeDataModel.getLogo_path(), mainHolder.gr_home, options);
                    }
                    mainHolder.gr_home_name.setText(homeDataModel.getName());
                }
                if(awayDataModel!=null) {
                    if(!TextUtils.isEmpty(awayDataModel.getLogo_path())) {
                        imageLoader.displayImage(awayDataModel.getLogo_path(), mainHolder.gr_away, options);
                    }
                    mainHolder.gr_away_name.setText(awayDataModel.getName());
                }
            }

            // League header logic: with leagues 8, 8, 82 in rows 0 to 2, row 0 shows the header,
            // row 1 hides it and shows the match divider, and row 2 shows the header again.
            if(position>0) {
                if (matchModel.getLeagueId() == adapterList.get(position - 1).getLeagueId()) {

                    mainHolder.league_row.setVisibility(View.GONE);
                    mainHolder.match_row_divider.setVisibility(View.VISIBLE);
                } else {
                    mainHolder.league_row.setVisibility(View.VISIBLE);
                    mainHolder.match_row_divider.setVisibility(View.GONE);
                    // Header text has the form "League (Country)", with both parts looked up in
                    // the shared SQLite database by league id.
                    mainHolder.gr_league_name.setText(Constants.sqliteDB.getLeagueName(Constants.db, matchModel.getLeagueId()) + " (" + Constants.sqliteDB.getCountryName(Constants.db, matchModel.getLeagueId()) + ")");
                }
            }else {
                mainHolder.gr_league_name.setText(Constants.sqliteDB.getLeagueName(Constants.db, matchModel.getLeagueId()) + " (" + Constants.sqliteDB.getCountryName(Constants.db, matchModel.getLeagueId()) + ")");

            }

            if(position>0) {
                // Every entry must have a non-null localTime, because the comparison calls a
                // method on it; dates compare as case-insensitive strings.
                if (adapterList.get(position).getLocalTime().equalsIgnoreCase(adapterList.get(position - 1).getLocalTime())) {
                    mainHolder.gr_date.setVisibility(View.GONE);
                    mainHolder.date_divider.setVisibility(View.GONE);
                } else {
                    mainHolder.gr_date.setVisibility(View.VISIBLE);
                    mainHolder.date_divider.setVisibility(View.VISIBLE);

                    try {


                        // localTime is expected in yyyy-MM-dd form; if parsing fails, the stack
                        // trace is printed and the date text and size are not set for this bind.
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        Date parseDate = f.parse(adapterList.get(position).getLocalTime());

                        // Relative day labels are drawn at 16sp and all other dates at 12sp.
                        if (SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Today")||
                                SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Yesterday")||
                                SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Tomorrow")){
                            mainHolder.gr_date.setTextSize( TypedValue.COMPLEX_UNIT_SP,16);
                        }else{
                            mainHolder.gr_date.setTextSize( TypedValue.COMPLEX_UNIT_SP,12);
                        }

                        // checkDate turns the stored date into the visible label.
                        mainHolder.gr_date.setText(checkDate(adapterList.get(position).getLocalTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    mainHolder.league_row.setVisibility(View.VISIBLE);
                    mainHolder.match_row_divider.setVisibility(View.GONE);

                    mainHolder.gr_league_name.setText(Constants.sqliteDB.getLeagueName(Constants.db, matchModel.getLeagueId()) + " (" + Constants.sqliteDB.getCountryName(Constants.db, matchModel.getLeagueId()) + ")");
                }
            }else {
                // The first row always shows both the date and league headers, because there is no
                // previous entry to compare with.
                mainHolder.gr_date.setVisibility(View.VISIBLE);
                mainHolder.date_divider.setVisibility(View.VISIBLE);
                mainHolder.league_row.setVisibility(View.VISIBLE);
                mainHolder.match_row_divider.setVisibility(View.GONE);

                try {


                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    Date parseDate = f.parse(adapterList.get(position).getLocalTime());

                    if (SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Today")||
                            SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Yesterday")||
                            SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Tomorrow")){
                        mainHolder.gr_date.setTextSize( TypedValue.COMPLEX_UNIT_SP,16);
                    }else{
                        mainHolder.gr_date.setTextSize( TypedValue.COMPLEX_UNIT_SP,12);
                    }

                    mainHolder.gr_date.setText(checkDate(adapterList.get(position).getLocalTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                mainHolder.gr_league_name.setText(Constants.sqliteDB.getLeagueName(Constants.db, matchModel.getLeagueId()) + " (" + Constants.sqliteDB.getCountryName(Constants.db, matchModel.getLeagueId()) + ")");

            }

            // not started: show kick-off time, otherwise the score
            if (timeModel != null && !TextUtils.isEmpty(timeModel.getStatus()) && timeModel.getStatus().equalsIgnoreCase("NS")) {
                if (startingAtModel != null) {
                    if (!TextUtils.isEmpty(startingAtModel.getDateTime())) {

                        mainHolder.gr_score.setText(Constants.convertUtcDateTimeToLocalTime(startingAtModel.getDateTime()));
                    }
                }
            } else {
                if (scoreModel != null) {
                    // The score reads home then visitor, so scores 2 and 1 display as "2:1".
                    mainHolder.gr_score.setText(Integer.toString(scoreModel.getLocalteamScore()) + ":" + Integer.toString(scoreModel.getVisitorteamScore()));
                }
            }
              if(timeModel!=null) {
                if (!TextUtils.isEmpty(timeModel.getStatus())) {
                    // The raw status code is mapped through Constants.statusType to its display
                    // text.
                    mainHolder.gr_status.setText(Constants.statusType(timeModel.getStatus()));
                }
            }

            // The listener reads the entry at the position captured at bind time, then passes the
            // match id and the model itself as extras.
            mainHolder.match_main_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent match_i = new Intent(context, MatchDetailActivity.class);
                    match_i.putExtra("match_id", adapterList.get(position).getId());
                    match_i.putExtra("match_model", adapterList.get(position));
                    mActivity.startActivity(match_i);
                    ((MainActivity) context).overridePendingTransition(
                            R.anim.bottom_in, R.anim.top_out);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than throwing.
        return (adapterList != null && adapterList.size()> 0)
                ? adapterList.size()
                : 0;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Looks up the row views once per holder; the match divider starts hidden, and binding decides
     * its final state.
     */
    public class MainHolder extends RecyclerView.ViewHolder {

        private TextView gr_status;
        private TextView gr_league_name;
        private TextView gr_date;
        private TextView gr_score;
        private TextView  gr_home_name;
        private TextView  gr_away_name;
        private ImageView gr_home;
        private ImageView gr_away;
        private RelativeLayout match_main_row;
        private LinearLayout league_row;
        private View date_divider;
        private View match_row_divider;


        public MainHolder(View itemView) {
            super(itemView);
            match_row_divider = itemView.findViewById(R.id.match_row_divider);
            match_row_divider.setVisibility(View.GONE);
            gr_status = (TextView) itemView.findViewById(R.id.gr_status);
            gr_league_name = (TextView) itemView.findViewById(R.id.gr_league_name);
            gr_date = (TextView) itemView.findViewById(R.id.gr_date);
            gr_score = (TextView) itemView.findViewById(R.id.gr_score);
            gr_home_name = (TextView) itemView.findViewById(R.id.gr_home_name);
            gr_away_name = (TextView) itemView.findViewById(R.id.gr_away_name);
            gr_home = (ImageView) itemView.findViewById(R.id.gr_home);
            gr_away = (ImageView) itemView.findViewById(R.id.gr_away);


            date_divider = itemView.findViewById(R.id.date_divider);
            league_row = (LinearLayout) itemView.findViewById(R.id.league_row);
            match_main_row = (RelativeLayout) itemView.findViewById(R.id.match_main_row);

            // Each holder creation rebuilds the same options on the adapter. These options show
            // the team placeholder while loading and on failure, cache in memory and on disk, and
            // decode in RGB_565 to halve bitmap memory compared with ARGB_8888.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.menu_team)
                    .showImageOnFail(R.drawable.menu_team)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // Universal Image Loader's shared singleton, stored on the adapter for use in binding.
            imageLoader = ImageLoader.getInstance();



        }
    }

    private int getItem(int position) {
        return adapterList.size();
    }


    private boolean isPositionFooter(int position) {
        return position == adapterList.size();
    }

    /**
     * Returns "Today", "Tomorrow" or "Yesterday" when the yyyy-MM-dd input matches one of those
     * days relative to the device clock. Otherwise it returns the input formatted as full weekday
     * name, comma, two-digit day, full month name and year.
     */
    public String checkDate(String requestedDate) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE , dd MMMM yyyy");
        Date myDate = null;
        try {
            myDate = df.parse(requestedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String weekDate = weekdayFormat.format(myDate);

        // Formatting and re-parsing today's date moves the calendar to midnight of the current
        // day, so the day arithmetic below starts from a whole day.
        String todayDate = df.format(c.getTime());
        try {
            c.setTime(df.parse(todayDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.add rolls across month and year ends, so the last day of a month correctly
        // yields the first of the next as tomorrow.
        c.add(Calendar.DATE, 1);
        String tomorrowDate = df.format(c.getTime());
        try {
            // The reset is needed because the calendar now sits on tomorrow; subtracting one day
            // without it would produce today again instead of yesterday.
            c.setTime(df.parse(todayDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, -1);
        String yesterdayDate = df.format(c.getTime());

        // Matches are plain string comparisons on yyyy-MM-dd, checked in the order today,
        // tomorrow, yesterday, and the weekday form is used only if none match.
        if (todayDate.equalsIgnoreCase(requestedDate)) {
            weekDate = "Today";
        } else if (tomorrowDate.equalsIgnoreCase(requestedDate)) {
            weekDate = "Tomorrow";
        } else if (yesterdayDate.equalsIgnoreCase(requestedDate)) {
            weekDate = "Yesterday";
        }
        return weekDate;
    }


}
