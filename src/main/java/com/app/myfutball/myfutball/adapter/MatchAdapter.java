/*
 * Binds a list of MatchModel entries into match_row rows of a RecyclerView hosted by
 * LeagueDetailActivity. For each row, onBindViewHolder reads the teams, kickoff time, scores and
 * status from the model, loads team crests through the image loader, and shows a date header only
 * when the row's local date differs from the row just above it. Each MainHolder constructor fills
 * the adapter's imageLoader and options fields, which binding then reads. Tapping a row opens
 * MatchDetailActivity with the match id and the model.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.utils.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

/**
 * Works on the caller's list by reference, and binding can write into its entries through
 * setLocalTime, so the caller sees those changes.
 */
public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MainHolder> implements Filterable {

    /**
     * Used to build the detail Intent and cast to LeagueDetailActivity for the screen transition,
     * so it must be a LeagueDetailActivity or a click throws ClassCastException.
     */
    private Context context;
    private LeagueDetailActivity mActivity;
    /**
     * Stored as given with no copy; null is allowed only as far as getItemCount goes, since that
     * returns 0 for it.
     */
    private ArrayList<MatchModel> adapterList;
    private int season_id;
    /**
     * Stays null until the first MainHolder is built; RecyclerView creates a holder before binding
     * it, so it is set by the time onBindViewHolder runs.
     */
    ImageLoader imageLoader = null;
    /**
     * Rebuilt by every holder constructor with the same settings, so the last holder built decides
     * the instance in use.
     */
    private DisplayImageOptions options;

    public MatchAdapter(Context context, LeagueDetailActivity activity, ArrayList<MatchModel> teams_list, int season_id) {
        this.context = context;
        this.adapterList = teams_list;
        this.season_id = season_id;
        mActivity = activity;
    }


    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_row, parent, false);
        MainHolder yourViewHolder = new MainHolder(view);
        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(MainHolder mainHolder, final int position) {

        MatchModel matchModel = adapterList.get(position);
        if (matchModel != null) {
            Team homeModel = matchModel.getLocalTeam();
            Team awayModel = matchModel.getVisitorTeam();
            // Starts from empty objects so a missing time or team still leaves a non-null model,
            // but getStartingAt and getData may still replace them with null, hence the later null
            // checks.
            StartingAt startingAtModel = new StartingAt();
            Scores scoreModel = matchModel.getScores();
            Time timeModel = matchModel.getTime();
            TeamData homeDataModel = new TeamData();
            TeamData awayDataModel = new TeamData();

            if (awayModel != null)
                awayDataModel = awayModel.getData();
            if (homeModel != null)
                homeDataModel = homeModel.getData();
            if (timeModel != null && timeModel.getStartingAt() != null)
                startingAtModel = timeModel.getStartingAt();

            // Stays null when there is no kickoff string, which later forces this row to show its
            // own date header.
            String currentPositionDate = null;
            if (startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime())) {
                currentPositionDate = Constants.convertUtcDateTimeToLocalDate(startingAtModel.getDateTime());
                // Parses the local date string back into a Date so it can be compared with today's
                // local date.
                Date gameDate = Constants.convertUtcDateTimeToLocalDateObject(currentPositionDate);

                // Only matches whose local date is before today get the date string stored as
                // their local time; a match today or later is left unchanged.
                if (gameDate != null && Constants.getCurrentLocalDateObject() != null && (gameDate.compareTo(Constants.getCurrentLocalDateObject()) < 0)) {
                    adapterList.get(position).setLocalTime(currentPositionDate);
                }
            }

            // For league ids 278 and 352 the crest comes from a fixed image host keyed by team id;
            // every other league uses the team's logo_path and skips loading when that path is
            // empty.
            if (matchModel.getLeagueId() == 278 || matchModel.getLeagueId() == 352) {

                if (homeDataModel != null) {
                    // The file name is team_ plus the id plus .png, so team id 85 loads
                    // team_85.png.
                    imageLoader.displayImage("http://cdn.example/aqua/images/team/team_" + homeDataModel.getId() + ".png", mainHolder.mr_home, options);
                    mainHolder.mr_home_name.setText(homeDataModel.getName());
                }

                if (awayDataModel != null) {
                    imageLoader.displayImage("http://cdn.example/aqua/images/team/team_" + awayDataModel.getId() + ".png", mainHolder.mr_away, options);
                    mainHolder.mr_away_name.setText(awayDataModel.getName());
                }

            } else {
                if (homeDataModel != null) {
                    if (!TextUtils.isEmpty(homeDataModel.getLogo_path())) {
                        imageLoader.displayImage(homeDataModel.getLogo_path(), mainHolder.mr_home, options);
                    }
                    mainHolder.mr_home_name.setText(homeDataModel.getName());
                }

                if (awayDataModel != null) {
                    if (!TextUtils.isEmpty(awayDataModel.getLogo_path())) {
                        imageLoader.displayImage(awayDataModel.getLogo_path(), mainHolder.mr_away, options);
                    }
                    mainHolder.mr_away_name.setText(awayDataModel.getName());
                }
            }


            // Header rule: a row hides its date header and date divider and shows the plain row
            // divider only when both it and the row above have kickoff dates and those local dates
            // match; every other case shows the full date header. For example, two matches on the
            // same local day placed next to each other share one header.
            if (position > 0) {
                MatchModel tempMatchModel = adapterList.get(position - 1);
                if (tempMatchModel != null) {

                    StartingAt tempStartingAtModel = new StartingAt();
                    Time tempTimeModel = tempMatchModel.getTime();
                    if (tempTimeModel != null)
                        tempStartingAtModel = tempTimeModel.getStartingAt();
                    // Both date strings must be non-empty before comparing; otherwise the else
                    // branch shows a header.
                    if (tempStartingAtModel != null && !TextUtils.isEmpty(tempStartingAtModel.getDateTime()) && !TextUtils.isEmpty(currentPositionDate)) {
                        String previousPositionDate = Constants.convertUtcDateTimeToLocalDate(tempStartingAtModel.getDateTime());
                        // Compares formatted local date strings, not instants, so two kickoffs at
                        // different hours on the same local day count as equal.
                        if (currentPositionDate.equalsIgnoreCase(previousPositionDate)) {

                            mainHolder.mr_date.setVisibility(View.GONE);
                            mainHolder.date_divider.setVisibility(View.GONE);
                            mainHolder.match_row_divider.setVisibility(View.VISIBLE);
                        } else {
                            mainHolder.mr_date.setVisibility(View.VISIBLE);
                            mainHolder.date_divider.setVisibility(View.VISIBLE);
                            mainHolder.match_row_divider.setVisibility(View.GONE);
                            mainHolder.mr_date.setText(Constants.convertUtcDateTimeToLocalDateFull(startingAtModel.getDateTime()));
                        }
                    } else {
                        mainHolder.mr_date.setVisibility(View.VISIBLE);
                        mainHolder.date_divider.setVisibility(View.VISIBLE);
                        mainHolder.match_row_divider.setVisibility(View.GONE);
                        mainHolder.mr_date.setText(Constants.convertUtcDateTimeToLocalDateFull(startingAtModel.getDateTime()));
                    }
                } else {
                    mainHolder.mr_date.setVisibility(View.VISIBLE);
                    mainHolder.date_divider.setVisibility(View.VISIBLE);
                    mainHolder.match_row_divider.setVisibility(View.GONE);
                    mainHolder.mr_date.setText(Constants.convertUtcDateTimeToLocalDateFull(startingAtModel.getDateTime()));
                }
            } else {
                mainHolder.mr_date.setVisibility(View.VISIBLE);
                mainHolder.date_divider.setVisibility(View.VISIBLE);
                mainHolder.match_row_divider.setVisibility(View.GONE);
                mainHolder.mr_date.setText(Constants.convertUtcDateTimeToLocalDateFull(startingAtModel.getDateTime()));
            }

            // When the status equals "NS" ignoring case, the score slot shows the local kickoff
            // time instead of a score; any other status shows home and away scores, so 2 and 1
            // become "2:1".
            if (timeModel != null && !TextUtils.isEmpty(timeModel.getStatus()) && timeModel.getStatus().equalsIgnoreCase("NS")) {
                if (startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime()))
                    mainHolder.mr_score.setText(Constants.convertUtcDateTimeToLocalTime(startingAtModel.getDateTime()));
            } else {
                if (scoreModel != null) {
                    mainHolder.mr_score.setText(Integer.toString(scoreModel.getLocalteamScore()) + ":" + Integer.toString(scoreModel.getVisitorteamScore()));
                }
            }

            if (timeModel != null && !TextUtils.isEmpty(timeModel.getStatus())) {
                // The status code is mapped to its display text by Constants.statusType.
                mainHolder.gr_status.setText(Constants.statusType(timeModel.getStatus()));
            }

            // A new listener is set on each bind because holders are reused for other positions;
            // it reads adapterList at the position captured during this bind.
            mainHolder.match_main_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent match_i = new Intent(context, MatchDetailActivity.class);
                    // Both the id and the whole model go into the Intent, so MatchModel must be
                    // Parcelable or Serializable for this putExtra call to compile.
                    match_i.putExtra("match_id", adapterList.get(position).getId());
                    match_i.putExtra("match_model", adapterList.get(position));
                    mActivity.startActivity(match_i);
                    ((LeagueDetailActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows.
        if (adapterList != null && adapterList.size() > 0)
            return adapterList.size();
        else
            return 0;
    }

    @Override
    public Filter getFilter() {
        return null;
    }


    /**
     * A non-static inner class, which lets its constructor assign the adapter's options and
     * imageLoader fields.
     */
    public class MainHolder extends RecyclerView.ViewHolder {
        private TextView mr_date, gr_status, mr_score, mr_home_name, mr_away_name;
        private ImageView mr_home, mr_away;
        private View date_divider, match_row_divider;
        private RelativeLayout match_main_row;

        public MainHolder(View itemView) {
            super(itemView);
            mr_date = (TextView) itemView.findViewById(R.id.mr_date);
            gr_status = (TextView) itemView.findViewById(R.id.gr_status);
            mr_score = (TextView) itemView.findViewById(R.id.mr_score);
            mr_home_name = (TextView) itemView.findViewById(R.id.mr_home_name);
            mr_away_name = (TextView) itemView.findViewById(R.id.mr_away_name);
            mr_home = (ImageView) itemView.findViewById(R.id.mr_home);
            mr_away = (ImageView) itemView.findViewById(R.id.mr_away);
            date_divider = itemView.findViewById(R.id.date_divider);
            match_row_divider = itemView.findViewById(R.id.match_row_divider);
            match_main_row = (RelativeLayout) itemView.findViewById(R.id.match_main_row);

            // for displaying img
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.menu_team)
                    .showImageOnFail(R.drawable.menu_team).cacheInMemory(true).cacheOnDisk(true)
                    .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            // ImageLoader.getInstance returns the process-wide loader shared by every holder.
            imageLoader = ImageLoader.getInstance();
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
