/*
 * Shows the regional feed items as a swipeable pager of detail pages, opened at the index passed
 * in the "position" extra, with a slide-up share panel for Facebook, Twitter, Google+ and
 * WhatsApp. The pages are built from the shared Constants.regionalFeedList. Each page selection
 * logs analytics, collapses the panel and asks that page's fragment to load. openSharePanel stores
 * the title and link that the share buttons send. Finished share screens return to
 * onActivityResult, which asks the backend for 5 reward points. The reply comes back as a
 * RewardPointEvent over EventBus and, on success, updates the stored user and shows a reward
 * dialog.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.adapter.ViewPagerAdapter;
import com.app.myfutball.myfutball.eventsmodel.RewardPointEvent;
import com.app.myfutball.myfutball.fragment.RegionalNewsDetailFragment;
import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.retrofitresponsemodel.RewardPointResponse;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.plus.PlusShare;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RegionalDetailActivity extends FragmentActivity implements RegionalNewsDetailFragment.OnFragmentInteractionListener {
    private ViewPager pager;
    /**
     * One detail fragment per entry of Constants.regionalFeedList, in the same order, so a pager
     * index is also an index into that list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page to show first, read from the "position" extra; it stays 0 when the intent
     * has no extras.
     */
    private int position = 0;

    private ViewPagerAdapter adapter;

    private Context context;
    private FacebookLoginModel facebookLoginModel;

    private SlidingUpPanelLayout slideUpPanel;
    private ImageButton close_panel, detail_close;
    private LinearLayout facebook_wrapper, twitter_wrapper, gplus_wrapper, whatsapp_wrapper;
    /**
     * Title and link of the item being shared; openSharePanel sets them and closeSharePanel resets
     * them to empty strings.
     */
    private String shareTitle, shareLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        context = this;

        Constants.initializeDbInstance(context);

        // The guard is needed because EventBus refuses to register the same subscriber twice;
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        slideUpPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slideUpPanel.addPanelSlideListener(panelSlideListener);
        close_panel = (ImageButton) findViewById(R.id.cross);
        close_panel.setOnClickListener(mClickListener);

        detail_close = (ImageButton) findViewById(R.id.detail_close);
        detail_close.setOnClickListener(mClickListener);

        facebook_wrapper = (LinearLayout) findViewById(R.id.facebook_wrapper);
        facebook_wrapper.setOnClickListener(mClickListener);

        twitter_wrapper = (LinearLayout) findViewById(R.id.twitter_wrapper);
        twitter_wrapper.setOnClickListener(mClickListener);

        gplus_wrapper = (LinearLayout) findViewById(R.id.gplus_wrapper);
        gplus_wrapper.setOnClickListener(mClickListener);

        whatsapp_wrapper = (LinearLayout) findViewById(R.id.whatsapp_wrapper);
        whatsapp_wrapper.setOnClickListener(mClickListener);

        pager = (ViewPager) findViewById(R.id.viewpager);

        // Fragments are only built when the intent carries extras; without them the pager gets an
        // empty list and no page is selected.
        if (getIntent().getExtras() != null) {
            position = getIntent().getIntExtra("position", 0);

            if (Constants.regionalFeedList != null && Constants.regionalFeedList.size() > 0) {
                for (int i = 0; i < Constants.regionalFeedList.size(); i++) {
                    FeedListModel newsModel = Constants.regionalFeedList.get(i);
                    RegionalNewsDetailFragment regionalNewsDetailFragment = RegionalNewsDetailFragment.newInstance(newsModel);

                    fragments.add(regionalNewsDetailFragment);
                }
            }
        }

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageChangeListener);

        // Posted so it runs after the pager has its adapter. For position 0 the pager already sits
        // on page 0, so setting it again would not report a selection. The listener is therefore
        // called by hand, and only when there is at least one page. Any other position, for
        // example 3, scrolls to page 3 and the pager itself fires the listener.
        pager.post(new Runnable() {
            @Override
            public void run() {

                if (position == 0) {
                    if (!fragments.isEmpty())
                        pageChangeListener.onPageSelected(0);
                } else {
                    pager.setCurrentItem(position, true);
                }
            }
        });
    }

    /**
     * Handles the share panel buttons and the detail close button. Each share button needs a
     * network connection; without one the panel is collapsed and a network error is shown instead
     * of starting the share.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cross:
                    closeSharePanel();
                    break;

                case R.id.facebook_wrapper:
                    if (Constants.isNetworkAvailable(context)) {
                        setupFacebookShareIntent(shareTitle, shareLink);
                    } else {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }

                    break;

                case R.id.twitter_wrapper:
                    if (Constants.isNetworkAvailable(context)) {
                        setupTwitterShareIntent(shareTitle, shareLink);
                    } else {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }
                    break;

                case R.id.gplus_wrapper:
                    if (Constants.isNetworkAvailable(context)) {
                        setupGPlusShareIntent(shareTitle, shareLink);
                    } else {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }
                    break;

                case R.id.whatsapp_wrapper:
                    if (Constants.isNetworkAvailable(context)) {
                        setupWhatsAppShareIntent(shareTitle, shareLink);
                    } else {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }
                    break;

                // Closes the detail screen with the same slide transition as the back button.
                case R.id.detail_close:
                    finish();
                    overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                    break;
            }
        }
    };

    /**
     * Runs on every page selection with the page index, which it uses both as an index into
     * Constants.regionalFeedList and into the adapter. Event and screen names are built as rss
     * type, an underscore, then the item id.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            FlurryAgent.logEvent(Constants.regionalFeedList.get(position).getRss_type() + "_" + Constants.regionalFeedList.get(position).getId(), true);
            UILApplication.getInstance().trackScreenView(Constants.regionalFeedList.get(position).getRss_type() + "_" + Constants.regionalFeedList.get(position).getId());
            Log.d("jitu", "singh_page_regional " + Constants.regionalFeedList.get(position).getCategories() + "_" + Constants.regionalFeedList.get(position).getId());

            // A share panel opened on the previous page is collapsed, so its stored title and link
            // do not carry over to the new page.
            closeSharePanel();

            RegionalNewsDetailFragment fragment = (RegionalNewsDetailFragment) adapter.getRegisteredFragment(position);

            // The adapter may not yet hold a fragment for this page, in which case nothing is
            // loaded here.
            if (fragment != null) {
                fragment.onLoad();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Leaves with the bottom-in/top-out transition also used by the close button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * Handles results of the share screens. Request code 105 comes from the Facebook, Twitter and
     * Google+ shares and earns points only on RESULT_OK; otherwise any error_message extra is
     * shown. Code 110 comes from WhatsApp and earns points whatever the result code. In both cases
     * points are requested only for a stored user with a non-empty user id and only while the
     * network is available.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Read from the local database on every result; onEvent later writes the new points into
        // this same object.
        facebookLoginModel = Constants.sqliteDB.fetchUser(Constants.db);

        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                if (facebookLoginModel != null && !TextUtils.isEmpty(facebookLoginModel.getUser_id())) {
                    if (Constants.isNetworkAvailable(context)) {
                        // The progress dialog stays up until onEvent receives the backend's reward
                        // reply and hides it.
                        Constants.showProgressDialog(context);
                        BackendManager.setRewardPoints("reward", "userPoint", facebookLoginModel.getUser_id(), 5, "points_share", "gain");
                    } else {
                        Constants.ShowNetworkError(context);
                    }
                } else {
                    GlobalAlertDialogs.createAlertSingle(this, "Connect with facebook to earn 5 reward point for sharing next time", "OK", false);
                }
            } else {
                if (data != null) {
                    String message = data.getStringExtra("error_message");

                    if (!TextUtils.isEmpty(message)) {
                        GlobalAlertDialogs.createAlertSingle(this, message, "OK", false);
                    }
                }
            }
        } else if (requestCode == 110) {
            if (facebookLoginModel != null && !TextUtils.isEmpty(facebookLoginModel.getUser_id())) {
                if (Constants.isNetworkAvailable(context)) {
                    Constants.showProgressDialog(context);
                    BackendManager.setRewardPoints("reward", "userPoint", facebookLoginModel.getUser_id(), 5, "points_share", "gain");
                } else {
                    Constants.ShowNetworkError(context);
                }
            } else {
                GlobalAlertDialogs.createAlertSingle(this, "Connect with facebook to earn 5 reward point for sharing next time", "OK", false);
            }
        }
    }

    /**
     * Shows a full-screen reward dialog with the given points and message. It is not cancelable,
     * so the back key does not close it; only the confirm image does.
     */
    public void createAlertReward(String points, String message) {
        final Dialog dialog = new Dialog(context);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_reward);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // No dimming, so the screen behind shows through the transparent background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView reward_points = (TextView) dialog.findViewById(R.id.reward_points);
        reward_points.setText(points);

        TextView reward_text = (TextView) dialog.findViewById(R.id.reward_text);
        reward_text.setText(message);

        ImageView btnConfirm = (ImageView) dialog.findViewById(R.id.confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the in-app Facebook share screen with request code 105 and then collapses the panel;
     * the title and link were already passed in, so clearing the fields does not affect the share.
     */
    public void setupFacebookShareIntent(String title, String url) {
        Intent intent = new Intent(context, FacebookShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        startActivityForResult(intent, 105);

        closeSharePanel();
    }

    public void setupTwitterShareIntent(String title, String url) {
        Intent intent = new Intent(context, TwitterShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        startActivityForResult(intent, 105);

        closeSharePanel();
    }

    /**
     * Sends the title, link and a footer line as plain text directly to the WhatsApp package with
     * request code 110; if WhatsApp is not installed, only an alert is shown.
     */
    public void setupWhatsAppShareIntent(String title, String url) {
        if (Constants.appInstalledOrNot(context, "com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url + "\nPowered By MyFutball.");
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.whatsapp");
            startActivityForResult(sendIntent, 110);
        } else {
            GlobalAlertDialogs.createAlertSingle(this, "Whatsapp is not installed on your device", "OK", false);
        }
    }

    /**
     * Builds a Google+ share intent with the title as its text and the link as its content URL; it
     * shares request code 105 with the Facebook and Twitter shares.
     */
    public void setupGPlusShareIntent(String title, String url) {
        Intent shareIntent = new PlusShare.Builder(this)
                .setType("text/plain")
                .setText(title)
                .setContentUrl(Uri.parse(url))
                .getIntent();

        startActivityForResult(shareIntent, 105);
        closeSharePanel();
    }

    /**
     * Stores what the share buttons will send, then slides the panel fully open.
     */
    public void openSharePanel(String title, String url) {
        shareTitle = title;
        shareLink = url;
        slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public void closeSharePanel() {
        shareTitle = "";
        shareLink = "";
        slideUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
        }

        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        }
    };

    /**
     * Receives the backend's reward reply over EventBus. The progress dialog is hidden for every
     * event. Only a "reward" event with status 1 stores the returned points on the user, saves the
     * user and shows the 5-point dialog.
     */
    public void onEvent(RewardPointEvent event) {

        Constants.hideProgressDialog();

        if (event.type.equalsIgnoreCase("reward")) {
            if (event.rewardPointResponse != null) {
                RewardPointResponse model = event.rewardPointResponse;

                if (model != null && model.getStatus() == 1) {
                    facebookLoginModel.setPoints(model.getPoints());
                    Constants.sqliteDB.insertUser(Constants.db, facebookLoginModel);

                    createAlertReward("5", "You have earned rewards points from sharing.");

                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Pairs with the registration in onCreate so the event bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
