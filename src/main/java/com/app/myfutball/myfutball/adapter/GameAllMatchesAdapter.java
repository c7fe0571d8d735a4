/*
 * Feeds a RecyclerView with a list of matches followed by one footer row that asks the owning
 * fragment to load more matches. Each match row shows the two teams with their logos, a score or
 * kickoff time, an optional status label, and league and date headers. These headers appear only
 * where a row starts a new league or date compared with the row above, so they depend on list
 * order. The image loader and its display options are adapter fields filled in by the MainHolder
 * constructor, so they are set before any match row is bound.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.app.myfutball.myfutball.fragment.GamesxAllMatchesFragment;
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

/**
 * Two view types share this adapter: TYPE_ITEM for each list element and TYPE_FOOTER for the
 * single extra position after the last element.
 */
public class GameAllMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Assigned in MainHolder's constructor together with options, and null until the first match
     * holder is created.
     */
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;
    private Context context;
    /**
     * The caller's list, held by reference; onBindViewHolder writes local dates back into its
     * elements.
     */
    private ArrayList<MatchModel> adapterList;

    /**
     * Receives the footer click so it can load the next batch of matches.
     */
    private GamesxAllMatchesFragment fragment;
    /**
     * Used to start the detail activity when a match row is tapped.
     */
    private MainActivity mActivity;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /************* CustomAdapter Constructor *****************/
    public GameAllMatchesAdapter(Context context, MainActivity activity, ArrayList<MatchModel> teams_list, GamesxAllMatchesFragment fragment) {
        this.context = context;
        this.adapterList = teams_list;
        this.fragment = fragment;
        this.mActivity = activity;

    }

    // CREATING VIEW HOLDERS

    //inflating an item layout and returning the viewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than the two constants, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
