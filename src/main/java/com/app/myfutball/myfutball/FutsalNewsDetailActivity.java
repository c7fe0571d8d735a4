/*
 * Shows a list of futsal news items as full-screen pages, starting at the one that was tapped.
 * onCreate reads the list and the start index from the intent. It then builds an inline
 * PagerAdapter whose pages show the item's image, its title and a fixed source. The close button
 * and back both leave with the bottom_in/top_out transition.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.model.FutsalNewsModel;
import com.app.myfutball.myfutball.utils.ForegroundToBackgroundTransformer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Pager of the futsal (PFL) news, opened on the tapped item: extras "feed_list" and "position"
 */
public class FutsalNewsDetailActivity extends FragmentActivity {

    private Context context;
    private ViewPager pager;
    private ImageButton detail_close;

    private ArrayList<FutsalNewsModel> feedList = new ArrayList<>();
    private int position = 0;

    private DisplayImageOptions options;
    ImageLoader imageLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_futsal_news_detail);

        context = this;

        // A placeholder shows while loading, and no_img on failure or an empty URL. RGB_565 halves
        // bitmap memory compared with ARGB_8888.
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

        detail_close = (ImageButton) findViewById(R.id.detail_close);
        detail_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes first, because the transition only applies when it is set right
                // after it.
                finish();
                overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });

        if (getIntent().getExtras() != null) {
            // position defaults to 0 when the extra is missing.
            position = getIntent().getIntExtra("position", 0);
            feedList = getIntent().getParcelableArrayListExtra("feed_list");
        }
        Log.d("devlog", "futsal news " + position + " of " + feedList.size());

        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return feedList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                View page = LayoutInflater.from(context).inflate(R.layout.futsal_news_detail_page, container, false);
                FutsalNewsModel model = feedList.get(i);
                ImageView image = (ImageView) page.findViewById(R.id.fnd_image);
                // TextUtils.isEmpty also covers null, so items without an image skip the loader
                // and show no_img.
                if (!TextUtils.isEmpty(model.getImage())) {
                    imageLoader.displayImage(model.getImage(), image, options);
                } else {
                    image.setImageResource(R.drawable.no_img);
                }
                ((TextView) page.findViewById(R.id.fnd_title)).setText(model.getTitle());
                ((TextView) page.findViewById(R.id.fnd_source)).setText("PFL");
                // Every page shows "PFL" as its source, whatever the item. The page is added
                // before it is returned, as PagerAdapter requires, and it is also the key compared
                // in isViewFromObject.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        // The true argument makes the pager draw pages in reverse order while
        // ForegroundToBackgroundTransformer animates them.
        pager.setPageTransformer(true, new ForegroundToBackgroundTransformer());
        // Called after the adapter is set so the page exists. ViewPager clamps the index, so
        // position 7 with 5 items opens item 4.
        pager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }
}
