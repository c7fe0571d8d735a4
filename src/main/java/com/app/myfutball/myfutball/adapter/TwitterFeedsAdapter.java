/*
 * Shows a list of tweet-like posts with an avatar, name, time, text with links, and an optional
 * first image. When a post has more images, a "view more" link opens them all in
 * ImageListActivity. onBindViewHolder first resets every row view to a default state, because
 * holders are recycled. It then hands off to populateTwitterView, which shows only the parts that
 * the model has data for.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.ImageListActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.customviews.CustomImageLoaderView;
import com.app.myfutball.myfutball.model.TwitterFeedsModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TwitterFeedsAdapter extends RecyclerView.Adapter<TwitterFeedsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<TwitterFeedsModel> adapterList;
    /**
     * A single formatter is created in the constructor and reused for every row, using the
     * device's default locale and time zone.
     */
    private SimpleDateFormat dateFormat;

    public TwitterFeedsAdapter(Context context, ArrayList<TwitterFeedsModel> twitter_list) {
        this.context = context;
        this.adapterList = twitter_list;
        // The pattern gives a 12-hour clock without a year, for example "Mar 05, 02:30 PM".
        this.dateFormat = new SimpleDateFormat("MMM dd, hh:mm a");
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_feed, viewGroup, false);
        ViewHolder vh = new ViewHolder(view);

        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Resetting everything here matters because populateTwitterView only turns views on.
        // Without it, a recycled row could keep an earlier post's image, text or "view more"
        // listener.
        holder.view_more.setVisibility(View.GONE);
        holder.view_more.setOnClickListener(null);
        holder.customImageLoaderView.setVisibility(View.GONE);
        holder.customImageLoaderView.removeImage();
        holder.profile_img.setImageResource(R.drawable.avtar);
        holder.title.setVisibility(View.GONE);
        holder.description.setVisibility(View.GONE);
        final TwitterFeedsModel model = adapterList.get(position);
        populateTwitterView(holder, model);
    }

    private void populateTwitterView(ViewHolder holder, final TwitterFeedsModel model) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(model.getProfile_picture(), holder.profile_img);
        // Created time is stored in seconds and multiplied by 1000 to get milliseconds, so
        // 1500000000 becomes 1500000000000 ms. A value of 0 or below leaves the time blank.
        if (model.getCreated_time() > 0) {
            Date date = new Date(model.getCreated_time() * 1000L);
            holder.time.setText(dateFormat.format(date));
        } else {
            holder.time.setText("");
            // app_ref is also hidden in the holder constructor, and nothing here makes it visible
            // again.
            holder.app_ref.setVisibility(View.GONE);
        }
        // Builds the name line as the user name, then "@", then the screen name, for example
        // "Ann@ann_k".
        holder.username.setText(model.getUsername() + "@" + model.getScreen_name());

        if (!TextUtils.isEmpty(model.getText())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(model.getText());
            // Web addresses in the post text become tappable links.
            Linkify.addLinks(holder.title, Linkify.WEB_URLS);
        }
        // Only the first image is shown inline. A "view more" link appears only when there are two
        // or more images, and it passes the full image list under "image_list".
        if (model.getImages() != null && model.getImages().size() > 0 ) {
            holder.customImageLoaderView.setVisibility(View.VISIBLE);
            holder.customImageLoaderView.loadImage(model.getImages().get(0));
            if(model.getImages().size()>1){
                holder.view_more.setVisibility(View.VISIBLE);
                holder.view_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, ImageListActivity.class);
                        i.putStringArrayListExtra("image_list",model.getImages());
                        context.startActivity(i);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, otherwise its size.
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomImageLoaderView customImageLoaderView;
        private ImageView profile_img;
        private TextView title, description, username, af_group_name, time, view_more, app_ref;

        public ViewHolder(View v) {
            super(v);
            customImageLoaderView = (CustomImageLoaderView) v.findViewById(R.id.custom_view);
            profile_img = (ImageView) v.findViewById(R.id.profile_img);
            title = (TextView) v.findViewById(R.id.title);
            description = (TextView) v.findViewById(R.id.description);
            this.time = (TextView) v.findViewById(R.id.time);
            this.username = (TextView) v.findViewById(R.id.username);
            this.view_more = (TextView) v.findViewById(R.id.view_more);
            this.af_group_name = (TextView) v.findViewById(R.id.af_group_name);
            this.app_ref = (TextView) v.findViewById(R.id.app_ref);
            app_ref.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
