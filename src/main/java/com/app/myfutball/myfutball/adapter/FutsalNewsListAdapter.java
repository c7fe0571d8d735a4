/*
 * Shows a scrollable list of futsal news rows, each with a picture, a title and a fixed source
 * label. RecyclerView calls onCreateViewHolder to inflate a row, and the ViewHolder constructor
 * also fills the adapter-wide image options and loader. onBindViewHolder then reads those shared
 * fields to load the picture for the given position. Tapping a picture opens the detail screen
 * with the whole list and the tapped index, while tapping the share label records analytics
 * events. The parallax controller is hooked to the RecyclerView in onAttachedToRecyclerView and
 * applied to each bound image.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.FutsalActivity;
import com.app.myfutball.myfutball.FutsalNewsDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.model.FutsalNewsModel;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.github.florent37.beautifulparallax.ParallaxViewController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FutsalNewsListAdapter extends RecyclerView.Adapter<FutsalNewsListAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference rather than a copy, so the caller's later edits show up
     * once the RecyclerView is notified.
     */
    private ArrayList<FutsalNewsModel> adapterList;
    private Context context;
    /**
     * Stays null until the first ViewHolder is built. Binding never sees it null, because
     * RecyclerView binds only holders that onCreateViewHolder has already created.
     */
    private DisplayImageOptions options;
    ParallaxViewController parallaxViewController = new ParallaxViewController();
    ImageLoader imageLoader = null;
    private FutsalActivity mActivity;

    public FutsalNewsListAdapter(Context context, ArrayList<FutsalNewsModel> news_list, FutsalActivity mActivity) {
        this.context = context;
        this.adapterList = news_list;
        this.mActivity = mActivity;
    }

    @Override
    public FutsalNewsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing attachToRoot as false lets RecyclerView, not the inflater, add the row to
        // parent, while parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.futsal_news__row, parent, false);
        ViewHolder yourViewHolder = new ViewHolder(view);
        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Runs on every bind, including for recycled holders that were registered before.
        parallaxViewController.imageParallax(holder.image);

        // TextUtils.isEmpty is true for both null and "", so a missing URL shows the no_img
        // drawable directly and skips the loader.
        if (!TextUtils.isEmpty(adapterList.get(position).getImage())) {
            imageLoader.displayImage(adapterList.get(position).getImage(), holder.image, options);
        } else {
            holder.image.setImageResource(R.drawable.no_img);
        }
        holder.demo_text.setText(adapterList.get(position).getTitle());
        // Every row gets the same literal source text, whatever the model holds.
        holder.source.setText("PFL");

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Passes the whole list plus the index so the detail screen can start at the
                    // tapped item. putParcelableArrayListExtra requires the model class to be
                    // Parcelable.
                    Intent web_i = new Intent(context, FutsalNewsDetailActivity.class);
                    web_i.putParcelableArrayListExtra("feed_list", adapterList);
                    web_i.putExtra("position", position);
                    ((FutsalActivity) context).startActivity(web_i);
                    ((FutsalActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });

        holder.nl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true argument makes this a timed Flurry event. The same share action is also
                // sent through the application's trackEvent with its category and value.
                FlurryAgent.logEvent(GoogleAnalyticsConstants.SHARE_FEED_ACTION, true);
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.SHARE_CATEGORY, GoogleAnalyticsConstants.SHARE_FEED_ACTION, GoogleAnalyticsConstants.SHARE_FEED_VALUE);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of a NullPointerException.
        if (adapterList != null && adapterList.size() > 0) {
            return adapterList.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parallaxViewController.registerImageParallax(recyclerView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView demo_text, source,  nl_share;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            demo_text = (TextView) itemView.findViewById(R.id.fnl_text);
            image = (ImageView) itemView.findViewById(R.id.fnl_image);
            source = (TextView) itemView.findViewById(R.id.fnl_source);
            nl_share = (TextView) itemView.findViewById(R.id.buy_now);


            // Runs for every holder created and overwrites the shared options with the same
            // configuration each time. RGB_565 uses two bytes per pixel and has no alpha, which
            // halves bitmap memory compared with ARGB_8888.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.img_loading)
                    .showImageOnFail(R.drawable.no_img)
                    .showImageForEmptyUri(R.drawable.no_img)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            // Returns Universal Image Loader's process-wide singleton, which must be initialised
            // with a configuration before displayImage is called.
            imageLoader = ImageLoader.getInstance();
        }
    }


}
