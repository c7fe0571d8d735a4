package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.eventsmodel.RewardPointEvent;
import com.app.myfutball.myfutball.fragment.GamesFragment;
import com.app.myfutball.myfutball.fragment.NewsListFragment;
import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.RewardPointResponse;
import com.app.myfutball.myfutball.superclass.SuperUpdateLiveActivity;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.plus.PlusShare;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.greenrobot.event.EventBus;

public class MainActivity extends SuperUpdateLiveActivity {

    private Context context;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    private SlidingUpPanelLayout slideUpPanel;
    private String shareTitle;
    private String shareLink;
    private FacebookLoginModel facebookLoginModel;
    private boolean seeAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;
        Constants.initializeDbInstance(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(navigationListener);

        slideUpPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        findViewById(R.id.cross).setOnClickListener(mClickListener);
        findViewById(R.id.facebook_wrapper).setOnClickListener(mClickListener);
        findViewById(R.id.twitter_wrapper).setOnClickListener(mClickListener);
        findViewById(R.id.gplus_wrapper).setOnClickListener(mClickListener);
        findViewById(R.id.whatsapp_wrapper).setOnClickListener(mClickListener);

        if (savedInstanceState == null) {
            selectSection(navigationView.getMenu().findItem(R.id.nav_feeds));
            // a tap on a push notification: "live" leads to the live matches
            String redirect = getIntent().getStringExtra("redirect");
            if (!TextUtils.isEmpty(redirect) && redirect.equalsIgnoreCase("live")) {
                startActivity(new Intent(context, LiveMatchesActivity.class));
            }
        }
    }

    NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return selectSection(item);
        }
    };

    /**
     * Shows the section of a navigation drawer entry
     */
    private boolean selectSection(MenuItem item) {
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.nav_feeds:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_FEEDS_ACTION, GoogleAnalyticsConstants.MAIN_MENU_FEEDS_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_FEEDS_ACTION, true);
                fragment = NewsListFragment.newInstance();
                break;
            case R.id.nav_matches:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_MATCHES_ACTION, GoogleAnalyticsConstants.MAIN_MENU_MATCHES_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_MATCHES_ACTION, true);
                fragment = GamesFragment.newInstance();
                fragment.getArguments().putBoolean("see_all", seeAll);
                seeAll = false;
                break;
        }
        if (fragment == null)
            return false;
        closeSharePanel();
        item.setChecked(true);
        getSupportActionBar().setTitle(item.getTitle());
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        return true;
    }

    /**
     * Reloads the news feed with the feeds that arrived since it was shown
     */
    public void loadFeedPage() {
        selectSection(navigationView.getMenu().findItem(R.id.nav_feeds));
    }

    /**
     * "See all" of today's matches: the Matches section
     */
    public void seaaAll() {
        seeAll = true;
        selectSection(navigationView.getMenu().findItem(R.id.nav_matches));
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (slideUpPanel.getPanelState() == PanelState.EXPANDED) {
            closeSharePanel();
        } else {
            super.onBackPressed();
        }
    }

    public void openSharePanel(String shareText, String shareURL) {
        shareTitle = shareText;
        shareLink = shareURL;
        slideUpPanel.setPanelState(PanelState.EXPANDED);
    }

    public void closeSharePanel() {
        shareTitle = "";
        shareLink = "";
        slideUpPanel.setPanelState(PanelState.COLLAPSED);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cross) {
                closeSharePanel();
                return;
            }
            if (!Constants.isNetworkAvailable(context)) {
                closeSharePanel();
                Constants.ShowNetworkError(context);
                return;
            }
            switch (v.getId()) {
                case R.id.facebook_wrapper:
                    startShareActivity(FacebookShareActivity.class);
                    break;
                case R.id.twitter_wrapper:
                    startShareActivity(TwitterShareActivity.class);
                    break;
                case R.id.gplus_wrapper:
                    Intent shareIntent = new PlusShare.Builder(MainActivity.this)
                            .setType("text/plain")
                            .setText(shareTitle)
                            .setContentUrl(Uri.parse(shareLink))
                            .getIntent();
                    startActivityForResult(shareIntent, 105);
                    closeSharePanel();
                    break;
                case R.id.whatsapp_wrapper:
                    if (Constants.appInstalledOrNot(context, "com.whatsapp")) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareTitle + "\n" + shareLink + "\nPowered By MyFutball.");
                        sendIntent.setType("text/plain");
                        sendIntent.setPackage("com.whatsapp");
                        startActivityForResult(sendIntent, 110);
                    } else {
                        GlobalAlertDialogs.createAlertSingle(MainActivity.this, "Whatsapp is not installed on your device", "OK", false);
                    }
                    break;
            }
        }
    };

    private void startShareActivity(Class<?> shareActivity) {
        Intent i = new Intent(context, shareActivity);
        i.putExtra("title", shareTitle);
        i.putExtra("link", shareLink);
        startActivityForResult(i, 105);
        closeSharePanel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 105 && requestCode != 110)
            return;
        if (requestCode == 105 && resultCode != Activity.RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("error_message")))
                GlobalAlertDialogs.createAlertSingle(MainActivity.this, data.getStringExtra("error_message"), "OK", false);
            return;
        }
        facebookLoginModel = Constants.sqliteDB.fetchUser(Constants.db);
        if (facebookLoginModel != null && !TextUtils.isEmpty(facebookLoginModel.getUser_id())) {
            if (Constants.isNetworkAvailable(context)) {
                Constants.showProgressDialog(context);
                BackendManager.setRewardPoints("reward", "userPoint", facebookLoginModel.getUser_id(), 5, "points_share", "gain");
            } else {
                Constants.ShowNetworkError(context);
            }
        } else {
            GlobalAlertDialogs.createAlertSingle(MainActivity.this, "Connect with facebook to earn 5 reward point for sharing next time", "OK", false);
        }
    }

    public void onEvent(RewardPointEvent event) {
        Constants.hideProgressDialog();
        if (event.type.equalsIgnoreCase("reward") && event.rewardPointResponse != null) {
            RewardPointResponse model = event.rewardPointResponse;
            if (model.getStatus() == 1) {
                facebookLoginModel.setPoints(model.getPoints());
                Constants.sqliteDB.insertUser(Constants.db, facebookLoginModel);
                createAlertReward("5", "You have earned rewards points from sharing.");
            }
        }
    }

    public void createAlertReward(String points, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_reward);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ((TextView) dialog.findViewById(R.id.reward_points)).setText(points);
        ((TextView) dialog.findViewById(R.id.reward_text)).setText(message);
        ImageView btnConfirm = (ImageView) dialog.findViewById(R.id.confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }
}
