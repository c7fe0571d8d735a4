/*
 * Base activity that keeps a shared list of live matches current by polling the API and sending
 * local broadcasts. onCreate resets Constants.liveMatchList and makes the first request; once a
 * request returns a body, fails, or finds no network, a Handler loop repeats the request every
 * mInterval milliseconds until onDestroy stops it. Each poll with a body replaces the shared list,
 * stores the matches in SQLite and broadcasts one score update per match, then a list-updated and
 * an adapter-notify broadcast. The repeatingTask and destroyed flags keep the loop from starting
 * twice or restarting after destruction.
 */
package com.app.myfutball.myfutball.superclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.app.myfutball.myfutball.match.MatchGsonModel;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.Constants;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SuperUpdateLiveActivity extends AppCompatActivity {
    private Context context;
    private Handler mHandler;
    /**
     * True once the polling loop is running; response callbacks check it so a later answer does
     * not start a second chain of delayed posts.
     */
    private boolean repeatingTask;
    /**
     * Set in onDestroy; callbacks that arrive after that do not restart the loop.
     */
    private boolean destroyed;
    private int mInterval = 60000; // 60 seconds between live updates

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Runs before the first poll, whose response handler writes through Constants.sqliteDB and
        // Constants.db.
        Constants.initializeDbInstance(context);
        repeatingTask = false;
        mHandler = new Handler();
        // A fresh list replaces whatever the static field held, so code still holding the old
        // reference stops seeing updates.
        Constants.liveMatchList = new ArrayList<>();
        // The first poll runs at once instead of waiting one interval.
        callUpdateMatch();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Each run asks for a poll and then, in the finally block, schedules itself again after
     * mInterval, so the loop keeps going even if posting the poll throws. The Handler belongs to
     * the main thread, and runOnUiThread runs the poll at once when already on that thread.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callUpdateMatch();
                    }
                });
            } finally {
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    private void callUpdateMatch() {
        if (Constants.isNetworkAvailable(context)) {
            ApiInterface apiService =
                    ApiClient.getClientUpdate().create(ApiInterface.class);
            Call<MatchGsonModel> call = apiService.getLiveMatches(Constants.api_token, "localTeam,visitorTeam,league,events");
            // call.request() builds the request to read its URL without sending it; enqueue below
            // does the sending.
            Log.d("devlog", "live_matches_url " + call.request().url());
            call.enqueue(new retrofit2.Callback<MatchGsonModel>() {
                @Override
                public void onResponse(Call<MatchGsonModel> call, Response<MatchGsonModel> response) {
                    // A null body, as Retrofit gives for an error status, skips the list update
                    // and the loop start, but the adapter-notify broadcast at the end is still
                    // sent.
                    if (response.body() != null) {
                        MatchGsonModel model = response.body();
                        if (model != null) {
                            // Cleared before the data is checked, so an empty or null data array
                            // leaves the shared list empty.
                            Constants.liveMatchList.clear();
                            ArrayList<MatchModel> tempList = model.getData();
                            if (tempList != null && tempList.size() > 0) {
                                Constants.liveMatchList.addAll(tempList);
                                // Matches are written to the database only when the array is
                                // non-empty.
                                Constants.sqliteDB.insertLiveMatches(Constants.db, tempList);
                                for (int i=0; i<tempList.size(); i++) {
                                    MatchModel matchModel = tempList.get(i);
                                    if (matchModel != null) {
                                        Team homeModel = matchModel.getLocalTeam();
                                        Team awayModel = matchModel.getVisitorTeam();
                                        StartingAt startingAtModel = new StartingAt();
                                        Scores scoreModel = matchModel.getScores();
                                        Time timeModel = matchModel.getTime();

                                        TeamData homeTeamData = new TeamData();
                                        TeamData awayTeamData = new TeamData();
                                        if (awayModel != null)
                                            awayTeamData = awayModel.getData();
                                        if (homeModel != null)
                                            homeTeamData = homeModel.getData();
                                        if (timeModel != null)
                                            startingAtModel = timeModel.getStartingAt();

                                        // One score broadcast per non-null match, carrying its id
                                        // and, only when present, the score and time objects, so
                                        // receivers must cope with either extra missing.
                                        Intent intent = new Intent(Constants.INTENT_MATCH_SCORE_UPDATE);
                                        if (scoreModel != null)
                                            intent.putExtra("score_model", scoreModel);
                                        if (timeModel != null)
                                            intent.putExtra("time_model", timeModel);
                                        intent.putExtra("match_id", tempList.get(i).getId());
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                    }
                                }

                            }
                            // Sent after every non-null body, even when the data array was empty.
                            Intent iLive = new Intent(Constants.INTENT_LIVE_MATCHES_UPDATE);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(iLive);
                            if (!repeatingTask && !destroyed)
                                startRepeatingTask();

                        }
                    }
                    // Sent on every response, including one with a null body.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constants.INTENT_MATCH_SCORE_ADAPTER_NOTIFY));
                }

                @Override
                public void onFailure(Call<MatchGsonModel> call, Throwable t) {
                    t.printStackTrace();
                    // On failure the shared list is emptied rather than left stale, and the loop
                    // still starts so polling retries.
                    Constants.liveMatchList.clear();
                    Intent iLive = new Intent(Constants.INTENT_LIVE_MATCHES_UPDATE);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(iLive);
                    if (!repeatingTask && !destroyed)
                        startRepeatingTask();
                }
            });
        } else if (!repeatingTask) {
            // no network yet: try again at the next interval
            startRepeatingTask();
        }
    }

    /**
     * The flag is set before run(), which calls callUpdateMatch again at once; with the flag
     * already true, that call's callback or offline branch does not re-enter here. Example: the
     * first response at 0 s starts the loop, which polls again right away and then at 60 s, 120 s
     * and so on.
     */
    void startRepeatingTask() {
        repeatingTask = true;
        mStatusChecker.run();
    }

    /**
     * Removes pending posts of mStatusChecker; a request already enqueued still calls back, which
     * is why the callbacks also check destroyed.
     */
    void stopRepeatingTask() {
        repeatingTask = false;
        if (mHandler != null)
            mHandler.removeCallbacks(mStatusChecker);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyed is set before the loop is stopped, so a response arriving afterwards cannot
        // start it again.
        destroyed = true;
        stopRepeatingTask();
    }
}
