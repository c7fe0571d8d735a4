/*
 * Posts a link with a title through the Facebook share dialog and reports the outcome to the
 * activity that started it. onCreate initializes the SDK if needed, registers shareCallback on a
 * CallbackManager and shows the dialog. The dialog's outcome comes back through onActivityResult,
 * which hands it to the CallbackManager so that shareCallback can finish the activity. Every
 * failure path goes through finishWithError.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Shares the extras "title" and "link" on Facebook through the Facebook SDK's ShareDialog.
 * Started for result: RESULT_OK when the post was shared, otherwise RESULT_CANCELED with the extra "error_message".
 */
public class FacebookShareActivity extends AppCompatActivity {

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_share);

        String title = getIntent().getStringExtra("title");
        String link = getIntent().getStringExtra("link");

        // The manager has to exist before registerCallback and before any onActivityResult call,
        // since that method forwards to it.
        callbackManager = CallbackManager.Factory.create();
        try {
            if (!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(getApplicationContext());
            }
            shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(callbackManager, shareCallback);

            // Showing the dialog only on first creation keeps a recreated activity from opening a
            // second one. The callback is registered again above, so the outcome is still handled.
            if (savedInstanceState == null) {
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(title)
                            .setContentUrl(Uri.parse(link))
                            .build();
                    shareDialog.show(content);
                } else {
                    finishWithError("Facebook sharing is not available on this device");
                }
            }
        } catch (FacebookException e) {
            // An initialization or dialog error ends the activity, with the exception message
            // returned as "error_message".
            Log.d("devlog", "facebook_share " + e.getMessage());
            finishWithError(e.getMessage());
        }
    }

    /**
     * Field initializers run at construction, so shareCallback is non-null by the time onCreate
     * registers it.
     */
    FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onCancel() {
            finishWithError("Sharing on Facebook was cancelled");
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("devlog", "facebook_share " + error.getMessage());
            finishWithError(error.getMessage());
        }
    };

    private void finishWithError(String message) {
        Intent data = new Intent();
        data.putExtra("error_message", message);
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, shareCallback would never fire and the activity would stay
        // open.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
