/*
 * Shows transfer news items as swipeable full-screen pages, opening at the item given by the
 * "position" extra. The items come from the "feed_list" extra; the pager adapter inflates one page
 * per item, with its image, title, time since it was created, and a WebView that loads the item's
 * link. Leaving through the close button or the back key plays the same exit animation.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.model.RSSFeedsModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.ForegroundToBackgroundTransformer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The transfer news as pages: the image, title and time of each item, and its article below them
 */
public class TransferDetailActivity extends FragmentActivity {

    private Context context;
    private ViewPager pager;
    private ImageButton detail_close;
    private ArrayList<RSSFeedsModel> feedList = new ArrayList<>();
    /**
     * Index of the first page shown; 0 when no extra is given.
     */
    private int position = 0;
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_detail);

        context = this;

        detail_close = (ImageButton) findViewById(R.id.detail_close);
        detail_close.setOnClickListener(mClickListener);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading)
                .showImageOnFail(R.drawable.no_img)
                .showImageForEmptyUri(R.drawable.no_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();

        if (getIntent().getExtras() != null) {
            position = getIntent().getIntExtra("position", 0);
            // A missing "feed_list" leaves the list empty, so the pager has no pages.
            ArrayList<RSSFeedsModel> tempList = getIntent().getParcelableArrayListExtra("feed_list");
            if (tempList != null) {
                feedList.addAll(tempList);
            }
        }
        Log.d("devlog", "transfer detail " + position + " of " + feedList.size());

        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(pagerAdapter);
        // The first argument reverses the order in which pages are drawn, for the transformer's
        // effect.
        pager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
        // Jumps straight to the page without scrolling; ViewPager limits a position past the end
        // to the last page.
        pager.setCurrentItem(position, false);
    }

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return feedList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is the view returned by instantiateItem, so identity comparison finds it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            RSSFeedsModel model = feedList.get(i);
            View page = LayoutInflater.from(context).inflate(R.layout.transfer_detail_page, container, false);

            ImageView image = (ImageView) page.findViewById(R.id.detail_image);
            // An empty image URL shows the no-image drawable directly, without calling the loader.
            if (!TextUtils.isEmpty(model.getImage_url())) {
                imageLoader.displayImage(model.getImage_url(), image, options);
            } else {
                image.setImageResource(R.drawable.no_img);
            }
            ((TextView) page.findViewById(R.id.detail_title)).setText(model.getTitle());
            ((TextView) page.findViewById(R.id.detail_time)).setText(Constants.printDifference(model.getCreated_time()));

            WebView webView = (WebView) page.findViewById(R.id.detail_web);
            // A plain WebViewClient keeps link navigation inside the WebView instead of passing it
            // to a browser app.
            webView.setWebViewClient(new WebViewClient());
            // With no link the WebView is left blank.
            if (!TextUtils.isEmpty(model.getHyperlink_url())) {
                webView.loadUrl(model.getHyperlink_url());
            }

            // PagerAdapter requires instantiateItem to add the page itself; destroyItem removes it
            // once it leaves the pager's range.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int i, Object object) {
            container.removeView((View) object);
        }
    };

    OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.detail_close) {
                finish();
                // Applied after finish so closing plays the bottom-in and top-out animation.
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after the default back handling so back leaves with the same animation as the
        // close button.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }
}
