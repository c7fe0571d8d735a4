/*
 * Shows a pull-to-refresh list of videos from one YouTube channel feed, fetched through Retrofit
 * and parsed into YoutubeFeedsModel items. onCreateView builds the list and its adapter over the
 * shared feedList, then starts sendRequest if the network is up. The refresh flag guards against
 * overlapping requests. It is set before each request and cleared by onItemsLoadComplete, which
 * every request outcome calls. Parsed videos are appended to feedList and the adapter is notified.
 * A parse failure or a failed call shows a single-button alert on the host activity.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.myfutball.myfutball.FutsalActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.FutsalYoutubeAdapter;
import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.YoutubeFeedsModel;
import com.app.myfutball.myfutball.recyclerview.DividerItemDecoration;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FutsalVideosFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Passed to sendRequest as its index argument; every assignment in this class sets it to 0.
     */
    private int requestCompleted;
    /**
     * True while a request is in flight; onRefresh ignores swipes until onItemsLoadComplete clears
     * it.
     */
    private boolean refresh;

    FutsalYoutubeAdapter mAdapter;
    /**
     * The same list object the adapter reads, so every clear or addAll on it must be followed by a
     * notify call for the screen to match.
     */
    ArrayList<YoutubeFeedsModel> feedList;

    private Context context;
    private FutsalActivity mActivity;
    private SwipeRefreshLayout swipeRefreshLayout;

    private OnFragmentInteractionListener mListener;

    public static FutsalVideosFragment newInstance() {
        FutsalVideosFragment fragment = new FutsalVideosFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public FutsalVideosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires the host to be a FutsalActivity; any other host throws
        // ClassCastException here.
        mActivity = (FutsalActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_futsal_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
        requestCompleted = 0;
        feedList = new ArrayList<YoutubeFeedsModel>();
        mAdapter = new FutsalYoutubeAdapter(context, feedList, mActivity);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {

            }
        });

        refresh = false;
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);  // Configuring SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));

        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The refresh flag is set before the request so a swipe during the first load does not
        // start a second request.
        if (Constants.isNetworkAvailable(context)) {
            refresh = true;
            sendRequest(requestCompleted);
        }
        else {
            // Without a request, the offline branch does the same host-activity steps the
            // callbacks do, so the activity's progress bar is hidden either way.
            mActivity.videos_bool = true;
            mActivity.hideProgressBAr();
            Constants.ShowNetworkError(context);
        }
        return rootView;
    }
    /**
     * Clears the list before requesting because onResponse appends; without the clear a refresh
     * would show every video twice.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (!refresh) {
                refresh = true;
                feedList.clear();
                mAdapter.notifyDataSetChanged();
                sendRequest(requestCompleted);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        //send flurry event
        FlurryAgent.logEvent(GoogleAnalyticsConstants.FUTSAL_YOUTUBE_FRAG,true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.FUTSAL_YOUTUBE_FRAG);
    }

    /**
     * Resets the in-flight state and stops the swipe spinner, so the next swipe is accepted;
     * called on success, failure and offline.
     */
    void onItemsLoadComplete() {
        requestCompleted = 0;
        refresh = false;
        swipeRefreshLayout.setRefreshing(false);
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Rechecks the network because onRefresh calls this without checking; when offline it still
     * calls onItemsLoadComplete so the spinner stops and a later swipe can retry.
     */
    private void sendRequest(final int indexRequest) {
        if (!Constants.isNetworkAvailable(context)) {
            Constants.ShowNetworkError(context);
            onItemsLoadComplete();

        } else {
            // All request arguments are fixed strings or Constants values, so every call asks for
            // the same channel feed.
            Call<ResponseBody> call = ApiClient.getClientYt().create(ApiInterface.class)
                    .getYtFeeds("snippet", Constants.FUTSAL_CHANNEL_ID, "20", "date", "video", Constants.YOUTUBE_API_KEY);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    mActivity.videos_bool = true;
                    mActivity.hideProgressBAr();
                    // Runs before parsing, so the refresh state is cleared even if parsing throws
                    // below.
                    onItemsLoadComplete();
                    try {
                        // Retrofit gives a null body for a non-success response; the resulting
                        // exception lands in the catch and shows the server error alert.
                        ArrayList<YoutubeFeedsModel> tempList = new JsonParser().parsePlaylistVideos(response.body().string());
                        // A null or empty result leaves feedList untouched, which after a swipe
                        // means the list stays empty.
                        if (tempList != null && tempList.size() > 0) {
                            feedList.addAll(tempList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        GlobalAlertDialogs.createAlertSingle(mActivity, Constants.SERVER_EXCEPTION_MSG, "OK", false);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    mActivity.videos_bool = true;
                    mActivity.hideProgressBAr();
                    onItemsLoadComplete();
                    GlobalAlertDialogs.createAlertSingle(mActivity, "Timeout From Server.Please try again.", "OK", false);
                }
            });
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
