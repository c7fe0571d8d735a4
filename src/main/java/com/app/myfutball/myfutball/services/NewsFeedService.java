/*
 * Started service that downloads news-feed pages on a new thread and stores each page in two
 * tables. onCreate reads the newest stored update time. retrieveFeeds then requests pages of 30,
 * starting at page 1, with that time, and moves to the next page until the page number passes
 * totalPages or a call fails. Page 1 broadcasts INTENT_NEWS_FEED when no update time was stored,
 * and INTENT_NEWS_FEED_UPDATE otherwise. The task stops the service once the loop returns.
 */
package com.app.myfutball.myfutball.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.retrofitresponsemodel.FeedListResponse;
import com.app.myfutball.myfutball.utils.Constants;

import retrofit2.Call;

public class NewsFeedService extends Service {

    /**
     * Read once in onCreate; the same value is sent for every page and passed to both insert
     * methods.
     */
    String updateTime = "";

    Runnable mTask = new Runnable() {
        public void run() {
            if(Constants.isNetworkAvailable(getApplicationContext())) {
                try {
                    retrieveFeeds(1);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            // Runs after the page loop returns, whether it succeeded, failed or was skipped for
            // lack of network.
            stopSelf();
        }
    };

    /**
     * Only forwards to the default onTransact, so bound clients get no calls of their own.
     */
    private final IBinder mBinder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Constants.initializeDbInstance(getBaseContext());
        // The database has to be ready before the first fetch, since updateTime comes from it.
        updateTime = Constants.sqliteDB.fetchNewsFeedsMaxUpdateTime(Constants.db);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command opens its own thread, so two starts close together run two page loops
        // at once and share updateTime.
        Thread thread = new Thread(mTask);
        thread.start();
        // The intent is never read, so a restart under START_STICKY with a null intent runs the
        // same way.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void retrieveFeeds(int currentPage){
        ApiInterface apiService =
                ApiClient.getFeedClient().create(ApiInterface.class);
        Call<FeedListResponse<FeedListModel>> call = apiService.getFeedList(currentPage, "30", updateTime);
        Log.d("devlog", "dbg_feed_url "+call.request().url());
        try {
            FeedListResponse<FeedListModel> resp = call.execute().body();
            if (resp != null) {
                // Loops end only here or on a failure. With totalPages 2, pages 1 and 2 are
                // stored, and the request for page 3 returns at this point. With totalPages 0,
                // page 1 itself returns.
                if(currentPage > resp.getTotalPages())
                    return;
                if (resp.getObjectList() != null && resp.getObjectList().size() > 0) {
                    Constants.sqliteDB.insertNewsFeeds(Constants.db, resp.getObjectList(), updateTime, getApplicationContext());
                    Constants.sqliteDB.insertRegionalFeeds(Constants.db, resp.getObjectList(), updateTime, getApplicationContext());
                    // Only page 1 broadcasts, and only if it had items. The stored update time
                    // decides which of the two intents goes out.
                    if(TextUtils.isEmpty(updateTime) && currentPage < 2)
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(Constants.INTENT_NEWS_FEED));
                    else if(!TextUtils.isEmpty(updateTime) && currentPage < 2)
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(Constants.INTENT_NEWS_FEED_UPDATE));
                }
                // Moves on even when this page was empty, since only totalPages ends the loop.
                retrieveFeeds(currentPage+1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
