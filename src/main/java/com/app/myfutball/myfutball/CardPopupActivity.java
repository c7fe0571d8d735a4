/*
 * Shows a full-screen screen whose share button slides up a panel of four share targets: Facebook,
 * Twitter, Google+ and WhatsApp. openSharePanel stores a title and link in fields and expands the
 * panel. A target's click handler checks the network and an AppUtil per-network flag, then passes
 * the stored values to a setup method that starts the share for a result and, except for WhatsApp,
 * collapses the panel. onActivityResult maps each request code back to its network, records the
 * share through AppUtil and prompts users who are not logged in to connect with Facebook.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.google.android.gms.plus.PlusShare;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

public class CardPopupActivity extends AppCompatActivity {

    private Context context;

    private SlidingUpPanelLayout slideUpPanel;
    private ImageButton close_panel;

    private LinearLayout facebook_wrapper, twitter_wrapper, gplus_wrapper, whatsapp_wrapper;
    private Button share_btn;

    /**
     * Title and link for the next share, set by openSharePanel and reset to empty strings by
     * closeSharePanel, so a target tapped after a close receives empty values.
     */
    private String shareTitle;
    private String shareLink;

    /**
     * Distinct request codes let onActivityResult tell which share screen returned; 101 to 103
     * share the result-code and error handling, while 104 is handled on its own.
     */
    public static final int REQUEST_FB_SHARE = 101;
    public static final int REQUEST_TWITTER_SHARE = 102;
    public static final int REQUEST_GOOGLE_SHARE = 103;
    public static final int REQUEST_WHATSAPP_SHARE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_card_popup);
        // Forces the window to the full screen width and height, overriding whatever size the
        // layout or theme would give it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        context = this;

        Constants.initializeDbInstance(context);

        slideUpPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slideUpPanel.addPanelSlideListener(panelSlideListener);
        close_panel = (ImageButton) findViewById(R.id.cross);
        close_panel.setOnClickListener(mClickListener);

        facebook_wrapper = (LinearLayout) findViewById(R.id.facebook_wrapper);
        facebook_wrapper.setOnClickListener(mClickListener);

        twitter_wrapper = (LinearLayout) findViewById(R.id.twitter_wrapper);
        twitter_wrapper.setOnClickListener(mClickListener);

        gplus_wrapper = (LinearLayout) findViewById(R.id.gplus_wrapper);
        gplus_wrapper.setOnClickListener(mClickListener);

        whatsapp_wrapper = (LinearLayout) findViewById(R.id.whatsapp_wrapper);
        whatsapp_wrapper.setOnClickListener(mClickListener);

        share_btn = (Button) findViewById(R.id.share_btn);
        share_btn.setOnClickListener(mClickListener);
    }

    /**
     * Stores the share values before expanding, because the target buttons read them from these
     * fields rather than from any argument.
     */
    public void openSharePanel(String shareText, String shareURL)
    {

        shareTitle = shareText;
        shareLink = shareURL;

        slideUpPanel.setPanelState(PanelState.EXPANDED);
    }

    /**
     * Clearing both fields along with collapsing keeps a later target tap from reusing the
     * previous title and link.
     */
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
            // Dispatches on the clicked view's id; ids not listed here do nothing.
            switch (v.getId()) {
                case R.id.share_btn:
                    // This fixed title and store link become the values every share target sends.
                    openSharePanel("My Futball", "https://play.google.com/store/apps/details?id=com.app.myfutball.myfutball");
                    break;
                case R.id.cross:
                    closeSharePanel();
                    break;
                case R.id.facebook_wrapper:
                    // Each network target follows the same pattern: online and not yet shared
                    // starts the share; online and already shared shows an alert and leaves the
                    // panel open; offline collapses the panel and shows the network error.
                    if(Constants.isNetworkAvailable(context))
                    {
                        if(AppUtil.isFbCardShare(context)) {
                            GlobalAlertDialogs.createAlertSingle(CardPopupActivity.this,"You have already shared this card on Facebook", "OK", false);
                        }
                        else {
                            setupFacebookShareIntent(shareTitle, shareLink);
                        }
                    }
                    else
                    {
                        // Closing first clears the stored title and link, so after reconnecting
                        // the user has to reopen the panel with the share button.
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }
                    break;
                case R.id.twitter_wrapper:
                    if(Constants.isNetworkAvailable(context))
                    {
                        if(AppUtil.isTwitterCardShare(context)) {
                            GlobalAlertDialogs.createAlertSingle(CardPopupActivity.this,"You have already twitted this card on Twitter", "OK", false);
                        }
                        else {
                            setupTwitterShareIntent(shareTitle, shareLink);
                        }
                    }
                    else {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }

                    break;
                case R.id.gplus_wrapper:
                    if(Constants.isNetworkAvailable(context))
                    {
                        if(AppUtil.isGoogleCardShare(context)) {
                            GlobalAlertDialogs.createAlertSingle(CardPopupActivity.this,"You have already shared this card on Google plus", "OK", false);
                        }
                        else {
                            setupGPlusShareIntent(shareTitle, shareLink);
                        }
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
                        if(AppUtil.iswhatsappCardShare(context)) {
                            GlobalAlertDialogs.createAlertSingle(CardPopupActivity.this,"You have already shared this card on Whatsapp", "OK", false);
                        }
                        else {
                            setupWhatsAppShareIntent(shareTitle, shareLink);
                        }
                    }
                    else
                    {
                        closeSharePanel();
                        Constants.ShowNetworkError(context);
                    }
                    break;
            }
        }
    };

    /**
     * Passes title and link as the "title" and "link" extras to the Facebook share screen, whose
     * outcome returns under REQUEST_FB_SHARE. The panel collapses after the start call, and the
     * extras already hold the passed strings, so emptying the fields does not change them.
     */
    public void setupFacebookShareIntent(String title, String link)
    {
        Intent i = new Intent(context, FacebookShareActivity.class);
        i.putExtra("title",title);
        i.putExtra("link",link);
        startActivityForResult(i, REQUEST_FB_SHARE);
        closeSharePanel();
    }

    public void setupTwitterShareIntent(String title, String link)
    {
        Intent i = new Intent(context, TwitterShareActivity.class);
        i.putExtra("title",title);
        i.putExtra("link",link);
        startActivityForResult(i, REQUEST_TWITTER_SHARE);
        closeSharePanel();
    }

    /**
     * Starts only when the WhatsApp package is found. The text is the title, the link and a footer
     * on three lines, for example "My Futball", then the store link, then "Powered By MyFutball.".
     * Unlike the other targets, the panel is not collapsed here.
     */
    public void setupWhatsAppShareIntent(String title, String link)
    {
        if(Constants.appInstalledOrNot(context, "com.whatsapp")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + link + "\nPowered By MyFutball.");
            sendIntent.setType("text/plain");
            // Setting the package sends ACTION_SEND straight to WhatsApp instead of letting the
            // system offer other apps.
            sendIntent.setPackage("com.whatsapp");
            startActivityForResult(sendIntent, REQUEST_WHATSAPP_SHARE);
        }
        else
        {
            GlobalAlertDialogs.createAlertSingle(CardPopupActivity.this, "Whatsapp is not installed on your device", "OK", false);
        }

    }

    /**
     * Builds the share intent with the PlusShare builder; Uri.parse turns the link string into the
     * content URL, and the result comes back under REQUEST_GOOGLE_SHARE.
     */
    public void setupGPlusShareIntent(String title, String link)
    {
        Intent shareIntent = new PlusShare.Builder(this)
                .setType("text/plain")
                .setText(title)
                .setContentUrl(Uri.parse(link))
                .getIntent();

        startActivityForResult(shareIntent, REQUEST_GOOGLE_SHARE);
        closeSharePanel();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Facebook, Twitter and Google+ results are treated alike: only RESULT_OK counts as a
        // share, and otherwise a non-empty "error_message" extra on the returned intent is shown.
        if (requestCode == REQUEST_FB_SHARE || requestCode == REQUEST_TWITTER_SHARE || requestCode == REQUEST_GOOGLE_SHARE) {
            if(resultCode == Activity.RESULT_OK)
            {
                // The final else covers REQUEST_GOOGLE_SHARE, the only code left in this branch.
                if (requestCode == REQUEST_FB_SHARE) AppUtil.setFbCardShare(context, true);
                else if (requestCode == REQUEST_TWITTER_SHARE) AppUtil.setTwitterCardShare(context, true);
                else AppUtil.setGoogleCardShare(context, true);
                if(!AppUtil.isLoggedIn(context)) {
                    GlobalAlertDialogs.createAlertSingle(CardPopupActivity.this, "Connect with facebook to earn 5 reward point for sharing next time", "OK", false);
                }
            }
            else if(data!=null)
            {
                String error_msg = data.getStringExtra("error_message");
                if(!TextUtils.isEmpty(error_msg))
                {
                    GlobalAlertDialogs.createAlertSingle(CardPopupActivity.this, error_msg, "OK", false);
                }
            }
        }
        else if(requestCode == REQUEST_WHATSAPP_SHARE)
        {
            // This branch does not look at resultCode, so any return from the WhatsApp request
            // records the share and may show the login prompt.
            AppUtil.setwhatsappCardShare(context, true);
            if(!AppUtil.isLoggedIn(context)) {
                GlobalAlertDialogs.createAlertSingle(CardPopupActivity.this, "Connect with facebook to earn 5 reward point for sharing next time", "OK", false);
            }
        }
    }

}
