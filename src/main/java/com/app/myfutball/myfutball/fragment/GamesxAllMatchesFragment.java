/*
 * Lists the matches handed in under the "games_list" argument and can extend that list from the
 * local database. A swipe prepends previous matches, and loadNextMatches appends next matches and
 * hides the view passed to it. Each kind of extension happens at most once per view creation,
 * guarded by previous_loaded and next_loaded. While resumed, it redraws on the match score local
 * broadcast.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.GameAllMatchesAdapter;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class GamesxAllMatchesFragment extends Fragment {

    private ArrayList<MatchModel> gamesList = new ArrayList<MatchModel>();
    private Context context;
    private GameAllMatchesAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private MainActivity mActivity;
    private OnFragmentInteractionListener mListener;
    private ProgressBar bottomProgress;
    /**
     * previous_loaded and next_loaded are reset in onCreateView and set only after a non-empty
     * load, so an empty database result can be retried.
     */
    private boolean previous_loaded;
    private boolean next_loaded;
    /**
     * Example: the first swipe loads previous matches and leaves this true, so a second swipe just
     * stops the spinner. If loadNextMatches succeeds later it clears this, and the next swipe
     * reaches loadPreviousMatches, where previous_loaded still blocks a reload.
     */
    private boolean refresh;
    private SwipeRefreshLayout swipeRefreshLayout;

    public GamesxAllMatchesFragment() {
        // Required empty public constructor
    }


    public static GamesxAllMatchesFragment newInstance() {
        GamesxAllMatchesFragment fragment = new GamesxAllMatchesFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.games_all_matches_frag, container, false);


        recyclerView = (RecyclerView) rootView.findViewById(R.id.games_rv);
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);




        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        bottomProgress = (ProgressBar)rootView.findViewById(R.id.progressBar);
        bottomProgress.setVisibility(View.GONE);
        previous_loaded = false;
        next_loaded = false;

        Bundle bundle = this.getArguments();
        if (bundle != null){
            gamesList = bundle.getParcelableArrayList("games_list");
            // The adapter wraps the same list object that the load methods mutate, so their notify
            // calls show the added rows.
            adapter = new GameAllMatchesAdapter(context, mActivity, gamesList, this);
            recyclerView.setAdapter(adapter);


        }


        return rootView;
    }

    /**
     * Only redraws rows; the null checks cover a view built without an arguments bundle, where no
     * adapter exists.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (recyclerView != null && gamesList != null && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };


    // implement onResume() and onPause() to register to receive and unregister for broadcasts respectively
    @Override
    public void onResume() {
        super.onResume();
        // Register to receive match score updates.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.INTENT_MATCH_SCORE_ADAPTER_NOTIFY));

        //send analytics events
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.GAMES_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.GAMES_FRAG,true);
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // While refresh is true the swipe does nothing but stop its own spinner.
            if (!refresh) {
                loadPreviousMatches();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }

        }
    };
    /**
     * Appends next matches at the end and hides the given view only on a non-empty result;
     * otherwise the view stays visible and a later call tries again.
     */
    public void loadNextMatches(View view){
        if(!next_loaded) {
            ArrayList<MatchModel> tempList = Constants.sqliteDB.fetchNextMatches(Constants.db);
            if (tempList != null && tempList.size() > 0) {
                gamesList.addAll(tempList);
                adapter.notifyDataSetChanged();

                onItemsLoadComplete();
                next_loaded = true;
                view.setVisibility(View.GONE);
            }
        }
    }
    public void loadPreviousMatches(){
        if(!previous_loaded) {
            ArrayList<MatchModel> tempList = Constants.sqliteDB.fetchPreviousMatches(Constants.db);
            if (tempList != null && tempList.size() > 0) {
                // Inserting at 0 matches notifyItemRangeInserted(0, n). With 10 rows and 5
                // previous matches, rows 0–4 are new and the old rows move to 5–14.
                gamesList.addAll(0, tempList);
                adapter.notifyItemRangeInserted(0, tempList.size());
                onItemsLoadComplete();

                swipeRefreshLayout.setRefreshing(false);
                previous_loaded = true;
                refresh = true;
            }
        }
        // Stops the spinner on every path, including an empty result or an earlier load.
        swipeRefreshLayout.setRefreshing(false);
    }
    /**
     * Only clears refresh; loadPreviousMatches sets it back to true right after calling this.
     */
    void onItemsLoadComplete() {
        refresh = false;
    }


    @Override
    public void onPause() {
        // Unregisters the receiver that onResume registered, keeping registrations paired across
        // pause and resume cycles.
        super.onPause();
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
