/*
 * Shows transfer news items as rows with an image, a title and a relative timestamp, and lets the
 * user open a detail screen or share an item. RecyclerView calls onCreateViewHolder, which
 * inflates a row and registers its image with the adapter's parallax controller. It then calls
 * onBindViewHolder, which fills the row from the list entry at that position. Image options and
 * the shared ImageLoader are set up inside the ViewHolder constructor, so binding relies on at
 * least one holder having been built first. Taps go to the owning MainActivity, which closes or
 * opens its share panel and starts TransferDetailActivity.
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

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.TransferDetailActivity;
import com.app.myfutball.myfutball.model.RSSFeedsModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.github.florent37.beautifulparallax.ParallaxViewController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TransfersAdapter extends RecyclerView.Adapter<TransfersAdapter.ViewHolder> {
    private Context context;
    private ArrayList<RSSFeedsModel> adapterList;
    /**
     * One controller serves every row: each new row image is registered here, and the whole
     * RecyclerView is registered in onAttachedToRecyclerView.
     */
    ParallaxViewController parallaxViewController = new ParallaxViewController();
    /**
     * Both stay null until the first ViewHolder is constructed, and each holder construction
     * reassigns them to the same values.
     */
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;
    private ArrayList<RSSFeedsModel> filterList;
    private MainActivity mActivity;

    public
    TransfersAdapter(Context context, ArrayList<RSSFeedsModel> news_list,MainActivity mActivity) {
        // The list reference is kept as given, so later changes the caller makes to that list show
        // up in these rows once the adapter is notified.
        this.context = context;
        this.adapterList = news_list;
        this.mActivity = mActivity;
    }



    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.news_list_row, viewGroup, false);
        ViewHolder yourViewHolder = new ViewHolder(view);
        parallaxViewController.imageParallax(yourViewHolder.image);


        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RSSFeedsModel model = adapterList.get(position);
        // Clearing the bitmap first stops a recycled row from showing the previous item's picture
        // while the new one loads asynchronously.
        holder.image.setImageBitmap(null);
        if (!TextUtils.isEmpty(model.getImage_url())) {
            imageLoader.displayImage(model.getImage_url(), holder.image, options);

        } else {
            holder.image.setImageResource(R.drawable.no_img);
        }

        holder.demo_text.setText(model.getTitle());
        holder.source.setText(model.getFeed_type());
        // The feed type is written into the source view but the view is hidden, so the row never
        // shows it.
        holder.source.setVisibility(View.INVISIBLE);


        // Items without a creation time get an empty timestamp; otherwise
        // Constants.printDifference turns the stored time into the displayed text.
        if (!TextUtils.isEmpty(model.getCreated_time())) {
            holder.timestamp.setText(Constants.printDifference(model.getCreated_time()));
        } else {
            holder.timestamp.setText("");
        }

        // The listener captures the position from this bind and reads adapterList at that index
        // when the user taps.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.closeSharePanel();
                // ESPN items open the detail screen only when their category is "Story" or "Blog
                // Post", compared case-insensitively; other ESPN categories do nothing beyond
                // closing the share panel. Every non-ESPN item opens the detail screen.
                if(adapterList.get(position).getFeed_type().equalsIgnoreCase("ESPN")) {
                    if (!TextUtils.isEmpty(adapterList.get(position).getFeed_category())) {
                        if (adapterList.get(position).getFeed_category().equalsIgnoreCase("Story") || adapterList.get(position).getFeed_category().equalsIgnoreCase("Blog Post")) {
                            Intent web_i = new Intent(context, TransferDetailActivity.class);
                            // The whole list and the tapped index are sent, so the detail screen
                            // receives every item, not just the tapped one.
                            web_i.putParcelableArrayListExtra("feed_list", adapterList);
                            web_i.putExtra("position", position);
                            ((MainActivity) context).startActivity(web_i);
                            ((MainActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                        }
                    }
                }else{
                    Intent web_i = new Intent(context, TransferDetailActivity.class);
                    web_i.putParcelableArrayListExtra("feed_list", adapterList);
                    web_i.putExtra("position", position);
                    ((MainActivity) context).startActivity(web_i);
                    ((MainActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                }
            }
        });

        holder.nl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Flurry event is logged as a timed event, and the same action is also sent to
                // the application's tracker before the share panel opens with the item's title and
                // link.
                FlurryAgent.logEvent(GoogleAnalyticsConstants.SHARE_TRANSFER_FEED_ACTION, true);
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.SHARE_CATEGORY, GoogleAnalyticsConstants.SHARE_TRANSFER_FEED_ACTION, GoogleAnalyticsConstants.SHARE_TRANSFER_FEED_VALUE);
                mActivity.openSharePanel(adapterList.get(position).getTitle(), adapterList.get(position).getHyperlink_url());
            }
        });

    }


    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, otherwise its size.
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView play;
        private TextView demo_text, source, timestamp;
        private ImageView image;
        private TextView nl_share;

        public ViewHolder(View itemView) {
            super(itemView);
            this.play = (ImageView) itemView.findViewById(R.id.play);
            this.play.setVisibility(View.GONE);
            this.demo_text = (TextView) itemView.findViewById(R.id.heading_text);
            this.image = (ImageView) itemView.findViewById(R.id.product_iv);
            this.source = (TextView) itemView.findViewById(R.id.cost);
            this.timestamp = (TextView) itemView.findViewById(R.id.nl_timestamp);
            this.nl_share = (TextView) itemView.findViewById(R.id.buy_now);

            // Loading, failed and empty-URI images use bundled drawables. Images are cached in
            // memory and on disk and decoded as RGB_565 to use less memory per bitmap.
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
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering the list lets the controller work with the row images that
        // onCreateViewHolder handed it.
        parallaxViewController.registerImageParallax(recyclerView);
    }

}
