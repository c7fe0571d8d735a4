/*
 * Shows a paged list of regional feed rows read from the local SQLite database. getNews reads the
 * page that starts at offset, appends it to the static Constants.regionalFeedList that the adapter
 * was built with, and moves offset to the list size. It is called when the view is built, on
 * pull-to-refresh after the list is emptied, when scrolling down nears the end, and when an
 * INTENT_NEWS_FEED broadcast arrives. INTENT_NEWS_FEED_UPDATE shows a bubble that hands control to
 * the activity on click. A floating button appears when scrolling up and returns the list to the
 * top.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.RegionalListAdapter;
import com.app.myfutball.myfutball.customviews.BubbleTextView;
import com.app.myfutball.myfutball.recyclerview.DividerItemDecoration;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class RegionalListFragment extends Fragment {

	private BubbleTextView new_feed;
	private RecyclerView recyclerView;
	private SwipeRefreshLayout swipeRefreshLayout;
	RegionalListAdapter mAdapter;
	private Context context;
	private MainActivity mActivity;
	private ProgressBar loading_view;
	
	/**
	 * offset counts the rows already appended and is the start passed to fetchRegionalFeeds; the
	 * other three are recomputed on each downward scroll.
	 */
	int pastVisiblesItems, visibleItemCount, totalItemCount,offset=0;
	/**
	 * Allows one scroll-triggered load at a time; it is set back to true only when a page brings
	 * rows, so after an empty page, scrolling stops loading.
	 */
	private boolean loading=true;
	private LinearLayoutManager linearLayoutManager;
	private ImageButton fab;
	
	public static RegionalListFragment newInstance() {
		RegionalListFragment fragment = new RegionalListFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Requires a MainActivity host; for any other host this cast fails.
		mActivity = (MainActivity) getActivity();
		// Opens the database handle that updateRegionalFeedValue and the later fetches use.
		Constants.initializeDbInstance(context);
		Constants.sqliteDB.updateRegionalFeedValue(Constants.db);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		offset=0;
		View rootView = inflater.inflate(R.layout.fragment_news_list, container,
				false);
		// Created before the adapter so that the adapter and getNews both use this instance;
		// refresh empties it rather than replacing it.
		Constants.regionalFeedList=new ArrayList<FeedListModel>();
		new_feed = (BubbleTextView) rootView.findViewById(R.id.new_feed);
		new_feed.setVisibility(View.GONE);
		loading_view = (ProgressBar) rootView.findViewById(R.id.loading_view);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv);

		linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setHasFixedSize(true);
		fab = (ImageButton) rootView.findViewById(R.id.fab);
		fab.setVisibility(View.GONE);
		fab.setOnClickListener(mClickListener);

		loading_view.setVisibility(View.GONE);
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider));
		mAdapter = new RegionalListAdapter(context,Constants.regionalFeedList,mActivity,getChildFragmentManager());
		recyclerView.setAdapter(mAdapter);

		swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
		swipeRefreshLayout.setProgressViewOffset(false,getResources().getDimensionPixelSize(R.dimen.refresher_offset), getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The button is hidden while the first row is visible, hidden when scrolling down,
				// and shown when scrolling up.
				if(linearLayoutManager.findFirstVisibleItemPosition()==0)
				{
					fab.setVisibility(View.GONE);
				}
				else if(dy > 0)
				{
					fab.setVisibility(View.GONE);
					visibleItemCount = linearLayoutManager.getChildCount();
					totalItemCount = linearLayoutManager.getItemCount();
					pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
					// load the next page when close to the end of the list
					if(loading)
					{
						// Trigger point example: with 6 rows visible starting at position 10 of 18
						// items, 16 >= 16 starts a load.
						if((visibleItemCount+pastVisiblesItems)>=totalItemCount-2)
						{
							// Cleared first so that scroll events during this load do not request
							// the same offset again.
							loading=false;
							getNews();
						}
					}
				}else if(dy<0)
				{
					fab.setVisibility(View.VISIBLE);
				}
			}
		});

		swipeRefreshLayout.setOnRefreshListener(refreshListener);

		new_feed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mActivity.loadRegionalFeedPage();
			}
		});
		getNews();

		return rootView;
	}

	SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			if(Constants.regionalFeedList!=null&&Constants.regionalFeedList.size()>0)
			Constants.regionalFeedList.clear();
			mAdapter.notifyDataSetChanged();
			// Paging restarts from the first row.
			offset=0;
			Constants.sqliteDB.updateRegionalFeedValue(Constants.db);
			getNews();
		}
	};

	public void getNews() {
		// Stops the refresh spinner on every call, even when the page is empty.
		onItemsLoadComplete();
		ArrayList<FeedListModel> tempList = Constants.sqliteDB
				.fetchRegionalFeeds(Constants.db, offset);
		// Nothing changes on a null or empty page; offset stays where it was and loading keeps its
		// value.
		if(tempList!=null && tempList.size()>0){
			loading=true;
			Constants.regionalFeedList.addAll(tempList);
			// The next read starts past every row held; for example, with 30 rows held, offset
			// becomes 30.
			offset = Constants.regionalFeedList.size();
			// Notified directly here, so the adapter learns of the change within this same call,
			// even when getNews runs from onScrolled.
			mAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Both actions go to one receiver, which is active only between onResume and onPause.
		LocalBroadcastManager.getInstance(context).registerReceiver(
				mMessageReceiver,
				new IntentFilter(Constants.INTENT_NEWS_FEED));
		LocalBroadcastManager.getInstance(context).registerReceiver(
				mMessageReceiver,
				new IntentFilter(Constants.INTENT_NEWS_FEED_UPDATE));
		UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.REGIONAL_NEWS_FEED_FRAG);
		FlurryAgent.logEvent(GoogleAnalyticsConstants.REGIONAL_NEWS_FEED_FRAG, true);

	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(context).unregisterReceiver(
				mMessageReceiver);
	}

	/**
	 * Reacts to the same two actions as the news list: the update action shows the bubble, and the
	 * feed action appends the next page and hides the bubble.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Constants.INTENT_NEWS_FEED_UPDATE)) {
				new_feed.setVisibility(View.VISIBLE);
			} else if (intent.getAction().equals(Constants.INTENT_NEWS_FEED)) {
				getNews();
				new_feed.setVisibility(View.GONE);
			}
		}
	};

	void onItemsLoadComplete() {
		// Stop refresh animation
		swipeRefreshLayout.setRefreshing(false);
	}
	View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.fab:
				// The scroll runs only when the list holds rows.
				if(Constants.regionalFeedList!=null&&Constants.regionalFeedList.size()>0){
				recyclerView.smoothScrollToPosition(0);
				fab.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		}
	};
}
