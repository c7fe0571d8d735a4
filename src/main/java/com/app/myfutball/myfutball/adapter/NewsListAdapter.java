/*
 * Feeds a RecyclerView with one header row for today's matches, followed by one row per news item.
 * Position 0 is always the header, and every later position p shows adapterList item p - 1, so
 * getItemCount, getItemViewType and onBindViewHolder all depend on that one-row offset. The header
 * pages through todaysMatchList with a ViewPager and circle indicator. Each news row loads its
 * picture through Universal Image Loader, and a tap opens DetailActivity or MainActivity's share
 * panel. The image loader and display options are adapter fields filled in by each MainHolder
 * constructor, so they are set before any news row is bound.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.DetailActivity;
import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.flurry.android.FlurryAgent;
import com.github.florent37.beautifulparallax.ParallaxViewController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder; only position 0
     * gets TYPE_HEADER.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 0;
    /**
     * One controller serves every row: it is registered with the RecyclerView on attach and handed
     * each news row's image on bind, which gives those images the parallax effect while scrolling.
     */
    ParallaxViewController parallaxViewController = new ParallaxViewController();
    /**
     * Both stay unset until the first MainHolder is built, because its constructor assigns them;
     * header rows never touch them.
     */
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;
    private ArrayList<FeedListModel> adapterList;
    /**
     * Matches shown in the header pager; a null or empty list switches the header to its no-match
     * view.
     */
    private ArrayList<MatchModel> todaysMatchList;
    private Context context;
    private MainActivity mActivity;
    private FragmentManager fm;

    public NewsListAdapter(Context context, ArrayList<FeedListModel> news_list, ArrayList<MatchModel> todaysMatchList, MainActivity mActivity, FragmentManager fm) {
        this.context = context;
        this.adapterList = news_list;
        this.mActivity = mActivity;
        this.todaysMatchList = todaysMatchList;
        this.fm = fm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than the two constants falls through and returns null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_row, parent, false);
            holder = new MainHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_match_frag_wrapper, parent, false);
            holder = new HeaderHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;

            // Exactly one of live_parent and no_match is shown, chosen by whether any match
            // exists.
            if (todaysMatchList != null && todaysMatchList.size() > 0) {
                headerHolder.live_parent.setVisibility(View.VISIBLE);
                headerHolder.no_match.setVisibility(View.GONE);

                GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(headerHolder.md_header);
                Glide.with(context)
                        .load(R.raw.homematch)
                        .into(imageViewTarget);

                // A fresh pager adapter is built on every header bind. The indicator is attached
                // to the pager and registered as the adapter's observer, so its dots follow
                // changes in the page count.
                TodaysMatchAdapter adapter = new TodaysMatchAdapter(context, mActivity, todaysMatchList, fm);
                headerHolder.viewpager_custom.setAdapter(adapter);
                headerHolder.indicator_custom.setViewPager(headerHolder.viewpager_custom);
                adapter.registerDataSetObserver(headerHolder.indicator_custom.getDataSetObserver());
            } else {
                headerHolder.live_parent.setVisibility(View.GONE);
                headerHolder.no_match.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof MainHolder) {
            // Row 0 is the match header, so feed items are shifted by one
            int position_i = position - 1;
            MainHolder mainHolder = (MainHolder) holder;
            // The recycled row's image is handed to the parallax controller again on every bind.
            parallaxViewController.imageParallax(mainHolder.image);

            // Example: adapter position 3 reads adapterList index 2.
            FeedListModel model = adapterList.get(position_i);
            // Clearing first keeps a recycled row from showing the previous item's picture while
            // the new one loads.
            mainHolder.image.setImageBitmap(null);

            // An empty URL shows the no_img drawable directly; otherwise the loader applies the
            // loading and failure drawables from options.
            if (!TextUtils.isEmpty(model.getFeed_image_url())) {
                imageLoader.displayImage(model.getFeed_image_url(), mainHolder.image, options);
            } else {
                mainHolder.image.setImageResource(R.drawable.no_img);
            }
            // Titles are parsed as HTML, so markup and entities in the feed render as styled text.
            mainHolder.demo_text.setText(Html.fromHtml(model.getTitle()));
            mainHolder.source.setText(model.getRss_type());
            // The source label gets its text but stays hidden in this list.
            mainHolder.source.setVisibility(View.GONE);

            // A missing publish date blanks the timestamp, so a recycled row does not keep an old
            // value.
            if (!TextUtils.isEmpty(model.getPublishdate())) {
                mainHolder.timestamp.setText(Constants.printDifference(model.getPublishdate()));
            } else {
                mainHolder.timestamp.setText("");
            }

            // The view ID carries the list index, already shifted past the header, so the listener
            // can tell which item was tapped. DetailActivity receives that index as its position
            // extra.
            mainHolder.image.setId(position_i);
            mainHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.closeSharePanel();
                    // The context is cast to MainActivity, so this adapter must be built with a
                    // MainActivity context. The transition override comes right after
                    // startActivity so it applies to this launch.
                    Intent web_i = new Intent(context, DetailActivity.class);
                    web_i.putExtra("position", v.getId());
                    ((MainActivity)context).startActivity(web_i);
                    ((MainActivity)context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
                }
            });

            mainHolder.nl_share.setId(position_i);
            mainHolder.nl_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Logs a timed Flurry event and an analytics event. It then opens the share
                    // panel with the tapped item's title and wp_url, looked up by the index stored
                    // in the view ID.
                    FlurryAgent.logEvent(GoogleAnalyticsConstants.SHARE_FEED_ACTION, true);
                    UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.SHARE_CATEGORY, GoogleAnalyticsConstants.SHARE_FEED_ACTION, GoogleAnalyticsConstants.SHARE_FEED_VALUE);

                    mActivity.openSharePanel(adapterList.get(v.getId()).getTitle(),adapterList.get(v.getId()).getWp_url());
                }
            });

            // The play icon shows only when the media type is video (case ignored) and a video URL
            // is present; otherwise it is hidden, so recycled rows reset.
            if(!TextUtils.isEmpty(model.getMedia_type()) && (model.getMedia_type()).equalsIgnoreCase("video") && !TextUtils.isEmpty(model.getFeed_video_url())) {
                mainHolder.play.setVisibility(View.VISIBLE);
            }else{
                mainHolder.play.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Example: 5 news items give 6 rows; a null or empty list still gives 1 row, the header alone.
     */
    @Override
    public int getItemCount() {
        // One extra row for the match header
        return (adapterList != null && adapterList.size() > 0) ? adapterList.size() + 1 : 1;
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
        // Registering here ties the parallax controller to the list's scrolling once the adapter
        // is attached.
        parallaxViewController.registerImageParallax(recyclerView);
    }

    public class MainHolder extends RecyclerView.ViewHolder {
        private ImageView image, play;
        private TextView demo_text,source, timestamp, nl_share;

        public MainHolder(View itemView) {
            super(itemView);
            demo_text = (TextView) itemView.findViewById(R.id.heading_text);
            image = (ImageView) itemView.findViewById(R.id.product_iv);
            source = (TextView) itemView.findViewById(R.id.cost);
            timestamp = (TextView) itemView.findViewById(R.id.nl_timestamp);
            nl_share = (TextView) itemView.findViewById(R.id.buy_now);
            play = (ImageView) itemView.findViewById(R.id.play);
            // Assigns the adapter-wide options and loader from inside the holder, so every new
            // MainHolder rebuilds the same setup. That setup has drawables for loading, failure
            // and empty URI, memory and disk caching, EXIF orientation, and RGB_565 bitmaps, which
            // use half the memory of ARGB_8888.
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

    /**
     * Views of the today's-match header row.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {
        private RelativeLayout live_parent,root;
        public View no_match;
        private ViewPager viewpager_custom;
        private CircleIndicator indicator_custom;
        private ImageView md_header;

        public HeaderHolder(View itemView) {
            super(itemView);

            root = (RelativeLayout) itemView.findViewById(R.id.root);
            live_parent= (RelativeLayout) itemView.findViewById(R.id.live_parent);
            no_match= itemView.findViewById(R.id.no_match);
            viewpager_custom= (ViewPager) itemView.findViewById(R.id.viewpager_custom);
            indicator_custom= (CircleIndicator) itemView.findViewById(R.id.indicator_custom);
            md_header= (ImageView) itemView.findViewById(R.id.md_header);
        }
    }

}
