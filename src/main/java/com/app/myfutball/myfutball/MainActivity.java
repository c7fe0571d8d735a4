/*
 * Main screen of the app. Drawer picks swap section fragments into the main container. Over those
 * sections sit a slide-up share panel, a carousel of futsal scores fetched once at creation, and a
 * draggable video panel that can be maximized, minimized or flung away. shareTitle and shareLink
 * live only while the share panel is open, because closeSharePanel clears them. draggableState
 * decides whether Back shrinks the video. Share results from onActivityResult start a reward-point
 * request, and its answer comes back as a RewardPointEvent. That event only arrives between
 * onResume and onPause, the window in which EventBus and the matches broadcast receiver are
 * registered.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.adapter.FutsalLiveMatchAdapter;
import com.app.myfutball.myfutball.adapter.YoutubeListAdapterDragPanel;
import com.app.myfutball.myfutball.eventsmodel.RewardPointEvent;
import com.app.myfutball.myfutball.fragment.LeagueListFragment;
import com.app.myfutball.myfutball.fragment.MyProfileFragment;
import com.app.myfutball.myfutball.fragment.GamesFragment;
import com.app.myfutball.myfutball.fragment.NewsListFragment;
import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.fragment.RegionalListFragment;
import com.app.myfutball.myfutball.fragment.StandingFragment;
import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.model.FutsalMatchModel;
import com.app.myfutball.myfutball.fragment.ProductFragment;
import com.app.myfutball.myfutball.fragment.TransferFragment;
import com.app.myfutball.myfutball.fragment.YoutubeFeedFragment;
import com.app.myfutball.myfutball.model.YoutubeFeedsModel;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.RewardPointResponse;
import com.app.myfutball.myfutball.superclass.SuperUpdateLiveActivity;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.HttpCall;
import com.app.myfutball.myfutball.utils.SharePanel;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.google.android.youtube.player.YouTubePlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.greenrobot.event.EventBus;
import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;

import java.util.ArrayList;

public class MainActivity extends SuperUpdateLiveActivity {

    private Context context;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    private SlidingUpPanelLayout slideUpPanel;
    /**
     * Text and link of the item being shared. Set by openSharePanel and reset to "" by every
     * closeSharePanel; the share buttons read them in mClickListener.
     */
    private String shareTitle;
    private String shareLink;
    private FacebookLoginModel facebookLoginModel;
    /**
     * One-shot flag: seeAllMatches sets it, and selectSection copies it into the Matches
     * fragment's arguments and clears it. A later pick of Matches from the drawer therefore passes
     * false.
     */
    private boolean seeAll;

    private View futsal_parent;
    private ViewPager futsal_viewpager;
    private CircleIndicator futsal_indicator;
    /**
     * Empty until GetFutsalMatchTask succeeds, which replaces the list object rather than filling
     * it. showFutsalCarousel keeps the carousel hidden while it is empty.
     */
    private ArrayList<FutsalMatchModel> futsalList = new ArrayList<>();
    private View draggablePanel;
    private View dragHandle;
    private RecyclerView dragRecyclerView;
    private YouTubePlayerView youTubePlayerView;
    /**
     * The very list handed to dragAdapter. setDraggableList changes its contents in place so the
     * adapter sees them; assigning a new list here would leave the adapter on the old one.
     */
    private ArrayList<YoutubeFeedsModel> dragList = new ArrayList<>();
    private YoutubeListAdapterDragPanel dragAdapter;
    /**
     * Starts closed. Of its values, only MAXIMIZED changes what Back does.
     */
    private DraggableState draggableState = DraggableState.CLOSED_AT_RIGHT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = this;
        // Runs before any section is shown or any result handled; onActivityResult and onEvent
        // later use Constants.sqliteDB and Constants.db.
        Constants.initializeDbInstance(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the toolbar's navigation icon to the drawer. syncState then draws the icon for the
        // drawer's current open or closed state.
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

        futsal_parent = findViewById(R.id.futsal_parent);
        futsal_viewpager = (ViewPager) findViewById(R.id.futsal_viewpager);
        futsal_indicator = (CircleIndicator) findViewById(R.id.futsal_indicator);
        // The scores are requested only here. If the device is offline at creation, the carousel
        // stays hidden for this activity instance.
        if (Constants.isNetworkAvailable(context)) {
            new GetFutsalMatchTask().execute("http://futsal-api.example/myfutball/index.php?action=getMatchScore");
        }
        draggablePanel = findViewById(R.id.draggable_panel);
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        dragRecyclerView = (RecyclerView) findViewById(R.id.drag_rv);
        dragRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        dragAdapter = new YoutubeListAdapterDragPanel(context, dragList, this);
        dragRecyclerView.setAdapter(dragAdapter);
        dragHandle = findViewById(R.id.drag_handle);
        // The handle is visible only while the panel is minimized. A tap on it brings the panel
        // back to full size.
        dragHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maximizePanel();
            }
        });
        // Only flings that are more horizontal than vertical close the panel, on the side they
        // head to. Example: velocityX -1200 and velocityY 300 gives 1200 > 300 and a negative x,
        // so CLOSED_AT_LEFT. A vertical fling returns false and is left alone.
        final GestureDetector dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY))
                    return false;
                closePanel(velocityX < 0 ? DraggableState.CLOSED_AT_LEFT : DraggableState.CLOSED_AT_RIGHT);
                return true;
            }
        });
        // The detector's result is returned as "consumed". For a down or a plain tap it is false,
        // so the view still runs its click listener. For the up that ends a fling it is true, so a
        // fling does not also count as a tap and maximize.
        dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dragDetector.onTouchEvent(event);
            }
        });

        // Only on first creation. After a recreation the fragment manager brings back the shown
        // fragment, and the redirect extra is not acted on a second time.
        if (savedInstanceState == null) {
            selectSection(navigationView.getMenu().findItem(R.id.nav_feeds));
            // a tap on a push notification: "live" leads to the live matches
            String redirect = getIntent().getStringExtra("redirect");
            // The match ignores case, so "LIVE" also redirects.
            if (!TextUtils.isEmpty(redirect) && redirect.equalsIgnoreCase("live")) {
                startActivity(new Intent(context, LiveMatchesActivity.class));
            }
        }
    }

    /**
     * The drawer closes before the switch. Returning selectSection's result lets NavigationView
     * leave an entry unselected when no fragment replaced the section, as with Futsal.
     */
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
        // Stays null for Futsal, which opens its own activity, and for any unlisted id. Then the
        // method returns false and the current section stays as it is.
        Fragment fragment = null;
        switch (item.getItemId()) {
            case R.id.nav_feeds:
                // Each entry logs a Google Analytics event and a timed Flurry event (second
                // argument true) before building its section.
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_FEEDS_ACTION, GoogleAnalyticsConstants.MAIN_MENU_FEEDS_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_FEEDS_ACTION, true);
                fragment = NewsListFragment.newInstance();
                break;
            case R.id.nav_futsal:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_FUTSAL_ACTION, GoogleAnalyticsConstants.MAIN_MENU_FUTSAL_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_FUTSAL_ACTION, true);
                startActivity(new Intent(context, FutsalActivity.class));
                // Must follow startActivity: it sets the animation of the transition just started.
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                break;
            case R.id.nav_leagues:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_LEAGUES_ACTION, GoogleAnalyticsConstants.MAIN_MENU_LEAGUES_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_LEAGUES_ACTION, true);
                fragment = LeagueListFragment.newInstance();
                break;
            case R.id.nav_profile:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_MYPROFILE_ACTION, GoogleAnalyticsConstants.MAIN_MENU_MYPROFILE_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_MYPROFILE_ACTION, true);
                fragment = MyProfileFragment.newInstance();
                break;
            case R.id.nav_regional:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_REGIONAL_FEEDS_ACTION, GoogleAnalyticsConstants.MAIN_MENU_REGIONAL_FEEDS_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_REGIONAL_FEEDS_ACTION, true);
                fragment = RegionalListFragment.newInstance();
                break;
            case R.id.nav_videos:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_VIDEOS_ACTION, GoogleAnalyticsConstants.MAIN_MENU_VIDEOS_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_VIDEOS_ACTION, true);
                fragment = YoutubeFeedFragment.newInstance();
                break;
            case R.id.nav_transfer:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_TRANSFER_ACTION, GoogleAnalyticsConstants.MAIN_MENU_TRANSFER_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_TRANSFER_ACTION, true);
                fragment = TransferFragment.newInstance();
                break;
            case R.id.nav_product:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_PRODUCT_ACTION, GoogleAnalyticsConstants.MAIN_MENU_PRODUCT_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_PRODUCT_ACTION, true);
                fragment = ProductFragment.newInstance();
                break;
            case R.id.nav_standing:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_STANDING_ACTION, GoogleAnalyticsConstants.MAIN_MENU_STANDING_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_STANDING_ACTION, true);
                fragment = StandingFragment.newInstance();
                break;
            case R.id.nav_matches:
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.MAIN_MENU_CATEGORY, GoogleAnalyticsConstants.MAIN_MENU_MATCHES_ACTION, GoogleAnalyticsConstants.MAIN_MENU_MATCHES_VALUE);
                FlurryAgent.logEvent(GoogleAnalyticsConstants.MAIN_MENU_MATCHES_ACTION, true);
                fragment = GamesFragment.newInstance();
                // seeAll goes into the fragment's arguments as "see_all" and is cleared at once,
                // so only the call routed through seeAllMatches passes true.
                fragment.getArguments().putBoolean("see_all", seeAll);
                seeAll = false;
                break;
        }
        if (fragment == null)
            return false;
        // Switching sections drops any pending share.
        closeSharePanel();
        // Needed when this is called directly, as from loadFeedPage, where no drawer tap checked
        // the item.
        item.setChecked(true);
        // Must come after setChecked, since showFutsalCarousel reads whether the feeds entry is
        // checked.
        showFutsalCarousel();
        getSupportActionBar().setTitle(item.getTitle());
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        return true;
    }

    /**
     * Reloads the news feed with the feeds that arrived since it was shown
     */
    public void loadFeedPage() {
        // Re-selecting feeds builds a new NewsListFragment and replaces the shown one; that is how
        // the reload happens. The analytics events fire again as well.
        selectSection(navigationView.getMenu().findItem(R.id.nav_feeds));
    }

    /**
     * Reloads the regional feed with the feeds that arrived since it was shown
     */
    public void loadRegionalFeedPage() {
        selectSection(navigationView.getMenu().findItem(R.id.nav_regional));
    }

    /**
     * "See all" of today's matches: the Matches section
     */
    public void seeAllMatches() {
        // Set before selectSection, which reads and clears it.
        seeAll = true;
        selectSection(navigationView.getMenu().findItem(R.id.nav_matches));
    }

    /**
     * The carousel of futsal scores shows above the news feed once the scores have arrived
     */
    private void showFutsalCarousel() {
        // Both must hold: the feeds entry is checked and scores have arrived. It is called both
        // after a section switch and after the task finishes, so whichever happens last shows the
        // carousel. Example: with 3 matches loaded and Leagues picked, it is GONE; back on feeds,
        // it is VISIBLE.
        boolean feeds = navigationView.getMenu().findItem(R.id.nav_feeds).isChecked();
        futsal_parent.setVisibility(feeds && futsalList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the raw score JSON on a background thread. onPostExecute then parses it and binds
     * the carousel on the UI thread.
     */
    private class GetFutsalMatchTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            HttpCall httpCall = new HttpCall();
            return httpCall.callJsnGet(params[0]);
        }

        @Override
        protected void onPostExecute(String resp) {
            // A null response leaves the carousel as it was.
            if (resp == null)
                return;
            try {
                JSONObject json = new JSONObject(resp);
                // Only status 1 counts. A missing status defaults to 0 and is treated like any
                // other failure.
                if (json.optInt("status", 0) == 1) {
                    futsalList = new JsonParser().parseFutsalMatchList(resp);
                    FutsalLiveMatchAdapter adapter = new FutsalLiveMatchAdapter(context, futsalList, getSupportFragmentManager());
                    futsal_viewpager.setAdapter(adapter);
                    // Bound after setAdapter, since the indicator draws one dot per page of the
                    // pager's adapter.
                    futsal_indicator.setViewPager(futsal_viewpager);
                    showFutsalCarousel();
                }
            } catch (Exception e) {
                // Parse errors are only logged, and the carousel keeps its previous state.
                Log.d("devlog", "futsal scores: " + e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back peels off one layer at a time: drawer, then share panel, then a maximized video,
        // which is shrunk rather than closed. Only then does the activity's own Back run. A
        // minimized or closed video does not stop Back.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (slideUpPanel.getPanelState() == PanelState.EXPANDED) {
            closeSharePanel();
        } else if (draggableState == DraggableState.MAXIMIZED) {
            minimizePanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the item for the share buttons; mClickListener reads the fields when a button is
     * tapped.
     */
    public void openSharePanel(String shareText, String shareURL) {
        shareTitle = shareText;
        shareLink = shareURL;
        slideUpPanel.setPanelState(PanelState.EXPANDED);
    }

    public void closeSharePanel() {
        // Called on every close, including from selectSection and the share buttons, so no stale
        // item is shared later.
        shareTitle = "";
        shareLink = "";
        slideUpPanel.setPanelState(PanelState.COLLAPSED);
    }

    /**
     * Plays the YouTube video in the panel over the section, maximized, with the section's videos below the player
     */
    public void openDraggablePanel(String videoId) {
        Log.d("devlog", "openDraggablePanel " + videoId);
        // Loads the video before maximizePanel shows the panel, which may have been hidden by
        // closePanel.
        youTubePlayerView.loadVideo(videoId);
        maximizePanel();
    }

    /**
     * The videos listed below the player
     */
    public void setDraggableList(ArrayList<YoutubeFeedsModel> list) {
        // Contents are replaced inside the adapter's own list, and notifyDataSetChanged redraws
        // all rows.
        dragList.clear();
        dragList.addAll(list);
        dragAdapter.notifyDataSetChanged();
    }

    private void maximizePanel() {
        // Full size: the panel fills its parent, the player gets a fixed 200 dp height with the
        // list below it, and the handle is hidden. Example: density 2.0 gives 400 px. The panel is
        // shown again in case a fling closed it.
        draggableState = DraggableState.MAXIMIZED;
        draggablePanel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        findViewById(R.id.player_wrapper).getLayoutParams().height = (int) (200 * getResources().getDisplayMetrics().density);
        dragRecyclerView.setVisibility(View.VISIBLE);
        dragHandle.setVisibility(View.GONE);
        draggablePanel.setVisibility(View.VISIBLE);
    }

    private void minimizePanel() {
        // A 200×112 dp box in the bottom end corner with 8 dp margins; at density 3.0 that is
        // 600×336 px with 24 px margins. The player fills the box, the list is hidden, and the
        // handle lies over it to catch taps and flings.
        draggableState = DraggableState.MINIMIZED;
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (200 * density), (int) (112 * density), Gravity.BOTTOM | Gravity.END);
        params.setMargins(0, 0, (int) (8 * density), (int) (8 * density));
        draggablePanel.setLayoutParams(params);
        findViewById(R.id.player_wrapper).getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
        dragRecyclerView.setVisibility(View.GONE);
        dragHandle.setVisibility(View.VISIBLE);
    }

    private void closePanel(DraggableState state) {
        // Records which side it was flung to, pauses playback and hides the panel. Only
        // maximizePanel shows it again.
        draggableState = state;
        youTubePlayerView.pause();
        draggablePanel.setVisibility(View.GONE);
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cross only closes the panel.
            if (v.getId() == R.id.cross) {
                closeSharePanel();
                return;
            }
            // Offline, the panel closes and no share is attempted.
            if (!Constants.isNetworkAvailable(context)) {
                closeSharePanel();
                Constants.ShowNetworkError(context);
                return;
            }
            // Copied first because closeSharePanel resets both fields to "". Without the copy,
            // every button but WhatsApp would share empty text.
            String title = shareTitle;
            String link = shareLink;
            // The WhatsApp button leaves the panel open.
            if (v.getId() != R.id.whatsapp_wrapper)
                closeSharePanel();
            SharePanel.share(MainActivity.this, v.getId(), title, link);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests 105 and 110 are handled here. For 105, any result but OK ends with the
        // "error_message" extra in an alert, if one is given. Every other 105 result and every 110
        // result goes on to the reward.
        if (requestCode != 105 && requestCode != 110)
            return;
        if (requestCode == 105 && resultCode != Activity.RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("error_message")))
                GlobalAlertDialogs.createAlertSingle(MainActivity.this, data.getStringExtra("error_message"), "OK", false);
            return;
        }
        // Kept in the field because onEvent updates the points of this same object and stores it
        // again.
        facebookLoginModel = Constants.sqliteDB.fetchUser(Constants.db);
        if (facebookLoginModel != null && !TextUtils.isEmpty(facebookLoginModel.getUser_id())) {
            if (Constants.isNetworkAvailable(context)) {
                Constants.showProgressDialog(context);
                // Asynchronous: the progress dialog shown above stays up until onEvent hides it.
                BackendManager.setRewardPoints("share_reward", "userPoint", facebookLoginModel.getUser_id(), 5, "points_share", "gain");
            } else {
                Constants.ShowNetworkError(context);
            }
        } else {
            GlobalAlertDialogs.createAlertSingle(MainActivity.this, "Connect with facebook to earn 5 reward point for sharing next time", "OK", false);
        }
    }

    /**
     * Delivered by EventBus only while registered, between onResume and onPause. The progress
     * dialog is hidden for every event, but points are stored and the dialog shown only for
     * "share_reward" with status 1. The dialog always says "5", while the stored points are the
     * ones the response carries.
     */
    public void onEvent(RewardPointEvent event) {
        Constants.hideProgressDialog();
        if (event.type.equalsIgnoreCase("share_reward") && event.rewardPointResponse != null) {
            RewardPointResponse model = event.rewardPointResponse;
            if (model.getStatus() == 1) {
                facebookLoginModel.setPoints(model.getPoints());
                Constants.sqliteDB.insertUser(Constants.db, facebookLoginModel);
                createAlertReward("5", "You have earned rewards points from sharing.");
            }
        }
    }

    public void createAlertReward(String points, String message) {
        // A full-screen, undimmed dialog on a transparent background. It cannot be cancelled by
        // Back or an outside touch, so only the confirm image closes it.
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
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with the unregister in onPause, so broadcasts sent while the activity is paused
        // are not received.
        LocalBroadcastManager.getInstance(context).registerReceiver(matchesReceiver,
                new IntentFilter(Constants.INTENT_COUNTRY_MATCHES_UPDATE));
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(matchesReceiver);
        super.onPause();
    }

    /**
     * The day's matches were stored after the feed page showed its carousel of today's matches: show them
     */
    private BroadcastReceiver matchesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A matches update is ignored unless the feeds section is showing.
            if (navigationView.getMenu().findItem(R.id.nav_feeds).isChecked()) {
                loadFeedPage();
            }
        }
    };
}
