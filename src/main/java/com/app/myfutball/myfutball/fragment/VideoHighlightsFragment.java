/*
 * Shows a match's video highlights. They are requested by match_id through BackendManager and
 * returned as a VideoHighlightsListEvent on the default EventBus. Registration with the bus
 * follows the view: it starts in onCreateView and ends in onDestroyView, so a result arriving
 * after the view is gone is not delivered here. The "video_highlights" tag goes out with each
 * request and is matched in onEvent. Pull-to-refresh sends the same request, and the refresh flag
 * keeps a second pull from sending another until a result comes back.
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

import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.VideoHighlightsAdapter;
import com.app.myfutball.myfutball.eventsmodel.VideoHighlightsListEvent;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.app.myfutball.myfutball.video.VideoModel;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Shows the video highlights of a match.
 */
public class VideoHighlightsFragment extends HeaderViewPagerFragment {

    /**
     * Left at 0 when there are no arguments or the key is missing; the request is still sent with
     * that value.
     */
    private int match_id;

    private Context context;
    private RecyclerView recyclerView;
    /**
     * A new list is made on every onCreateView and handed to the adapter, so onEvent refills this
     * same object and then notifies the adapter.
     */
    private ArrayList<VideoModel> videoList;
    private ProgressBar mLoadingView;
    private VideoHighlightsAdapter adapter;
    private MatchDetailActivity mActivity;
    private LinearLayout no_data_wrapper;
    private boolean refresh;
    private SwipeRefreshLayout swipeRefreshLayout;

    @SuppressLint("ValidFragment")
    public VideoHighlightsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The host must be a MatchDetailActivity, or this cast throws; the adapter receives that
        // activity as well.
        mActivity = (MatchDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.video_highlights_frag, container, false);
        videoList = new ArrayList<>();
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.video_highlights_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new VideoHighlightsAdapter(context, videoList, mActivity);
        recyclerView.setAdapter(adapter);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Checking first keeps a recreated view from registering this instance twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            match_id = bundle.getInt("match_id", 0);
        }

        if (Constants.isNetworkAvailable(context)) {
            BackendManager.getVideoHighlights("video_highlights", match_id);
        } else {
            noDataDisplay();
            // Hidden here separately because noDataDisplay in this class does not touch the
            // progress bar.
            mLoadingView.setVisibility(View.GONE);
            Constants.ShowNetworkError(context);
        }

        return rootView;
    }


    void onItemsLoadComplete() {
        // Resets the guard and stops the spinner. It is called after each matching result and when
        // a pull is refused for lack of network.
        refresh = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A pull during a refresh already in flight is ignored; only onItemsLoadComplete
            // resets the flag.
            if (!refresh) {
                if (Constants.isNetworkAvailable(context)) {
                    refresh = true;
                    BackendManager.getVideoHighlights("video_highlights", match_id);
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
        FlurryAgent.logEvent(GoogleAnalyticsConstants.MATCH_DETAIL_VIDEOHIGHLIGHT_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.MATCH_DETAIL_VIDEOHIGHLIGHT_FRAG);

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

    public void onEvent(VideoHighlightsListEvent event) {
        // Events with any other type are ignored, so the loading view and the refresh state stay
        // unchanged until a "video_highlights" result arrives.
        if (event.type.equalsIgnoreCase("video_highlights")) {
            mLoadingView.setVisibility(View.GONE);
            // Cleared before refilling so each result replaces the previous one entirely. A null
            // or empty result leaves nothing in the list and shows the no-data view.
            videoList.clear();
            if (event.videoList != null && event.videoList.size() > 0) {
                videoList.addAll(event.videoList);
                dataDisplay();
            } else {
                noDataDisplay();
            }
            adapter.notifyDataSetChanged();

            onItemsLoadComplete();
        }
    }
}
