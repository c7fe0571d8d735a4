/*
 * Shows the fixtures of one league season as a scrolling list inside a header view pager, fetching
 * them directly through Retrofit. onCreateView reads season_id from the arguments and, when
 * online, calls getLeagueMatches. Its callback unwraps the body, data and fixtures and turns each
 * match's start time into a local date. It then sorts the list, builds a MenuMatchAdapter and
 * jumps to the first match dated today or later. A local broadcast, active only between onResume
 * and onPause, redraws the rows when scores change. noDataDisplay and dataDisplay switch between
 * the loading, list and no-data views.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.MenuMatchAdapter;
import com.app.myfutball.myfutball.match.Fixtures;
import com.app.myfutball.myfutball.match.LeagueGsonModel;
import com.app.myfutball.myfutball.match.LeagueMainGsonModel;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.sorting.MatchSortDescending;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.LinearLayoutManagerWithSmoothScroller;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuMatchFragment extends HeaderViewPagerFragment {

    private OnFragmentInteractionListener mListener;
    private MainActivity mActivity;

    @SuppressLint("ValidFragment")
    public MenuMatchFragment() {

    }
    /**
     * Made empty again in each onCreateView and filled only by the Retrofit callback. The adapter
     * is given this same list object, so the rows it draws come from whatever the list holds.
     */
    ArrayList<MatchModel> matchList;
    private Context context;
    private RecyclerView recyclerView;
    private MenuMatchAdapter adapter;
    /**
     * Season whose matches are requested and handed to the adapter; it stays 0 when there are no
     * arguments or no season_id key.
     */
    private int season_id;
    private LinearLayout no_data_wrapper;
    private ProgressBar mLoadingView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast throws ClassCastException if the fragment is hosted by any other activity, so
        // this fragment may only be placed in a MainActivity.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.match_frag, container, false);
        // A fresh list for each view, so a rebuilt view does not append to the matches of the
        // previous one.
        matchList = new ArrayList<>();
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.match_rv);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);


        Bundle bundle = getArguments();

        if (bundle != null) {
            season_id = bundle.getInt("season_id", 0);


        }




        if (Constants.isNetworkAvailable(context)) {
            // Starts the fetch without waiting for it. onCreateView returns the view while the
            // spinner is still showing, and the callback fills the list later.
            getLeagueMatches("league_matches",season_id);
        } else {
            // Offline case: the empty state and a network error are shown at once and no request
            // is sent.
            noDataDisplay();
            Constants.ShowNetworkError(context);
            mLoadingView.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Builds the service from ApiClient and requests the season by season_id with
     * Constants.api_token. The call is enqueued, so the network work runs in the background and
     * the result arrives in the callback below.
     */
    public void getLeagueMatches(final String leagueMatches, final int season_id) {
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);
        // The include string asks for the season's fixtures, with each fixture's localTeam and
        // visitorTeam embedded in the same response.
        Call<LeagueMainGsonModel> call = apiService.getLeagueMatches(season_id,"fixtures,fixtures.localTeam,fixtures.visitorTeam", Constants.api_token);
        // On Android, Retrofit delivers onResponse and onFailure on the main thread. That is why
        // the callback can change views and create a Handler directly.
        call.enqueue(new Callback<LeagueMainGsonModel>() {
            @Override
            public void onResponse(Call<LeagueMainGsonModel> call, Response<LeagueMainGsonModel> response) {
                // A null body, as with an unsuccessful HTTP status, goes to the no-data view in
                // the else branch below.
                if (response.body() != null) {
                    LeagueMainGsonModel model = response.body();
                    if (model != null) {
                        LeagueGsonModel leagueGsonModel = model.getData();
                        if (leagueGsonModel != null) {
                            Fixtures fixturesModel = leagueGsonModel.getFixtures();
                            if (fixturesModel != null) {
                                ArrayList<MatchModel> tempList = fixturesModel.getData();
                                // Only a non-empty fixture list is shown; an empty or null one
                                // falls through to the no-data view.
                                if (tempList != null && tempList.size() > 0) {
                                    // Appends rather than replaces, so if the view somehow
                                    // received a second response, its matches would be added to
                                    // the ones already held.
                                    matchList.addAll(tempList);
                                    mLoadingView.setVisibility(View.GONE);
                                    int current_position = 0;
                                    if (matchList != null && matchList.size() > 0) {
                                        Team awayTeamModel = null;
                                        TeamData awayTeamDataModel = null;
                                        Time timeModel = null;
                                        StartingAt startingAtModel = null;
                                        String currentPositionDate = "";
                                        // Takes each match's UTC start dateTime and stores it as a
                                        // local date with setLocalTime. Matches with no time, no
                                        // starting point or an empty dateTime keep whatever local
                                        // time they already had.
                                        for (int i = 0; i < matchList.size(); i++) {

                                            MatchModel dataItemModel = matchList.get(i);
                                            awayTeamModel = new Team();
                                            awayTeamDataModel = new TeamData();
                                            timeModel = new Time();
                                            startingAtModel = new StartingAt();
                                            if (dataItemModel != null) {
                                                awayTeamModel = dataItemModel.getVisitorTeam();
                                                if (awayTeamModel != null) {
                                                    awayTeamDataModel = awayTeamModel.getData();
                                                }
                                                timeModel = dataItemModel.getTime();
                                                if (timeModel != null) {
                                                    startingAtModel = timeModel.getStartingAt();
                                                }
                                                if (startingAtModel != null && !TextUtils.isEmpty(startingAtModel.getDateTime())) {
                                                    currentPositionDate = Constants.convertUtcDateTimeToLocalDate(startingAtModel.getDateTime());
                                                    matchList.get(i).setLocalTime(currentPositionDate);
                                                }


                                            }
                                        }
                                        // The list is sorted before the scroll target is chosen,
                                        // because current_position is an index into the sorted
                                        // order.
                                        Collections.sort(matchList, new MatchSortDescending());
                                        // Picks the first index, in sorted order, whose local date
                                        // is today or later. If there is none, current_position
                                        // stays 0. Example: for yesterday, today, tomorrow, the
                                        // loop stops at index 1 on the equality test. For two past
                                        // dates followed by tomorrow, it stops at index 2 through
                                        // checkDate.
                                        for (int i = 0; i < matchList.size(); i++) {
                                            if (matchList.get(i).getLocalTime().equalsIgnoreCase(Constants.getCurrentLocalDate())) {
                                                current_position = i;
                                                break;
                                            } else if (checkDate(matchList.get(i).getLocalTime())) {
                                                current_position = i;
                                                break;
                                            }
                                        }
                                        // The adapter shares matchList, so the receiver's
                                        // notifyDataSetChanged redraws this same list.
                                        adapter = new MenuMatchAdapter(context, mActivity, matchList, season_id);
                                        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(context));
                                        recyclerView.setAdapter(adapter);
                                        final int finalCurrent_position = current_position;
                                        // The jump is delayed 200 ms so it is requested after the
                                        // new adapter is attached. scrollToPosition moves there at
                                        // once, without animation. The index is copied to a final
                                        // local because the Runnable can only capture effectively
                                        // final variables.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                recyclerView.scrollToPosition(finalCurrent_position);
                                            }
                                        }, 200);
                                    }
                                    dataDisplay();
                                } else {
                                    // Reached for an empty or null fixture list; noDataDisplay
                                    // also hides the spinner.
                                    noDataDisplay();
                                }

                            }
                        }
                    }

                } else {
                    // Covers a response with no body, so the spinner is replaced by the empty
                    // state.
                    noDataDisplay();
                }

            }

            @Override
            public void onFailure(Call<LeagueMainGsonModel> call, Throwable t) {
                // Network errors and failures to read the response end here. The no-data view is
                // shown and the request is not retried.
                noDataDisplay();
            }
        });
    }

    // We are registering the receiver that redraws the list when match scores update
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.INTENT_MATCH_SCORE_ADAPTER_NOTIFY));
        // The screen view and the timed Flurry event are logged on every resume, not just the
        // first one.
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.LEAGUES_DETAIL_GAMES_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.LEAGUES_DETAIL_GAMES_FRAG, true);
    }

    // We are notifying the adapter to populate the new list
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The adapter stays null until the response has been handled, so broadcasts that
            // arrive before the matches load are ignored. Only the existing rows are redrawn; no
            // new request is made.
            if (recyclerView != null && matchList != null && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Empty state: hides both the spinner and the list, then shows the no-data wrapper.
     */
    private void noDataDisplay() {
        mLoadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves the spinner alone; the callback hides it before calling this.
     */
    private void dataDisplay() {
        recyclerView.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }


    public void onButtonPressed(Uri uri) {
        // Forwards the uri only when a listener has been set.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public View getScrollableView() {
        // Hands the base pager fragment the RecyclerView as this page's scrollable view.
        return recyclerView;
    }

    // True when the given date lies after the current moment
    public boolean checkDate(String requestedDate) {
        Calendar calendar = Calendar.getInstance();
        // Parsing yyyy-MM-dd gives midnight at the start of that day in the default time zone. A
        // date equal to today is therefore already behind the current moment and gives false, and
        // only tomorrow or later gives true. That is why the loop in the callback tests for today
        // first.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date myDate = null;
        try {
            myDate = df.parse(requestedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if ((myDate.compareTo(new Date()) >= 0) && (myDate.compareTo(new Date()) > 0)) {
            return true;
        } else
            return false;
    }


    @Override
    public void onDestroyView() {

        // Nothing to release here: the fragment never registers with an event bus, and the
        // broadcast receiver is removed in onPause.
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so score broadcasts are handled only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }




    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
