/*
 * Compound view that inflates custom_image_view into itself and loads a remote image into its
 * ImageView through the shared Universal Image Loader instance, showing the ProgressBar while a
 * load runs. The constructor finds the child views and builds one DisplayImageOptions that every
 * loadImage call reuses. loadImage puts the bitmap in place from the listener callbacks, and
 * removeImage clears it.
 */
package com.app.myfutball.myfutball.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.app.myfutball.myfutball.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CustomImageLoaderView extends RelativeLayout {


    private Context context;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private DisplayImageOptions options;
    private float width,height;

    public CustomImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout as a child of this RelativeLayout,
        // so the findViewById calls below search the inflated children.
        layoutInflater.inflate(R.layout.custom_image_view,this);
        imageView = (ImageView) findViewById(R.id.image_custom);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        // Power-of-two subsampling shrinks large images while decoding, and memory plus disk
        // caching lets a repeated URL skip the network; no_img covers the loading, empty-URI and
        // failure cases.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_img)
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
    }


    public void loadImage(String url){
        // A null or empty url returns at once and leaves the current image and the progress bar as
        // they are.
        if(!TextUtils.isEmpty(url))
        {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // This overload takes no target view, so the callbacks below hide the progress bar and
            // set imageView themselves on failure and on success.
            imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.no_img);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageBitmap(loadedImage);
                }
            });


        }
    }

    public void removeImage(){
        if(imageView != null)
        {
            imageView.setImageBitmap(null);
        }
    }
}
