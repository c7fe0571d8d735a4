/*
 * Lists YouTube videos for LeagueDetailActivity as video_list_row rows, each with a thumbnail,
 * title, category, play button and share button. Thumbnails load through the shared ImageLoader
 * using display options that are built whenever a holder is created. RecyclerView always creates a
 * holder before binding it, so both fields are set before onBindViewHolder uses them. Tapping play
 * passes the video id to the activity's draggable player. Tapping share logs analytics and passes
 * the title and a youtu.be link to the activity's share panel. Each thumbnail is registered with a
 * ParallaxViewController, which is tied to the list in onAttachedToRecyclerView.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.model.YoutubeFeedsModel;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.github.florent37.beautifulparallax.ParallaxViewController;
import com.google.android.youtube.player.YouTubePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LeagueYoutubeAdapter extends RecyclerView.Adapter<LeagueYoutubeAdapter.ViewHolder> {

    private Context context;
    private ArrayList<YoutubeFeedsModel> adapterList;
    private DisplayImageOptions options;
    /**
     * A single controller serves all rows; it collects the thumbnails from onCreateViewHolder and
     * the RecyclerView from onAttachedToRecyclerView.
     */
    ParallaxViewController parallaxViewController = new ParallaxViewController();
    private FrameLayout current_player;
    private RelativeLayout current_parallex;
    private LeagueDetailActivity mActivity;
    ImageLoader imageLoader = null;

    /**
     * Besides finding the row's views, every construction reassigns the adapter-wide options and
     * imageLoader fields that onBindViewHolder reads.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image,play;
        private TextView demo_text;
        private TextView nl_share;
        private TextView source;


        public ViewHolder(View itemView) {
            super(itemView);
            demo_text =  itemView.findViewById(R.id.heading_text);
            image = itemView.findViewById(R.id.product_iv);
            play =  itemView.findViewById(R.id.play);
            source = itemView.findViewById(R.id.cost);
            nl_share = (TextView)itemView.findViewById(R.id.buy_now);
            // Caches images in memory and on disk and honours EXIF rotation. Shows img_loading
            // while fetching and no_img on failure. Decodes as RGB_565, which uses 2 bytes per
            // pixel instead of 4.
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.img_loading)
                    .showImageOnFail(R.drawable.no_img)
                    .showImageForEmptyUri(R.drawable.no_img)
                    .cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            imageLoader = ImageLoader.getInstance();
        }
    }

    public LeagueYoutubeAdapter(Context context, ArrayList<YoutubeFeedsModel> news_list, LeagueDetailActivity mActivity) {
        this.context = context;
        adapterList = news_list;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(context).inflate(R.layout.video_list_row, parent, false);

        ViewHolder yourViewHolder = new ViewHolder(v);
        // Registering here, once for each inflated row rather than on every bind, means each
        // ImageView is registered only once.
        parallaxViewController.imageParallax(yourViewHolder.image);

        return yourViewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final YoutubeFeedsModel model = adapterList.get(position);
        // Clears the recycled thumbnail; when the URL is empty no load starts, so the image stays
        // blank instead of showing no_img.
        holder.image.setImageBitmap(null);
        if(!TextUtils.isEmpty(model.getImage_url()))
            imageLoader.displayImage(model.getImage_url(), holder.image, options);
        holder.demo_text.setText(model.getTitle());
        holder.source.setText(model.getFeed_category());
        // A new listener replaces the recycled row's old one and captures this bind's position.
        holder.play.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the share panel first, then the activity opens its player with this row's
                // video id.
                mActivity.closeSharePanel();
                mActivity.openDraggablePanel(adapterList.get(position).getVideoid());
            }
        });
        holder.nl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs a timed Flurry event, then sends the same share action to the app's
                // analytics tracker before the panel opens.
                FlurryAgent.logEvent(GoogleAnalyticsConstants.SHARE_VIDEO_ACTION, true);
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.SHARE_CATEGORY, GoogleAnalyticsConstants.SHARE_VIDEO_ACTION, GoogleAnalyticsConstants.SHARE_VIDEO_VALUE);
                mActivity.openSharePanel(adapterList.get(position).getTitle(),"https://youtu.be/" +adapterList.get(position).getVideoid());
            }
        });
    }

    // Return the size of the list
    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty list.
        return (adapterList != null && adapterList.size() > 0) ? adapterList.size() : 0;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Connects the controller to this RecyclerView so the thumbnails registered in
        // onCreateViewHolder get the parallax effect as the list scrolls.
        parallaxViewController.registerImageParallax(recyclerView);

    }


    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }

        @Override
        public void onStopped() {
        }

    };
}
