/*
 * Loads the events of one match through BackendManager and shows them sorted in a RecyclerView.
 * onCreateView reads match_id and match_model from the arguments, registers with EventBus and
 * sends the request. The answer arrives as an EventListEvent in onEvent, which appends the events,
 * sorts them, builds a new adapter and switches between the list and the empty view.
 * Pull-to-refresh clears the list and requests again; the refresh flag blocks overlapping requests
 * until onEvent ends the cycle through onItemsLoadComplete. The EventBus registration is undone in
 * onDestroyView.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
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
import com.app.myfutball.myfutball.adapter.EventAdapter;
import com.app.myfutball.myfutball.events.EventsDataModel;
import com.app.myfutball.myfutball.eventsmodel.EventListEvent;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.sorting.EventSortAscending;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the sorted list of events of a match.
 */
public class EventFragment extends HeaderViewPagerFragment {

    /**
     * Defaults to 0 when the arguments carry no match_id, and that 0 is still sent in the request.
     */
    private int match_id;
    private MatchModel matchModel;

    private OnFragmentInteractionListener mListener;
    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<EventsDataModel> eventList;
    private ProgressBar mLoadingView;
    private EventAdapter adapter;
    private MatchDetailActivity mActivity;
    private LinearLayout no_data_wrapper;
    /**
     * True while a pull-to-refresh request is in flight, so a second swipe sends no duplicate
     * request; onItemsLoadComplete resets it.
     */
    private boolean refresh;
    private SwipeRefreshLayout swipeRefreshLayout;

    @SuppressLint("ValidFragment")
    public EventFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires a MatchDetailActivity host; any other host throws ClassCastException
        // here.
        mActivity = (MatchDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.event_frag, container, false);
        // Created before the request is sent because onEvent appends to this list rather than
        // replacing it.
        eventList = new ArrayList<>();
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.event_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.refresher_offset),
                getResources().getDimensionPixelSize(R.dimen.refresher_offset_end));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The view can be created again for the same fragment instance, and greenrobot EventBus
        // throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            match_id = bundle.getInt("match_id", 0);
            matchModel = bundle.getParcelable("match_model");
        }

        // Without a network no request is sent, so no onEvent follows; the empty view is shown and
        // the spinner hidden here instead.
        if (Constants.isNetworkAvailable(context)) {
            BackendManager.getEvents("events", match_id, "events");
        } else {
            noDataDisplay();
            mLoadingView.setVisibility(View.GONE);
            Constants.ShowNetworkError(context);
        }

        return rootView;
    }


    /**
     * Ends a load cycle, whether or not it came from a swipe: it clears the flag and stops the
     * swipe spinner.
     */
    void onItemsLoadComplete() {
        refresh = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (!refresh) {
                if (Constants.isNetworkAvailable(context)) {
                    refresh = true;
                    // Clearing is needed because onEvent uses addAll; without it, refreshed events
                    // would be added after the old ones and each would show twice. The adapter is
                    // non-null whenever the list has items, since onEvent sets both together.
                    if (eventList != null && eventList.size() > 0) {
                        eventList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    BackendManager.getEvents("events", match_id, "events");
                } else {
                    // The flag is left false here, so another swipe can try again.
                    Constants.ShowNetworkError(context);
                }

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Passing true logs a timed Flurry event.
        FlurryAgent.logEvent(GoogleAnalyticsConstants.MATCH_DETAIL_HIGHLIGHT_FRAG, true);
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.MATCH_DETAIL_HIGHLIGHT_FRAG);

    }


    private void noDataDisplay() {
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    private void dataDisplay() {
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

    @Override
    public void onDestroyView() {
        // Paired with the register call in onCreateView, so the next onCreateView can register
        // again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    /**
     * Any EventListEvent hides the spinner, but only type "events" changes the list; other types
     * are ignored.
     */
    public void onEvent(EventListEvent event) {
        mLoadingView.setVisibility(View.GONE);
        if (event.type.equalsIgnoreCase("events")) {
            if (event.eventList != null && event.eventList.size() > 0) {
                eventList.addAll(event.eventList);
                // The order comes from EventSortAscending; sorting the whole list after addAll
                // keeps it ordered as results accumulate.
                Collections.sort(eventList, new EventSortAscending());
                // matchModel comes from the arguments and must be present here, since its local
                // team id is passed to the adapter.
                adapter = new EventAdapter(context, eventList, matchModel.getLocalteamId());
                recyclerView.setAdapter(adapter);
                dataDisplay();
            } else {
                noDataDisplay();
            }

            // Called for both the data and the empty outcome, so the refresh flag and spinner
            // always reset after an "events" reply.
            onItemsLoadComplete();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
