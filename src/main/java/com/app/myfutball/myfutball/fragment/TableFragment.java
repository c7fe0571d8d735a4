/*
 * Shows a league season's standings table in a list under a header view pager. onCreateView builds
 * the views, reads season_id from the arguments and, when the network is up, calls getStanding,
 * whose asynchronous Retrofit callback hides the spinner and picks what to show. A response with
 * one stage is sorted with StandingSortAscending and bound to a flat TableAdapter. A response with
 * several stages is merged and bucketed by group name in a TreeMap, so groups come out in key
 * order, for TableChampionsLeagueAdapter. noDataDisplay and dataDisplay switch between the list
 * and the empty-state wrapper, and getScrollableView hands the list to the header pager.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.TableAdapter;
import com.app.myfutball.myfutball.adapter.TableChampionsLeagueAdapter;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.sorting.StandingSortAscending;
import com.app.myfutball.myfutball.standing.DataItem;
import com.app.myfutball.myfutball.standing.StandingData;
import com.app.myfutball.myfutball.standing.StandingGsonModel;
import com.app.myfutball.myfutball.standing.StandingMainGsonModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class TableFragment extends HeaderViewPagerFragment {
    private ProgressBar mLoadingView;
    private RecyclerView recyclerView;
    /**
     * Host activity captured in onCreate, used for the layout manager, network checks, error
     * display and adapters.
     */
    private Context context;
    /**
     * Read from the arguments in onCreateView and stays 0 when no arguments or no "season_id" key
     * are given; it is sent as the season id of the standings request.
     */
    private int season_id;
    private OnFragmentInteractionListener mListener;
    private LinearLayout no_data_wrapper;
    private LeagueDetailActivity mActivity;


    /**
     * Rows the single-stage TableAdapter reads; recreated empty in each onCreateView so a rebuilt
     * view does not keep rows from an earlier load.
     */
    private ArrayList<DataItem> standingList;
    public TableFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        // The cast needs the host to be a LeagueDetailActivity; any other host throws
        // ClassCastException here.
        mActivity = (LeagueDetailActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        standingList=new ArrayList<>();
        View rootView = inflater.inflate(R.layout.table_frag, container, false);

        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.table_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        no_data_wrapper=(LinearLayout)rootView.findViewById(R.id.no_data_wrapper);
        Bundle args = getArguments();
        if(args!=null){
            season_id = args.getInt("season_id", 0);
        }
        // The list starts hidden behind the empty-state wrapper while the spinner stays visible;
        // only a response with rows switches to dataDisplay.
        noDataDisplay();
        if (Constants.isNetworkAvailable(context)) {
           getStanding(season_id);
        }else {
            noDataDisplay();
            mLoadingView.setVisibility(View.GONE);
            // Offline, no request is sent and the fragment stays on the empty state after showing
            // the shared network error.
            Constants.ShowNetworkError(context);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking runs on every resume, not only on first creation; the Flurry event is
        // logged as timed because of the true flag.
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.LEAGUES_DETAIL_TABLE_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.LEAGUES_DETAIL_TABLE_FRAG, true);
    }

    private void noDataDisplay() {
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    private void dataDisplay() {
        recyclerView.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }

    public void onButtonPressed(Uri uri) {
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
        // The header pager syncs its scrolling with this list, which is null until onCreateView
        // has run.
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds an ApiInterface on the client from getClientUpdate and queues the standings call for
     * the season with the API token and "standings.team"; enqueue returns at once and the
     * callbacks run later, which with Retrofit on Android is on the main thread, so they may touch
     * views.
     */
    public void getStanding(int season_id) {
        ApiInterface apiService = ApiClient.getClientUpdate().create(ApiInterface.class);
        Call<StandingMainGsonModel> call = apiService.getStanding(season_id, Constants.api_token, "standings.team");
        call.enqueue(new Callback<StandingMainGsonModel>() {
            @Override
            public void onResponse(Call<StandingMainGsonModel> call, Response<StandingMainGsonModel> response) {
                // The spinner is hidden on every response, including ones whose body is null.
                mLoadingView.setVisibility(View.GONE);
                // Retrofit leaves the body null for non-2xx responses, which ends in the empty
                // state below.
                if (response.body() != null) {
                    StandingMainGsonModel standingMainGsonModel = response.body();
                    if (standingMainGsonModel != null) {
                        ArrayList<StandingGsonModel> standingGsonList = standingMainGsonModel.getData();
                        if (standingGsonList != null && standingGsonList.size() > 0) {
                            ArrayList<DataItem> standingDatasList = new ArrayList<>();
                            // One entry in data means a single stage, shown as one flat table.
                            if (standingGsonList.size() == 1) {
                                StandingData standingData = standingGsonList.get(0).getStandings();
                                if (standingData != null) {
                                    // Rows are copied into a local list so sorting below does not
                                    // reorder the model's own list.
                                    standingDatasList.addAll(standingData.getData());
                                    if (standingDatasList != null && standingDatasList.size() > 0) {
                                        Collections.sort(standingDatasList, new StandingSortAscending());
                                        // Rows are appended to the field list the new adapter
                                        // reads.
                                        standingList.addAll(standingDatasList);
                                        TableAdapter adapter = new TableAdapter(context, standingList);
                                        recyclerView.setAdapter(adapter);
                                        dataDisplay();
                                    }
                                }
                            } else {
                                // Several stages: rows are grouped by their group name
                                TreeMap<String, ArrayList<DataItem>> standingTreeMap = new TreeMap<>();
                                // With several stages, rows from every stage are merged into one
                                // list; stages whose standings are null are skipped.
                                for (int i = 0; i < standingGsonList.size(); i++) {
                                    StandingData standingData = standingGsonList.get(i).getStandings();
                                    if (standingData != null) {
                                        standingDatasList.addAll(standingData.getData());
                                    }
                                }
                                if (standingDatasList != null && standingDatasList.size() > 0) {
                                    for (int j = 0; j < standingDatasList.size(); j++) {
                                        // Rows with a null or empty group name are dropped.
                                        // Example: rows r1 in "Group B", r2 and r3 in "Group A"
                                        // give the map {Group A: [r2, r3], Group B: [r1]}; rows
                                        // keep their arrival order inside a group.
                                        if (!TextUtils.isEmpty(standingDatasList.get(j).getGroupName())) {
                                            ArrayList<DataItem> tempList = standingTreeMap.get(standingDatasList.get(j).getGroupName());
                                            if (tempList != null) {
                                                tempList.add(standingDatasList.get(j));
                                            } else {
                                                ArrayList<DataItem> newList = new ArrayList<>();
                                                newList.add(standingDatasList.get(j));
                                                standingTreeMap.put(standingDatasList.get(j).getGroupName(), newList);
                                            }
                                        }
                                    }
                                    // If no row had a group name, the map is empty, nothing is
                                    // bound and the empty state set in onCreateView stays.
                                    if (standingTreeMap != null && standingTreeMap.size() > 0) {
                                        TableChampionsLeagueAdapter adapter = new TableChampionsLeagueAdapter(context, standingTreeMap);
                                        recyclerView.setAdapter(adapter);
                                        dataDisplay();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A null body shows the empty state.
                    noDataDisplay();
                }
            }

            @Override
            public void onFailure(Call<StandingMainGsonModel> call, Throwable t) {
                // Network errors and failed body conversion land here; the spinner is hidden and
                // the empty state shown.
                mLoadingView.setVisibility(View.GONE);
                noDataDisplay();
            }
        });
    }

}
