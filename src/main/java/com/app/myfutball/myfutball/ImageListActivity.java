/*
 * Shows the image URLs passed in the "image_list" string-list extra as a vertical list, one image
 * per row. onCreate builds one display-options object and takes the loader singleton before
 * attaching the adapter, because the inner adapter reads imageList, options and imageLoader from
 * the activity on every bind.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists all images of a tweet (extra "image_list").
 */
public class ImageListActivity extends AppCompatActivity {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Starts as an empty list so the adapter reports zero rows when no usable extra arrives,
     * instead of failing on null.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        context = this;
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading)
                .showImageOnFail(R.drawable.no_img)
                .showImageForEmptyUri(R.drawable.no_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Both checks are needed: with no extras at all, or no "image_list" key, the initial empty
        // list is kept.
        if (getIntent().getExtras() != null && getIntent().getStringArrayListExtra("image_list") != null) {
            imageList = getIntent().getStringArrayListExtra("image_list");
        }

        recyclerView = (RecyclerView) findViewById(R.id.image_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new ImageListAdapter());
    }

    class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.image_list_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows are recycled, so the image is requested again on each bind; the options show
            // the loading drawable first, and the no-image drawable on failure or an empty URI.
            imageLoader.displayImage(imageList.get(position), holder.image_list_iv, options);
        }

        @Override
        public int getItemCount() {
            // Row count follows the list directly, so an empty list gives an empty screen.
            return imageList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView image_list_iv;

            public ViewHolder(View itemView) {
                super(itemView);
                image_list_iv = (ImageView) itemView.findViewById(R.id.image_list_iv);
            }
        }
    }
}
