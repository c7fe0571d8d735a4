/*
 * Lists the matches being played now by copying the shared Constants.liveMatchList into the
 * adapter's list. While it exists, the activity registers itself in Constants.liveMatchesActivity;
 * while it is resumed, each INTENT_LIVE_MATCHES_UPDATE local broadcast marks the data as loaded
 * and refreshes the list. The spinner shows until a broadcast arrives or the network is found
 * missing, and only then can the empty-list message appear.
 */
package com.app.myfutball.myfutball;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.myfutball.myfutball.adapter.LiveMatchAdapter;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.superclass.SuperUpdateLiveActivity;
import com.app.myfutball.myfutball.utils.Constants;

import java.util.ArrayList;

/**
 * The matches being played now (Constants.liveMatchList, kept by the live-score poll)
 */
public class LiveMatchesActivity extends SuperUpdateLiveActivity {

    private Context context;
    private RecyclerView recyclerView;
    private LiveMatchAdapter adapter;
    /**
     * The same list object is given to the adapter, so showMatches refills it in place rather than
     * replacing it.
     */
    private ArrayList<MatchModel> matchList = new ArrayList<>();
    private TextView no_live_matches;
    private ProgressBar mLoadingView;
    /**
     * Chooses between the spinner and the empty-list text; set by the first broadcast, or in
     * onCreate when there is no network.
     */
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_matches);
        context = this;
        Constants.liveMatchesActivity = LiveMatchesActivity.this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.live_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new LiveMatchAdapter(context, matchList, LiveMatchesActivity.this);
        recyclerView.setAdapter(adapter);
        no_live_matches = (TextView) findViewById(R.id.no_live_matches);
        mLoadingView = (ProgressBar) findViewById(R.id.loading_view);

        if (!Constants.isNetworkAvailable(context)) {
            loaded = true;
            Constants.ShowNetworkError(context);
        }
        showMatches();
    }

    private void showMatches() {
        // Cleared and refilled, so a null shared list shows as empty rather than keeping old rows.
        matchList.clear();
        if (Constants.liveMatchList != null)
            matchList.addAll(Constants.liveMatchList);
        Log.d("devlog", "live_matches " + matchList.size());
        adapter.updateData();
        mLoadingView.setVisibility(loaded ? View.GONE : View.VISIBLE);
        // Example: loaded with 0 matches shows the empty text; not loaded with 0 matches shows
        // only the spinner.
        no_live_matches.setVisibility(loaded && matchList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loaded = true;
            showMatches();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Listens only while resumed; the showMatches call right after picks up any update missed
        // while paused.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.INTENT_LIVE_MATCHES_UPDATE));
        showMatches();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance that has registered itself keeps its entry.
        if (Constants.liveMatchesActivity == LiveMatchesActivity.this)
            Constants.liveMatchesActivity = null;
        super.onDestroy();
    }
}
