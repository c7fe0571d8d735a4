/*
 * Shows a list of image URLs as full-screen pages that the user swipes through. onCreate hides the
 * title and status bar, builds one set of Universal Image Loader options and fills galleryList
 * from the intent. GalleryPagerAdapter inflates a page for each URL and loads its image with a
 * spinner that hides when loading finishes or fails. It removes pages as the pager discards them.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * Full-screen pager of the images of an article (extra "gallery_list").
 */
public class FeedGallery extends AppCompatActivity {

    private Context context;
    private ViewPager pager;
    private ArrayList<String> galleryList = new ArrayList<>();
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so both calls come
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_gallery);
        context = this;
        imageLoader = ImageLoader.getInstance();
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 1080×1920 image takes about 4.1 MB
        // instead of 8.3 MB. Failed loads and empty URLs show no_img.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.no_img)
                .showImageForEmptyUri(R.drawable.no_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Without the extra, the list stays empty and the pager has no pages.
        if (getIntent().getExtras() != null && getIntent().getStringArrayListExtra("gallery_list") != null) {
            galleryList = getIntent().getStringArrayListExtra("gallery_list");
        }

        pager = (ViewPager) findViewById(R.id.gallery_pager);
        pager.setAdapter(new GalleryPagerAdapter());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit transition is set after super.onBackPressed finishes the activity.
        overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }

    class GalleryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return galleryList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.feed_gallery_item, container, false);
            ImageView galleryImage = (ImageView) itemView.findViewById(R.id.gallery_image);
            final ProgressBar loading = (ProgressBar) itemView.findViewById(R.id.loading);
            // The spinner is hidden on both success and failure.
            imageLoader.displayImage(galleryList.get(position), galleryImage, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    loading.setVisibility(View.GONE);
                }
            });
            // The page must be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
