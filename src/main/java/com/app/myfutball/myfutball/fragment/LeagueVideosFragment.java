/*
 * Lists a league channel's latest YouTube videos. onCreateView reads the "channel_id" argument. If
 * it is set and the network is up, it asks the YouTube client for 20 results ordered by date;
 * otherwise it shows the no-data view. The response is parsed into YoutubeFeedsModel items, which
 * replace the contents of the host activity's videoList. The adapter is built on that same list,
 * so the list is shared with LeagueDetailActivity. Every outcome ends with either the list or the
 * no-data wrapper visible.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.LeagueYoutubeAdapter;
import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.YoutubeFeedsModel;
import com.app.myfutball.myfutball.recyclerview.DividerItemDecoration;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The league's videos: the latest videos of its YouTube channel (arg "channel_id"); a tap plays one in
 * LeagueDetailActivity's draggable panel
 */
public class LeagueVideosFragment extends HeaderViewPagerFragment {
    private Context context;
    private LeagueDetailActivity mActivity;
    private RecyclerView recyclerView;
    private LeagueYoutubeAdapter adapter;
    private ProgressBar mLoadingView;
    private LinearLayout no_data_wrapper;
    /**
     * Stays "" when there are no arguments or the key is missing, and that leads to the no-data
     * view.
     */
    private String channelId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The host must be a LeagueDetailActivity, or this cast throws; its videoList backs the
        // adapter.
        mActivity = (LeagueDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.league_videos_frag, container, false);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.video_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider));
        // The adapter holds the activity's list itself, so getVideos refreshes it by clearing and
        // refilling that list in place rather than replacing it.
        adapter = new LeagueYoutubeAdapter(context, mActivity.videoList, mActivity);
        recyclerView.setAdapter(adapter);

        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getString("channel_id", "");
        }

        if (TextUtils.isEmpty(channelId)) {
            noDataDisplay();
        } else if (Constants.isNetworkAvailable(context)) {
            getVideos();
        } else {
            noDataDisplay();
            Constants.ShowNetworkError(context);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.YOUTUBE_FEED_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.YOUTUBE_FEED_FRAG, true);
    }

    private void getVideos() {
        Call<ResponseBody> call = ApiClient.getClientYt().create(ApiInterface.class)
                .getYtFeeds("snippet", channelId, "20", "date", "video", Constants.YOUTUBE_API_KEY);
        // Retrofit on Android delivers enqueue callbacks on the main thread, so views are changed
        // directly in them.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ArrayList<YoutubeFeedsModel> tempList = null;
                try {
                    if (response.body() != null) {
                        // Reading the body or parsing it may throw. Any exception is logged and
                        // leaves tempList null, which then leads to the no-data view.
                        tempList = new JsonParser().parsePlaylistVideos(response.body().string());
                    }
                } catch (Exception e) {
                    Log.d("devlog", "league videos " + e.getMessage());
                }
                mLoadingView.setVisibility(View.GONE);
                // An empty result also counts as no data, and in that case the shared list keeps
                // its earlier contents unchanged.
                if (tempList != null && tempList.size() > 0) {
                    mActivity.videoList.clear();
                    mActivity.videoList.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    dataDisplay();
                } else {
                    noDataDisplay();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the no-data view is shown; noDataDisplay also hides the
                // progress bar.
                noDataDisplay();
            }
        });
    }

    private void noDataDisplay() {
        mLoadingView.setVisibility(View.GONE);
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
}