//            go to game_row.xml
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.game_row, parent, false);

            holder = new MainHolder(view);
        } else if (viewType == TYPE_FOOTER) {
//            go to game_footer.xml
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.game_footer, parent, false);

            holder = new FooterHolder(view);
        }
        return holder;

    }

    // fill data using this method
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The footer row only gets a click listener and carries no match data.
        if (holder instanceof FooterHolder) {

            final FooterHolder footerHolder = (FooterHolder) holder;

            footerHolder.footer_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer view is passed along so the fragment can work with it while
                    // loading the next page.
                    fragment.loadNextMatches(footerHolder.footer_row);

                    Log.d("tomas", "berg_next");
                }
            });

        } else if (holder instanceof MainHolder) {

            final MainHolder mainHolder = (MainHolder) holder;

            // Positions reaching this branch are below the list size, because the footer takes the
            // position equal to the size.
            final MatchModel matchModel = adapterList.get(position);
            if (matchModel != null) {
                Team homeModel = matchModel.getLocalTeam();
                Team awayModel = matchModel.getVisitorTeam();
                // Empty default models stand in when the match has no team or time, but the
                // getters below may still return null, which the later null checks handle.
                StartingAt startingAtModel = new StartingAt();
                Scores scoreModel = matchModel.getScores();
                Time timeModel = matchModel.getTime();

                TeamData homeDataModel = new TeamData();
                TeamData awayDataModel = new TeamData();

                if (awayModel != null) {
                    awayDataModel = awayModel.getData();
                }

                if (homeModel != null) {
                    homeDataModel = homeModel.getData();
                }

                if (timeModel != null) {
                    startingAtModel = timeModel.getStartingAt();
                }


                // When the UTC kickoff is set and its local date lies before the current local
                // date, that date is stored on the element as its local time. Later date headers
                // and the Today check read this stored value.
                if (startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime())) {
                    String currentPositionDate = Constants.convertUtcDateTimeToLocalDate(startingAtModel.getDateTime());
                    Date gameDate = Constants.convertUtcDateTimeToLocalDateObject(currentPositionDate);
                    if (gameDate != null && Constants.getCurrentLocalDateObject() != null) {
                        if (gameDate.compareTo(Constants.getCurrentLocalDateObject()) < 0) {
                            adapterList.get(position).setLocalTime(currentPositionDate);
                        }
                    }
                }

                //set team logo and name
                if (adapterList.get(position).getLeagueId() != 278 && adapterList.get(position).getLeagueId() != 352) {
                    // For any league other than 278 and 352, an empty logo path falls back to the
                    // menu_team drawable instead of a network load.
                    if (homeDataModel != null) {
                        if (!TextUtils.isEmpty(homeDataModel.getLogo_path())) {
                            imageLoader.displayImage(homeDataModel.getLogo_path(), mainHolder.gr_home, options);
                        } else {
                            mainHolder.gr_home.setImageResource(R.drawable.menu_team);
                        }
                        mainHolder.gr_home_name.setText(homeDataModel.getName());
                    }

                    if (awayDataModel != null) {
                        if (!TextUtils.isEmpty(awayDataModel.getLogo_path())) {
                            imageLoader.displayImage(awayDataModel.getLogo_path(), mainHolder.gr_away, options);
                        } else {
                            mainHolder.gr_away.setImageResource(R.drawable.menu_team);
                        }
                        mainHolder.gr_away_name.setText(awayDataModel.getName());
                    }
                } else {
                    // For leagues 278 and 352, the logo address is built from the team id rather
                    // than taken from the model's logo path.
                    if (homeDataModel != null) {
                        imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_"+homeDataModel.getId()+".png", mainHolder.gr_home, options);
                        mainHolder.gr_home_name.setText(homeDataModel.getName());
                    }

                    if (awayDataModel != null) {
                        imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_"+awayDataModel.getId()+".png", mainHolder.gr_away, options);
                        mainHolder.gr_away_name.setText(awayDataModel.getName());
                    }
                }

                //set match league name
                if (position > 0) {

                    // same league as the previous element: hide the league header
                    if (adapterList.get(position).getLeagueId() == adapterList.get(position - 1).getLeagueId()) {
                        // Same league as the row above, so the header is hidden and a thin divider
                        // separates the matches instead.
                        mainHolder.league_row.setVisibility(View.GONE);
                        mainHolder.match_row_divider.setVisibility(View.VISIBLE);
                    } else {
                        mainHolder.league_row.setVisibility(View.VISIBLE);
                        mainHolder.match_row_divider.setVisibility(View.GONE);
                        // League header text is the league name followed by its country in
                        // parentheses, both looked up by league id in the local database.
                        mainHolder.gr_league_name.setText(Constants.sqliteDB.getLeagueName(Constants.db, adapterList.get(position).getLeagueId()) + " (" + Constants.sqliteDB.getCountryName(Constants.db, adapterList.get(position).getLeagueId()) + ")");
                    }

                } else {

                    // The first row has no predecessor, so its league name is always filled; its
                    // visibility is set in the date block below.
                    mainHolder.gr_league_name.setText(Constants.sqliteDB.getLeagueName(Constants.db, adapterList.get(position).getLeagueId()) + " (" + Constants.sqliteDB.getCountryName(Constants.db, adapterList.get(position).getLeagueId()) + ")");

                }

                // set match date and league name
                if (position > 0) {

                    // same date as the previous element: hide the date header
                    if (adapterList.get(position).getLocalTime().equalsIgnoreCase(adapterList.get(position - 1).getLocalTime())) {
                        // Equal local time strings, compared ignoring case, mean the same day, so
                        // the date header and its divider are hidden.
                        mainHolder.gr_date.setVisibility(View.GONE);
                        mainHolder.date_divider.setVisibility(View.GONE);
                    } else {
                        mainHolder.gr_date.setVisibility(View.VISIBLE);
                        mainHolder.date_divider.setVisibility(View.VISIBLE);

                        // The date header text grows to 16sp for Today, Yesterday or Tomorrow and
                        // stays 12sp for other days, which checkDate spells out as a full weekday
                        // date.
                        try {
                            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                            Date parseDate = f.parse(adapterList.get(position).getLocalTime());
                            if (SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Today") || SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Yesterday") || SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Tomorrow")) {
                                mainHolder.gr_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            } else {
                                mainHolder.gr_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            }
                            mainHolder.gr_date.setText(checkDate(adapterList.get(position).getLocalTime()));

                        } catch (ParseException e) {
                            // On a parse failure the header keeps the size and text left over from
                            // the recycled view.
                            e.printStackTrace();
                        }

                        // A new date forces the league header on even when the league matches the
                        // row above, so each date group opens with its league.
                        mainHolder.league_row.setVisibility(View.VISIBLE);
                        mainHolder.match_row_divider.setVisibility(View.GONE);
                        mainHolder.gr_league_name.setText(Constants.sqliteDB.getLeagueName(Constants.db, adapterList.get(position).getLeagueId()) + " (" + Constants.sqliteDB.getCountryName(Constants.db, adapterList.get(position).getLeagueId()) + ")");

                    }

                } else {

                    // Row 0 always opens both a date group and a league group, so both headers are
                    // shown and the in-group divider is hidden.
                    mainHolder.gr_date.setVisibility(View.VISIBLE);
                    mainHolder.date_divider.setVisibility(View.VISIBLE);
                    mainHolder.league_row.setVisibility(View.VISIBLE);
                    mainHolder.match_row_divider.setVisibility(View.GONE);

                    try {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        Date parseDate = f.parse(adapterList.get(position).getLocalTime());
                        if (SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Today") || SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Yesterday") || SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Tomorrow")) {
                            mainHolder.gr_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        } else {
                            mainHolder.gr_date.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                        mainHolder.gr_date.setText(checkDate(adapterList.get(position).getLocalTime()));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    mainHolder.gr_league_name.setText(Constants.sqliteDB.getLeagueName(Constants.db, adapterList.get(position).getLeagueId()) + " (" + Constants.sqliteDB.getCountryName(Constants.db, adapterList.get(position).getLeagueId()) + ")");
                }

                // Status NS puts the local kickoff time in the score slot. Any other status shows
                // home and away goals, so scores of 2 and 1 give "2:1".
                if (timeModel != null && !TextUtils.isEmpty(timeModel.getStatus()) && timeModel.getStatus().equalsIgnoreCase("NS")) {
                    if(startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime())) {
                        mainHolder.gr_score.setText(Constants.convertUtcDateTimeToLocalTime(startingAtModel.getDateTime()));
                    }
                } else {
                    if(startingAtModel != null && scoreModel != null) {
                        mainHolder.gr_score.setText(Integer.toString(scoreModel.getLocalteamScore()) + ":" + Integer.toString(scoreModel.getVisitorteamScore()));
                    }
                }

                // The status label appears only for matches whose stored local date the day helper
                // reports as Today and that have a status; Constants.statusType maps the raw code
                // to the shown text.
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    Date parseDate = f.parse(adapterList.get(position).getLocalTime());
                    if (SmartDateTimeUtil.getDayString(parseDate).equalsIgnoreCase("Today")) {

                        // set match status
                        if (timeModel != null && !TextUtils.isEmpty(timeModel.getStatus())) {
                            mainHolder.gr_status.setText(Constants.statusType(timeModel.getStatus()));
                            mainHolder.gr_status.setVisibility(View.VISIBLE);
                        } else
                            mainHolder.gr_status.setVisibility(View.GONE);
                    } else
                        mainHolder.gr_status.setVisibility(View.GONE);
                    // The date text is written again for every row here, even when the header is
                    // hidden.
                    mainHolder.gr_date.setText(checkDate(adapterList.get(position).getLocalTime()));

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The listener captures position and matchModel at bind time.
                mainHolder.match_main_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // go to match detail activity

                        Intent match_i = new Intent(context, MatchDetailActivity.class);
                        // The id is read from the list at click time using the captured position,
                        // while the extra model is the one captured when the row was bound.
                        match_i.putExtra("match_id", adapterList.get(position).getId());
                        if (matchModel != null)
                            match_i.putExtra("match_model", matchModel);
                        // The context must be a MainActivity, because it is cast in order to apply
                        // the bottom_in and top_out transition.
                        mActivity.startActivity(match_i);
                        ((MainActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);

                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // One more than the list size, to make room for the footer; a null or empty list still
        // yields 1, the footer alone. Example: 5 matches give 6 positions, with 0 to 4 as matches
        // and 5 as the footer.
        return (adapterList != null && adapterList.size() > 0) ? adapterList.size() + 1 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public Filter getFilter() {
        return null;
    }

    private int getItem(int position) {
        return adapterList.size();
    }


    private boolean isPositionFooter(int position) {
        // The footer sits at the position equal to the list size, directly after the last match.
        return position == adapterList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Caches a match row's views. Its constructor also builds the image options and fetches the
     * ImageLoader singleton into adapter fields, replacing them each time a holder is created.
     */
    public class MainHolder extends RecyclerView.ViewHolder {

        private ImageView gr_home;
        private ImageView gr_away;
        private TextView gr_home_name;
        private TextView gr_away_name;
        private TextView gr_score;
        private TextView gr_date;
        private TextView gr_status;
        private TextView gr_league_name;
        private LinearLayout league_row;
        private RelativeLayout match_main_row;
        private View date_divider;
        private View match_row_divider;

        public MainHolder(final View itemView) {
            super(itemView);

            gr_status = (TextView) itemView.findViewById(R.id.gr_status);
            gr_league_name = (TextView) itemView.findViewById(R.id.gr_league_name);
            gr_date = (TextView) itemView.findViewById(R.id.gr_date);
            gr_score = (TextView) itemView.findViewById(R.id.gr_score);
            gr_home_name = (TextView) itemView.findViewById(R.id.gr_home_name);
            gr_away_name = (TextView) itemView.findViewById(R.id.gr_away_name);
            gr_home = (ImageView) itemView.findViewById(R.id.gr_home);
            gr_away = (ImageView) itemView.findViewById(R.id.gr_away);
            date_divider = itemView.findViewById(R.id.date_divider);
            match_row_divider = itemView.findViewById(R.id.match_row_divider);
            league_row = (LinearLayout) itemView.findViewById(R.id.league_row);
            // The in-group divider starts hidden; onBindViewHolder turns it on only for rows that
            // continue the previous league.
            match_row_divider.setVisibility(View.GONE);
            match_main_row = (RelativeLayout) itemView.findViewById(R.id.match_main_row);

            // The loading and failure image is the generic team drawable, and RGB_565 stores
            // bitmaps at two bytes per pixel with no alpha channel.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.menu_team)
                    .showImageOnFail(R.drawable.menu_team)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            imageLoader = ImageLoader.getInstance();
        }

    }



    /**
     * Holds only the clickable footer row that triggers loading more matches.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {
        private RelativeLayout footer_row;

        public FooterHolder(View itemView) {
            super(itemView);
            footer_row = (RelativeLayout) itemView.findViewById(R.id.game_footer_row);
        }
    }

    /**
     * Returns Today, Tomorrow or Yesterday when the yyyy-MM-dd input matches that day by the
     * device clock. Otherwise it returns the date in the weekday pattern: weekday name, a spaced
     * comma, the day, the month name and the year.
     */
    public String checkDate(String requestedDate) {
        String weekDate = null, todayDate, tomorrowDate, yesterdayDate;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE , dd MMMM yyyy");

        Date myDate = null;
        try {
            myDate = df.parse(requestedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        weekDate = weekdayFormat.format(myDate);
        todayDate = df.format(c.getTime());

        // Reparsing the formatted string moves the calendar to midnight of today before a day is
        // added.
        try {
            c.setTime(df.parse(todayDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 1);
        tomorrowDate = df.format(c.getTime());
        // Resetting from todayDate again keeps this offset relative to today; without it,
        // yesterday would be computed from tomorrow and come out as today.
        try {
            c.setTime(df.parse(todayDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, -1);
        yesterdayDate = df.format(c.getTime());

        // The comparison is on formatted strings, so the input must use the same zero-padded
        // yyyy-MM-dd form to match.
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
