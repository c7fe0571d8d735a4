/*
 * Shows a team's Twitter timeline as a page inside a header view pager. onCreateView picks a
 * screen name from the arguments: from the team when one is given, otherwise from the match's home
 * or away side depending on "type". It then starts TwitterFeedService with a RetrieveFeedReceiver.
 * The service answers through that receiver, which appends the returned tweets to feedList (the
 * list shared with the adapter) and switches between the list and the no-data view. Each time the
 * scroll listener calls onLoadMore, the service is started again with the id of the last loaded
 * tweet.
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

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.TeamDetailActivity;
import com.app.myfutball.myfutball.adapter.TwitterFeedsAdapter;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.model.TwitterFeedsModel;
import com.app.myfutball.myfutball.services.TwitterFeedService;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class TwitterFeedFragment extends HeaderViewPagerFragment {

    private RecyclerView recyclerView;

    private OnFragmentInteractionListener mListener;
    private Context context;
    private ProgressBar mLoadingView;
    private ArrayList<TwitterFeedsModel> feedList;
    private TwitterFeedsAdapter adapter;
    private MatchModel matchModel;
    private TeamData teamModel;
    /**
     * Stays null when no handle is found, which stops both the first request and any load-more.
     */
    private String screenName;
    private String type;
    private TeamDetailActivity mActivity;
    private LinearLayout no_data_wrapper;

    @SuppressLint("TwitterFeedFragment")
    public TwitterFeedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mActivity = (TeamDetailActivity)getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.twitterfeed_frag, container, false);

        Bundle args = getArguments();
        if (args != null) {
            matchModel = args.getParcelable("match_model");
            teamModel = args.getParcelable("team");
            type = args.getString("type");
            // A team argument takes priority, and the match is only consulted when no team was
            // passed.
            if(teamModel!=null) {
                if (!TextUtils.isEmpty(teamModel.getTwitter())) {
                    // Drops the first character of the stored handle, so "@club" becomes "club".
                    // The empty check above guarantees there is a character to drop.
                    screenName = teamModel.getTwitter().substring(1);
                }
            }else if(matchModel!=null){

                Team homeTeamModel = matchModel.getLocalTeam();
                if(homeTeamModel!=null){
                    TeamData homeModel=  homeTeamModel.getData();
                    // The home side is used unless type equals "away" in any case, so a missing or
                    // empty type means home.
                    if(TextUtils.isEmpty(type) || !type.equalsIgnoreCase("away")) {
                        if(homeModel!=null) {
                            if (!TextUtils.isEmpty(homeModel.getTwitter())) {
                                screenName = homeModel.getTwitter().substring(1);

                            }
                        }
                    }
                }

                Team awayTeamModel = matchModel.getVisitorTeam();
                if(awayTeamModel!=null){
                    TeamData awayModel=  awayTeamModel.getData();
                    // The away side is used only for type "away". Together with the home
                    // condition, this means at most one of the two assigns screenName.
                    if(awayModel!=null && !TextUtils.isEmpty(type) && type.equalsIgnoreCase("away")) {
                        if (!TextUtils.isEmpty(awayModel.getTwitter())) {
                            screenName = awayModel.getTwitter().substring(1);
                        }
                    }
                }



            }

        }

        mLoadingView = rootView.findViewById(R.id.loading_view);
        // Hidden until a request actually starts.
        mLoadingView.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.sf_rv);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        feedList = new ArrayList<>();

        adapter = new TwitterFeedsAdapter(context, feedList);

        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore() {

                // Load-more needs at least one loaded tweet, because the last one's id is sent as
                // since_id.
                if (feedList.size() > 0) {
                    if(!TextUtils.isEmpty(screenName)) {

                        mLoadingView.setVisibility(View.VISIBLE);

                        Intent feedIntent = new Intent(context, TwitterFeedService.class);
                        // The Handler is created on the main thread here, so onReceiveResult runs
                        // on the main thread and can update the views. Each request gets a new
                        // receiver.
                        feedIntent.putExtra("receiver", new RetrieveFeedReceiver(new Handler()));
                        feedIntent.putExtra("since_id", feedList.get(feedList.size() - 1).getFeed_id());
                        feedIntent.putExtra("screen_name", screenName);
                        context.startService(feedIntent);
                    }
                }


            }
        });

        no_data_wrapper = rootView.findViewById(R.id.no_data_wrapper);

        // No handle, or no network, shows the no-data view. The network error is shown only in the
        // offline case.
        if(Constants.isNetworkAvailable(context)){
            if (!TextUtils.isEmpty(screenName) ) {
                mLoadingView.setVisibility(View.VISIBLE);

                Intent feedIntent = new Intent(context, TwitterFeedService.class);
                feedIntent.putExtra("receiver", new RetrieveFeedReceiver(new Handler()));
                feedIntent.putExtra("screen_name", screenName);
                context.startService(feedIntent);

            }else{
                noDataDisplay();
            }
        }else{
            noDataDisplay();

            Constants.ShowNetworkError(context);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.TEAM_DETAIL_TWITTER_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.TEAM_DETAIL_TWITTER_FRAG,true);
    }

    private void noDataDisplay(){
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }
    private void dataDisplay(){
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

    /**
     * ResultReceiver is Parcelable, so an instance can travel inside the service intent and carry
     * the result back.
     */
    class RetrieveFeedReceiver extends ResultReceiver {

        public RetrieveFeedReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);

            // The spinner is hidden for every result code, including ones not handled below.
            mLoadingView.setVisibility(View.GONE);

            // Only result code 103 is treated as a feed result, read from the "feed_list" key. Any
            // other code leaves the list and the visibility as they were.
            if (resultCode == 103) {
                ArrayList<TwitterFeedsModel> tempFeeds = resultData.getParcelableArrayList("feed_list");
                if (tempFeeds != null && tempFeeds.size() > 0) {

                    // New tweets are appended rather than replacing the list, so each load-more
                    // page adds to the earlier ones.
                    feedList.addAll(tempFeeds);

                    adapter.notifyDataSetChanged();

                }
                // If the list is still empty after appending, the no-data view is shown instead of
                // the recycler.
                if(feedList.size()>0){
                    dataDisplay();
                }else{
                    noDataDisplay();
                }
            }
        }
    }



    /**
     * Gives the header view pager the recycler as this page's scrollable content.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
