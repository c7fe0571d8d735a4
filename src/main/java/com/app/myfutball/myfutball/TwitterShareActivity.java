/*
 * One of two paths is chosen once in onCreate: the Twitter app, whose answer arrives in
 * onActivityResult, or the web composer, which TweetComposerClient watches as each page starts
 * loading. composerShown is the state those page checks share. It is saved with the WebView in
 * onSaveInstanceState and read back on recreation. Every outcome ends in setResult followed by
 * finish.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.utils.Constants;

/**
 * Tweets the extras "title" and "link". With the Twitter app installed the text is handed to it (ACTION_SEND);
 * otherwise Twitter's web tweet composer (twitter.com/intent/tweet) opens in a WebView, and the tweet counts as
 * posted when the WebView leaves the composer for a page that is neither the composer nor a login page.
 * Started for result: RESULT_OK when tweeted, otherwise RESULT_CANCELED with the extra "error_message".
 */
public class TwitterShareActivity extends AppCompatActivity {

    private static final String TWITTER_PACKAGE = "com.twitter.android";
    /**
     * Used only to recognise the Twitter app's answer in onActivityResult.
     */
    private static final int REQUEST_TWITTER_APP = 120;

    private Context context;
    private WebView webView;
    private ProgressBar mLoadingView;
    /**
     * Becomes true once a composer page has started. Before that, no page counts as a posted
     * tweet.
     */
    private boolean composerShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter_share);
        context = this;

        String title = getIntent().getStringExtra("title");
        String link = getIntent().getStringExtra("link");

        webView = (WebView) findViewById(R.id.twitter_webview);
        mLoadingView = (ProgressBar) findViewById(R.id.loading_view);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new TweetComposerClient());

        // Returning early keeps a recreation from launching the Twitter app again or reloading a
        // fresh composer.
        if (savedInstanceState != null) {
            // recreated (a rotation): the composer goes on where it was
            composerShown = savedInstanceState.getBoolean("composer_shown");
            webView.restoreState(savedInstanceState);
            return;
        }

        if (Constants.appInstalledOrNot(context, TWITTER_PACKAGE)) {
            webView.setVisibility(View.GONE);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
            sendIntent.setType("text/plain");
            sendIntent.setPackage(TWITTER_PACKAGE);
            startActivityForResult(sendIntent, REQUEST_TWITTER_APP);
        } else {
            // appendQueryParameter encodes the values. Example: a title "Goal & win" becomes
            // "Goal%20%26%20win", so the "&" cannot split the query.
            String tweetUrl = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                    .appendQueryParameter("text", title)
                    .appendQueryParameter("url", link)
                    .build().toString();
            webView.loadUrl(tweetUrl);
        }
    }

    private class TweetComposerClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("devlog", "twitter_share " + url);
            mLoadingView.setVisibility(View.VISIBLE);
            // Composer pages are checked first. Example: /intent/tweet sets the flag, /login is
            // passed over, and /intent/tweet/complete matches neither, so the tweet counts as
            // posted. Before the flag is set, every page is ignored.
            if (isComposerPage(url)) {
                composerShown = true;
            } else if (composerShown && !isLoginPage(url)) {
                view.stopLoading();
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private boolean isComposerPage(String url) {
        String path = Uri.parse(url).getPath();
        // A URL without a path is neither composer nor login.
        return path != null && path.startsWith("/intent/") && !path.contains("/complete");
    }

    private boolean isLoginPage(String url) {
        String path = Uri.parse(url).getPath();
        return path != null && (path.startsWith("/login") || path.startsWith("/i/flow/") || path.startsWith("/account/"));
    }

    private void finishWithError(String message) {
        Intent data = new Intent();
        data.putExtra("error_message", message);
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("composer_shown", composerShown);
        // Saved together with the flag, so the restored composer and the flag agree.
        webView.saveState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TWITTER_APP) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                finishWithError("The tweet was not posted");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always counts as not posted, even in the middle of composing. finishWithError
        // finishes the activity itself, so super is not called.
        finishWithError("The tweet was not posted");
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
