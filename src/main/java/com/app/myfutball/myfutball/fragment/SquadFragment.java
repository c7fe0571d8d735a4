/*
 * Shows one team's starting formation and substitutes for a match, with two header tabs that
 * switch between the home and visitor sides. onCreateView reads the match from the arguments,
 * labels and colours the tabs, registers on the default EventBus and asks BackendManager for the
 * lineup and bench. The reply arrives as a LineupListEvent in onEvent, which splits the players
 * into home and away lists by team id, sorts the lineups and draws the home side. The tab click
 * handlers redraw from those cached lists without a new request. generateFormationUI builds the
 * pitch rows from the formation string, updateBench adds one row per substitute, and the data and
 * no-data wrappers are switched so only one is visible.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.customfontviews.CTextView;
import com.app.myfutball.myfutball.eventsmodel.LineupListEvent;
import com.app.myfutball.myfutball.lineup.Bench;
import com.app.myfutball.myfutball.lineup.LBDataModel;
import com.app.myfutball.myfutball.lineup.Lineup;
import com.app.myfutball.myfutball.lineup.LineupGsonDataModel;
import com.app.myfutball.myfutball.match.Formations;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.sorting.LineupSortAscending;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

public class SquadFragment extends HeaderViewPagerFragment {
   
    private ProgressBar  mLoadingView;
    private OnFragmentInteractionListener mListener;
    private Context context;
    private MatchDetailActivity mActivity;
    private int match_id;
    private TextView gk_tv, gk_name_tv, sf_away_team, sf_home_team;
    private LinearLayout main_row, bench_row, bench_parent, no_data_wrapper, data_wrapper;
    private MatchModel matchModel;
    private Team homeModel,awayModel;
    private TeamData homeDataModel;
    private LineupGsonDataModel lineupGsonDataModel;
    private TeamData awayDataModel;
    /**
     * These four lists are filled only by onEvent and kept for the tab handlers. They are cleared
     * before each refill, so a repeated event replaces the players instead of appending
     * duplicates.
     */
    private ArrayList<LBDataModel> lineupHomeList = new ArrayList<>();
    private ArrayList<LBDataModel> benchHomeList = new ArrayList<>();
    private ArrayList<LBDataModel> lineupAwayList = new ArrayList<>();
    private ArrayList<LBDataModel> benchAwayList = new ArrayList<>();
    private Formations formationModel; private CardView bench_cv;


    /**
     * Takes no arguments; the match id and the MatchModel are passed in the arguments Bundle under
     * "match_id" and "match_model" and read in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public SquadFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires the host to be a MatchDetailActivity; any other host fails here with a
        // ClassCastException.
        mActivity = (MatchDetailActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.squad_frag, container, false);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        gk_tv = (TextView) rootView.findViewById(R.id.gk_tv);
        gk_name_tv = (TextView) rootView.findViewById(R.id.gk_name_tv);
        main_row = (LinearLayout) rootView.findViewById(R.id.main_row);
        bench_row = (LinearLayout) rootView.findViewById(R.id.bench_row);
        bench_parent = (LinearLayout) rootView.findViewById(R.id.bench_parent);
        // The bench card stays hidden until a non-empty bench list has been drawn.
        bench_parent.setVisibility(View.GONE);
        sf_away_team = (TextView) rootView.findViewById(R.id.sf_away_team);
        sf_home_team = (TextView) rootView.findViewById(R.id.sf_home_team);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        data_wrapper = (LinearLayout) rootView.findViewById(R.id.data_wrapper);
        bench_cv = (CardView) rootView.findViewById(R.id.bench_cv);
        // The screen starts in the no-data state; dataDisplay is called only after a formation has
        // been drawn successfully.
        noDataDisplay();

        // The guard keeps the fragment from registering a second time when its view is created
        // again while it is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // On Lollipop and later the bench card gets a 5dp margin on every side; on older versions
        // its margins are set to zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int margin_value = Constants.dpToPx(5,context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin_value,margin_value,margin_value,margin_value);
            bench_cv.setLayoutParams(params);
        }else
        {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            bench_cv.setLayoutParams(params);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle has no "match_id", 0 is used and sent with the lineup request.
            match_id = bundle.getInt("match_id",0);
            matchModel = bundle.getParcelable("match_model");
            if (matchModel != null) {
                homeModel = matchModel.getLocalTeam();
                awayModel = matchModel.getVisitorTeam();
                // Empty TeamData objects are created first, then replaced by getData only when the
                // team exists, so the name checks below cover both a missing team and a null
                // getData result.
                homeDataModel = new TeamData(); awayDataModel = new TeamData();
                formationModel = matchModel.getFormations();
                if (awayModel != null) {
                    awayDataModel = awayModel.getData();
                }
                if (homeModel != null) {
                    homeDataModel = homeModel.getData();
                }
                if (homeDataModel != null)
                    sf_home_team.setText(homeDataModel.getName());
                // The home tab starts out selected (accent background, black text) and the away
                // tab unselected (white background, light text); the click handlers swap these two
                // styles.
                sf_home_team.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                sf_home_team.setTextColor(context.getResources().getColor(R.color.black));
                if (awayDataModel != null)
                    sf_away_team.setText(awayDataModel.getName());
                sf_away_team.setBackgroundColor(context.getResources().getColor(R.color.white));
                sf_away_team.setTextColor(context.getResources().getColor(R.color.light_text_color));
                // The lineup request is sent only when a match model was supplied, and its result
                // arrives asynchronously in onEvent. Offline, the spinner is hidden, the no-data
                // panel is shown and a network error is reported instead.
                if (Constants.isNetworkAvailable(context)) {
                    BackendManager.getLineup("lineup", match_id, "lineup,bench");
                } else {
                    noDataDisplay();
                    mLoadingView.setVisibility(View.GONE);
                    Constants.ShowNetworkError(context);
                }
            }
        }
        // Selects the home tab and redraws the home formation and bench from the lists cached by
        // onEvent; nothing happens before a match model is set.
        sf_home_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (matchModel != null) {
                    if (homeDataModel != null)
                        sf_home_team.setText(homeDataModel.getName());
                    sf_home_team.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                    sf_home_team.setTextColor(context.getResources().getColor(R.color.black));
                    if (awayDataModel != null)
                        sf_away_team.setText(awayDataModel.getName());
                    sf_away_team.setBackgroundColor(context.getResources().getColor(R.color.white));
                    sf_away_team.setTextColor(context.getResources().getColor(R.color.light_text_color));
                    mLoadingView.setVisibility(View.GONE);

                    // A formation is drawn only when the lineup list is non-empty, a formation
                    // string exists and at least 11 players are listed; every other case shows the
                    // no-data panel. main_row is emptied first so rows from the other team do not
                    // pile up.
                    if (lineupHomeList != null && lineupHomeList.size() > 0) {

                        if (main_row.getChildCount() > 0) {
                            main_row.removeAllViews();
                        }
                        if (formationModel != null) {
                            if (!TextUtils.isEmpty(formationModel.getLocalteamFormation())) {
                                if(lineupHomeList.size()>=11) {
                                    generateFormationUI(formationModel.getLocalteamFormation(), lineupHomeList);
                                    dataDisplay();
                                }else
                                {
                                    noDataDisplay();
                                }
                            } else {
                                noDataDisplay();
                            }

                        } else {
                            noDataDisplay();
                        }
                    } else {
                        noDataDisplay();
                    }
                    // The bench is handled apart from the lineup: an empty bench hides the bench
                    // card even when the formation was drawn. bench_row is emptied before
                    // updateBench because that method only appends.
                    if (benchHomeList != null && benchHomeList.size() > 0) {

                        if (bench_row.getChildCount() > 0) {
                            bench_row.removeAllViews();
                        }

                            updateBench(benchHomeList);
                            bench_parent.setVisibility(View.VISIBLE);

                    } else {
                        bench_parent.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Mirrors the home handler for the visitor side, using the visitor formation and the away
        // lists and giving the away tab the selected style.
        sf_away_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (matchModel != null) {
                    if (homeDataModel != null)
                        sf_home_team.setText(homeDataModel.getName());
                    sf_home_team.setBackgroundColor(context.getResources().getColor(R.color.white));
                    sf_home_team.setTextColor(context.getResources().getColor(R.color.light_text_color));
                    if (awayDataModel != null)
                        sf_away_team.setText(awayDataModel.getName());
                    sf_away_team.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                    sf_away_team.setTextColor(context.getResources().getColor(R.color.black));
                    mLoadingView.setVisibility(View.GONE);

                    if (lineupAwayList != null && lineupAwayList.size() > 0) {

                        if (main_row.getChildCount() > 0) {
                            main_row.removeAllViews();
                        }
                        if (formationModel != null) {
                            if (!TextUtils.isEmpty(formationModel.getVisitorteamFormation())) {
                                if(lineupAwayList.size()>=11) {
                                    generateFormationUI(formationModel.getVisitorteamFormation(), lineupAwayList);
                                    dataDisplay();
                                }else
                                {
                                    noDataDisplay();
                                }
                            } else {
                                noDataDisplay();
                            }

                        } else {
                            noDataDisplay();
                        }
                    } else {
                        noDataDisplay();
                    }
                    if (benchAwayList != null && benchAwayList.size() > 0) {


                        if (bench_row.getChildCount() > 0) {
                            bench_row.removeAllViews();
                        }



                            updateBench(benchAwayList);
                            bench_parent.setVisibility(View.VISIBLE);

                    } else {
                        bench_parent.setVisibility(View.GONE);
                    }
                }
            }
        });

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume records a screen view through the application's tracker and starts a timed
        // Flurry event under the same name.
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.MATCH_DETAIL_LINEUP_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.MATCH_DETAIL_LINEUP_FRAG, true);
    }

    /**
     * noDataDisplay and dataDisplay always set the two wrappers to opposite visibilities.
     */
    private void noDataDisplay() {
        data_wrapper.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);

    }
    private void dataDisplay() {
        data_wrapper.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);

    }
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }




    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Returns null, so no scrollable view is supplied to the HeaderViewPagerFragment base.
     */
    @Override
    public View getScrollableView() {
        return null;
    }



    /**
     * EventBus calls this for every posted LineupListEvent while the fragment is registered. Only
     * events whose type is "lineup" (case-insensitive, the same string passed to getLineup) are
     * handled, but the spinner is hidden for any event.
     */
    public void onEvent(LineupListEvent event) {
        mLoadingView.setVisibility(View.GONE);
        if (event.type.equalsIgnoreCase("lineup")) {
            if (event.lineupDataModel != null) {
                lineupGsonDataModel = event.lineupDataModel;
                if (lineupGsonDataModel != null) {
                    Bench benchModel = lineupGsonDataModel.getBench();
                    Lineup lineupModel = lineupGsonDataModel.getLineup();
                    if (lineupModel != null) {
                        ArrayList<LBDataModel> lineupList = lineupModel.getData();
                        lineupHomeList.clear();
                        lineupAwayList.clear();
                        // Each player goes to the home or away list by team id; players matching
                        // neither team are dropped. matchModel must be non-null here, which holds
                        // when the request came from onCreateView.
                        for (int i = 0; i < lineupList.size(); i++) {
                            if (lineupList.get(i).getTeamId() == matchModel.getLocalteamId()) {
                                lineupHomeList.add(lineupList.get(i));
                            } else if (lineupList.get(i).getTeamId() == matchModel.getVisitorteamId()) {
                                lineupAwayList.add(lineupList.get(i));
                            }
                        }
                        // The lists are sorted with LineupSortAscending because
                        // generateFormationUI takes index 0 as the goalkeeper and fills the rows
                        // from index 1 in order.
                        Collections.sort(lineupHomeList, new LineupSortAscending());
                        Collections.sort(lineupAwayList, new LineupSortAscending());

                    }

                    if (benchModel != null) {
                        ArrayList<LBDataModel> benchList = benchModel.getData();
                        benchHomeList.clear();
                        benchAwayList.clear();
                        for (int i = 0; i < benchList.size(); i++) {
                            if (benchList.get(i).getTeamId() == matchModel.getLocalteamId()) {
                                benchHomeList.add(benchList.get(i));
                            } else if (benchList.get(i).getTeamId() == matchModel.getVisitorteamId()) {
                                benchAwayList.add(benchList.get(i));
                            }
                        }


                        // After a load the home bench is drawn, matching the home tab that is
                        // selected at first.
                        if (benchHomeList != null && benchHomeList.size() > 0) {

                            if (bench_row.getChildCount() > 0) {
                                bench_row.removeAllViews();
                            }


                                updateBench(benchHomeList);
                                bench_parent.setVisibility(View.VISIBLE);

                        } else {
                            bench_parent.setVisibility(View.GONE);
                        }
                    }


                    if (lineupHomeList != null && lineupHomeList.size() > 0) {

                        if (main_row.getChildCount() > 0) {
                            main_row.removeAllViews();
                        }
                        // If the formation model or the home formation string is missing, neither
                        // branch runs and the wrappers keep their current state, which is no-data
                        // on first load.
                        if (formationModel != null && !TextUtils.isEmpty(formationModel.getLocalteamFormation())) {
                            if(lineupHomeList.size()>=11) {
                                generateFormationUI(formationModel.getLocalteamFormation(), lineupHomeList);
                                dataDisplay();
                            }else
                            {
                                noDataDisplay();
                            }
                        }


                    }

                }
            } else {
                // A lineup event without a data model shows the no-data panel.
                noDataDisplay();
            }
        }


    }

    @Override
    public void onDestroyView() {

        // Unregistering before super stops further events from reaching the views that are about
        // to be destroyed; onCreateView registers again when the view is rebuilt.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    /**
     * Draws the goalkeeper, then one horizontal row per dash-separated formation number, each
     * holding that many cells with a shirt number over a name. Example "4-4-2": three rows of 4, 4
     * and 2 cells take players at indices 1–4, 5–8 and 9–10 after the goalkeeper at 0, 11 players
     * in all. The numbers must add up to at most the list size minus one. The caller must empty
     * main_row first, because rows are only appended.
     */
    private void generateFormationUI(String formation_str, ArrayList<LBDataModel> tempList){
        ArrayList<LBDataModel> playerList = new ArrayList<>();
        playerList.addAll(tempList);
        int list_position = 0;
        if (playerList != null && playerList.size() > 0) {
            if (!TextUtils.isEmpty(formation_str)) {
                String[] formationList = formation_str.split("-");
                // The first player in the sorted list is the goalkeeper
                gk_tv.setText(String.valueOf(playerList.get(list_position).getNumber()));
                gk_name_tv.setText(playerList.get(list_position).getPlayerName());
                if (formationList != null && formationList.length > 0) {


                    // weightSum equals the row count and each row has height 0 and weight 1, so
                    // the rows share main_row's height equally; three rows get a third each.
                    int main_row_wt_sum = formationList.length;
                    main_row.setWeightSum(main_row_wt_sum);
                    for (int j = 0; j < formationList.length; j++) {
                        LinearLayout main = new LinearLayout(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                0);
                        params.weight = 1;
                        main.setOrientation(LinearLayout.HORIZONTAL);
                        // Constants.stringToInteger turns each formation part into the cell count
                        // for its row, and the row's weightSum is set to match so every weight-1
                        // cell gets an equal width.
                        int no_of_cell = Constants.stringToInteger(formationList[j]);

                        main.setWeightSum(no_of_cell);

                        main.setLayoutParams(params);
                        for (int k = 0; k < no_of_cell; k++) {
                           // The index is raised before it is read, so index 0 stays the
                           // goalkeeper and the first outfield cell shows player 1.
                           list_position =  list_position + 1;
                                LinearLayout child = new LinearLayout(context);
                                LinearLayout.LayoutParams child_params = new LinearLayout.LayoutParams(
                                        0,
                                        ViewGroup.LayoutParams.MATCH_PARENT);

                                child_params.weight = 1;
                                main.setOrientation(LinearLayout.HORIZONTAL);
                                child.setOrientation(LinearLayout.VERTICAL);
                                child.setGravity(Gravity.CENTER);
                                child.setLayoutParams(child_params);


                                CTextView shirtnumber = new CTextView(context);
                                CTextView playerName = new CTextView(context);
                                float scale = context.getResources().getDisplayMetrics().density;
                                // Converts 40dp to pixels and rounds to nearest: at density 2.0,
                                // 40 × 2.0 + 0.5 = 80.5, cast to 80 px, used as the square size of
                                // the jersey.
                                int pixels = (int) (40 * scale + 0.5f);
                                LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(pixels, pixels);
                                shirtnumber.setBackground(context.getResources().getDrawable(R.drawable.player_jersey));
                                shirtnumber.setTextColor(context.getResources().getColor(R.color.black));
                                shirtnumber.setTextSize(10);
                                // The Montserrat Light font is loaded from assets again for every
                                // cell and shared by its number and name views.
                                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf");
                                shirtnumber.setTypeface(font);
                                shirtnumber.setGravity(Gravity.CENTER);
                                shirtnumber.setText(String.valueOf(playerList.get(list_position).getNumber()));
                                shirtnumber.setLayoutParams(tv_params);


                                LinearLayout.LayoutParams name_params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                                playerName.setTextColor(context.getResources().getColor(R.color.white));
                                playerName.setTextSize(10);
                                playerName.setSingleLine(true);
                                playerName.setEllipsize(TextUtils.TruncateAt.END);
                                playerName.setTypeface(font);
                                playerName.setGravity(Gravity.CENTER);
                                playerName.setText(playerList.get(list_position).getPlayerName());
                                playerName.setLayoutParams(name_params);

                                child.addView(shirtnumber);
                                child.addView(playerName);
                                main.addView(child);


                        }
                        // Rows are appended top to bottom in the order the formation string lists
                        // them.
                        main_row.addView(main);
                        mLoadingView.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * Appends one inflated bench_row per player in list order, with the jersey number and name.
     * The divider is hidden on the first row only, so dividers appear only between rows. The
     * caller must clear bench_row first because nothing is removed here.
     */
    private void updateBench(ArrayList<LBDataModel> tempList){
        ArrayList<LBDataModel> playerList = new ArrayList<>();
        playerList.addAll(tempList);
        if (playerList != null && playerList.size() > 0) {
            for (int i = 0; i < playerList.size(); i++){
                LayoutInflater childInflater = LayoutInflater
                    .from(context);
                LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Inflated with a null parent, so the row has no layout params of its own; they
                // are set to full width and wrap height before the row is added.
                View view = childInflater.inflate(R.layout.bench_row, null);

                View sr_divider = view.findViewById(R.id.sr_divider);
                TextView sr_name = (TextView) view.findViewById(R.id.sr_name);
                TextView sr_jersey = (TextView) view.findViewById(R.id.sr_jersey);

                if (i == 0 ){
                    sr_divider.setVisibility(View.GONE);
                }else
                    sr_divider.setVisibility(View.VISIBLE);

                sr_name.setText(playerList.get(i).getPlayerName());
                sr_jersey.setText(String.valueOf(playerList.get(i).getNumber()));



                view.setLayoutParams(childParams);

                bench_row.addView(view);
            }

        }
    }
}
