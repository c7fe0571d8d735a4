/*
 * Shows a match's live commentaries. They are requested by match_id through BackendManager and
 * arrive back as a CommentariesListEvent on the default EventBus. The fragment registers with the
 * bus when its view is created and unregisters when the view is destroyed, so results are
 * delivered only while it has a view. The "commentaries" tag is passed with the request and
 * matched again in onEvent. Pull-to-refresh repeats the request, and the refresh flag blocks
 * another pull until a result arrives.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.LiveTickerAdapter;
import com.app.myfutball.myfutball.commenatries.CommentaryModel;
import com.app.myfutball.myfutball.eventsmodel.CommentariesListEvent;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Shows the live commentaries of a match.
 */
public class LiveTickerFragment extends HeaderViewPagerFragment {

    /**
     * Stays 0 when there are no arguments or the key is missing, and that 0 is still sent in the
     * request.
     */
    private int match_id;

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Created anew in each onCreateView and handed to the adapter, so onEvent changes it in place
     * and then notifies the adapter.
     */
    private ArrayList<CommentaryModel> commentaryList;
    private ProgressBar mLoadingView;
    private LiveTickerAdapter adapter;
    private LinearLayout no_data_wrapper;
    private boolean refresh;
    private SwipeRefreshLayout swipeRefreshLayout;

    @SuppressLint("ValidFragment")
    public LiveTickerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.live_ticker_frag, container, false);
        commentaryList = new ArrayList<>();
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.live_ticker_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new LiveTickerAdapter(context, commentaryList);
        recyclerView.setAdapter(adapter);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The isRegistered check stops a recreated view from registering the same instance twice,
        // which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            match_id = bundle.getInt("match_id", 0);
        }

        if (Constants.isNetworkAvailable(context)) {
            BackendManager.getCommentaries("commentaries", match_id);
        } else {
            noDataDisplay();
            // The progress bar is hidden here too, because this class's noDataDisplay only swaps
            // the list and the no-data wrapper.
            mLoadingView.setVisibility(View.GONE);
            Constants.ShowNetworkError(context);
        }

        return rootView;
    }


    void onItemsLoadComplete() {
        // Clears the refresh guard and stops the swipe spinner. It runs after every matching
        // result and also when a refresh is refused because there is no network.
        refresh = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // While a refresh is in flight, further pulls do nothing; only onItemsLoadComplete
            // clears the flag.
            if (!refresh) {
                if (Constants.isNetworkAvailable(context)) {
                    refresh = true;
                    BackendManager.getCommentaries("commentaries", match_id);
                } else {
                    onItemsLoadComplete();
                    Constants.ShowNetworkError(context);
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.logEvent(GoogleAnalyticsConstants.MATCH_DETAIL_LIVETICKER_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.MATCH_DETAIL_LIVETICKER_FRAG);

    }


    private void noDataDisplay() {
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    private void dataDisplay() {
        recyclerView.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    public void onEvent(CommentariesListEvent event) {
        // Events whose type is not "commentaries" are ignored, leaving the loading view and the
        // refresh state as they were.
        if (event.type.equalsIgnoreCase("commentaries")) {
            mLoadingView.setVisibility(View.GONE);
            // The list is cleared before it is refilled, so each result replaces the last one. A
            // null or empty result leaves the list empty and shows the no-data view.
            commentaryList.clear();
            if (event.commentariesList != null && event.commentariesList.size() > 0) {
                commentaryList.addAll(event.commentariesList);
                dataDisplay();
            } else {
                noDataDisplay();
            }
            adapter.notifyDataSetChanged();

            onItemsLoadComplete();
        }
    }
}
