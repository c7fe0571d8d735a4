/*
 * Shows a vertical list of YouTube videos from a list of channels that the app's own server
 * returns. onCreateView builds the list and, when online, calls getChannelList, whose callback
 * starts sendRequest at index 0. sendRequest then handles the channels one at a time, and each
 * step starts the next one from its callback, until the index passes the end and
 * onItemsLoadComplete ends the load. Each channel's response text is looked up first in the local
 * database by channel id, and it is fetched from the YouTube API only when it is absent there.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.YoutubeListAdapter;
import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.YoutubeFeedsModel;
import com.app.myfutball.myfutball.recyclerview.DividerItemDecoration;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Videos section: the videos of the app's YouTube channels, channel by channel, each channel's feed kept for the day
 */
public class YoutubeFeedFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar mLoadingView;
    /**
     * True while a load chain runs: it is set before getChannelList or sendRequest(0) starts, and
     * only onItemsLoadComplete clears it.
     */
    private boolean refresh;

    YoutubeListAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so the list is changed in place and the
     * adapter is notified rather than replaced.
     */
    ArrayList<YoutubeFeedsModel> feedList;
    /**
     * Channel ids in server order; later refreshes reuse them and fetch the list again only while
     * it is empty.
     */
    ArrayList<String> channelList;

    private Context context;
    /**
     * Cast in onCreate, so the host activity must be MainActivity or a ClassCastException is
     * thrown there.
     */
    private MainActivity mActivity;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static YoutubeFeedFragment newInstance() {
        YoutubeFeedFragment fragment = new YoutubeFeedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public YoutubeFeedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_youtube_feed, container, false);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
        // Both lists are recreated whenever the view is rebuilt, so a rebuilt view starts with no
        // channels and fetches them again.
        feedList = new ArrayList<YoutubeFeedsModel>();
        channelList = new ArrayList<String>();
        mAdapter = new YoutubeListAdapter(context, feedList, mActivity);
        recyclerView.setAdapter(mAdapter);

        refresh = false;
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // When offline at start, only the error is shown and refresh stays false, so a later swipe
        // can still start the load.
        if (Constants.isNetworkAvailable(context)) {
            refresh = true;
            mLoadingView.setVisibility(View.VISIBLE);
            getChannelList();
        } else {
            Constants.ShowNetworkError(context);
        }
        return rootView;
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A swipe while a chain runs does nothing. Otherwise the shown videos are cleared and
            // loading restarts from the first channel, fetching the channel list first if it is
            // still empty.
            if (!refresh) {
                refresh = true;
                feedList.clear();
                mAdapter.notifyDataSetChanged();
                if (channelList.size() > 0) {
                    sendRequest(0);
                } else {
                    getChannelList();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen name to Flurry and to the application's tracker on every resume, not
        // only on the first display.
        FlurryAgent.logEvent(GoogleAnalyticsConstants.YOUTUBE_FEED_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.YOUTUBE_FEED_FRAG);
    }

    /**
     * Ends a load chain, whether it finished, failed or stopped offline. It clears the flag so the
     * next swipe is accepted, hides both progress indicators and passes the collected videos to
     * the activity.
     */
    void onItemsLoadComplete() {
        refresh = false;
        mLoadingView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        mActivity.setDraggableList(feedList);
    }

    private void getChannelList() {
        Call<ResponseBody> call = ApiClient.getClientFootball().create(ApiInterface.class).getChannelList("getChannelList");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        // Each element of "data" that is an object with a non-empty "id" adds that
                        // id. Other elements are skipped, and a missing array or an unparsable
                        // body leaves the list unchanged.
                        JSONArray jaData = new JSONObject(response.body().string()).optJSONArray("data");
                        for (int i = 0; jaData != null && i < jaData.length(); i++) {
                            JSONObject joChannel = jaData.optJSONObject(i);
                            if (joChannel != null && joChannel.optString("id").length() > 0) {
                                channelList.add(joChannel.optString("id"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("devlog", "channels " + channelList);
                // Runs even when parsing failed; with no channels, index 0 is not below size 0, so
                // sendRequest completes at once.
                sendRequest(0);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only a failure here ends the load with an error; per-channel failures in
                // sendRequest just skip that channel.
                onItemsLoadComplete();
                Constants.ShowNetworkError(context);
            }
        });
    }

    /**
     * Loads the videos of the channel at indexRequest, from the day's copy if there is one, then the next channel's
     */
    private void sendRequest(final int indexRequest) {
        // Callbacks can arrive after the fragment is detached, and the chain stops here for that
        // instance.
        if (!isAdded()) {
            return;
        }
        // Example with three channels where only the second is stored: index 0 goes to the
        // network, index 1 is read from the database and recurses straight to 2, index 2 goes to
        // the network, and index 3 ends the chain.
        if (indexRequest >= channelList.size()) {
            onItemsLoadComplete();
            return;
        }
        final String channelId = channelList.get(indexRequest);
        // A stored response is parsed like a network one and its videos are appended; the next
        // channel is then handled in the same call, with no request.
        String json = Constants.sqliteDB.getYouTubeFeed(Constants.db, channelId);
        if (json != null) {
            addFeeds(new JsonParser().parsePlaylistVideos(json));
            sendRequest(indexRequest + 1);
            return;
        }
        // Going offline partway through ends the load here and keeps the videos of the channels
        // already handled.
        if (!Constants.isNetworkAvailable(context)) {
            onItemsLoadComplete();
            Constants.ShowNetworkError(context);
            return;
        }
        // Requests the channel's feed with the values snippet, 20, date and video and the key from
        // Constants.
        Call<ResponseBody> call = ApiClient.getClientYt().create(ApiInterface.class)
                .getYtFeeds("snippet", channelId, "20", "date", "video", Constants.YOUTUBE_API_KEY);
        Log.d("devlog", "youtube_url " + call.request().url());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) {
                        String resp = response.body().string();
                        ArrayList<YoutubeFeedsModel> tempList = new JsonParser().parsePlaylistVideos(resp);
                        // Only a response that parses to at least one video is stored, so an empty
                        // or malformed reply is fetched again next time instead of being read back
                        // from the database.
                        if (tempList != null && tempList.size() > 0) {
                            Constants.sqliteDB.insertYoutubeFeed(Constants.db, channelId, resp);
                        }
                        addFeeds(tempList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Moves on after any response, including an error status with a null body, so one
                // bad channel does not stop the rest.
                sendRequest(indexRequest + 1);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                sendRequest(indexRequest + 1);
            }
        });
    }

    /**
     * Ignores null or empty results, so the adapter is notified only when rows were added.
     */
    private void addFeeds(ArrayList<YoutubeFeedsModel> tempList) {
        if (tempList != null && tempList.size() > 0) {
            feedList.addAll(tempList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
