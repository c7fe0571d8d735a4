/*
 * Shows tweets for the account named in the "screen_name" argument, in a list that loads more as
 * the user scrolls. Fetching is done by TwitterFeedService, started with an Intent that carries a
 * RetrieveFeedReceiver. The service reports back through that receiver, which appends the returned
 * items to feedList, the list the adapter shows, and switches between the list and the empty-state
 * wrapper. Scrolling to the end starts the service again with the last item's id so the next page
 * continues from it. getScrollableView gives the list to the HeaderViewPagerFragment base.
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

import com.app.myfutball.myfutball.LeagueDetailActivity;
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

public class LeagueTwitterFeedFragment extends HeaderViewPagerFragment {
    private Context context;

    private RecyclerView recyclerView;
    private TwitterFeedsAdapter adapter;
    private ArrayList<TwitterFeedsModel> feedList;
    private ProgressBar mLoadingView;
    private LinearLayout no_data_wrapper;
    private LeagueDetailActivity mActivity;

    /**
     * Stays empty unless the argument is given; an empty name means no fetch and the empty state
     * is shown.
     */
    private String screenName="";

    private OnFragmentInteractionListener mListener;

    @SuppressLint("TwitterFeedFragment")
    public LeagueTwitterFeedFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (LeagueDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.twitterfeed_frag, container, false);
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.sf_rv);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        feedList=new ArrayList<>();
        adapter=new TwitterFeedsAdapter(context,feedList);
        recyclerView.setAdapter(adapter);

        Bundle args = getArguments();
        if (args != null) {
            // Defaults to an empty string when the key is missing.
            screenName = args.getString("screen_name", "");
        }

        // onLoadMore is called by the scroll listener. It asks for more only once a first page
        // exists and an account is known.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager){
            @Override
            public void onLoadMore() {
                if(feedList.size()>0 && !TextUtils.isEmpty(screenName)){
                    Intent i = new Intent(context, TwitterFeedService.class);
                    // The receiver posts its callbacks through this Handler, which is bound to the
                    // thread creating it, here the main thread. So onReceiveResult may touch
                    // views.
                    i.putExtra("receiver", new RetrieveFeedReceiver(new Handler()));
                    // The last shown item's id is passed as "since_id" so the service can fetch
                    // the next page from there.
                    i.putExtra("since_id",feedList.get(feedList.size() - 1).getFeed_id());
                    i.putExtra("screen_name",screenName);
                    context.startService(i);
                }
            }
        });

        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);

        if(Constants.isNetworkAvailable(context)){
            if(!TextUtils.isEmpty(screenName)){
                // The spinner is shown only for the first load; the first result from the receiver
                // hides it.
                mLoadingView.setVisibility(View.VISIBLE);
                Intent i = new Intent(context, TwitterFeedService.class);
                i.putExtra("receiver", new RetrieveFeedReceiver(new Handler()));
                i.putExtra("screen_name",screenName);
                context.startService(i);
            }else{
                noDataDisplay();
                mLoadingView.setVisibility(View.GONE);
            }
        }else{
            noDataDisplay();
            mLoadingView.setVisibility(View.GONE);
            Constants.ShowNetworkError(context);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.TEAM_DETAIL_TWITTER_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.TEAM_DETAIL_TWITTER_FRAG, true);
    }

    class RetrieveFeedReceiver extends ResultReceiver {
        public RetrieveFeedReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // The spinner is hidden for every result code. Only code 103 updates the list; other
            // codes leave the views as they were.
            super.onReceiveResult(resultCode, resultData);

            mLoadingView.setVisibility(View.GONE);

            if (resultCode == 103) {
                // The service returns items under the "feed_list" key; null or empty means nothing
                // to append.
                ArrayList<TwitterFeedsModel>tempFeeds= resultData.getParcelableArrayList("feed_list");
                if (tempFeeds != null && tempFeeds.size()>0) {
                    feedList.addAll(tempFeeds);
                    adapter.notifyDataSetChanged();
                }

                // The whole list is checked, not just this batch, so an empty later page keeps
                // earlier tweets visible.
                if(feedList.size()>0){
                    dataDisplay();
                }else{
                    noDataDisplay();
                }

            }
        }
    }

    /**
     * Forwards the URI to the listener if one is set; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private void noDataDisplay(){
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    private void dataDisplay(){
        recyclerView.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Returns the list so the header-pager base can follow its scroll position.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
