/*
 * Shows a transfer news list parsed from an RSS feed, with pull-to-refresh. onCreateView builds a
 * recycler view around feedList, which is the same list the adapter displays, and sends the first
 * request if the network is available. getTransferList fetches the feed asynchronously through
 * Retrofit, parses the XML body, sorts the items with FeedAscending and puts them into feedList.
 * The refresh flag blocks new pull-to-refresh requests while one is running, and
 * onItemsLoadComplete clears it after each response, failure or offline outcome.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.net.Uri;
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
import com.app.myfutball.myfutball.adapter.TransfersAdapter;
import com.app.myfutball.myfutball.model.FeedAscending;
import com.app.myfutball.myfutball.model.RSSFeedsModel;
import com.app.myfutball.myfutball.recyclerview.DividerItemDecoration;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.app.myfutball.myfutball.xml.XmlParser;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass showing the transfer news feed.
 */
public class TransferFragment extends Fragment {

    private RecyclerView recyclerView;
    private OnFragmentInteractionListener mListener;
    private ProgressBar mLoadingView;
    private Context context;
    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll and
     * then followed by notifyDataSetChanged, never reassigned.
     */
    ArrayList<RSSFeedsModel> feedList;
    TransfersAdapter mAdapter;
    private MainActivity mActivity;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while a request is outstanding, and checked by refreshListener to ignore extra pulls.
     */
    private boolean refresh;

    public TransferFragment() {
        // Required empty public constructor
    }

    public static TransferFragment newInstance() {
        TransferFragment fragment = new TransferFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so onCreateView can pass them to the adapter and use context for the
        // network checks.
        context = getActivity();
        mActivity = (MainActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_transfer_list, container, false);
        mLoadingView = rootView.findViewById(R.id.loading_view);
        recyclerView = rootView.findViewById(R.id.news_rv);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Tells the recycler that item changes never change its own size, which lets it skip some
        // layout passes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setBackgroundResource(R.drawable.transfer_bg);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));


        feedList = new ArrayList<>();
        mAdapter = new TransfersAdapter(context,feedList,mActivity);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {

            }
        });

        // Reset each time the view is built, so pull-to-refresh is accepted until a request
        // starts.
        refresh = false;

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        swipeRefreshLayout.setProgressViewOffset(false,
                getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The first load sets refresh so a pull during it is ignored. When offline, refresh stays
        // false so the user can pull to retry.
        if (Constants.isNetworkAvailable(context)) {
            refresh = true;
            mLoadingView.setVisibility(View.VISIBLE);
            sendRequest();
        } else {
            mLoadingView.setVisibility(View.GONE);
            Constants.ShowNetworkError(context);
        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.logEvent(GoogleAnalyticsConstants.TRANSFER_FEED_FRAG, true);

        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.TRANSFER_FEED_FRAG);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // While a request is in flight the pull is ignored. Otherwise the list is emptied and
            // shown empty before the new request goes out.
            if (!refresh) {
                refresh = true;

                feedList.clear();
                mAdapter.notifyDataSetChanged();

                sendRequest();
            }
        }
    };

    /**
     * Must run after every request outcome. If it doesn't, refresh stays true and every later pull
     * is ignored.
     */
    void onItemsLoadComplete() {
        refresh = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * When offline, the refresh state ends at once and the error is shown, instead of leaving the
     * spinner running.
     */
    private void sendRequest(){
        if(Constants.isNetworkAvailable(context)){
            getTransferList();

        }else{
            onItemsLoadComplete();
            Constants.ShowNetworkError(context);
        }

    }

    /**
     * The values 11, "rss" and "OP" are passed to ApiInterface.getTransferList exactly as written.
     */
    private void getTransferList() {
        if (Constants.isNetworkAvailable(context)) {
            Call<ResponseBody> call = ApiClient
                    .getClientTransfer()
                    .create(ApiInterface.class)
                    .getTransferList(11,"rss","OP");

            Log.d("feedlog", "transfer_url " + call.request().url());


            // Retrofit runs the call in the background and, on Android, calls back on the main
            // thread, so the views can be updated directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    mLoadingView.setVisibility(View.GONE);
                    try {
                        if (response.body() != null) {
                            // string() reads the whole body at once and can throw IOException,
                            // which the outer catch handles.
                            String resp = response.body().string();

                            if(resp!=null) {

                                try {

                                    // A null or empty parse result leaves feedList as it was.
                                    ArrayList<RSSFeedsModel> tempList = new XmlParser().parseGoalTransferFeeds(resp);
                                    if (tempList != null && tempList.size() > 0) {

                                        feedList.addAll(tempList);
                                        // After these steps, feedList holds exactly the parsed
                                        // items in FeedAscending order, and whatever it held
                                        // before is dropped.
                                        Collections.sort(tempList, new FeedAscending());

                                        feedList.clear();
                                        feedList.addAll(tempList);
                                        mAdapter.notifyDataSetChanged();


                                    }
                                } catch (Exception e) {
                                    // A parse error is only printed. The list is unchanged and the
                                    // callback still reaches onItemsLoadComplete.
                                    e.printStackTrace();
                                }
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached after success and after either caught exception, so refresh is
                    // always released.
                    onItemsLoadComplete();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a failed call the list is left as is. After a pull it was already
                    // cleared, so it stays empty until the next successful load.
                    mLoadingView.setVisibility(View.GONE);
                    onItemsLoadComplete();
                }

            });
        }else{
            Constants.ShowNetworkError(context);
        }
            }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
