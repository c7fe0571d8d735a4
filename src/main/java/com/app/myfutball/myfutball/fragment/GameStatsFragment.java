/*
 * Shows one match's statistics for the two teams as pairs of bars. onCreateView binds every view,
 * shows the no-data state, registers this object on the default EventBus and, when it has a match
 * model and a network, asks BackendManager for "stats" with the match id. The reply comes back as
 * a StatisticsEvent to onEvent, which stores the list and calls updateUI. updateUI picks the home
 * and away entries by team id, then for each statistic writes both counts and sets LinearLayout
 * weights so that each side's dark segment is its share of the two teams' total. The instance is
 * retained, so view fields are bound again on each onCreateView, and onDestroyView undoes the bus
 * registration.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.eventsmodel.StatisticsEvent;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.stats.Shots;
import com.app.myfutball.myfutball.stats.StatsModel;
import com.app.myfutball.myfutball.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @Description: game stats screen fragment class for game stats tab.
 */
public class GameStatsFragment extends Fragment {

    /**
     * Set in onCreate and again in onCreateView. It is used for the dp conversion of the card
     * margins, the network check and the network error, so it must point at the activity that
     * currently hosts the view.
     */
    private Context context;

    /**
     * Holds a cast of the host activity. The cast throws ClassCastException if this fragment is
     * ever attached to an activity of another type, so the host must be a MatchDetailActivity.
     */
    private MatchDetailActivity mActivity;

    /**
     * Read again from the "match_model" argument on every onCreateView. Its id keys the statistics
     * request, and its local team decides which stats entry counts as home in updateUI.
     */
    private MatchModel matchModel;

    /**
     * Holds the last non-empty list delivered by a "stats" StatisticsEvent. updateUI reads only
     * indexes 0 and 1, and it needs at least two entries before it changes anything.
     */
    private ArrayList<StatsModel> statsList;

    /**
     * Toggled opposite to game_stat_parent by noDataDisplay and dataDisplay. The progress bar
     * beside it is shown only while a request is pending, and any StatisticsEvent hides it again.
     */
    private LinearLayout no_data_wrapper;
    private ProgressBar mLoadingView;

    /**
     * Hidden together when a "stats" event carries a null or empty list. No method in this class
     * sets them visible again afterwards.
     */
    private LinearLayout general_play_row, pending_row, attack_row, discipline_row;
    /**
     * Outer container of every statistic bar. It is hidden at view creation and when no home entry
     * matches, and it is shown only through dataDisplay.
     */
    private LinearLayout game_stat_parent;

    /**
     * Every statistic uses the same group of fields. Two indicator layouts carry a weightSum equal
     * to the two teams' total, and two labels hold the counts. Each side also has a dark view
     * weighted by its own count and a light view weighted by the other side's count. This group is
     * filled from getFouls.
     */
    private LinearLayout foul_home_indicator, foul_away_indicator;
    private TextView foul_type;
    private TextView foul_home_count_tv, foul_away_count_tv;
    private View foul_home_light, foul_home_dark, foul_away_light, foul_away_dark;

    /**
     * Same group of fields as the foul group, filled from getYellowcards of the home and away
     * entries.
     */
    private LinearLayout yc_home_indicator, yc_away_indicator;
    private TextView yc_home_count_tv, yc_away_count_tv;
    private View yc_home_light, yc_home_dark, yc_away_light, yc_away_dark;

    /**
     * Same group of fields, filled from getRedcards. Like the foul and getYellowcards groups, it
     * is updated whenever both entries are found.
     */
    private LinearLayout rc_home_indicator, rc_away_indicator;
    private TextView rc_home_count_tv, rc_away_count_tv;
    private View rc_home_light, rc_home_dark, rc_away_light, rc_away_dark;

    /**
     * Filled from Shots.getOngoal. This group and the four after it change only when both teams'
     * getShots results are non-null.
     */
    private LinearLayout on_home_indicator, on_away_indicator;
    private TextView on_home_count_tv, on_away_count_tv;
    private View on_home_light, on_home_dark, on_away_light, on_away_dark;

    /**
     * Filled from Shots.getOffgoal, inside the same check that both teams have a Shots object.
     */
    private LinearLayout off_home_indicator, off_away_indicator;
    private TextView off_home_count_tv, off_away_count_tv;
    private View off_home_light, off_home_dark, off_away_light, off_away_dark;

    /**
     * Filled from Shots.getBlocked, inside the same check that both teams have a Shots object.
     */
    private LinearLayout blocked_home_indicator, blocked_away_indicator;
    private TextView blocked_home_count_tv, blocked_away_count_tv;
    private View blocked_home_light, blocked_home_dark, blocked_away_light, blocked_away_dark;

    /**
     * Filled from Shots.getInsidebox, inside the same check that both teams have a Shots object.
     */
    private LinearLayout ib_home_indicator, ib_away_indicator;
    private TextView ib_home_count_tv, ib_away_count_tv;
    private View ib_home_light, ib_home_dark, ib_away_light, ib_away_dark;

    /**
     * Filled from Shots.getOutsidebox. This is the last group that depends on both Shots objects
     * being present.
     */
    private LinearLayout ob_home_indicator, ob_away_indicator;
    private TextView ob_home_count_tv, ob_away_count_tv;
    private View ob_home_light, ob_home_dark, ob_away_light, ob_away_dark;

    /**
     * Filled from getCorners. This group and every group after it are written whenever both stats
     * entries are found, with or without shot data.
     */
    private LinearLayout ck_home_indicator, ck_away_indicator;
    private TextView ck_home_count_tv, ck_away_count_tv;
    private View ck_home_light, ck_home_dark, ck_away_light, ck_away_dark;

    /**
     * Filled from getPossessiontime. The value is shown as a bare number, and the bar weights are
     * computed from the two values like every other count.
     */
    private LinearLayout po_home_indicator, po_away_indicator;
    private TextView po_home_count_tv, po_away_count_tv;
    private View po_home_light, po_home_dark, po_away_light, po_away_dark;

    /**
     * Filled from getOffsides of the home and away stats entries.
     */
    private LinearLayout ofs_home_indicator, ofs_away_indicator;
    private TextView ofs_home_count_tv, ofs_away_count_tv;
    private View ofs_home_light, ofs_home_dark, ofs_away_light, ofs_away_dark;

    /**
     * Filled from getSaves of the home and away stats entries.
     */
    private LinearLayout saves_home_indicator, saves_away_indicator;
    private TextView saves_home_count_tv, saves_away_count_tv;
    private View saves_home_light, saves_home_dark, saves_away_light, saves_away_dark;

    /**
     * Filled from getThrowIn. This is the last group that updateUI writes.
     */
    private LinearLayout ti_home_indicator, ti_away_indicator;
    private TextView ti_home_count_tv, ti_away_count_tv;
    private View ti_home_light, ti_home_dark, ti_away_light, ti_away_dark;

