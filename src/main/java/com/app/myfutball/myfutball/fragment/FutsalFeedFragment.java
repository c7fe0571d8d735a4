/*
 * Shows the tweets of one fixed screen name, fetched by starting TwitterFeedService with a
 * RetrieveFeedReceiver attached to the intent. onCreateView requests the first batch; scrolling to
 * the end calls onLoadMore, which asks for more, passing the last loaded tweet's id as since_id.
 * Each result reaches RetrieveFeedReceiver, which appends to feedList and notifies the single
 * adapter built over that list. On every reply and on the early-exit paths it also sets feed_bool
 * and calls hideProgressBAr on the hosting FutsalActivity.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.FutsalActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.TwitterFeedsAdapter;
import com.app.myfutball.myfutball.model.TwitterFeedsModel;
import com.app.myfutball.myfutball.services.TwitterFeedService;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

/**
 * Shows the Twitter feed of the futsal account.
 * Use the {@link FutsalFeedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FutsalFeedFragment extends HeaderViewPagerFragment {


    private OnFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private LinearLayout no_data_wrapper;
    private Context context;
    private TwitterFeedsAdapter adapter;
    private ArrayList<TwitterFeedsModel> feedList;
    /**
     * Every request uses this value; if it were empty, the first load would show the empty view
     * and onLoadMore would send nothing.
     */
    private String screenName = "PremierFutsalHQ";
    private FutsalActivity mActivity;
    private ProgressBar futsal_progressbar;
    @SuppressLint("TwitterFeedFragment")
    public FutsalFeedFragment() {
        // Required empty public constructor
    }


    public static FutsalFeedFragment newInstance() {
        FutsalFeedFragment fragment = new FutsalFeedFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires a FutsalActivity host, and feed_bool and hideProgressBAr are used
        // through it.
        mActivity = (FutsalActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_futsal, container, false);
        getArguments();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.futsal_rv);
        futsal_progressbar = (ProgressBar) rootView.findViewById(R.id.futsal_progressbar);
        // This bar only marks load-more requests; onLoadMore shows it and the receiver hides it.
        futsal_progressbar.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is built once over this list, so results only need addAll and
        // notifyDataSetChanged, and scroll position is kept.
        feedList = new ArrayList<>();
        adapter = new TwitterFeedsAdapter(context, feedList);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {
                // Needs at least one loaded tweet because since_id is taken from the last item;
                // with 20 tweets loaded, the id of the item at index 19 is sent.
                if (feedList.size()>0&&!TextUtils.isEmpty(screenName)) {
                    futsal_progressbar.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(context, TwitterFeedService.class);
                    // new Handler() binds to this thread's looper, which is the main thread here,
                    // so onReceiveResult runs where views may be touched.
                    intent.putExtra("receiver", new RetrieveFeedReceiver(new Handler()));
                    intent.putExtra("since_id",feedList.get(feedList.size()-1).getFeed_id());
                    intent.putExtra("screen_name", screenName);
                    context.startService(intent);
                }
            }
        });
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);

        if(Constants.isNetworkAvailable(context))
        {
            if(!TextUtils.isEmpty(screenName)) {
                Intent intent=new Intent(context,TwitterFeedService.class);
                // The first request has no since_id, unlike the one in onLoadMore.
                intent.putExtra("receiver", new RetrieveFeedReceiver(new Handler()));
                intent.putExtra("screen_name",screenName);
                context.startService(intent);
            }
            else
            {
                noDataDisplay();
                // The host is told this fragment has finished loading on each path, including
                // empty and offline, not only on success.
                mActivity.feed_bool=true;
                mActivity.hideProgressBAr();
            }
        }
        else
        {
            mActivity.feed_bool=true;
            mActivity.hideProgressBAr();
            Constants.ShowNetworkError(context);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.logEvent(GoogleAnalyticsConstants.FUTSAL_TWITTER_FEEF_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.FUTSAL_TWITTER_FEEF_FRAG);
    }

    private void noDataDisplay()
    {
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }
    private void dataDisplay()
    {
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
        return recyclerView;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Receives TwitterFeedService replies for both the first load and load-more requests, and
     * merges them into the shared feedList.
     */
    class RetrieveFeedReceiver extends ResultReceiver {

        public RetrieveFeedReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Runs for every result code, so the host flag and both progress indicators are
            // cleared even when the fetch fails.
            mActivity.feed_bool=true;
            mActivity.hideProgressBAr();
            futsal_progressbar.setVisibility(View.GONE);
            // Only code 103 is handled as a feed result; any other code leaves the list and its
            // visibility unchanged.
            if (resultCode == 103) {
                ArrayList<TwitterFeedsModel> tempFeeds = resultData.getParcelableArrayList("feed_list");
                if (tempFeeds != null && tempFeeds.size() > 0) {
                    feedList.addAll(tempFeeds);
                    adapter.notifyDataSetChanged();
                }
                // Visibility depends on the whole list, so a load-more that returns nothing keeps
                // earlier tweets on screen.
                if (feedList.size() > 0) {
                    dataDisplay();
                } else {
                    noDataDisplay();
                }
            }
        }
    }
}
