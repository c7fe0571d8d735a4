/*
 * Shows a list of video highlight rows for MatchDetailActivity and opens WebPlayerActivity when a
 * row is tapped. The adapter keeps the caller's VideoModel list by reference and inflates one
 * video_highlights_row per holder. Binding only sets the divider's visibility and the row's click
 * handler. A tap passes the chosen item's location to the player as the "video_path" extra.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.MatchDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.WebPlayerActivity;
import com.app.myfutball.myfutball.video.VideoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoHighlightsAdapter extends RecyclerView.Adapter<VideoHighlightsAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to start the player; mActivity only serves as the Intent's source
     * context.
     */
    private Context context;
    private ArrayList<VideoModel> adapterList;
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;

    private MatchDetailActivity mActivity;

    /**
     * The list is stored, not copied, so changes the caller makes to it appear once RecyclerView
     * is notified.
     */
    public VideoHighlightsAdapter(Context context, ArrayList<VideoModel> news_list, MatchDetailActivity activity) {
        this.context = context;
        adapterList = news_list;
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.video_highlights_row, parent, false);
        ViewHolder yourViewHolder = new ViewHolder(view);
        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The first row hides its divider and every later row shows it. The else branch is needed
        // because a recycled holder keeps whatever visibility its previous row set.
        if (position == 0){
            holder.vh_divider.setVisibility(View.GONE);
        } else {
            holder.vh_divider.setVisibility(View.VISIBLE);
        }

        holder.vh_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mActivity, WebPlayerActivity.class);
                // The item is looked up when the click happens, using the position captured when
                // the row was bound.
                i.putExtra("video_path", adapterList.get(position).getLocation());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows instead of a NullPointerException.
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout vh_row;
        private ImageView vh_iv;
        private TextView vh_title;
        private TextView vh_duration;
        private View vh_divider;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding does not repeat findViewById on
            // every scroll.
            vh_divider = itemView.findViewById(R.id.vh_divider);
            vh_row = (LinearLayout)itemView.findViewById(R.id.vh_row);
            vh_iv = (ImageView)itemView.findViewById(R.id.vh_iv);
            vh_duration = (TextView)itemView.findViewById(R.id.vh_duration);
            vh_title = (TextView)itemView.findViewById(R.id.vh_title);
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


}