    /**
     * The four cards get new layout params in onCreateView, chosen by the device API level.
     */
    private CardView cv_other, cv_gp, cv_discipline, cv_attack;

    /**
     * The framework re-creates fragments through a public no-argument constructor. The lint
     * annotation silences the check on this class, and all input arrives through the arguments
     * Bundle instead.
     */
    @SuppressLint("ValidFragment")
    public GameStatsFragment() {

    }

    /**
     * @Description: overridden onCreate method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs once for each retained instance. setRetainInstance(true) keeps this object and its
        // fields when the activity is recreated, so a rotation does not run onCreate again; only
        // the view callbacks run.
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (MatchDetailActivity) getActivity();
        setRetainInstance(true);
    }

    /**
     * @Description: overridden onCreateView method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // a retained fragment outlives its activity: take the one it is shown in now
        context = getActivity();
        mActivity = (MatchDetailActivity) getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.game_stats_frag, container, false);

        Bundle args = getArguments();
        // Without arguments matchModel keeps its earlier value, which is null on a fresh instance.
        // In that case no request is made below, and the no-data state stays on screen.
        if (args != null) {
            matchModel = args.getParcelable("match_model");
        }

        // All lookups below must run on every onCreateView. After onDestroyView the old hierarchy
        // is gone while this retained instance lives on, so fields left unbound would point at
        // detached views.
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);

        general_play_row = (LinearLayout) rootView.findViewById(R.id.general_play_row);
        pending_row = (LinearLayout) rootView.findViewById(R.id.pending_row);
        attack_row = (LinearLayout) rootView.findViewById(R.id.attack_row);
        discipline_row = (LinearLayout) rootView.findViewById(R.id.discipline_row);
        game_stat_parent = (LinearLayout) rootView.findViewById(R.id.game_stat_parent);
        // Hidden before any data exists. noDataDisplay below hides it too and also shows the
        // no-data wrapper.
        game_stat_parent.setVisibility(View.GONE);

        //for foul argument
        foul_home_indicator = (LinearLayout) rootView.findViewById(R.id.foul_home_indicator);
        foul_away_indicator = (LinearLayout) rootView.findViewById(R.id.foul_away_indicator);
        foul_home_count_tv = (TextView) rootView.findViewById(R.id.foul_home_count_tv);
        foul_away_count_tv = (TextView) rootView.findViewById(R.id.foul_away_count_tv);

        // These two views are the segments of one side's bar. updateUI casts their layout params
        // to LinearLayout.LayoutParams, so each segment must be a direct child of a LinearLayout.
        foul_home_light = rootView.findViewById(R.id.foul_home_light);
        foul_home_dark = rootView.findViewById(R.id.foul_home_dark);
        foul_away_light = rootView.findViewById(R.id.foul_away_light);
        foul_away_dark = rootView.findViewById(R.id.foul_away_dark);

        //for yellow cards argument
        yc_home_indicator = (LinearLayout) rootView.findViewById(R.id.yc_home_indicator);
        yc_away_indicator = (LinearLayout) rootView.findViewById(R.id.yc_away_indicator);
        yc_home_count_tv = (TextView) rootView.findViewById(R.id.yc_home_count_tv);
        yc_away_count_tv = (TextView) rootView.findViewById(R.id.yc_away_count_tv);

        // The yellow-card segments follow the same rule: their parent must be a LinearLayout for
        // the casts in updateUI.
        yc_home_light = rootView.findViewById(R.id.yc_home_light);
        yc_home_dark = rootView.findViewById(R.id.yc_home_dark);
        yc_away_light = rootView.findViewById(R.id.yc_away_light);
        yc_away_dark = rootView.findViewById(R.id.yc_away_dark);

        //for red cards argument
        rc_home_indicator = (LinearLayout) rootView.findViewById(R.id.rc_home_indicator);
        rc_away_indicator = (LinearLayout) rootView.findViewById(R.id.rc_away_indicator);
        rc_home_count_tv = (TextView) rootView.findViewById(R.id.rc_home_count_tv);
        rc_away_count_tv = (TextView) rootView.findViewById(R.id.rc_away_count_tv);

        rc_home_light = rootView.findViewById(R.id.rc_home_light);
        rc_home_dark = rootView.findViewById(R.id.rc_home_dark);
        rc_away_light = rootView.findViewById(R.id.rc_away_light);
        rc_away_dark = rootView.findViewById(R.id.rc_away_dark);

        //for on goal argument
        on_home_indicator = (LinearLayout) rootView.findViewById(R.id.on_home_indicator);
        on_away_indicator = (LinearLayout) rootView.findViewById(R.id.on_away_indicator);
        on_home_count_tv = (TextView) rootView.findViewById(R.id.on_home_count_tv);
        on_away_count_tv = (TextView) rootView.findViewById(R.id.on_away_count_tv);

        // From this group down to the outside-box group, values come from the nested Shots object
        // rather than from StatsModel directly.
        on_home_light = rootView.findViewById(R.id.on_home_light);
        on_home_dark = rootView.findViewById(R.id.on_home_dark);
        on_away_light = rootView.findViewById(R.id.on_away_light);
        on_away_dark = rootView.findViewById(R.id.on_away_dark);

        //for off goal argument
        off_home_indicator = (LinearLayout) rootView.findViewById(R.id.off_home_indicator);
        off_away_indicator = (LinearLayout) rootView.findViewById(R.id.off_away_indicator);
        off_home_count_tv = (TextView) rootView.findViewById(R.id.off_home_count_tv);
        off_away_count_tv = (TextView) rootView.findViewById(R.id.off_away_count_tv);

        off_home_light = rootView.findViewById(R.id.off_home_light);
        off_home_dark = rootView.findViewById(R.id.off_home_dark);
        off_away_light = rootView.findViewById(R.id.off_away_light);
        off_away_dark = rootView.findViewById(R.id.off_away_dark);

        //for blocked goal argument
        blocked_home_indicator = (LinearLayout) rootView.findViewById(R.id.blocked_home_indicator);
        blocked_away_indicator = (LinearLayout) rootView.findViewById(R.id.blocked_away_indicator);
        blocked_home_count_tv = (TextView) rootView.findViewById(R.id.blocked_home_count_tv);
        blocked_away_count_tv = (TextView) rootView.findViewById(R.id.blocked_away_count_tv);

        blocked_home_light = rootView.findViewById(R.id.blocked_home_light);
        blocked_home_dark = rootView.findViewById(R.id.blocked_home_dark);
        blocked_away_light = rootView.findViewById(R.id.blocked_away_light);
        blocked_away_dark = rootView.findViewById(R.id.blocked_away_dark);

        //for inside box goal argument
        ib_home_indicator = (LinearLayout) rootView.findViewById(R.id.ib_home_indicator);
        ib_away_indicator = (LinearLayout) rootView.findViewById(R.id.ib_away_indicator);
        ib_home_count_tv = (TextView) rootView.findViewById(R.id.ib_home_count_tv);
        ib_away_count_tv = (TextView) rootView.findViewById(R.id.ib_away_count_tv);

        ib_home_light = rootView.findViewById(R.id.ib_home_light);
        ib_home_dark = rootView.findViewById(R.id.ib_home_dark);
        ib_away_light = rootView.findViewById(R.id.ib_away_light);
        ib_away_dark = rootView.findViewById(R.id.ib_away_dark);

        //for outside box goal argument
        ob_home_indicator = (LinearLayout) rootView.findViewById(R.id.ob_home_indicator);
        ob_away_indicator = (LinearLayout) rootView.findViewById(R.id.ob_away_indicator);
        ob_home_count_tv = (TextView) rootView.findViewById(R.id.ob_home_count_tv);
        ob_away_count_tv = (TextView) rootView.findViewById(R.id.ob_away_count_tv);

        ob_home_light = rootView.findViewById(R.id.ob_home_light);
        ob_home_dark = rootView.findViewById(R.id.ob_home_dark);
        ob_away_light = rootView.findViewById(R.id.ob_away_light);
        ob_away_dark = rootView.findViewById(R.id.ob_away_dark);

        //for corners argument
        ck_home_indicator = (LinearLayout) rootView.findViewById(R.id.ck_home_indicator);
        ck_away_indicator = (LinearLayout) rootView.findViewById(R.id.ck_away_indicator);
        ck_home_count_tv = (TextView) rootView.findViewById(R.id.ck_home_count_tv);
        ck_away_count_tv = (TextView) rootView.findViewById(R.id.ck_away_count_tv);

        ck_home_light = rootView.findViewById(R.id.ck_home_light);
        ck_home_dark = rootView.findViewById(R.id.ck_home_dark);
        ck_away_light = rootView.findViewById(R.id.ck_away_light);
        ck_away_dark = rootView.findViewById(R.id.ck_away_dark);

        //for possession argument
        po_home_indicator = (LinearLayout) rootView.findViewById(R.id.po_home_indicator);
        po_away_indicator = (LinearLayout) rootView.findViewById(R.id.po_away_indicator);
        po_home_count_tv = (TextView) rootView.findViewById(R.id.po_home_count_tv);
        po_away_count_tv = (TextView) rootView.findViewById(R.id.po_away_count_tv);

        po_home_light = rootView.findViewById(R.id.po_home_light);
        po_home_dark = rootView.findViewById(R.id.po_home_dark);
        po_away_light = rootView.findViewById(R.id.po_away_light);
        po_away_dark = rootView.findViewById(R.id.po_away_dark);

        //for offside argument
        ofs_home_indicator = (LinearLayout) rootView.findViewById(R.id.ofs_home_indicator);
        ofs_away_indicator = (LinearLayout) rootView.findViewById(R.id.ofs_away_indicator);
        ofs_home_count_tv = (TextView) rootView.findViewById(R.id.ofs_home_count_tv);
        ofs_away_count_tv = (TextView) rootView.findViewById(R.id.ofs_away_count_tv);

        ofs_home_light = rootView.findViewById(R.id.ofs_home_light);
        ofs_home_dark = rootView.findViewById(R.id.ofs_home_dark);
        ofs_away_light = rootView.findViewById(R.id.ofs_away_light);
        ofs_away_dark = rootView.findViewById(R.id.ofs_away_dark);

        //for throw in argument
        ti_home_indicator = (LinearLayout) rootView.findViewById(R.id.ti_home_indicator);
        ti_away_indicator = (LinearLayout) rootView.findViewById(R.id.ti_away_indicator);
        ti_home_count_tv = (TextView) rootView.findViewById(R.id.ti_home_count_tv);
        ti_away_count_tv = (TextView) rootView.findViewById(R.id.ti_away_count_tv);

        ti_home_light = rootView.findViewById(R.id.ti_home_light);
        ti_home_dark = rootView.findViewById(R.id.ti_home_dark);
        ti_away_light = rootView.findViewById(R.id.ti_away_light);
        ti_away_dark = rootView.findViewById(R.id.ti_away_dark);

        //for saves argument
        saves_home_indicator = (LinearLayout) rootView.findViewById(R.id.saves_home_indicator);
        saves_away_indicator = (LinearLayout) rootView.findViewById(R.id.saves_away_indicator);
        saves_home_count_tv = (TextView) rootView.findViewById(R.id.saves_home_count_tv);
        saves_away_count_tv = (TextView) rootView.findViewById(R.id.saves_away_count_tv);

        saves_home_light = rootView.findViewById(R.id.saves_home_light);
        saves_home_dark = rootView.findViewById(R.id.saves_home_dark);
        saves_away_light = rootView.findViewById(R.id.saves_away_light);
        saves_away_dark = rootView.findViewById(R.id.saves_away_dark);

        // Each card's current layout params are replaced below, whatever the layout file set for
        // them.
        cv_other = (CardView) rootView.findViewById(R.id.cv_other);
        cv_gp = (CardView) rootView.findViewById(R.id.cv_gp);
        cv_discipline = (CardView) rootView.findViewById(R.id.cv_discipline);
        cv_attack = (CardView) rootView.findViewById(R.id.cv_attack);

        // On Lollipop and later each card gets a margin of dpToPx(5) on all four sides. Older
        // versions get zero margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int margin_value = Constants.dpToPx(5, context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // One params object is shared by all four cards. Changing a field on one card's params
            // later would also move the other three.
            params.setMargins(margin_value, margin_value, margin_value, margin_value);

            cv_other.setLayoutParams(params);
            cv_gp.setLayoutParams(params);
            cv_discipline.setLayoutParams(params);
            cv_attack.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Zero margins on every side, again shared by all four cards through one params
            // object.
            params.setMargins(0, 0, 0, 0);

            cv_other.setLayoutParams(params);
            cv_gp.setLayoutParams(params);
            cv_discipline.setLayoutParams(params);
            cv_attack.setLayoutParams(params);
        }

        // show the no-data state until statistics arrive
        noDataDisplay();

        // Registering the same subscriber twice is refused by EventBus. The check keeps a repeated
        // onCreateView on a retained instance from registering again if no unregister happened in
        // between.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The request is made only with a match model. Without a network, the error is shown, the
        // spinner stays hidden and the no-data state remains.
        if (matchModel != null) {
            if (Constants.isNetworkAvailable(context)) {
                mLoadingView.setVisibility(View.VISIBLE);
                // The "stats" tag comes back as event.type, and onEvent filters on it. The result
                // arrives later as a StatisticsEvent, so this method returns before any data is
                // shown.
                BackendManager.getStatistics("stats", matchModel.getId());
            } else
                Constants.ShowNetworkError(context);
        }
        // Returned with the container hidden and the no-data wrapper visible. onEvent switches to
        // data display once statistics arrive.
        return rootView;
    }

    /**
     * @Description: overridden onStart method.
     */
    @Override
    public void onStart() {
        // Only delegates to the superclass. The statistics request lives in onCreateView, so
        // starting again without a new view does not fetch again.
        super.onStart();
    }

