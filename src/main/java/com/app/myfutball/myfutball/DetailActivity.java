/*
 * Shows news feed items as swipeable full-screen pages, one NewsDetailFragment per entry of the
 * shared Constants.feedList, with a sliding share panel for four networks. Each page selection
 * logs an analytics event, collapses the share panel and asks the page's fragment to load. Two
 * pages from the end, it pulls more feeds from the local database to grow both lists. Share
 * screens return under request code 105 or 110. For a stored user with an id, the return triggers
 * a reward-point request through BackendManager, whose answer arrives as an EventBus
 * RewardPointEvent in onEvent. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.adapter.ViewPagerAdapter;
import com.app.myfutball.myfutball.eventsmodel.RewardPointEvent;
import com.app.myfutball.myfutball.fragment.NewsDetailFragment;
import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.retrofitresponsemodel.RewardPointResponse;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.ForegroundToBackgroundTransformer;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.plus.PlusShare;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DetailActivity extends FragmentActivity
        implements NewsDetailFragment.OnFragmentInteractionListener {

    private Context context;

    private ViewPagerAdapter adapter;
    private ViewPager pager;

    /**
     * Holds pages in the same order as Constants.feedList, because onPageSelected reads feedList
     * at the selected page's index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Starting page, taken from the "position" extra.
     */
    private int position = 0;
    /**
     * Number of feed rows loaded so far; it is both the base of the load-more threshold and the
     * database offset for the next fetch.
     */
    private int offset = 0;
    private SlidingUpPanelLayout slideUpPanel;
    private ImageButton close_panel,detail_close;

    private LinearLayout facebook_wrapper, twitter_wrapper, gplus_wrapper, whatsapp_wrapper;

    private String shareTitle;
    private String shareLink;
    /**
     * Stored user, reloaded on every activity result and later given the server's point total in
     * onEvent.
     */
    private FacebookLoginModel facebookLoginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        context = this;
        Constants.initializeDbInstance(context);

        // EventBus rejects a second registration of the same subscriber, hence the isRegistered
        // guard.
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

        pager=(ViewPager)findViewById(R.id.viewpager);

        // Without extras no fragments are built and offset stays 0, leaving an empty pager.
        if (getIntent().getExtras() != null) {
            position = getIntent().getIntExtra("position", 0);

            if (Constants.feedList != null && Constants.feedList.size() > 0) {

                // offset equals the number of feeds turned into pages; for example, 20 feeds give
                // offset 20 and pages 0 to 19.
                offset = Constants.feedList.size();

                for (int i = 0; i < Constants.feedList.size(); i++) {

                    FeedListModel f = Constants.feedList.get(i);
                    NewsDetailFragment fragment = NewsDetailFragment.newInstance(f);
                    fragments.add(fragment);
                }
            }
        }

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        pager.setPageTransformer(true,new ForegroundToBackgroundTransformer());

        pager.addOnPageChangeListener(pageChangeListener);     // Set the ViewPager.OnPageChangeListener listener

        // Runs after the pending layout so the pager has built its first pages. At position 0 the
        // pager is already on that page and setCurrentItem would not fire onPageSelected, so the
        // listener is called directly to log, load and check for more feeds. Any other position is
        // reached by a smooth scroll that fires it.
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

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int i) {

            // Regional items with a category are keyed by category, and all others by rss_type.
            // For example, a regional item with category A and id 12 logs "A_12", and an item with
            // an empty rss_type takes the second branch.
            if(!TextUtils.isEmpty(Constants.feedList.get(i).getRss_type())&&Constants.feedList.get(i).getRss_type().equalsIgnoreCase("regional")&&!TextUtils.isEmpty(Constants.feedList.get(i).getCategories()))
            {
                // The true flag makes this a timed Flurry event; the same key is sent as a screen
                // name to the application's tracker.
                FlurryAgent.logEvent(Constants.feedList.get(i).getCategories() + "_" + Constants.feedList.get(i).getId(), true);
                UILApplication.getInstance().trackScreenView(Constants.feedList.get(i).getCategories() + "_" + Constants.feedList.get(i).getId());
            }
            else {
                FlurryAgent.logEvent(Constants.feedList.get(i).getRss_type() + "_" + Constants.feedList.get(i).getId(), true);
                UILApplication.getInstance().trackScreenView(Constants.feedList.get(i).getRss_type() + "_" + Constants.feedList.get(i).getId());
            }

            // Collapsing on every page change clears the previous article's title and link, so a
            // share never carries another page's values.
            closeSharePanel();
            // getRegisteredFragment may return null, in which case the page is not told to load.
            NewsDetailFragment fragment = (NewsDetailFragment)adapter.getRegisteredFragment(i);
            if (fragment != null)
            {
                fragment.onLoad();
            }

            // Load more feeds when nearing the end of the list
            if(i>=offset -2)
            {
                // With offset 20 this runs on pages 18 and 19. If the database has nothing more,
                // offset stays 20 and each later visit to those pages queries again.
                updateList();
                Log.d("DetailActivity","pager_update");
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) { }
    };


    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Finishing after super and then overriding the transition plays the bottom_in/top_out
     * animation instead of the default one; detail_close does the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    /**
     * Stores the title and link that the network buttons hand to their setup methods.
     */
    public void openSharePanel(String shareText, String shareURL)
    {
        shareTitle = shareText;
        shareLink = shareURL;
        slideUpPanel.setPanelState(PanelState.EXPANDED);
    }

    public void closeSharePanel()
    {
        shareTitle = "";
        shareLink = "";
        slideUpPanel.setPanelState(PanelState.COLLAPSED);
    }

    SlidingUpPanelLayout.PanelSlideListener panelSlideListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {

        }

        @Override
        public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        }
    };

    OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each network target checks only connectivity before starting its share; offline taps
            // collapse the panel, which empties the stored values, and show the network error.
            switch (v.getId()) {
                case R.id.cross:
                    closeSharePanel();
                    break;
                case R.id.facebook_wrapper:
                    if(Constants.isNetworkAvailable(context))
                    {
                        setupFacebookShareIntent(shareTitle, shareLink);
                    }
                    else
                    {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }

                    break;
                case R.id.twitter_wrapper:
                    if(Constants.isNetworkAvailable(context))
                    {
                        setupTwitterShareIntent(shareTitle, shareLink);
                    }
                    else
                    {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }

                    break;
                case R.id.gplus_wrapper:
                    if(Constants.isNetworkAvailable(context))
                    {
                        setupGPlusShareIntent(shareTitle, shareLink);
                    }
                    else
                    {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }

                    break;
                case R.id.whatsapp_wrapper:
                    if(Constants.isNetworkAvailable(context))
                    {
                        setupWhatsAppShareIntent(shareTitle, shareLink);
                    }
                    else
                    {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }
                    break;

                // Closes the detail screen with the same animation as the back button.
                case R.id.detail_close:
                    finish();
                    overridePendingTransition(R.anim.bottom_in, R.anim.top_out);

                    break;

            }
        }
    };

    /**
     * Facebook, Twitter and Google+ all use request 105 and WhatsApp uses 110, so the reward path
     * does not depend on the network. The user is reloaded from the database first, so the id
     * check and the later point update in onEvent see current data.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        facebookLoginModel = Constants.sqliteDB.fetchUser(Constants.db);

        // For 105, only RESULT_OK earns points; otherwise a non-empty "error_message" extra from
        // the returned intent is shown, and a cancel without data shows nothing.
        if (requestCode == 105) {
            if(resultCode == Activity.RESULT_OK)
            {
                // A stored user with a non-empty id is required to earn points. The request asks
                // for 5 points of type points_share, and the progress dialog stays up until
                // onEvent hides it.
                if(facebookLoginModel!=null && !TextUtils.isEmpty(facebookLoginModel.getUser_id())) {
                    if (Constants.isNetworkAvailable(context)) {
                        Constants.showProgressDialog(context);
                        BackendManager.setRewardPoints("reward", "userPoint", facebookLoginModel.getUser_id(), 5, "points_share", "gain");
                    }
                    else
                    {
                        Constants.ShowNetworkError(context);
                    }
                }

                else
                {
                    GlobalAlertDialogs.createAlertSingle(DetailActivity.this, "Connect with facebook to earn 5 reward point for sharing next time", "OK", false);
                }
            }
            else if(data!=null)
            {
                String error_msg = data.getStringExtra("error_message");
                if(!TextUtils.isEmpty(error_msg))
                {
                    GlobalAlertDialogs.createAlertSingle(DetailActivity.this, error_msg, "OK", false);
                }
            }
        }
        else if(requestCode == 110)
        {
            // The WhatsApp result code is not checked, so any return runs the same reward logic as
            // a successful 105 share.
            if(facebookLoginModel!=null && !TextUtils.isEmpty(facebookLoginModel.getUser_id())) {
                if (Constants.isNetworkAvailable(context)) {
                    Constants.showProgressDialog(context);
                    BackendManager.setRewardPoints("reward", "userPoint", facebookLoginModel.getUser_id(), 5, "points_share", "gain");
                }
                else
                {
                    Constants.ShowNetworkError(context);
                }
            }

            else
            {
                GlobalAlertDialogs.createAlertSingle(DetailActivity.this, "Connect with facebook to earn 5 reward point for sharing next time", "OK", false);
            }
        }
    }

    /**
     * Shows a full-screen, transparent, undimmed dialog with the points and message. It is not
     * cancelable, so only the confirm image closes it. requestWindowFeature has to come before
     * setContentView, which would otherwise make it throw.
     */
    public void createAlertReward(String points,String message) {

                final Dialog dialog = new Dialog(context);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.alert_reward);
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                // Removing FLAG_DIM_BEHIND keeps the screen behind the dialog at full brightness.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));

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
     * Starts the Facebook share screen with "title" and "link" extras under request 105, then
     * collapses the panel; the extras keep the passed strings even though closing empties the
     * fields.
     */
    public void setupFacebookShareIntent(String title, String link)
    {
        Intent i = new Intent(context, FacebookShareActivity.class);
        i.putExtra("title",title);
        i.putExtra("link",link);
        startActivityForResult(i, 105);
        closeSharePanel();
    }

    /**
     * Same as the Facebook setup and also under 105, which is why onActivityResult treats the two
     * alike.
     */
    public void setupTwitterShareIntent(String title, String link)
    {
        Intent i = new Intent(context, TwitterShareActivity.class);
        i.putExtra("title",title);
        i.putExtra("link",link);
        startActivityForResult(i, 105);
        closeSharePanel();
    }

    /**
     * Sends the title, the link and a footer line as plain text straight to WhatsApp under request
     * 110, or shows an alert when the package is absent; the panel is not collapsed here.
     */
    public void setupWhatsAppShareIntent(String title, String link)
    {
        if(Constants.appInstalledOrNot(context, "com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + link + "\nPowered By MyFutball.");
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.whatsapp");
            startActivityForResult(sendIntent, 110);
        }
        else
        {
            GlobalAlertDialogs.createAlertSingle(DetailActivity.this, "Whatsapp is not installed on your device", "OK", false);
        }

    }

    /**
     * Google+ share through the PlusShare builder, under request 105 like Facebook and Twitter.
     */
    public void setupGPlusShareIntent(String title, String link)
    {
        Intent shareIntent = new PlusShare.Builder(this)
                .setType("text/plain")
                .setText(title)
                .setContentUrl(Uri.parse(link))
                .getIntent();

        startActivityForResult(shareIntent, 105);
        closeSharePanel();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * EventBus delivers RewardPointEvent here by the onEvent naming convention. The progress
     * dialog is hidden for every event, but points are stored only for type "reward" with status
     * 1. The stored model gets the server's total, while the alert shows a fixed "5". This relies
     * on onActivityResult having loaded facebookLoginModel before the request went out.
     */
    public void onEvent(RewardPointEvent event) {
        Constants.hideProgressDialog();

        if(event.type.equalsIgnoreCase("reward")) {
            if(event.rewardPointResponse!=null)
            {
                RewardPointResponse model = event.rewardPointResponse;
                if(model!=null && model.getStatus() == 1)
                {
                    facebookLoginModel.setPoints(model.getPoints());
                    Constants.sqliteDB.insertUser(Constants.db, facebookLoginModel);
                    createAlertReward("5", "You have earned rewards points from sharing.");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Unregistering before super stops further events from reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fetches the next feeds from the database starting at offset and appends them to
     * Constants.feedList and fragments in the same order, keeping page i and feedList index i in
     * step. For example, offset 20 and 10 new rows give offset 30 and pages 20 to 29; a null or
     * empty result changes nothing.
     */
    public void updateList()
    {
        ArrayList<FeedListModel> tempList = Constants.sqliteDB.fetchNewsFeeds(Constants.db, offset);
        if(tempList!=null && tempList.size() > 0)
        {
            Constants.feedList.addAll(tempList);
            offset = Constants.feedList.size();

            for (int i = 0; i < tempList.size(); i++)
            {
                FeedListModel f = tempList.get(i);
                NewsDetailFragment fragment = NewsDetailFragment.newInstance(f);
                fragments.add(fragment);
            }

            // ViewPager requires this after its adapter's count changes, or it throws when it next
            // checks the adapter.
            adapter.notifyDataSetChanged();
        }
    }
}
