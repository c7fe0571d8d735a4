/*
 * Binds a list of match records to rows of R.layout.live_match_row. Each row shows the league, the
 * team names and logos, the match status, a kick-off time or score, a bar for elapsed play and the
 * latest event. onCreateViewHolder builds a MainHolder, and that constructor also sets the
 * adapter-wide image options and loader that binding uses. onBindViewHolder stores the resolved
 * home and away TeamData in adapter fields, and its event section reads them to match the event's
 * team id. A row tap opens MatchDetailActivity, and getProgressUpdate turns a UTC start time into
 * minutes elapsed, capped at 120.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.LiveMatchesActivity;
import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.events.EventsDataModel;
import com.app.myfutball.myfutball.events.EventsModel;
import com.app.myfutball.myfutball.match.League;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.sorting.EventSortDescending;
import com.app.myfutball.myfutball.utils.Constants;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class LiveMatchAdapter extends RecyclerView.Adapter<LiveMatchAdapter.MainHolder> {

    private Context context;
    private LiveMatchesActivity mActivity;
    private ArrayList<MatchModel> adapterList;
    /**
     * Logo display options, assigned inside each MainHolder constructor, so they exist by the time
     * any holder is bound.
     */
    private DisplayImageOptions options;
    /**
     * Universal Image Loader singleton, also fetched in MainHolder's constructor; binding can use
     * it because RecyclerView binds only holders it has already created.
     */
    ImageLoader imageLoader = null;
    /**
     * Team data of the row being bound, reset at the start of each bind and read later in the same
     * bind to name the team of the latest event.
     */
    TeamData homeDataModel = null;
    TeamData awayDataModel = null;

    /**
     * The list is held by reference, so callers change it in place and then call updateData to
     * redraw.
     */
    public LiveMatchAdapter(Context context, ArrayList<MatchModel> adapterList, LiveMatchesActivity mActivity) {
        this.context = context;
        this.adapterList = adapterList;
        this.mActivity = mActivity;
    }

    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_match_row, parent, false);
        MainHolder vh = new MainHolder(v);
        // return the view holder
        return vh;
    }

    @Override
    public void onBindViewHolder(MainHolder holder, final int position) {
        // Divider visibility is set both ways on every bind because holders are reused across
        // positions; only position 0 hides it.
        if (position == 0) {
            holder.row_divider.setVisibility(View.GONE);
        } else {
            holder.row_divider.setVisibility(View.VISIBLE);
        }
        // A 120-unit bar gives one unit per minute, matching the cap applied in getProgressUpdate.
        holder.progressBar.setMax(120);

        final MatchModel matchModel = adapterList.get(position);
        if (matchModel != null) {
            Team homeModel = matchModel.getLocalTeam();
            Team awayModel = matchModel.getVisitorTeam();
            // Fresh defaults stand in when the match lacks time, league or team objects; the later
            // null checks cover getters that return null.
            StartingAt startingAtModel = new StartingAt();
            Scores scoreModel = matchModel.getScores();
            Time timeModel = matchModel.getTime();
            League leagueModel = matchModel.getLeague();
            LeagueData leagueDataModel = new LeagueData();
            if (leagueModel != null) {
                leagueDataModel = leagueModel.getData();
            }
            homeDataModel = new TeamData();
            awayDataModel = new TeamData();

            if (awayModel != null) {
                awayDataModel = awayModel.getData();
            }
            if (homeModel != null) {
                homeDataModel = homeModel.getData();
            }
            if (timeModel != null) {
                startingAtModel = timeModel.getStartingAt();
            }

            // Progress by status: HT fills half (60 of 120), FT, AET and FT_PEN fill it, ET sets
            // 100, and LIVE or any other status with a start time uses minutes since kick-off.
            // Otherwise the progress keeps its previous value.
            if (timeModel != null) {
                if (!TextUtils.isEmpty(timeModel.getStatus())) {
                    holder.lmr_status.setText(Constants.statusType(timeModel.getStatus()));
                    if (timeModel.getStatus().equalsIgnoreCase("HT")) {
                        holder.progressBar.setProgress(60);
                    } else if (timeModel.getStatus().equalsIgnoreCase("FT") || timeModel.getStatus().equalsIgnoreCase("AET") || timeModel.getStatus().equalsIgnoreCase("FT_PEN")) {
                        holder.progressBar.setProgress(120);
                    } else if (timeModel.getStatus().equalsIgnoreCase("LIVE") && startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime())) {
                        holder.progressBar.setProgress(getProgressUpdate(startingAtModel.getDateTime()));
                    } else if (timeModel.getStatus().equalsIgnoreCase("ET")) {
                        holder.progressBar.setProgress(100);
                    } else if (startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime())) {
                        holder.progressBar.setProgress(getProgressUpdate(startingAtModel.getDateTime()));
                    }
                    // Only NS hides the bar; any other non-empty status shows it, even if no
                    // branch above set the progress.
                    if (timeModel.getStatus().equalsIgnoreCase("NS")) {
                        holder.progressBar.setVisibility(View.GONE);
                    } else {
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }

            if (homeDataModel != null) {
                holder.lmr_home_country.setText(homeDataModel.getName());
                // An empty logo path falls back to the menu_team drawable instead of starting a
                // load.
                if (!TextUtils.isEmpty(homeDataModel.getLogo_path())) {
                    imageLoader.displayImage(homeDataModel.getLogo_path(), holder.lmr_home_country_iv, options);
                } else {
                    holder.lmr_home_country_iv.setImageResource(R.drawable.menu_team);
                }
            }

            if (awayDataModel != null) {
                holder.lmr_away_country.setText(awayDataModel.getName());
                if (!TextUtils.isEmpty(awayDataModel.getLogo_path())) {
                    imageLoader.displayImage(awayDataModel.getLogo_path(), holder.lmr_away_country_iv, options);
                } else {
                    holder.lmr_away_country_iv.setImageResource(R.drawable.menu_team);
                }
            }

            if (leagueDataModel != null) {
                holder.lmr_league.setText(leagueDataModel.getName());
            }

            // Set kick-off time for not started matches, otherwise the score

            if (timeModel != null && !TextUtils.isEmpty(timeModel.getStatus()) && timeModel.getStatus().equalsIgnoreCase("NS")
                    && startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime())) {
                holder.lmr_score.setText(Constants.convertUtcDateTimeToLocalTime(startingAtModel.getDateTime()));
            } else if (scoreModel != null) {
                holder.lmr_score.setText(Integer.toString(scoreModel.getLocalteamScore()) + ":" + Integer.toString(scoreModel.getVisitorteamScore()));
            }
        }

        // set latest event

        EventsModel eventListModel = adapterList.get(position).getEvents();
        if (eventListModel != null) {
            ArrayList<EventsDataModel> eventList = eventListModel.getData();
            if (eventList != null) {
                // Sorting with EventSortDescending puts the event to display at index 0, and it
                // reorders the list returned by getData in place.
                Collections.sort(eventList, new EventSortDescending());
            }
            if (eventList != null && eventList.size() > 0) {
                holder.parent_row.setVisibility(View.VISIBLE);
                // The minute gets an apostrophe, so minute 67 shows as 67'.
                holder.lmr_event_min_tv.setText(Integer.toString(eventList.get(0).getMinute()) + "'");

                String teamName = "";

                if (homeDataModel != null || awayDataModel != null) {

                    // The event's team id is compared with the home id, then the away id. A match
                    // supplies that team's logo and name. With no match, teamName stays empty and
                    // event_team_iv is not reassigned.
                    int teamId = Integer.valueOf(eventList.get(0).getTeamId());

                    if (homeDataModel != null && teamId == homeDataModel.getId()) {
                        imageLoader.displayImage(homeDataModel.getLogo_path(), holder.event_team_iv, options);
                        teamName = homeDataModel.getName();
                    } else if (awayDataModel != null && teamId == awayDataModel.getId()) {
                        imageLoader.displayImage(awayDataModel.getLogo_path(), holder.event_team_iv, options);
                        teamName = awayDataModel.getName();
                    }

                }

                holder.lmr_event_name.setText(eventList.get(0).getType());

                // Player text rules: an empty player name or "unknown" shows only the team name,
                // which may be empty. Otherwise it shows "Player - Team", or the player alone when
                // no team matched.
                if (TextUtils.isEmpty(eventList.get(0).getPlayerName()) || eventList.get(0).getPlayerName().equalsIgnoreCase("unknown")) {
                    holder.lmr_event_playername.setText(teamName);
                } else {
                    if (TextUtils.isEmpty(teamName)) {
                        holder.lmr_event_playername.setText(eventList.get(0).getPlayerName());
                    } else {
                        holder.lmr_event_playername.setText(eventList.get(0).getPlayerName() + " - " + teamName);
                    }
                }

            } else {
                // The event strip is hidden whenever there is no event to show, so a recycled row
                // never keeps another match's event.
                holder.parent_row.setVisibility(View.GONE);
            }


        } else {
            holder.parent_row.setVisibility(View.GONE);
        }

        // The listener captures this bind's position and matchModel, and adds the "match_model"
        // extra only when the model is non-null.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent match_i = new Intent(context, MatchDetailActivity.class);
                match_i.putExtra("match_id", adapterList.get(position).getId());
                if (matchModel != null) {
                    match_i.putExtra("match_model", matchModel);
                }
                mActivity.startActivity(match_i);
                ((LiveMatchesActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so binding never indexes into it.
        if (adapterList != null && adapterList.size() > 0) {

            return adapterList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    // Provide a reference to the views for each data item
    public class MainHolder extends RecyclerView.ViewHolder {
        private TextView lmr_league;
        private TextView lmr_score;
        private TextView lmr_home_country;
        private TextView lmr_away_country;
        private TextView lmr_status;
        private TextView lmr_event_min_tv;
        private TextView lmr_event_name;
        private TextView lmr_event_playername;
        private ImageView lmr_home_country_iv;
        private ImageView lmr_away_country_iv;
        private ImageView event_team_iv;
        private AnimateHorizontalProgressBar progressBar;
        private RelativeLayout parent_row;
        private View row_divider;
        private LinearLayout parent;


        /**
         * Looks up each view once per holder. parent_row and row_divider start hidden, and
         * onBindViewHolder shows them when the row has an event or is not first.
         */
        public MainHolder(View itemView) {
            super(itemView);


            lmr_league = (TextView) itemView.findViewById(R.id.lmr_league);
            lmr_score = (TextView) itemView.findViewById(R.id.lmr_score);
            lmr_home_country = (TextView) itemView.findViewById(R.id.lmr_home_country);
            lmr_away_country = (TextView) itemView.findViewById(R.id.lmr_away_country);
            lmr_status = (TextView) itemView.findViewById(R.id.lmr_status);
            lmr_event_min_tv = (TextView) itemView.findViewById(R.id.lmr_event_min_tv);
            lmr_event_name = (TextView) itemView.findViewById(R.id.lmr_event_name);
            lmr_event_playername = (TextView) itemView.findViewById(R.id.lmr_event_playername);
            lmr_home_country_iv = (ImageView) itemView.findViewById(R.id.lmr_home_country_iv);
            lmr_away_country_iv = (ImageView) itemView.findViewById(R.id.lmr_away_country_iv);
            event_team_iv = (ImageView) itemView.findViewById(R.id.event_team_iv);
            parent_row = (RelativeLayout) itemView.findViewById(R.id.parent_row);
            parent_row.setVisibility(View.GONE);
            row_divider = itemView.findViewById(R.id.row_divider);
            row_divider.setVisibility(View.GONE);
            progressBar = (AnimateHorizontalProgressBar) itemView.findViewById(R.id.animate_progress_bar);
            parent = (LinearLayout) itemView.findViewById(R.id.parent);

            // initialize universal image loader display options for the team logos
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.no_league)
                    .showImageOnFail(R.drawable.no_league)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            imageLoader = ImageLoader.getInstance();

        }
    }

    /**
     * Redraws every row from the current adapterList; it accepts no new list, so changes must be
     * made to the shared list first.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    /**
     * Converts the UTC start through Constants to a local "yyyy-MM-dd HH:mm:ss" string, parses it
     * and returns whole minutes since kick-off, capped at 120. For example, a start 30 minutes ago
     * gives 1,800,000 ms, then 1800 seconds, then 30. A start 150 minutes ago gives 120.
     */
    public int getProgressUpdate(String matchTime) {

        String currentPositionDate = Constants.convertUtcDateTimeToLocalDateTime(matchTime);

        //HH converts hour in 24 hours format (0-23)
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date oldDate = null;
        try {
            oldDate = dateFormat.parse(currentPositionDate);
            System.out.println(oldDate);

            Date currentDate = new Date();

            long diff = currentDate.getTime() - oldDate.getTime();
            long seconds = diff / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;

            // A start time not before now, such as a future kick-off, skips this branch and
            // returns 0.
            if (oldDate.before(currentDate)) {
                // minutes played since kick-off, capped at 120
                int min = (int) minutes;
                if (min > 120) {
                    min = 120;
                }
                return min;
            }
        } catch (ParseException e) {
            // A parse failure is printed and falls through to return 0, leaving the bar empty.
            e.printStackTrace();
        }

        return 0;
    }

}
