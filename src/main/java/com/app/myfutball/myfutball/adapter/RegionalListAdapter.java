/*
 * Binds regional feed items to RecyclerView rows, one row per list entry with no offset. Each row
 * shows a picture, an HTML title, a category label, a relative timestamp and a play icon. Tapping
 * the picture opens RegionalDetailActivity with the row's index, and tapping share logs analytics
 * and opens MainActivity's share panel. All rows share one parallax controller, attached when the
 * adapter joins the RecyclerView. The image loader and options are adapter fields set by each
 * MainHolder constructor before any bind uses them.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.RegionalDetailActivity;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.github.florent37.beautifulparallax.ParallaxViewController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RegionalListAdapter extends RecyclerView.Adapter<RegionalListAdapter.MainHolder> {

    /**
     * getItemViewType marks position 0 as TYPE_HEADER, but onCreateViewHolder ignores the view
     * type and inflates the same news row for every position. Row 0 differs only in the recycled
     * pool its holder comes from.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;
    ParallaxViewController parallaxViewController = new ParallaxViewController();
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;
    private ArrayList<FeedListModel> adapterList;
    private Context context;
    private MainActivity mActivity;
    private FragmentManager fm;

    public RegionalListAdapter(Context context, ArrayList<FeedListModel> news_list, MainActivity mActivity, FragmentManager fm) {
        this.context = context;
        this.adapterList = news_list;
        this.mActivity = mActivity;
        this.fm = fm;
    }

    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_row, parent, false);
        MainHolder yourViewHolder = new MainHolder(view);
        return yourViewHolder;
    }

    /**
     * Unlike NewsListAdapter, position maps straight to adapterList with no header offset.
     */
    @Override
    public void onBindViewHolder(final MainHolder mainHolder, int position) {
        parallaxViewController.imageParallax(mainHolder.image);

        FeedListModel model = adapterList.get(position);
        // Clearing first keeps a recycled row from flashing the previous item's picture while the
        // new one loads.
        mainHolder.image.setImageBitmap(null);

        if (!TextUtils.isEmpty(model.getFeed_image_url())) {
            imageLoader.displayImage(model.getFeed_image_url(), mainHolder.image, options);
        } else {
            mainHolder.image.setImageResource(R.drawable.no_img);
        }
        // Titles are parsed as HTML, so markup and entities render as styled text.
        mainHolder.demo_text.setText(Html.fromHtml(model.getTitle()));

        // With empty categories the label's text is left as it was; the label itself is always
        // made visible.
        if (!TextUtils.isEmpty(model.getCategories())) {
            mainHolder.source.setText(model.getCategories());
        }

        mainHolder.source.setVisibility(View.VISIBLE);

        // A missing publish date blanks the timestamp instead of leaving a recycled value.
        if (!TextUtils.isEmpty(model.getPublishdate())) {
            mainHolder.timestamp.setText(Constants.printDifference(model.getPublishdate()));
        } else {
            mainHolder.timestamp.setText("");
        }

        // The view ID stores the list index for the click listener. Example: the third row sets ID
        // 2, and RegionalDetailActivity gets 2 as its position extra.
        mainHolder.image.setId(position);
        mainHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.closeSharePanel();
                // The context is cast to MainActivity, so this adapter must be built with a
                // MainActivity context. The transition override follows startActivity so it
                // applies to this launch.
                Intent web_i = new Intent(context, RegionalDetailActivity.class);
                web_i.putExtra("position", v.getId());
                ((MainActivity)context).startActivity(web_i);
                ((MainActivity)context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });

        mainHolder.nl_share.setId(position);
        mainHolder.nl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the regional share as a timed Flurry event and an analytics event. It then
                // opens the share panel with the item found through the view ID.
                FlurryAgent.logEvent(GoogleAnalyticsConstants.SHARE_REGIONAL_FEED_ACTION, true);
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.SHARE_CATEGORY, GoogleAnalyticsConstants.SHARE_REGIONAL_FEED_ACTION, GoogleAnalyticsConstants.SHARE_REGIONAL_FEED_VALUE);
                mActivity.openSharePanel(adapterList.get(v.getId()).getTitle(), adapterList.get(v.getId()).getWp_url());
            }
        });

        // The play icon shows only for media type video (case ignored) with a non-empty video URL;
        // otherwise it is hidden for recycled rows.
        if(!TextUtils.isEmpty(model.getMedia_type()) && (model.getMedia_type()).equalsIgnoreCase("video") && !TextUtils.isEmpty(model.getFeed_video_url())) {
            mainHolder.play.setVisibility(View.VISIBLE);
        }else{
            mainHolder.play.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        return (adapterList != null && adapterList.size() > 0) ? adapterList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Ties the shared parallax controller to this RecyclerView's scrolling once attached.
        parallaxViewController.registerImageParallax(recyclerView);
    }

    public class MainHolder extends RecyclerView.ViewHolder {
        private ImageView image , play;
        private TextView demo_text,source, timestamp, nl_share;

        public MainHolder(View itemView) {
            super(itemView);
            demo_text = (TextView) itemView.findViewById(R.id.heading_text);
            image = (ImageView) itemView.findViewById(R.id.product_iv);
            source = (TextView) itemView.findViewById(R.id.cost);
            timestamp = (TextView) itemView.findViewById(R.id.nl_timestamp);
            nl_share = (TextView) itemView.findViewById(R.id.buy_now);
            play = (ImageView) itemView.findViewById(R.id.play);
            // Every new holder rebuilds the shared options: drawables for loading, failure and
            // empty URI, memory and disk caching, EXIF orientation and RGB_565 bitmaps.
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
}
