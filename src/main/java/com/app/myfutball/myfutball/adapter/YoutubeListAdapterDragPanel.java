/*
 * Backs the video list inside MainActivity's draggable panel. It uses the same YoutubeFeedsModel
 * items and actions as the main video list, but without parallax, and keeps the feed category
 * visible. Each row_draggable row shows a thumbnail, title and category. Tapping anywhere on the
 * row closes the share panel and opens the player panel for that item's video id. The share label
 * logs the event to FlurryAgent and the application's tracker, then opens the share panel with the
 * title and link. The image options and loader are filled when holders are created and read when
 * binding.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.model.YoutubeFeedsModel;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;
import com.google.android.youtube.player.YouTubePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class YoutubeListAdapterDragPanel extends RecyclerView.Adapter<YoutubeListAdapterDragPanel.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; a null list is treated as empty by getItemCount.
     */
    private ArrayList<YoutubeFeedsModel> adapterList;

    ImageLoader imageLoader = null;
    /**
     * Assigned in the ViewHolder constructor. RecyclerView always creates a holder before its
     * first bind, so both are set before onBindViewHolder uses them.
     */
    private DisplayImageOptions options;

    private MainActivity mActivity;

    public YoutubeListAdapterDragPanel(Context context, ArrayList<YoutubeFeedsModel> news_list, MainActivity mActivity) {
        this.context = context;
        adapterList = news_list;
        this.mActivity = mActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_draggable, parent, false);
        ViewHolder yourViewHolder = new ViewHolder(view);
        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        YoutubeFeedsModel model = adapterList.get(position);
        // Clears the recycled holder's old thumbnail, so a row with no image URL does not show the
        // previous video's picture.
        holder.image.setImageBitmap(null);
        // A null or empty URL skips loading and leaves the image blank.
        if (!TextUtils.isEmpty(model.getImage_url())) {
            imageLoader.displayImage(model.getImage_url(), holder.image, options);
        }
        holder.demo_text.setText(model.getTitle());
        holder.source.setText(model.getFeed_category());

        // The whole row is the play target here, unlike the separate play icon in the main list.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share panel is closed before the player panel opens, so the two are not
                // shown together.
                mActivity.closeSharePanel();
                mActivity.openDraggablePanel(adapterList.get(position).getVideoid());
            }
        });

        holder.nl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged to both trackers before the panel opens, so a share counts
                // even if the user then cancels it.
                FlurryAgent.logEvent(GoogleAnalyticsConstants.SHARE_VIDEO_ACTION, true);
                UILApplication.getInstance().trackEvent(GoogleAnalyticsConstants.SHARE_CATEGORY,
                        GoogleAnalyticsConstants.SHARE_VIDEO_ACTION, GoogleAnalyticsConstants.SHARE_VIDEO_VALUE);
                // The link is the short-link prefix plus the video id; for id "abc123" it ends in
                // "/abc123".
                mActivity.openSharePanel(adapterList.get(position).getTitle(),
                        "https://youtu.be/" + adapterList.get(position).getVideoid()
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of a NullPointerException.
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private TextView demo_text;
        private TextView source;
        private ImageView image;
        private TextView nl_share;

        /**
         * The layout ids are reused: cost holds the feed category and buy_now is the share
         * control.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            demo_text = (TextView) itemView.findViewById(R.id.heading_text);
            image = (ImageView) itemView.findViewById(R.id.product_iv);
            root = (LinearLayout)itemView.findViewById(R.id.root);
            source = (TextView) itemView.findViewById(R.id.cost);
            nl_share = (TextView) itemView.findViewById(R.id.buy_now);
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.img_loading)
                    .showImageOnFail(R.drawable.no_img)
                    .showImageForEmptyUri(R.drawable.no_img)
                    .cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader = ImageLoader.getInstance();
        }
    }

    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean isBuffering) {

        }

        @Override
        public void onSeekTo(int newPositionMillis) {

        }
    };
}