    /**
     * @Description: overridden onResume method.
     */
    @Override
    public void onResume() {
        // Only delegates to the superclass. Resuming does not refresh the statistics.
        super.onResume();
    }

    /**
     * @Description: overridden onDestroyView method.
     */
    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so a retained instance without a view
        // receives no events. onEvent writes to view fields, and they belong to the view being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /* ############### get API response ################ */
    public void onEvent(StatisticsEvent event) {
        // EventBus delivers to a method named onEvent on the posting thread, so the event must be
        // posted from the main thread for these view calls. The spinner is hidden before the type
        // check, so any StatisticsEvent ends the loading state.
        mLoadingView.setVisibility(View.GONE);
        // Events with any other type are ignored apart from hiding the spinner. A null type throws
        // NullPointerException from equalsIgnoreCase.
        if (event.type.equalsIgnoreCase("stats")) {
            if (event.statsList != null && event.statsList.size() > 0) {
                // The data state is shown before updateUI runs. updateUI switches back to
                // noDataDisplay only when two or more entries exist and neither of the first two
                // matches the home team id. With exactly one entry, updateUI changes nothing and
                // the container stays visible.
                dataDisplay();

                // The list is replaced, not merged. A later event fully replaces the earlier
                // statistics.
                statsList = event.statsList;
                updateUI();
            } else {
                // For a null or empty list, only the four rows are hidden. The container stays
                // hidden and the no-data wrapper stays visible from the state set at view
                // creation.
                general_play_row.setVisibility(View.GONE);
                pending_row.setVisibility(View.GONE);
                attack_row.setVisibility(View.GONE);
                discipline_row.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @Description: method for update UI.
     */
    private void updateUI() {
        // Two entries are needed because indexes 0 and 1 are read directly. Entries after index 1
        // are never chosen as home or away.
        if (statsList != null && statsList.size() >= 2) {
            StatsModel homeStatsModel = null,
                    awayStatsModel = null;


            // matchModel must be non-null here. homeTeamId stays 0 when getLocalTeam returns null,
            // and then only an entry with team id 0 is taken as home.
            int homeTeamId = 0;
            Team homeTeamModel = matchModel.getLocalTeam();
            if (homeTeamModel != null) {
                TeamData homeTeamDataModel = homeTeamModel.getData();
                homeTeamId = homeTeamDataModel.getId();
            }

            // The entry whose team id equals the local team's id is home, and the other of the
            // first two is away. For example, ids [12, 7] with local id 7 give home at index 1 and
            // away at index 0. If neither id matches, both stay null.
            if (homeTeamId == statsList.get(0).getTeamId()) {
                homeStatsModel = statsList.get(0);
                awayStatsModel = statsList.get(1);
            } else if (homeTeamId == statsList.get(1).getTeamId()) {
                homeStatsModel = statsList.get(1);
                awayStatsModel = statsList.get(0);
            }

            for (int i = 0; i < statsList.size(); i++) {
                StatsModel tempModel = statsList.get(i);
            }

            // dataDisplay is called again here so a direct call with matching entries always shows
            // the container. When no entry matched, the else branch at the end shows the no-data
            // state instead.
            if (homeStatsModel != null && awayStatsModel != null) {
                dataDisplay();

                // Appending "" turns the int into its decimal text. setText with a bare int would
                // be read as a string resource id and fail or show the wrong text.
                foul_home_count_tv.setText(homeStatsModel.getFouls() + "");
                foul_away_count_tv.setText(awayStatsModel.getFouls() + "");

                // These params objects are the views' own, fetched and then mutated in place. The
                // casts need each segment's parent to be a LinearLayout.
                LinearLayout.LayoutParams foul_hd_params = (LinearLayout.LayoutParams) foul_home_dark.getLayoutParams();
                LinearLayout.LayoutParams foul_hl_params = (LinearLayout.LayoutParams) foul_home_light.getLayoutParams();
                LinearLayout.LayoutParams foul_ad_params = (LinearLayout.LayoutParams) foul_away_dark.getLayoutParams();
                LinearLayout.LayoutParams foul_al_params = (LinearLayout.LayoutParams) foul_away_light.getLayoutParams();

                // When both teams have zero, weightSum 1 with dark 0 and light 1 fills each bar
                // entirely with its light segment. Without this branch the weight sum would be 0.
                if (homeStatsModel.getFouls() == 0 && awayStatsModel.getFouls() == 0) {
                    foul_home_indicator.setWeightSum(1.0f);
                    foul_hd_params.weight = 0.0f;
                    foul_hl_params.weight = 1.0f;


                    foul_away_indicator.setWeightSum(1.0f);
                    foul_ad_params.weight = 0.0f;
                    foul_al_params.weight = 1.0f;
                } else {
                    // Worked case: home 12 fouls and away 8 gives weightSum 20. The home bar gets
                    // dark 12 and light 8, so 60% is dark; the away bar gets dark 8 and light 12,
                    // so 40% is dark. Light is always the total minus the side's own count, so
                    // both segments together fill the bar.
                    foul_home_indicator.setWeightSum(homeStatsModel.getFouls() + awayStatsModel.getFouls());
                    foul_hd_params.weight = homeStatsModel.getFouls();
                    foul_hl_params.weight = ((homeStatsModel.getFouls() + awayStatsModel.getFouls()) - (homeStatsModel.getFouls()));

                    foul_away_indicator.setWeightSum(homeStatsModel.getFouls() + awayStatsModel.getFouls());
                    foul_ad_params.weight = awayStatsModel.getFouls();
                    foul_al_params.weight = ((homeStatsModel.getFouls() + awayStatsModel.getFouls()) - (awayStatsModel.getFouls()));
                }
                // setLayoutParams is called with the same objects again so the views request a new
                // layout. Changing the weight fields alone does not make the bars redraw at their
                // new sizes.
                foul_home_dark.setLayoutParams(foul_hd_params);
                foul_home_light.setLayoutParams(foul_hl_params);

                foul_away_dark.setLayoutParams(foul_ad_params);
                foul_away_light.setLayoutParams(foul_al_params);

                // The yellow-card bars use the same arithmetic as the fouls. With home 0 and away
                // 3, the home bar is all light (dark 0, light 3) and the away bar is all dark
                // (dark 3, light 0).
                yc_home_count_tv.setText(homeStatsModel.getYellowcards() + "");
                yc_away_count_tv.setText(awayStatsModel.getYellowcards() + "");

                LinearLayout.LayoutParams yc_hd_params = (LinearLayout.LayoutParams) yc_home_dark.getLayoutParams();
                LinearLayout.LayoutParams yc_hl_params = (LinearLayout.LayoutParams) yc_home_light.getLayoutParams();
                LinearLayout.LayoutParams yc_ad_params = (LinearLayout.LayoutParams) yc_away_dark.getLayoutParams();
                LinearLayout.LayoutParams yc_al_params = (LinearLayout.LayoutParams) yc_away_light.getLayoutParams();

                if (homeStatsModel.getYellowcards() == 0 && awayStatsModel.getYellowcards() == 0) {
                    yc_home_indicator.setWeightSum(1.0f);
                    yc_hd_params.weight = 0.0f;
                    yc_hl_params.weight = 1.0f;


                    yc_away_indicator.setWeightSum(1.0f);
                    yc_ad_params.weight = 0.0f;
                    yc_al_params.weight = 1.0f;
                } else {
                    // The total is summed twice, once for each indicator, so both bars of one
                    // statistic always share the same weightSum.
                    yc_home_indicator.setWeightSum(homeStatsModel.getYellowcards() + awayStatsModel.getYellowcards());
                    yc_hd_params.weight = homeStatsModel.getYellowcards();
                    yc_hl_params.weight = ((homeStatsModel.getYellowcards() + awayStatsModel.getYellowcards()) - (homeStatsModel.getYellowcards()));

                    yc_away_indicator.setWeightSum(homeStatsModel.getYellowcards() + awayStatsModel.getYellowcards());
                    yc_ad_params.weight = awayStatsModel.getYellowcards();
                    yc_al_params.weight = ((homeStatsModel.getYellowcards() + awayStatsModel.getYellowcards()) - (awayStatsModel.getYellowcards()));
                }
                yc_home_dark.setLayoutParams(yc_hd_params);
                yc_home_light.setLayoutParams(yc_hl_params);

                yc_away_dark.setLayoutParams(yc_ad_params);
                yc_away_light.setLayoutParams(yc_al_params);

                // Red cards are handled the same way. With home 1 and away 0, the home bar is
                // fully dark and the away bar fully light, with weightSum 1.
                rc_home_count_tv.setText(homeStatsModel.getRedcards() + "");
                rc_away_count_tv.setText(awayStatsModel.getRedcards() + "");

                LinearLayout.LayoutParams rc_hd_params = (LinearLayout.LayoutParams) rc_home_dark.getLayoutParams();
                LinearLayout.LayoutParams rc_hl_params = (LinearLayout.LayoutParams) rc_home_light.getLayoutParams();
                LinearLayout.LayoutParams rc_ad_params = (LinearLayout.LayoutParams) rc_away_dark.getLayoutParams();
                LinearLayout.LayoutParams rc_al_params = (LinearLayout.LayoutParams) rc_away_light.getLayoutParams();

                if (homeStatsModel.getRedcards() == 0 && awayStatsModel.getRedcards() == 0) {
                    rc_home_indicator.setWeightSum(1.0f);
                    rc_hd_params.weight = 0.0f;
                    rc_hl_params.weight = 1.0f;


                    rc_away_indicator.setWeightSum(1.0f);
                    rc_ad_params.weight = 0.0f;
                    rc_al_params.weight = 1.0f;
                } else {
                    // Non-zero path for red cards: each dark weight is the side's own count, and
                    // each light weight is the opposing count.
                    rc_home_indicator.setWeightSum(homeStatsModel.getRedcards() + awayStatsModel.getRedcards());
                    rc_hd_params.weight = homeStatsModel.getRedcards();
                    rc_hl_params.weight = ((homeStatsModel.getRedcards() + awayStatsModel.getRedcards()) - (homeStatsModel.getRedcards()));

                    rc_away_indicator.setWeightSum(homeStatsModel.getRedcards() + awayStatsModel.getRedcards());
                    rc_ad_params.weight = awayStatsModel.getRedcards();
                    rc_al_params.weight = ((homeStatsModel.getRedcards() + awayStatsModel.getRedcards()) - (awayStatsModel.getRedcards()));
                }
                rc_home_dark.setLayoutParams(rc_hd_params);
                rc_home_light.setLayoutParams(rc_hl_params);

                rc_away_dark.setLayoutParams(rc_ad_params);
                rc_away_light.setLayoutParams(rc_al_params);

                // Shot counts come from a nested object that may be absent for either team. These
                // five groups are written only when both are present, and otherwise they keep what
                // they showed before.
                Shots homeShotsModel = homeStatsModel.getShots();
                Shots awayShotsModel = awayStatsModel.getShots();

                if (homeShotsModel != null && awayShotsModel != null) {
                    on_home_count_tv.setText(homeShotsModel.getOngoal() + "");
                    on_away_count_tv.setText(awayShotsModel.getOngoal() + "");

                    LinearLayout.LayoutParams on_hd_params = (LinearLayout.LayoutParams) on_home_dark.getLayoutParams();
                    LinearLayout.LayoutParams on_hl_params = (LinearLayout.LayoutParams) on_home_light.getLayoutParams();
                    LinearLayout.LayoutParams on_ad_params = (LinearLayout.LayoutParams) on_away_dark.getLayoutParams();
                    LinearLayout.LayoutParams on_al_params = (LinearLayout.LayoutParams) on_away_light.getLayoutParams();

                    // Same all-zero guard as the fouls, so a match without shots on target shows
                    // two fully light bars.
                    if (homeShotsModel.getOngoal() == 0 && awayShotsModel.getOngoal() == 0) {
                        on_home_indicator.setWeightSum(1.0f);
                        on_hd_params.weight = 0.0f;
                        on_hl_params.weight = 1.0f;


                        on_away_indicator.setWeightSum(1.0f);
                        on_ad_params.weight = 0.0f;
                        on_al_params.weight = 1.0f;
                    } else {
                        // Worked case: 5 shots on target for home and 2 for away gives weightSum
                        // 7. The home bar is 5/7 dark and the away bar 2/7 dark.
                        on_home_indicator.setWeightSum(homeShotsModel.getOngoal() + awayShotsModel.getOngoal());
                        on_hd_params.weight = homeShotsModel.getOngoal();
                        on_hl_params.weight = ((homeShotsModel.getOngoal() + awayShotsModel.getOngoal()) - (homeShotsModel.getOngoal()));

                        on_away_indicator.setWeightSum(homeShotsModel.getOngoal() + awayShotsModel.getOngoal());
                        on_ad_params.weight = awayShotsModel.getOngoal();
                        on_al_params.weight = ((homeShotsModel.getOngoal() + awayShotsModel.getOngoal()) - (awayShotsModel.getOngoal()));
                    }
                    on_home_dark.setLayoutParams(on_hd_params);
                    on_home_light.setLayoutParams(on_hl_params);

                    on_away_dark.setLayoutParams(on_ad_params);
                    on_away_light.setLayoutParams(on_al_params);

                    off_home_count_tv.setText(homeShotsModel.getOffgoal() + "");
                    off_away_count_tv.setText(awayShotsModel.getOffgoal() + "");

                    LinearLayout.LayoutParams off_hd_params = (LinearLayout.LayoutParams) off_home_dark.getLayoutParams();
                    LinearLayout.LayoutParams off_hl_params = (LinearLayout.LayoutParams) off_home_light.getLayoutParams();
                    LinearLayout.LayoutParams off_ad_params = (LinearLayout.LayoutParams) off_away_dark.getLayoutParams();
                    LinearLayout.LayoutParams off_al_params = (LinearLayout.LayoutParams) off_away_light.getLayoutParams();

                    // The same zero guard applies to the off-goal counts of both Shots objects.
                    if (homeShotsModel.getOffgoal() == 0 && awayShotsModel.getOffgoal() == 0) {
                        off_home_indicator.setWeightSum(1.0f);
                        off_hd_params.weight = 0.0f;
                        off_hl_params.weight = 1.0f;


                        off_away_indicator.setWeightSum(1.0f);
                        off_ad_params.weight = 0.0f;
                        off_al_params.weight = 1.0f;
                    } else {
                        // Worked case: 4 home and 6 away gives weightSum 10, with the home bar 40%
                        // dark and the away bar 60% dark.
                        off_home_indicator.setWeightSum(homeShotsModel.getOffgoal() + awayShotsModel.getOffgoal());
                        off_hd_params.weight = homeShotsModel.getOffgoal();
                        off_hl_params.weight = ((homeShotsModel.getOffgoal() + awayShotsModel.getOffgoal()) - (homeShotsModel.getOffgoal()));

                        off_away_indicator.setWeightSum(homeShotsModel.getOffgoal() + awayShotsModel.getOffgoal());
                        off_ad_params.weight = awayShotsModel.getOffgoal();
                        off_al_params.weight = ((homeShotsModel.getOffgoal() + awayShotsModel.getOffgoal()) - (awayShotsModel.getOffgoal()));
                    }
                    off_home_dark.setLayoutParams(off_hd_params);
                    off_home_light.setLayoutParams(off_hl_params);

                    off_away_dark.setLayoutParams(off_ad_params);
                    off_away_light.setLayoutParams(off_al_params);

                    blocked_home_count_tv.setText(homeShotsModel.getBlocked() + "");
                    blocked_away_count_tv.setText(awayShotsModel.getBlocked() + "");

                    LinearLayout.LayoutParams blocked_hd_params = (LinearLayout.LayoutParams) blocked_home_dark.getLayoutParams();
                    LinearLayout.LayoutParams blocked_hl_params = (LinearLayout.LayoutParams) blocked_home_light.getLayoutParams();
                    LinearLayout.LayoutParams blocked_ad_params = (LinearLayout.LayoutParams) blocked_away_dark.getLayoutParams();
                    LinearLayout.LayoutParams blocked_al_params = (LinearLayout.LayoutParams) blocked_away_light.getLayoutParams();

                    if (homeShotsModel.getBlocked() == 0 && awayShotsModel.getBlocked() == 0) {
                        blocked_home_indicator.setWeightSum(1.0f);
                        blocked_hd_params.weight = 0.0f;
                        blocked_hl_params.weight = 1.0f;


                        blocked_away_indicator.setWeightSum(1.0f);
                        blocked_ad_params.weight = 0.0f;
                        blocked_al_params.weight = 1.0f;
                    } else {
                        // Worked case: 3 home and 3 away gives weightSum 6, and each bar is
                        // exactly half dark.
                        blocked_home_indicator.setWeightSum(homeShotsModel.getBlocked() + awayShotsModel.getBlocked());
                        blocked_hd_params.weight = homeShotsModel.getBlocked();
                        blocked_hl_params.weight = ((homeShotsModel.getBlocked() + awayShotsModel.getBlocked()) - (homeShotsModel.getBlocked()));

                        blocked_away_indicator.setWeightSum(homeShotsModel.getBlocked() + awayShotsModel.getBlocked());
                        blocked_ad_params.weight = awayShotsModel.getBlocked();
                        blocked_al_params.weight = ((homeShotsModel.getBlocked() + awayShotsModel.getBlocked()) - (awayShotsModel.getBlocked()));
                    }
                    blocked_home_dark.setLayoutParams(blocked_hd_params);
                    blocked_home_light.setLayoutParams(blocked_hl_params);

                    blocked_away_dark.setLayoutParams(blocked_ad_params);
                    blocked_away_light.setLayoutParams(blocked_al_params);

                    ib_home_count_tv.setText(homeShotsModel.getInsidebox() + "");
                    ib_away_count_tv.setText(awayShotsModel.getInsidebox() + "");

                    LinearLayout.LayoutParams ib_hd_params = (LinearLayout.LayoutParams) ib_home_dark.getLayoutParams();
                    LinearLayout.LayoutParams ib_hl_params = (LinearLayout.LayoutParams) ib_home_light.getLayoutParams();
                    LinearLayout.LayoutParams ib_ad_params = (LinearLayout.LayoutParams) ib_away_dark.getLayoutParams();
                    LinearLayout.LayoutParams ib_al_params = (LinearLayout.LayoutParams) ib_away_light.getLayoutParams();

                    if (homeShotsModel.getInsidebox() == 0 && awayShotsModel.getInsidebox() == 0) {
                        ib_home_indicator.setWeightSum(1.0f);
                        ib_hd_params.weight = 0.0f;
                        ib_hl_params.weight = 1.0f;


                        ib_away_indicator.setWeightSum(1.0f);
                        ib_ad_params.weight = 0.0f;
                        ib_al_params.weight = 1.0f;
                    } else {
                        // Worked case: 9 home and 1 away gives weightSum 10, with the home bar 90%
                        // dark and the away bar 10% dark.
                        ib_home_indicator.setWeightSum(homeShotsModel.getInsidebox() + awayShotsModel.getInsidebox());
                        ib_hd_params.weight = homeShotsModel.getInsidebox();
                        ib_hl_params.weight = ((homeShotsModel.getInsidebox() + awayShotsModel.getInsidebox()) - (homeShotsModel.getInsidebox()));

                        ib_away_indicator.setWeightSum(homeShotsModel.getInsidebox() + awayShotsModel.getInsidebox());
                        ib_ad_params.weight = awayShotsModel.getInsidebox();
                        ib_al_params.weight = ((homeShotsModel.getInsidebox() + awayShotsModel.getInsidebox()) - (awayShotsModel.getInsidebox()));
                    }
                    ib_home_dark.setLayoutParams(ib_hd_params);
                    ib_home_light.setLayoutParams(ib_hl_params);

                    ib_away_dark.setLayoutParams(ib_ad_params);
                    ib_away_light.setLayoutParams(ib_al_params);

                    ob_home_count_tv.setText(homeShotsModel.getOutsidebox() + "");
                    ob_away_count_tv.setText(awayShotsModel.getOutsidebox() + "");

                    LinearLayout.LayoutParams ob_hd_params = (LinearLayout.LayoutParams) ob_home_dark.getLayoutParams();
                    LinearLayout.LayoutParams ob_hl_params = (LinearLayout.LayoutParams) ob_home_light.getLayoutParams();
                    LinearLayout.LayoutParams ob_ad_params = (LinearLayout.LayoutParams) ob_away_dark.getLayoutParams();
                    LinearLayout.LayoutParams ob_al_params = (LinearLayout.LayoutParams) ob_away_light.getLayoutParams();

                    if (homeShotsModel.getOutsidebox() == 0 && awayShotsModel.getOutsidebox() == 0) {
                        ob_home_indicator.setWeightSum(1.0f);
                        ob_hd_params.weight = 0.0f;
                        ob_hl_params.weight = 1.0f;


                        ob_away_indicator.setWeightSum(1.0f);
                        ob_ad_params.weight = 0.0f;
                        ob_al_params.weight = 1.0f;
                    } else {
                        // This is the last group inside the Shots check. Its weights follow the
                        // same own-count and other-count split.
                        ob_home_indicator.setWeightSum(homeShotsModel.getOutsidebox() + awayShotsModel.getOutsidebox());
                        ob_hd_params.weight = homeShotsModel.getOutsidebox();
                        ob_hl_params.weight = ((homeShotsModel.getOutsidebox() + awayShotsModel.getOutsidebox()) - (homeShotsModel.getOutsidebox()));

                        ob_away_indicator.setWeightSum(homeShotsModel.getOutsidebox() + awayShotsModel.getOutsidebox());
                        ob_ad_params.weight = awayShotsModel.getOutsidebox();
                        ob_al_params.weight = ((homeShotsModel.getOutsidebox() + awayShotsModel.getOutsidebox()) - (awayShotsModel.getOutsidebox()));
                    }
                    ob_home_dark.setLayoutParams(ob_hd_params);
                    ob_home_light.setLayoutParams(ob_hl_params);

                    ob_away_dark.setLayoutParams(ob_ad_params);
                    ob_away_light.setLayoutParams(ob_al_params);
                }
                // Corners and every statistic after it sit outside the Shots check. They are
                // written whenever the home and away entries were found.
                ck_home_count_tv.setText(homeStatsModel.getCorners() + "");
                ck_away_count_tv.setText(awayStatsModel.getCorners() + "");

                LinearLayout.LayoutParams ck_hd_params = (LinearLayout.LayoutParams) ck_home_dark.getLayoutParams();
                LinearLayout.LayoutParams ck_hl_params = (LinearLayout.LayoutParams) ck_home_light.getLayoutParams();
                LinearLayout.LayoutParams ck_ad_params = (LinearLayout.LayoutParams) ck_away_dark.getLayoutParams();
                LinearLayout.LayoutParams ck_al_params = (LinearLayout.LayoutParams) ck_away_light.getLayoutParams();

                if (homeStatsModel.getCorners() == 0 && awayStatsModel.getCorners() == 0) {
                    ck_home_indicator.setWeightSum(1.0f);
                    ck_hd_params.weight = 0.0f;
                    ck_hl_params.weight = 1.0f;


                    ck_away_indicator.setWeightSum(1.0f);
                    ck_ad_params.weight = 0.0f;
                    ck_al_params.weight = 1.0f;
                } else {
                    // Worked case: 7 home corners and 3 away gives weightSum 10. The home bar is
                    // 70% dark and the away bar 30% dark.
                    ck_home_indicator.setWeightSum(homeStatsModel.getCorners() + awayStatsModel.getCorners());
                    ck_hd_params.weight = homeStatsModel.getCorners();
                    ck_hl_params.weight = ((homeStatsModel.getCorners() + awayStatsModel.getCorners()) - (homeStatsModel.getCorners()));

                    ck_away_indicator.setWeightSum(homeStatsModel.getCorners() + awayStatsModel.getCorners());
                    ck_ad_params.weight = awayStatsModel.getCorners();
                    ck_al_params.weight = ((homeStatsModel.getCorners() + awayStatsModel.getCorners()) - (awayStatsModel.getCorners()));
                }
                ck_home_dark.setLayoutParams(ck_hd_params);
                ck_home_light.setLayoutParams(ck_hl_params);

                ck_away_dark.setLayoutParams(ck_ad_params);
                ck_away_light.setLayoutParams(ck_al_params);

                // Possession is shown as the raw getPossessiontime value, with no unit or percent
                // sign added.
                po_home_count_tv.setText(homeStatsModel.getPossessiontime() + "");
                po_away_count_tv.setText(awayStatsModel.getPossessiontime() + "");

                LinearLayout.LayoutParams po_hd_params = (LinearLayout.LayoutParams) po_home_dark.getLayoutParams();
                LinearLayout.LayoutParams po_hl_params = (LinearLayout.LayoutParams) po_home_light.getLayoutParams();
                LinearLayout.LayoutParams po_ad_params = (LinearLayout.LayoutParams) po_away_dark.getLayoutParams();
                LinearLayout.LayoutParams po_al_params = (LinearLayout.LayoutParams) po_away_light.getLayoutParams();

                if (homeStatsModel.getPossessiontime() == 0 && awayStatsModel.getPossessiontime() == 0) {
                    po_home_indicator.setWeightSum(1.0f);
                    po_hd_params.weight = 0.0f;
                    po_hl_params.weight = 1.0f;


                    po_away_indicator.setWeightSum(1.0f);
                    po_ad_params.weight = 0.0f;
                    po_al_params.weight = 1.0f;
                } else {
                    // The weights use the actual sum, not a fixed 100. With 55 and 45 the split is
                    // 55%/45%. With 30 and 20 the bars still show 60%/40%, because the weightSum
                    // becomes 50.
                    po_home_indicator.setWeightSum(homeStatsModel.getPossessiontime() + awayStatsModel.getPossessiontime());
                    po_hd_params.weight = homeStatsModel.getPossessiontime();
                    po_hl_params.weight = ((homeStatsModel.getPossessiontime() + awayStatsModel.getPossessiontime()) - (homeStatsModel.getPossessiontime()));

                    po_away_indicator.setWeightSum(homeStatsModel.getPossessiontime() + awayStatsModel.getPossessiontime());
                    po_ad_params.weight = awayStatsModel.getPossessiontime();
                    po_al_params.weight = ((homeStatsModel.getPossessiontime() + awayStatsModel.getPossessiontime()) - (awayStatsModel.getPossessiontime()));
                }
                po_home_dark.setLayoutParams(po_hd_params);
                po_home_light.setLayoutParams(po_hl_params);

                po_away_dark.setLayoutParams(po_ad_params);
                po_away_light.setLayoutParams(po_al_params);

                ofs_home_count_tv.setText(homeStatsModel.getOffsides() + "");
                ofs_away_count_tv.setText(awayStatsModel.getOffsides() + "");

                LinearLayout.LayoutParams ofs_hd_params = (LinearLayout.LayoutParams) ofs_home_dark.getLayoutParams();
                LinearLayout.LayoutParams ofs_hl_params = (LinearLayout.LayoutParams) ofs_home_light.getLayoutParams();
                LinearLayout.LayoutParams ofs_ad_params = (LinearLayout.LayoutParams) ofs_away_dark.getLayoutParams();
                LinearLayout.LayoutParams ofs_al_params = (LinearLayout.LayoutParams) ofs_away_light.getLayoutParams();

                // Same all-zero guard, so a match with no offsides shows two fully light bars.
                if (homeStatsModel.getOffsides() == 0 && awayStatsModel.getOffsides() == 0) {
                    ofs_home_indicator.setWeightSum(1.0f);
                    ofs_hd_params.weight = 0.0f;
                    ofs_hl_params.weight = 1.0f;


                    ofs_away_indicator.setWeightSum(1.0f);
                    ofs_ad_params.weight = 0.0f;
                    ofs_al_params.weight = 1.0f;
                } else {
                    // Worked case: 2 home and 0 away gives weightSum 2. The home bar is fully dark
                    // and the away bar fully light.
                    ofs_home_indicator.setWeightSum(homeStatsModel.getOffsides() + awayStatsModel.getOffsides());
                    ofs_hd_params.weight = homeStatsModel.getOffsides();
                    ofs_hl_params.weight = ((homeStatsModel.getOffsides() + awayStatsModel.getOffsides()) - (homeStatsModel.getOffsides()));

                    ofs_away_indicator.setWeightSum(homeStatsModel.getOffsides() + awayStatsModel.getOffsides());
                    ofs_ad_params.weight = awayStatsModel.getOffsides();
                    ofs_al_params.weight = ((homeStatsModel.getOffsides() + awayStatsModel.getOffsides()) - (awayStatsModel.getOffsides()));
                }
                ofs_home_dark.setLayoutParams(ofs_hd_params);
                ofs_home_light.setLayoutParams(ofs_hl_params);

                ofs_away_dark.setLayoutParams(ofs_ad_params);
                ofs_away_light.setLayoutParams(ofs_al_params);

                saves_home_count_tv.setText(homeStatsModel.getSaves() + "");
                saves_away_count_tv.setText(awayStatsModel.getSaves() + "");

                LinearLayout.LayoutParams saves_hd_params = (LinearLayout.LayoutParams) saves_home_dark.getLayoutParams();
                LinearLayout.LayoutParams saves_hl_params = (LinearLayout.LayoutParams) saves_home_light.getLayoutParams();
                LinearLayout.LayoutParams saves_ad_params = (LinearLayout.LayoutParams) saves_away_dark.getLayoutParams();
                LinearLayout.LayoutParams saves_al_params = (LinearLayout.LayoutParams) saves_away_light.getLayoutParams();

                // Same all-zero guard applied to the saves counts.
                if (homeStatsModel.getSaves() == 0 && awayStatsModel.getSaves() == 0) {
                    saves_home_indicator.setWeightSum(1.0f);
                    saves_hd_params.weight = 0.0f;
                    saves_hl_params.weight = 1.0f;


                    saves_away_indicator.setWeightSum(1.0f);
                    saves_ad_params.weight = 0.0f;
                    saves_al_params.weight = 1.0f;
                } else {
                    // Worked case: 4 home saves and 1 away gives weightSum 5, with the home bar
                    // 80% dark and the away bar 20% dark.
                    saves_home_indicator.setWeightSum(homeStatsModel.getSaves() + awayStatsModel.getSaves());
                    saves_hd_params.weight = homeStatsModel.getSaves();
                    saves_hl_params.weight = ((homeStatsModel.getSaves() + awayStatsModel.getSaves()) - (homeStatsModel.getSaves()));

                    saves_away_indicator.setWeightSum(homeStatsModel.getSaves() + awayStatsModel.getSaves());
                    saves_ad_params.weight = awayStatsModel.getSaves();
                    saves_al_params.weight = ((homeStatsModel.getSaves() + awayStatsModel.getSaves()) - (awayStatsModel.getSaves()));
                }
                saves_home_dark.setLayoutParams(saves_hd_params);
                saves_home_light.setLayoutParams(saves_hl_params);

                saves_away_dark.setLayoutParams(saves_ad_params);
                saves_away_light.setLayoutParams(saves_al_params);

                ti_home_count_tv.setText(homeStatsModel.getThrowIn() + "");
                ti_away_count_tv.setText(awayStatsModel.getThrowIn() + "");

                LinearLayout.LayoutParams ti_hd_params = (LinearLayout.LayoutParams) ti_home_dark.getLayoutParams();
                LinearLayout.LayoutParams ti_hl_params = (LinearLayout.LayoutParams) ti_home_light.getLayoutParams();
                LinearLayout.LayoutParams ti_ad_params = (LinearLayout.LayoutParams) ti_away_dark.getLayoutParams();
                LinearLayout.LayoutParams ti_al_params = (LinearLayout.LayoutParams) ti_away_light.getLayoutParams();

                // Same all-zero guard applied to the throw-in counts.
                if (homeStatsModel.getThrowIn() == 0 && awayStatsModel.getThrowIn() == 0) {
                    ti_home_indicator.setWeightSum(1.0f);
                    ti_hd_params.weight = 0.0f;
                    ti_hl_params.weight = 1.0f;


                    ti_away_indicator.setWeightSum(1.0f);
                    ti_ad_params.weight = 0.0f;
                    ti_al_params.weight = 1.0f;
                } else {
                    // Worked case: 20 home and 30 away gives weightSum 50, with the home bar 40%
                    // dark and the away bar 60% dark.
                    ti_home_indicator.setWeightSum(homeStatsModel.getThrowIn() + awayStatsModel.getThrowIn());
                    ti_hd_params.weight = homeStatsModel.getThrowIn();
                    ti_hl_params.weight = ((homeStatsModel.getThrowIn() + awayStatsModel.getThrowIn()) - (homeStatsModel.getThrowIn()));

                    ti_away_indicator.setWeightSum(homeStatsModel.getThrowIn() + awayStatsModel.getThrowIn());
                    ti_ad_params.weight = awayStatsModel.getThrowIn();
                    ti_al_params.weight = ((homeStatsModel.getThrowIn() + awayStatsModel.getThrowIn()) - (awayStatsModel.getThrowIn()));
                }
                ti_home_dark.setLayoutParams(ti_hd_params);
                ti_home_light.setLayoutParams(ti_hl_params);

                ti_away_dark.setLayoutParams(ti_ad_params);
                ti_away_light.setLayoutParams(ti_al_params);
            } else {
                // Reached when neither of the first two entries carries the home team id. Nothing
                // is written, and the no-data state replaces the container.
                noDataDisplay();
            }
        }
    }

    /**
     * @Description: method for callback no data display
     */
    private void noDataDisplay() {
        // Also used at view creation and by updateUI. It leaves the four rows and the progress bar
        // as they are.
        game_stat_parent.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    /**
     * @Description: method for callback actual data display
     */
    private void dataDisplay() {
        // It leaves the rows' own visibility as it is. Rows hidden by an earlier empty event stay
        // hidden when data arrives later.
        game_stat_parent.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }
}
