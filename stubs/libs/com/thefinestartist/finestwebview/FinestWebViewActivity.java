// Stand-in for FinestWebView's com.thefinestartist.finestwebview.FinestWebViewActivity (not served by any
// registry): a title bar with back/close icons over a WebView showing the URL given by FinestWebView.Builder.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FinestWebViewActivity extends Activity {

    static final String EXTRA_URL = "finest_url";
    static final String EXTRA_TITLE = "finest_title";
    static final String EXTRA_TOOLBAR_COLOR = "finest_toolbar_color";
    static final String EXTRA_TITLE_COLOR = "finest_title_color";
    static final String EXTRA_DIVIDER_HEIGHT = "finest_divider_height";
    static final String EXTRA_BACK_PRESS_TO_CLOSE = "finest_back_press_to_close";
    static final String EXTRA_SHOW_CLOSE = "finest_show_close";
    static final String EXTRA_SHOW_BACK = "finest_show_back";
    static final String EXTRA_CONTENT_ACCESS = "finest_content_access";
    static final String EXTRA_FILE_ACCESS = "finest_file_access";
    static final String EXTRA_FILE_ACCESS_FROM_FILE_URLS = "finest_file_access_from_file_urls";
    static final String EXTRA_UNIVERSAL_ACCESS_FROM_FILE_URLS = "finest_universal_access_from_file_urls";
    static final String EXTRA_JAVASCRIPT = "finest_javascript";
    static final String EXTRA_DOM_STORAGE = "finest_dom_storage";

    private WebView webView;
    private boolean backPressToClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        backPressToClose = extras.getBoolean(EXTRA_BACK_PRESS_TO_CLOSE, true);
        int titleColor = extras.getInt(EXTRA_TITLE_COLOR, Color.BLACK);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout toolbar = new LinearLayout(this);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        toolbar.setBackgroundColor(extras.getInt(EXTRA_TOOLBAR_COLOR, Color.WHITE));
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (extras.getBoolean(EXTRA_SHOW_BACK, true)) {
            toolbar.addView(icon("\u2190", titleColor, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            }));
        }
        TextView title = new TextView(this);
        title.setText(extras.getString(EXTRA_TITLE, ""));
        title.setTextColor(titleColor);
        title.setTextSize(18);
        title.setSingleLine(true);
        title.setPadding(24, 24, 24, 24);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (extras.getBoolean(EXTRA_SHOW_CLOSE, true)) {
            toolbar.addView(icon("\u2715", titleColor, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }));
        }

        View divider = new View(this);
        divider.setBackgroundColor(Color.LTGRAY);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, extras.getInt(EXTRA_DIVIDER_HEIGHT, 1)));

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(extras.getBoolean(EXTRA_CONTENT_ACCESS, true));
        settings.setAllowFileAccess(extras.getBoolean(EXTRA_FILE_ACCESS, false));
        settings.setAllowFileAccessFromFileURLs(extras.getBoolean(EXTRA_FILE_ACCESS_FROM_FILE_URLS, false));
        settings.setAllowUniversalAccessFromFileURLs(extras.getBoolean(EXTRA_UNIVERSAL_ACCESS_FROM_FILE_URLS, false));
        settings.setJavaScriptEnabled(extras.getBoolean(EXTRA_JAVASCRIPT, false));
        settings.setDomStorageEnabled(extras.getBoolean(EXTRA_DOM_STORAGE, false));
        // keep link navigation inside this screen
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        webView.loadUrl(extras.getString(EXTRA_URL, "about:blank"));
    }

    private TextView icon(String text, int color, View.OnClickListener listener) {
        TextView icon = new TextView(this);
        icon.setText(text);
        icon.setTextColor(color);
        icon.setTextSize(20);
        icon.setPadding(24, 24, 24, 24);
        icon.setOnClickListener(listener);
        return icon;
    }

    @Override
    public void onBackPressed() {
        if (!backPressToClose && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
