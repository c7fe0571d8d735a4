/*
 * Shows league matches in a pull-to-refresh list. Creating the view subscribes the fragment to the
 * default EventBus. If the network is up, it starts an asynchronous request. The Retrofit callback
 * wraps the reply, or null on failure, in an ILeagueMatchEvent tagged with the given type and
 * posts it. onEvent then stops the spinners and either appends the matches to matchList, the list
 * the adapter shows, or switches to the empty-state wrapper. The refresh flag blocks a second pull
 * until an event arrives, and the subscription is dropped in onDestroyView.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.ILeagueMatchAdapter;
import com.app.myfutball.myfutball.eventsmodel.ILeagueMatchEvent;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.retrofitmodel.ILeagueMatchModel;
import com.app.myfutball.myfutball.retrofitresponsemodel.ILeagueMatchResponse;
import com.app.myfutball.myfutball.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILeagueGames extends Fragment {
    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<ILeagueMatchModel> matchList;
    ILeagueMatchAdapter adapter;
    private ProgressBar mLoadingView;
    private LinearLayout no_data_wrapper;
    /**
     * True while a swipe-started request is waiting. The refresh listener sets it, and
     * onItemsLoadComplete clears it when any event arrives.
     */
    private boolean refresh;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LeagueDetailActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires a LeagueDetailActivity host; any other activity throws
        // ClassCastException here.
        mActivity = (LeagueDetailActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ileague_match_frag, container, false);

        // The adapter below is given this same list instance, so a later addAll plus
        // notifyDataSetChanged is enough to update the rows.
        matchList = new ArrayList<>();
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.table_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);

        refresh=false;
        swipeRefreshLayout=(SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        adapter=new ILeagueMatchAdapter(context,mActivity,matchList);
        recyclerView.setAdapter(adapter);

        // Registration comes before the request is fired so the posted result has a subscriber to
        // reach; the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(ILeagueGames.this)) {
            EventBus.getDefault().register(ILeagueGames.this);
        }

        // Offline, no request is made and no event will arrive, so the loading view stays as the
        // layout defines it.
        if (Constants.isNetworkAvailable(context)) {
            getILeagueMatch("matches");
        } else {
            Constants.ShowNetworkError(context);
        }

        return rootView;
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener=new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pulls are ignored while an earlier refresh is still waiting for its event.
            if(!refresh){
                if(Constants.isNetworkAvailable(context)){
                    refresh=true;
                    // Existing rows are cleared first because onEvent appends with addAll. Without
                    // this, every refresh would duplicate all matches.
                    if(matchList!=null && matchList.size()>0){
                        matchList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    getILeagueMatch("matches");
                }else{
                    Constants.ShowNetworkError(context);
                }
            }
        }
    };

    /**
     * Static and fragment-free: the result only reaches subscribers of the default bus. The type
     * argument is not sent to the server; it is copied into the event so onEvent can tell which
     * request answered.
     */
    public static void getILeagueMatch(final String type) {
        Call<ILeagueMatchResponse> call = ApiClient.getClientFootball().create(ApiInterface.class).getILeagueMatch("getAllIleague");
        call.enqueue(new Callback<ILeagueMatchResponse>() {
            @Override
            public void onResponse(Call<ILeagueMatchResponse> call, Response<ILeagueMatchResponse> response) {
                ILeagueMatchEvent event = new ILeagueMatchEvent();
                // A reply without a body still posts an event with the response left unset, so the
                // spinners always stop.
                if (response.body() != null) {
                    ILeagueMatchResponse res = response.body();
                    if (res != null) {
                        try {
                            event.iLeagueMatchResponse = res;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                event.type = type;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Call<ILeagueMatchResponse> call, Throwable t) {
                ILeagueMatchEvent event = new ILeagueMatchEvent();
                event.iLeagueMatchResponse = null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in onCreateView. After this, a request still in flight no
        // longer reaches the destroyed views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The loading view and swipe spinner are stopped for every event before its content is
     * checked.
     */
    public void onEvent(ILeagueMatchEvent event) {
        mLoadingView.setVisibility(View.GONE);
        onItemsLoadComplete();



        if (event.type.equalsIgnoreCase("matches")) {
            ILeagueMatchResponse resModel = event.iLeagueMatchResponse;
            // A null response leaves both the list and the empty-state wrapper as they were.
            if (resModel != null) {
                // Only status 1 with a non-empty list shows data. Any other status, or an empty or
                // null list, shows the no-data wrapper.
                if (resModel.getStatus() == 1) {
                    ArrayList<ILeagueMatchModel> tempList=resModel.getLeagueList();
                    if(tempList!=null && tempList.size()>0){
                        dataDisplay();
                        matchList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                    }else{
                        noDataDisplay();
                    }
                } else {
                    noDataDisplay();
                }
            }
        }
        else{
            noDataDisplay();
        }
    }

    /**
     * Clearing the flag lets the next pull start a new request.
     */
    void onItemsLoadComplete() {
        refresh=false;
        swipeRefreshLayout.setRefreshing(false);
    }

    private void noDataDisplay(){
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    private void dataDisplay(){
        recyclerView.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }
}
