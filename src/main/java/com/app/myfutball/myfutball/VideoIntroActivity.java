/*
 * Splash activity that does the startup work and then hands off to MainActivity at once. It
 * registers the Firebase token with the server if that has not been done, opens the shared
 * database, and starts the background services and the sync alarm. It then forwards any redirect
 * extra to MainActivity and finishes itself. initializeDbInstance runs before
 * startRequiredServices because the last-sync check there reads Constants.db.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.myfutball.myfutball.services.CountryMatchesService;
import com.app.myfutball.myfutball.services.DeviceRegistrationService;
import com.app.myfutball.myfutball.services.FavouriteService;
import com.app.myfutball.myfutball.services.NewsFeedService;
import com.app.myfutball.myfutball.superclass.SuperUpdateLiveActivity;
import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;
import com.google.firebase.iid.FirebaseInstanceId;

public class VideoIntroActivity extends SuperUpdateLiveActivity {
    private Context context;
    private String redirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_intro);

        context = this;

        // Registration runs only when Firebase already has a token and the local flag says it has
        // not been sent. A null or empty token skips it, because TextUtils.isEmpty treats null as
        // empty.
        if (!TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken()) && !AppUtil.isTokenSendToServer(context)) {
            Intent iReg = new Intent(VideoIntroActivity.this, DeviceRegistrationService.class);
            iReg.putExtra("token", FirebaseInstanceId.getInstance().getToken());
            startService(iReg);
        }

        Constants.initializeDbInstance(context);

        redirect = getIntent().getStringExtra("redirect");

        startRequiredServices();
        navigateToHomePage();
    }

    private void startRequiredServices() {
        Intent iFeed = new Intent(VideoIntroActivity.this, NewsFeedService.class);
        // The news feed and favourites services start on every launch, with no condition.
        startService(iFeed);

        Intent iFav = new Intent(VideoIntroActivity.this, FavouriteService.class);
        startService(iFav);

        //countries with leagues
        if(!Constants.sqliteDB.fetchLastSync(Constants.db).equalsIgnoreCase(Constants.getCurrentDateDB())) {
            // CountryMatchesService starts only when the stored last-sync date differs from
            // today's date string. The two are compared without regard to case.
            Intent iMatches = new Intent(VideoIntroActivity.this, CountryMatchesService.class);
            startService(iMatches);
        }

        // Alarm scheduling is handed to SyncingLibrary after the service starts above have been
        // issued.
        SyncingLibrary.startAlarmAndListener(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Method to navigate to Home page
     */
    private void navigateToHomePage() {
        Constants.hideProgressDialog();
        Intent i = new Intent(VideoIntroActivity.this, MainActivity.class);
        // redirect is null when the launching intent carried no such extra, and it is passed on
        // unchanged in that case.
        i.putExtra("redirect", redirect);
        startActivity(i);
        // finish() takes the splash screen off the back stack, so pressing Back in MainActivity
        // does not return here.
        finish();
    }
}
