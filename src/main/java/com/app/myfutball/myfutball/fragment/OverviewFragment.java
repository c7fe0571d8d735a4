/*
 * Shows the overview tab of a match detail screen. It displays both teams with logos, kickoff time
 * or match status, past meetings with win and draw percentages, and a fan prediction panel.
 * onCreateView reads a MatchModel from the arguments, fills the header, then starts two loads. The
 * head-to-head request goes through BackendManager and returns as a HeadToHeadListEvent on
 * EventBus. The prediction calls use Retrofit directly. Before kickoff, the device's vote is
 * checked first, which decides between the voting row and the results bar. Every callback reads
 * the shared team fields and view references.
 */
package com.app.myfutball.myfutball.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.eventsmodel.HeadToHeadListEvent;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retained across configuration changes through setRetainInstance. It receives events only while
 * its view exists, between the register call in onCreateView and the unregister in onDestroyView.
 */
public class OverviewFragment extends HeaderViewPagerFragment {
    /**
     * Pads each countdown part to two digits, so 5 seconds is shown as 05.
     */
    private static final String FORMAT = "%02d";
    /**
     * Universal Image Loader singleton set in onCreate and used with the options below for every
     * team logo.
     */
    ImageLoader imageLoader = null;
    private TextView home_percenttv_hth, away_percenttv_hth, draw_percenttv_hth;
    private View headToHead_divider;
    private LinearLayout meeting_wrapper, hth_parent, percentage_parent;
    private Context context;
    /**
     * Collects the matches delivered by HeadToHeadListEvent. A new empty list is made each time
     * onCreateView runs.
     */
    private ArrayList<MatchModel> headToHeadList;
    private ScrollView parentView;
    private ProgressBar mLoadingView;
    private MatchDetailActivity mActivity;
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000. A kickoff closer than this gets the
     * live countdown instead of a date.
     */
    private long daysInMilli = 24 * 60 * 60 * 1000;
    private int match_id;
    private boolean refresh;
    private TextView timer_hr, timer_min, timer_sec, title, matchDate, progress_home_name, progress_away_name;
    private LinearLayout timer_wrapper, prediction_parent_row, progress_parent_row, home_win, draw, away_win, percentage_parent_hth, progress_child_parent;
    private ImageView home_logo, away_logo, icon_away_chart_hth, icon_home_chart_hth;
    private TextView home_name, away_name, progress_home_precent, progress_draw_precent, progress_away_precent;
    private View home_view, away_view, draw_view;
    private LinearLayout vote_panel;
    /**
     * Vote figures from the last getPrediction reply, after padding. The local total_count in
     * updatePreviousMeeting shadows the field of the same name.
     */
    private int total_count = 0, away_count = 0, home_count = 0, draw_count = 0;
    private CardView cv_headToHead, cv_prediction, cv_progress, cv_match_info;
    private MatchModel matchModel;
    private Time timeModel;
    private StartingAt startingAtModel;
    /**
     * Teams of the match in the arguments. They decide head-to-head orientation and are sent in
     * prediction requests. Either one can be null when its Team holds no data.
     */
    private TeamData homeDataModel, awayDataModel;
    private LayoutInflater mInflator;
    private DisplayImageOptions options;
    private OverviewFragment frag;
    /**
     * Maps the three vote buttons to a team id. It passes the home or away team's numeric id as a
     * string, or an empty string for a draw. Each branch checks matchModel because setPrediction
     * reads its id.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.home_win:
                    if (matchModel != null && homeDataModel != null) {
                        callSetPrediction("" + homeDataModel.getId());

                    }
                    break;
                case R.id.draw:
                    if (matchModel != null) {
                        // an empty team id records a draw
                        String team_id = "";
                        callSetPrediction(team_id);
                    }
                    break;
                case R.id.away_win:
                    if (matchModel != null && awayDataModel != null) {
                        callSetPrediction("" + awayDataModel.getId());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (MatchDetailActivity) getActivity();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.menu_team)
                .showImageOnFail(R.drawable.menu_team)
                .showImageOnLoading(R.drawable.menu_team)
                .build();
        imageLoader = ImageLoader.getInstance();
        // Keeps this instance when the activity is recreated. onCreate is then skipped, so
        // onCreateView must pick up the new activity itself.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // a retained fragment outlives its activity: take the one it is shown in now
        context = getActivity();
        mActivity = (MatchDetailActivity) getActivity();
        View rootView = inflater.inflate(R.layout.overview_frag, container, false);
        frag = this;
        // Arguments carry an int match_id and a Parcelable match_model. Without match_model, the
        // team header, head-to-head and prediction loads are all skipped.
        Bundle args = getArguments();
        if (args != null) {
            match_id = args.getInt("match_id", 0);
            matchModel = args.getParcelable("match_model");
            if (matchModel != null) {
                Team homeModel = matchModel.getLocalTeam();
                Team awayModel = matchModel.getVisitorTeam();
                startingAtModel = new StartingAt();
                timeModel = matchModel.getTime();
                // The empty TeamData placeholders remain only when the Team itself is missing. A
                // Team whose getData() returns null leaves the field null, which the later null
                // checks guard against.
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

            }

        }

        headToHeadList = new ArrayList<>();

        // Kept so updatePreviousMeeting can inflate one row per past meeting after the event
        // arrives.
        mInflator = LayoutInflater.from(context);
        hth_parent = (LinearLayout) rootView.findViewById(R.id.hth_parent);
        // The head-to-head, percentage, divider and prediction sections start hidden. Each is
        // shown only once its data arrives.
        hth_parent.setVisibility(View.GONE);
        percentage_parent = (LinearLayout) rootView.findViewById(R.id.percentage_parent);
        percentage_parent.setVisibility(View.GONE);
        meeting_wrapper = (LinearLayout) rootView.findViewById(R.id.meeting_wrapper);
        headToHead_divider = rootView.findViewById(R.id.headToHead_divider);
        headToHead_divider.setVisibility(View.GONE);
        home_percenttv_hth = (TextView) rootView.findViewById(R.id.home_percent_hth);
        away_percenttv_hth = (TextView) rootView.findViewById(R.id.away_percent_hth);
        draw_percenttv_hth = (TextView) rootView.findViewById(R.id.draw_percent_hth);
        icon_home_chart_hth = (ImageView) rootView.findViewById(R.id.icon_home_chart_hth);
        icon_away_chart_hth = (ImageView) rootView.findViewById(R.id.icon_away_chart_hth);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        parentView = (ScrollView) rootView.findViewById(R.id.parentView);
        timer_wrapper = (LinearLayout) rootView.findViewById(R.id.timer_wrapper);
        timer_hr = (TextView) rootView.findViewById(R.id.timer_hr);
        timer_min = (TextView) rootView.findViewById(R.id.timer_min);
        timer_sec = (TextView) rootView.findViewById(R.id.timer_sec);
        title = (TextView) rootView.findViewById(R.id.title);
        matchDate = (TextView) rootView.findViewById(R.id.date);
        prediction_parent_row = (LinearLayout) rootView.findViewById(R.id.prediction_parent_row);
        progress_parent_row = (LinearLayout) rootView.findViewById(R.id.progress_parent_row);
        prediction_parent_row.setVisibility(View.GONE);
        progress_parent_row.setVisibility(View.GONE);
        progress_child_parent = (LinearLayout) rootView.findViewById(R.id.progress_child_parent);
        home_view = rootView.findViewById(R.id.home_view);
        away_view = rootView.findViewById(R.id.away_view);
        draw_view = rootView.findViewById(R.id.draw_view);
        vote_panel = (LinearLayout) rootView.findViewById(R.id.vote_panel);
        home_win = (LinearLayout) rootView.findViewById(R.id.home_win);
        home_win.setOnClickListener(mClickListener);
        home_name = (TextView) rootView.findViewById(R.id.home_name);
        home_logo = (ImageView) rootView.findViewById(R.id.home_logo);
        draw = (LinearLayout) rootView.findViewById(R.id.draw);
        draw.setOnClickListener(mClickListener);
        away_win = (LinearLayout) rootView.findViewById(R.id.away_win);
        away_win.setOnClickListener(mClickListener);
        away_name = (TextView) rootView.findViewById(R.id.away_name);
        away_logo = (ImageView) rootView.findViewById(R.id.away_logo);

        progress_home_name = (TextView) rootView.findViewById(R.id.progress_home_name);
        progress_home_precent = (TextView) rootView.findViewById(R.id.progress_home_precent);
        progress_draw_precent = (TextView) rootView.findViewById(R.id.progress_draw_precent);
        progress_away_name = (TextView) rootView.findViewById(R.id.progress_away_name);
        progress_away_precent = (TextView) rootView.findViewById(R.id.progress_away_precent);

        cv_headToHead = (CardView) rootView.findViewById(R.id.cv_headToHead);
        cv_prediction = (CardView) rootView.findViewById(R.id.cv_prediction);
        cv_progress = (CardView) rootView.findViewById(R.id.cv_progress);
        cv_match_info = (CardView) rootView.findViewById(R.id.cv_match_info);
        // From Lollipop on, each card gets a 5 dp margin on all sides; older versions get zero
        // margins. All four cards share one params object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int margin_value = Constants.dpToPx(5, context);
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin_value, margin_value, margin_value, margin_value);
            cv_headToHead.setLayoutParams(params);
            cv_prediction.setLayoutParams(params);
            cv_progress.setLayoutParams(params);
            cv_match_info.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            cv_headToHead.setLayoutParams(params);
            cv_prediction.setLayoutParams(params);
            cv_progress.setLayoutParams(params);
            cv_match_info.setLayoutParams(params);
        }
        //set basic data

        if (matchModel != null) {

            if (homeDataModel != null) {
                home_name.setText(homeDataModel.getName());
                // For league ids 278 and 352, the logo comes from a fixed image address built from
                // the team id instead of the team's logo path. In other leagues, an empty logo
                // path falls back to the generic team icon.
                if (matchModel.getLeagueId() == 278 || matchModel.getLeagueId() == 352) {
                    imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_" + homeDataModel.getId() + ".png", home_logo, options);
                } else {
                    home_name.setText(homeDataModel.getName());
                    if (!TextUtils.isEmpty(homeDataModel.getLogo_path()))
                        imageLoader.displayImage(homeDataModel.getLogo_path(), home_logo, options);
                    else
                        home_logo.setImageResource(R.drawable.menu_team);
                }
            } else {
                home_logo.setImageResource(R.drawable.menu_team);
            }

            // Same league-based logo choice for the away team as for the home team above.
            if (awayDataModel != null) {
                away_name.setText(awayDataModel.getName());
                if (matchModel.getLeagueId() == 278 || matchModel.getLeagueId() == 352) {
                    imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_" + awayDataModel.getId() + ".png", away_logo, options);
                } else {
                    if (awayDataModel != null) {
                        away_name.setText(awayDataModel.getName());
                        if (!TextUtils.isEmpty(awayDataModel.getLogo_path()))
                            imageLoader.displayImage(awayDataModel.getLogo_path(), away_logo, options);
                        else
                            away_logo.setImageResource(R.drawable.menu_team);
                    } else {
                        away_logo.setImageResource(R.drawable.menu_team);
                    }
                }
            } else {
                away_logo.setImageResource(R.drawable.menu_team);
            }

        }
        // The status text drives the title, date and countdown area. Without a status, that area
        // keeps its layout defaults.
        if (timeModel != null && !TextUtils.isEmpty(timeModel.getStatus())) {
            updateMatchInfo(timeModel.getStatus());
        }
        refresh = false;
        // Pairs with the unregister in onDestroyView. The check stops the same subscriber being
        // registered twice when the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Head-to-head needs both teams. The result comes back later through onEvent, not as a
        // return value.
        if (matchModel != null && homeDataModel != null && awayDataModel != null) {
            if (Constants.isNetworkAvailable(context)) {
                mLoadingView.setVisibility(View.VISIBLE);
                // The type string head_to_head must match the check in onEvent, or the reply is
                // ignored.
                BackendManager.getHeadToHead("head_to_head", homeDataModel.getId(), awayDataModel.getId());

            } else {
                Constants.ShowNetworkError(context);
            }
        }
        // Before kickoff (status NS), the device's own vote is checked first. For any other
        // status, results are loaded directly, and the voting row is never shown.
        if (timeModel != null && !TextUtils.isEmpty(timeModel.getStatus()) && timeModel.getStatus().equalsIgnoreCase("NS")
                && homeDataModel != null && awayDataModel != null) {
            if (Constants.isNetworkAvailable(context)) {
                mLoadingView.setVisibility(View.VISIBLE);
                checkPrediction();
            } else {
                Constants.ShowNetworkError(context);
            }
        } else {
            getPredictionCount();
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.MATCH_DETAIL_OVERVIEW_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.MATCH_DETAIL_OVERVIEW_FRAG, true);
    }

    /**
     * Chooses among three displays. With status NS and a future kickoff, the title reads "Kick off
     * at" plus the local time. It then shows the countdown if kickoff is under a day away, else
     * the short local date. For example, 3 hours left is 10,800,000 ms, below 86,400,000, so the
     * timer shows. Other statuses show Constants.statusType text with the date, or the text alone
     * when there is no start time.
     */
    private void updateMatchInfo(String status_tr) {
        if (startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime())) {
            String dateTimeUtc = startingAtModel.getDateTime();

            if (status_tr.equals("NS")) {
                // convertDateToTimestamp returns -1 when parsing fails and a negative value for a
                // past time. Both cases fall through to the status-text branch.
                if (convertDateToTimestamp(dateTimeUtc) > 0) {
                    title.setText("Kick off at " + Constants.convertUtcDateTimeToLocalTime(dateTimeUtc));
                    if (convertDateToTimestamp(dateTimeUtc) < daysInMilli) {
                        matchDate.setVisibility(View.GONE);
                        timer_wrapper.setVisibility(View.VISIBLE);
                        setUpCountDownTimer();
                    } else {
                        matchDate.setVisibility(View.VISIBLE);
                        timer_wrapper.setVisibility(View.GONE);
                        matchDate.setText(Constants.convertUtcDateTimeToLocalDateShort(dateTimeUtc));
                    }
                } else {
                    matchDate.setVisibility(View.VISIBLE);
                    timer_wrapper.setVisibility(View.GONE);
                    title.setText(Constants.statusType(status_tr));
                    matchDate.setText(Constants.convertUtcDateTimeToLocalDateShort(dateTimeUtc));
                }
            } else {
                matchDate.setVisibility(View.VISIBLE);
                timer_wrapper.setVisibility(View.GONE);
                title.setText(Constants.statusType(status_tr));
                matchDate.setText(Constants.convertUtcDateTimeToLocalDateShort(dateTimeUtc));
            }
        } else {
            matchDate.setVisibility(View.VISIBLE);
            timer_wrapper.setVisibility(View.GONE);
            title.setText(Constants.statusType(status_tr));
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public View getScrollableView() {
        return parentView;
    }

    /**
     * Counts down from the time left to kickoff, ticking once a second into the hour, minute and
     * second views. updateMatchInfo calls this only when that time is between 0 and one day, so
     * hours stay below 24.
     */
    private void setUpCountDownTimer() {
        CountDownTimer timer = new CountDownTimer(convertDateToTimestamp(startingAtModel.getDateTime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer_hr.setText(String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                // Each part subtracts the larger unit already shown, keeping minutes and seconds
                // in 0..59. Example: 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5
                // s, shown as 01 02 05.
                timer_min.setText(String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))));

                timer_sec.setText(String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    // Milliseconds from now until the given UTC date-time, or -1 if it cannot be parsed.
    public long convertDateToTimestamp(String dateTime) {
        long millis = -1;
        if (!TextUtils.isEmpty(dateTime)) {
            // The input must follow yyyy-MM-dd HH:mm:ss and is read as UTC. An empty or null
            // string returns -1 without parsing.
            SimpleDateFormat sdParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdParse.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = null;
            try {
                date = sdParse.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return millis;
            }
            // Turns negative once kickoff has passed, so callers treat only values above zero as a
            // future kickoff.
            millis = date.getTime() - System.currentTimeMillis();
        }
        return millis;
    }

    // Random value in 100..150
    private int generateRandom() {
        Random rand = new Random();
        // getPrediction calls this once for the home count and once for the away count. Each call
        // creates its own Random.
        int n = 51;
        return rand.nextInt(n) + 100;
    }

    /**
     * Every HeadToHeadListEvent posted on the default bus arrives here. Only type head_to_head
     * with a non-empty list is used; any other event leaves hth_parent as it was.
     */
    public void onEvent(HeadToHeadListEvent event) {
        if (event.type.equalsIgnoreCase("head_to_head") && event.headToHeadList != null && event.headToHeadList.size() > 0) {
            headToHeadList.addAll(event.headToHeadList);
            hth_parent.setVisibility(View.VISIBLE);
            updatePreviousMeeting(headToHeadList);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops delivery once the views are gone, since onEvent writes into them.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * Adds one row per meeting to meeting_wrapper and tallies each result from the current home
     * team's point of view. It then shows each outcome as a whole-number percentage of all
     * entries.
     */
    private void updatePreviousMeeting(ArrayList<MatchModel> previousMeetList) {
        int home_win = 0;
        int away_win = 0;
        int draw = 0;
        if (previousMeetList != null && previousMeetList.size() > 0) {

            headToHead_divider.setVisibility(View.VISIBLE);
            // The divisor is the list size, which includes null entries that add no row and no
            // tally.
            int total_count = previousMeetList.size();
            for (int i = 0; i < previousMeetList.size(); i++) {
                MatchModel model = previousMeetList.get(i);
                if (model != null) {
                    Team homeModel = model.getLocalTeam();
                    Team awayModel = model.getVisitorTeam();
                    Scores scoreModel = model.getScores();
                    // These per-row team models shadow the fields of the same names. Below,
                    // this.homeDataModel means the current match's home team.
                    TeamData homeDataModel = new TeamData();
                    TeamData awayDataModel = new TeamData();

                    if (awayModel != null) {
                        awayDataModel = awayModel.getData();
                    }
                    if (homeModel != null) {
                        homeDataModel = homeModel.getData();
                    }

                    View mainHolder = mInflator.inflate(R.layout.head_to_head_row, null);
                    View match_row_divider = mainHolder.findViewById(R.id.match_row_divider);
                    TextView mr_date = (TextView) mainHolder.findViewById(R.id.mr_date);
                    TextView mr_score = (TextView) mainHolder.findViewById(R.id.mr_score);
                    TextView mr_home_name = (TextView) mainHolder.findViewById(R.id.mr_home_name);
                    TextView mr_away_name = (TextView) mainHolder.findViewById(R.id.mr_away_name);
                    ImageView mr_home = (ImageView) mainHolder.findViewById(R.id.mr_home);
                    ImageView mr_away = (ImageView) mainHolder.findViewById(R.id.mr_away);
                    // Same league-based logo choice as in onCreateView. The chart icons beside the
                    // percentages are set from each row in turn, so the last row's teams remain.
                    if (model.getLeagueId() == 278 || model.getLeagueId() == 352) {
                        if (homeDataModel != null) {
                            mr_home_name.setText(homeDataModel.getName());
                            imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_" + homeDataModel.getId() + ".png", mr_home, options);
                        }
                        if (homeDataModel != null) {
                            imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_" + homeDataModel.getId() + ".png", icon_home_chart_hth, options);
                        }
                    } else {
                        if (homeDataModel != null) {
                            mr_home_name.setText(homeDataModel.getName());
                            if (!TextUtils.isEmpty(homeDataModel.getLogo_path())) {
                                imageLoader.displayImage(homeDataModel.getLogo_path(), mr_home, options);
                                if (homeDataModel != null) {
                                    imageLoader.displayImage(homeDataModel.getLogo_path(), icon_home_chart_hth, options);
                                }
                            } else {
                                mr_home.setImageResource(R.drawable.menu_team);
                                icon_home_chart_hth.setImageResource(R.drawable.menu_team);
                            }
                        } else {
                            mr_home.setImageResource(R.drawable.menu_team);
                            icon_home_chart_hth.setImageResource(R.drawable.menu_team);
                        }
                    }

                    if (model.getLeagueId() == 278 || model.getLeagueId() == 352) {
                        if (awayDataModel != null) {
                            mr_away_name.setText(awayDataModel.getName());
                        }
                        if (awayDataModel != null) {
                            imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_" + awayDataModel.getId() + ".png", mr_away, options);
                            imageLoader.displayImage("http://teamimages.example/aqua/images/team/team_" + awayDataModel.getId() + ".png", icon_away_chart_hth, options);
                        }
                    } else {
                        if (awayDataModel != null) {
                            mr_away_name.setText(awayDataModel.getName());
                            if (!TextUtils.isEmpty(awayDataModel.getLogo_path())) {
                                imageLoader.displayImage(awayDataModel.getLogo_path(), mr_away, options);
                                if (awayDataModel != null) {
                                    imageLoader.displayImage(awayDataModel.getLogo_path(), icon_away_chart_hth, options);
                                }
                            } else {
                                mr_away.setImageResource(R.drawable.menu_team);
                                icon_away_chart_hth.setImageResource(R.drawable.menu_team);
                            }
                        } else {
                            mr_away.setImageResource(R.drawable.menu_team);
                            icon_away_chart_hth.setImageResource(R.drawable.menu_team);
                        }
                    }

                    meeting_wrapper.addView(mainHolder);
                    // The first row hides its divider, so dividers appear only between rows.
                    if (i == 0) {
                        match_row_divider.setVisibility(View.GONE);
                    } else {
                        match_row_divider.setVisibility(View.VISIBLE);
                    }
                    // If this meeting's home team is the current home team, a higher local score
                    // counts as a home win. Otherwise the sides are swapped. Example: current home
                    // id 10, meeting local 20 against visitor 10 ending 1-2; the visitor score is
                    // higher, so home_win rises.
                    if (homeDataModel != null && scoreModel != null) {
                        mr_score.setText(scoreModel.getFtScore());
                        if (homeDataModel.getId() == this.homeDataModel.getId()) {

                            if (scoreModel.getLocalteamScore() > scoreModel.getVisitorteamScore()) {
                                home_win++;
                            } else if (scoreModel.getLocalteamScore() < scoreModel.getVisitorteamScore()) {
                                away_win++;
                            } else {
                                draw++;
                            }
                        } else {
                            if (scoreModel.getVisitorteamScore() > scoreModel.getLocalteamScore()) {
                                home_win++;
                            } else if (scoreModel.getVisitorteamScore() < scoreModel.getLocalteamScore()) {
                                away_win++;
                            } else {
                                draw++;
                            }
                        }
                    } else {
                        // A meeting without home team data or scores counts as a draw and shows
                        // 0-0.
                        draw++;
                        mr_score.setText("0-0");
                    }
                }
            }
            percentage_parent.setVisibility(View.VISIBLE);
            // The float cast avoids integer division, and the int cast then truncates. Example:
            // one win, one loss and one draw give 33%, 33% and 33%, which sum to 99.
            float home_percent = home_win / (float) total_count * 100;
            float away_percent = away_win / (float) total_count * 100;
            float draw_percent = draw / (float) total_count * 100;
            home_percenttv_hth.setText((int) home_percent + "%");
            away_percenttv_hth.setText((int) away_percent + "%");
            draw_percenttv_hth.setText((int) draw_percent + "%");
        } else {
            // A null or empty list adds the no-meetings row and hides the divider and percentages.
            View v = mInflator.inflate(R.layout.meetings_nodata, null);
            meeting_wrapper.addView(v);
            headToHead_divider.setVisibility(View.GONE);
            percentage_parent.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a vote only when online. The setPrediction callback hides the loading view again.
     */
    private void callSetPrediction(String team_id) {
        if (Constants.isNetworkAvailable(context)) {
            mLoadingView.setVisibility(View.VISIBLE);
            setPrediction(team_id);
        } else {
            Constants.ShowNetworkError(context);
        }
    }

    private void getPredictionCount() {
        // Loads results only when both teams are known, since getPrediction sends both ids. It is
        // called at start-up, when checkPrediction finds an existing vote, and after a vote is
        // stored.
        if (homeDataModel != null && awayDataModel != null) {
            if (Constants.isNetworkAvailable(context)) {
                mLoadingView.setVisibility(View.VISIBLE);
                getPrediction();
            } else {
                Constants.ShowNetworkError(context);
            }
        }
    }

    private void checkPrediction() {
        // Asks the server whether this device, identified by Constants.getUUID, has already voted
        // on this match. It reads matchModel and both team models without null checks; its caller
        // checks the teams.
        ApiInterface apiService =
                ApiClient.getClientFootball().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.checkPrediction("checkPrediction", matchModel.getId(), homeDataModel.getId(), awayDataModel.getId(), Constants.getUUID(context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mLoadingView.setVisibility(View.GONE);
                try {
                    if (response != null && response.body() != null) {
                        String response_str = response.body().string();
                        if (!TextUtils.isEmpty(response_str)) {

                            try {
                                JSONObject joMain = new JSONObject(response_str);
                                // optInt returns 0 when status is missing or not a number, so such
                                // a reply also shows the voting row.
                                int statusCode = joMain.optInt("status");
                                // status 0: no vote yet, show the voting row
                                if (statusCode == 0) {
                                    prediction_parent_row.setVisibility(View.VISIBLE);
                                    progress_parent_row.setVisibility(View.GONE);
                                } else {
                                    // Any other status means a vote exists, so the results load
                                    // instead of the voting row.
                                    getPredictionCount();
                                }

                            } catch (JSONException e) {
                                // A body that is not JSON is only logged, and both prediction rows
                                // stay hidden.
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (IOException e) {
                    // Reading the body can throw IOException. It is reported to analytics and the
                    // rows are left unchanged.
                    UILApplication.getInstance().trackException(e);

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure only the spinner is hidden, so neither prediction row
                // appears.
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void getPrediction() {
        // Fetches vote totals and draws them as a three-part bar sized by layout weights. It also
        // fills the percentage labels and team names.
        ApiInterface apiService =
                ApiClient.getClientFootball().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.getPrediction("getPrediction", matchModel.getId(), homeDataModel.getId(), awayDataModel.getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mLoadingView.setVisibility(View.GONE);
                // The results row is shown before parsing. A reply that fails to parse leaves it
                // with earlier or layout text.
                prediction_parent_row.setVisibility(View.GONE);
                progress_parent_row.setVisibility(View.VISIBLE);
                try {
                    if (response != null && response.body() != null) {
                        String response_str = response.body().string();
                        if (!TextUtils.isEmpty(response_str)) {

                            try {
                                JSONObject joMain = new JSONObject(response_str);
                                int status = joMain.optInt("status");
                                if (status == 1) {
                                    // getJSONObject throws when data is missing, and the
                                    // JSONException handler below catches it.
                                    JSONObject joData = joMain.getJSONObject("data");
                                    if (joData != null) {

                                        total_count = joData.optInt("total");
                                        away_count = joData.optInt("away");
                                        home_count = joData.optInt("home");
                                        draw_count = joData.optInt("draw");
                                        // Counts are raised before use: 300 is added to the total
                                        // and a generateRandom value (100..150) to each of home
                                        // and away. Example: total 10, home 4 and away 3, with
                                        // random values 120 and 130, become 310, 124 and 133. That
                                        // gives home 40.00% and away 42.90%.
                                        total_count = total_count + 300;
                                        home_count = home_count + generateRandom();
                                        away_count = away_count + generateRandom();

                                        float home_percent = home_count / (float) total_count * 100;
                                        float away_percent = away_count / (float) total_count * 100;
                                        // Draw is taken as the remainder, so the three weights add
                                        // up to 100 and match setWeightSum(100) below. In the
                                        // example above it is 100 − 82.90 = 17.10%.
                                        float draw_percent = 100 - (home_percent + away_percent);

                                        // Zero width plus a weight makes each segment's width
                                        // proportional to its percentage of the bar.
                                        LinearLayout.LayoutParams params_home = new
                                                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                        params_home.weight = home_percent;
                                        home_view.setLayoutParams(params_home);

                                        LinearLayout.LayoutParams params_away = new
                                                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                        params_away.weight = away_percent;
                                        away_view.setLayoutParams(params_away);

                                        LinearLayout.LayoutParams params_draw = new
                                                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                        params_draw.weight = draw_percent;
                                        draw_view.setLayoutParams(params_draw);
                                        progress_child_parent.setWeightSum(100);

                                        // %.2f rounds to two decimals in the default locale, so
                                        // the decimal mark can differ between devices.
                                        progress_home_precent.setText(String.format("%.2f", home_percent) + "%");
                                        progress_draw_precent.setText(String.format("%.2f", draw_percent) + "%");
                                        progress_away_precent.setText(String.format("%.2f", away_percent) + "%");

                                        if (homeDataModel != null && !TextUtils.isEmpty(homeDataModel.getName())) {
                                            progress_home_name.setText(homeDataModel.getName());
                                        }
                                        if (awayDataModel != null && !TextUtils.isEmpty(awayDataModel.getName())) {
                                            progress_away_name.setText(awayDataModel.getName());
                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (IOException e) {
                    UILApplication.getInstance().trackException(e);

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void setPrediction(String team_id) {
        // Stores this device's vote for the match. team_id is the chosen team's id, or empty for a
        // draw.
        ApiInterface apiService =
                ApiClient.getClientFootball().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.setPrediction("insertPrediction", matchModel.getId(), team_id, Constants.getUUID(context));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mLoadingView.setVisibility(View.GONE);
                try {
                    if (response != null && response.body() != null) {
                        String response_str = response.body().string();
                        if (!TextUtils.isEmpty(response_str)) {

                            try {
                                JSONObject joMain = new JSONObject(response_str);
                                int status = joMain.optInt("status");
                                // On success the voting row gives way to the results row, and the
                                // counts are fetched again through getPredictionCount.
                                if (status == 1) {
                                    prediction_parent_row.setVisibility(View.GONE);
                                    progress_parent_row.setVisibility(View.VISIBLE);
                                    getPredictionCount();
                                } else {
                                    // Any other status shows the server's message in a dialog. The
                                    // cast holds because context is always assigned from
                                    // getActivity().
                                    GlobalAlertDialogs.createAlertSingle((Activity) context, joMain.optString("message"), "OK", false);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (IOException e) {
                    UILApplication.getInstance().trackException(e);

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
