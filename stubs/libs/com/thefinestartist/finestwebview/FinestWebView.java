// Stand-in for com.thefinestartist.finestwebview.FinestWebView (not served by any registry):
// the Builder collects the options the app sets and show(url) opens FinestWebViewActivity.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    public static class Builder {

        private final Context context;
        private final Intent intent;

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, FinestWebViewActivity.class);
        }

        public Builder titleDefault(String title) {
            intent.putExtra(FinestWebViewActivity.EXTRA_TITLE, title);
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            intent.putExtra(FinestWebViewActivity.EXTRA_TOOLBAR_COLOR, context.getResources().getColor(colorRes));
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            intent.putExtra(FinestWebViewActivity.EXTRA_TITLE_COLOR, context.getResources().getColor(colorRes));
            return this;
        }

        public Builder dividerHeight(int height) {
            intent.putExtra(FinestWebViewActivity.EXTRA_DIVIDER_HEIGHT, height);
            return this;
        }

        // the stand-in has no menu and draws a plain divider
        public Builder showIconMenu(boolean show) {
            return this;
        }

        public Builder gradientDivider(boolean gradient) {
            return this;
        }

        public Builder backPressToClose(boolean close) {
            intent.putExtra(FinestWebViewActivity.EXTRA_BACK_PRESS_TO_CLOSE, close);
            return this;
        }

        public Builder showIconClose(boolean show) {
            intent.putExtra(FinestWebViewActivity.EXTRA_SHOW_CLOSE, show);
            return this;
        }

        public Builder showIconBack(boolean show) {
            intent.putExtra(FinestWebViewActivity.EXTRA_SHOW_BACK, show);
            return this;
        }

        public Builder webViewAllowContentAccess(boolean allow) {
            intent.putExtra(FinestWebViewActivity.EXTRA_CONTENT_ACCESS, allow);
            return this;
        }

        public Builder webViewAllowFileAccess(boolean allow) {
            intent.putExtra(FinestWebViewActivity.EXTRA_FILE_ACCESS, allow);
            return this;
        }

        public Builder webViewAllowFileAccessFromFileURLs(boolean allow) {
            intent.putExtra(FinestWebViewActivity.EXTRA_FILE_ACCESS_FROM_FILE_URLS, allow);
            return this;
        }

        public Builder webViewAllowUniversalAccessFromFileURLs(boolean allow) {
            intent.putExtra(FinestWebViewActivity.EXTRA_UNIVERSAL_ACCESS_FROM_FILE_URLS, allow);
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            intent.putExtra(FinestWebViewActivity.EXTRA_JAVASCRIPT, enabled);
            return this;
        }

        public Builder webViewDomStorageEnabled(boolean enabled) {
            intent.putExtra(FinestWebViewActivity.EXTRA_DOM_STORAGE, enabled);
            return this;
        }

        // WebView's application cache was removed in API 33; the option is accepted and has no effect
        public Builder webViewAppCacheEnabled(boolean enabled) {
            return this;
        }

        public void show(String url) {
            intent.putExtra(FinestWebViewActivity.EXTRA_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
