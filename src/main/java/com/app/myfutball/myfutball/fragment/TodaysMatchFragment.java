/*
 * Shows one match as a row: either the match card (teams, league, score or kick-off time, status,
 * crests) or, in see-all mode, only a see-all button. The model and the see-all flag go into the
 * arguments bundle, so onCreate can restore them when the system rebuilds the fragment.
 * onCreateView binds the views and calls loadData to fill them. While the fragment is resumed, a
 * local broadcast receiver listens for match score notifications and runs loadData again on the
 * same model object. Tapping the card opens the match detail screen, and tapping see-all hands off
 * to the hosting MainActivity.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.match.League;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.utils.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TodaysMatchFragment extends Fragment{

    private int mSize;
    private MatchModel model;
    private RelativeLayout live_match_parent_row,md_away_Row,md_home_Row;
    private TextView lmr_status,md_score, md_home_country,md_away_country;
    private TextView md_league_name;
    private LinearLayout md_match_row;
    private RelativeLayout md_seeall;
    /**
     * Set by the constructor and then replaced by the host activity in onCreateView. onResume and
     * onPause pass it to LocalBroadcastManager, so it must be non-null by then.
     */
    private Context context;
    private DisplayImageOptions options;
    /**
     * Stays null until onCreate. loadData is first reached from onCreateView, which runs after
     * onCreate, so the loader is always set before it is used.
     */
    ImageLoader imageLoader = null;
    private ImageView md_away_country_iv, md_home_country_iv;
    /**
     * When true, loadData hides the match card and shows only the see-all button, and binds no
     * match data.
     */
    private boolean see_all_bool =false;
    private MainActivity mActivity;

    public TodaysMatchFragment() {
    }

    /**
     * The context and activity passed here are not stored in the bundle, and onCreateView replaces
     * both with getActivity(). Only the model and the flag survive recreation.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public TodaysMatchFragment(MatchModel model, Context mContext, MainActivity activity, boolean seeall) {
        this.model = model;
        this.context = mContext;
        this.see_all_bool = seeall;
        mActivity = activity;
        // kept for the fragment the system recreates with the empty constructor
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putBoolean("see_all", seeall);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation this reads back the values the constructor just stored. After
        // recreation through the empty constructor, it is the only source of them.
        if (getArguments() != null) {
            model = getArguments().getParcelable("model");
            see_all_bool = getArguments().getBoolean("see_all");
        }
        // The team placeholder shows both while an image loads and when it fails. Images are
        // cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.menu_team)
                .showImageOnFail(R.drawable.menu_team)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // getInstance returns the process-wide loader. It has to be initialised before
        // displayImage is called.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        mActivity = (MainActivity) getActivity();
        // Because the parent is null, the layout params on the inflated root are not applied.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.today_match_row, null);
        lmr_status = root.findViewById(R.id.lmr_status);
        live_match_parent_row = root.findViewById(R.id.live_match_parent_row);
        md_score = root.findViewById(R.id.md_score);
        md_home_country = root.findViewById(R.id.md_home_country);
        md_away_country = root.findViewById(R.id.md_away_country);
        md_league_name = root.findViewById(R.id.md_league_name);

        md_match_row = root.findViewById(R.id.md_match_row);
        // Defaults are the card shown and see-all hidden. loadData swaps them when the see-all
        // flag is set.
        md_match_row.setVisibility(View.VISIBLE);

        md_seeall = root.findViewById(R.id.md_seeall);
        md_seeall.setVisibility(View.GONE);

        md_away_Row = root.findViewById(R.id.md_away_Row);
        md_home_Row = root.findViewById(R.id.md_home_Row);

        md_away_country_iv = root.findViewById(R.id.md_away_country_iv);
        md_home_country_iv = root.findViewById(R.id.md_home_country_iv);


        // loadData writes into every view field bound above, so it must run after all the
        // findViewById calls.
        loadData();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so score updates are applied only while the
        // fragment is in the foreground.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.INTENT_MATCH_SCORE_ADAPTER_NOTIFY));
    }
    // Reloads the row whenever a match score update is broadcast.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    /**
     * Does nothing while model is null. Each helper starts as a fresh empty instance, so a missing
     * team, league or time wrapper still passes the later null checks and the view is set from
     * that empty instance. If a wrapper exists but its getData returns null, the variable becomes
     * null and that view keeps its earlier content.
     */
    private void loadData() {
        if (model != null) {
            Team homeModel, awayModel;
            League leagueModel;
            Time timeModel;
            StartingAt startingAtModel = new StartingAt();

            homeModel = model.getLocalTeam();
            awayModel = model.getVisitorTeam();
            leagueModel = model.getLeague();

            Scores scoreModel = model.getScores();

            TeamData homeDataModel = new TeamData();
            TeamData awayDataModel = new TeamData();
            LeagueData leagueDataModel = new LeagueData();

            if (awayModel != null) {
                awayDataModel = awayModel.getData();
            }
            if (homeModel != null) {
                homeDataModel = homeModel.getData();
            }

            timeModel = model.getTime();

            if (leagueModel != null) {
                leagueDataModel = leagueModel.getData();
            }

            if (timeModel != null) {
                startingAtModel = timeModel.getStartingAt();
            }


            // In see-all mode only the visibility swap happens. Teams, score, status and crests
            // are not touched.
            if(see_all_bool){
                md_match_row.setVisibility(View.GONE);
                md_seeall.setVisibility(View.VISIBLE);
            }else{
                md_match_row.setVisibility(View.VISIBLE);
                md_seeall.setVisibility(View.GONE);

                // For status "NS" (any case), the converted kick-off time replaces the score. Any
                // other status, a null status or a missing time object falls through to the score
                // branch.
                if (timeModel != null && "NS".equalsIgnoreCase(timeModel.getStatus())) {

                    // If there is no start date-time, md_score keeps whatever text it already had.
                    if (startingAtModel != null &&!TextUtils.isEmpty(startingAtModel.getDateTime())) {
                        String time = Constants.convertUtcDateTimeToLocalTime(startingAtModel.getDateTime());
                        SpannableString span = new SpannableString(time);
                        // The last two characters are drawn at half size. For a 7-character
                        // result, indices 0–4 stay full size and 5–6 are halved. The string needs
                        // at least two characters, or the start index passed to setSpan is
                        // negative.
                        span.setSpan(new RelativeSizeSpan(1f), 0, time.length() - 2, 0);// set size
                        span.setSpan(new RelativeSizeSpan(.5f), time.length() - 2, time.length(), 0);// set size
                        md_score.setText(span);
                    }
                } else {

                    if (scoreModel != null) {
                        // Formats the score as home:away, so scores 2 and 1 give "2:1". A missing
                        // scores object shows "0:0".
                        md_score.setText(Integer.toString(scoreModel.getLocalteamScore()) + ":" +
                                Integer.toString(scoreModel.getVisitorteamScore()));
                    } else {
                        md_score.setText("0:0");
                    }

                }

                if (leagueDataModel != null) {
                    md_league_name.setText(leagueDataModel.getName());
                }

                if (homeDataModel != null) {
                    md_home_country.setText(homeDataModel.getName());
                }

                if (awayDataModel != null) {
                    md_away_country.setText(awayDataModel.getName());
                }

                if (timeModel != null) {
                    lmr_status.setText(Constants.statusType(timeModel.getStatus()));
                }

                // For league ids 278 and 352, crests are built from a fixed image path keyed by
                // team id; for example, id 85 gives team_85.png. Every other league uses the
                // team's own logo path.
                if(model.getLeagueId()==278 || model.getLeagueId() ==352){

                    if(homeDataModel!=null){
                        imageLoader.displayImage("http://matchimages.example/aqua/images/team/team_"+ homeDataModel.getId() + ".png", md_home_country_iv, options);

                    }
                    if(awayDataModel!=null){
                        imageLoader.displayImage("http://matchimages.example/aqua/images/team/team_"+ awayDataModel.getId() + ".png", md_away_country_iv, options);
                    }
                }else {

                    // A missing or empty logo path sets the placeholder directly, so a crest from
                    // an earlier loadData run is not left on screen.
                    if (homeDataModel != null && !TextUtils.isEmpty(homeDataModel.getLogo_path())) {

                        imageLoader.displayImage(homeDataModel.getLogo_path(), md_home_country_iv, options);


                    } else {

                        md_home_country_iv.setImageResource(R.drawable.menu_team);
                    }

                    if (awayDataModel != null && !TextUtils.isEmpty(awayDataModel.getLogo_path())) {

                        imageLoader.displayImage(awayDataModel.getLogo_path(), md_away_country_iv, options);


                    } else {

                        md_away_country_iv.setImageResource(R.drawable.menu_team);
                    }
                }
            }

            // Listeners are set again on every loadData run, each replacing the previous one.
            md_match_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent match_i = new Intent(context, MatchDetailActivity.class);
                    // The detail screen receives the match both as its id and as the parcelable
                    // model.
                    match_i.putExtra("match_id", model.getId());
                    if (model != null) {
                        match_i.putExtra("match_model", model);
                    }
                    // Launches through the host activity. The next line casts context to
                    // MainActivity to set the slide animation, which applies to this launch
                    // because it follows startActivity.
                    mActivity.startActivity(match_i);
                    ((MainActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);

                }
            });

            // See-all does no work here and only calls MainActivity.seeAllMatches.
            md_seeall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)context).seeAllMatches();
                }
            });

        }
    }


    /**
     * Adds nothing to the saved state, since the model and flag already survive through the
     * arguments bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Pairs with registration in onResume, so no broadcast reaches loadData while the fragment
        // is paused.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }



}
