/*
 * Shows Instagram-style feed posts in a RecyclerView, one insta_row_feed row for each
 * InstagramFeedsModel in the list passed to the constructor. A recycled row can still hold the
 * previous post's content, so onBindViewHolder first resets every view that could have changed. It
 * then calls populateTwitterView, which fills in the profile picture, the formatted time, the user
 * line, the caption and the post image. The adapter keeps the caller's list by reference, so
 * changes to that list appear once its owner notifies the adapter. All rows share one
 * SimpleDateFormat.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.customviews.CustomImageLoaderView;
import com.app.myfutball.myfutball.model.InstagramFeedsModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InstagramFeedsAdapter extends RecyclerView.Adapter<InstagramFeedsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<InstagramFeedsModel> adapterList;
    private SimpleDateFormat dateFormat;

    /**
     * Looks up the row's views once for each inflated row; app_ref starts hidden and is hidden
     * again on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView profile_img;
        private TextView description, time, username, title, app_ref;
        private CustomImageLoaderView customImageLoaderView;
        private TextView view_more, af_group_name;

        public ViewHolder(View v) {
            super(v);
            customImageLoaderView = (CustomImageLoaderView) v.findViewById(R.id.custom_view);
            profile_img = (ImageView) v.findViewById(R.id.profile_img);
            title = (TextView) v.findViewById(R.id.title);
            description = (TextView) v.findViewById(R.id.description);
            time = (TextView) v.findViewById(R.id.time);
            username = (TextView) v.findViewById(R.id.username);
            view_more = (TextView) v.findViewById(R.id.view_more);
            af_group_name = (TextView) v.findViewById(R.id.af_group_name);
            app_ref = (TextView) v.findViewById(R.id.app_ref);
            app_ref.setVisibility(View.GONE);
        }
    }

    /**
     * twitter_list may be null; getItemCount then reports 0 and no row is ever bound.
     */
    public InstagramFeedsAdapter(Context context, ArrayList<InstagramFeedsModel> twitter_list) {
        this.context = context;
        adapterList = twitter_list;
        // Gives a month abbreviation, day and 12-hour time with AM/PM in the default locale; no
        // year is shown.
        dateFormat = new SimpleDateFormat("MMM dd, hh:mm a");
    }

    @Override
    public InstagramFeedsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(context).inflate(R.layout.insta_row_feed, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Without this reset, a post with no caption or image would keep showing the previous
        // post's caption or image.
        holder.view_more.setVisibility(View.GONE);
        holder.view_more.setOnClickListener(null);
        holder.customImageLoaderView.setVisibility(View.GONE);
        holder.customImageLoaderView.removeImage();
        holder.profile_img.setImageResource(R.drawable.avtar);
        holder.title.setVisibility(View.GONE);
        // description is hidden on every bind, and populateTwitterView never makes it visible
        // again.
        holder.description.setVisibility(View.GONE);
        InstagramFeedsModel model = adapterList.get(position);

        populateTwitterView(holder, model);
    }

    /**
     * Only the caption and the image turn their views back on, so a post lacking either keeps the
     * hidden state set in onBindViewHolder.
     */
    private void populateTwitterView(ViewHolder holder, InstagramFeedsModel model) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Loads the picture asynchronously, replacing the avatar placeholder set during bind.
        imageLoader.displayImage(model.getProfile_picture(), holder.profile_img);
        // A zero or negative timestamp is treated as unknown and leaves the time blank.
        if (model.getCreated_time() > 0) {
            // created_time is in seconds
            Date date = new Date(model.getCreated_time() * 1000);
            holder.time.setText(dateFormat.format(date));
        } else {
            holder.time.setText("");
        }
        holder.app_ref.setVisibility(View.GONE);
        // Joins username and full name, so "user1" and "Full Name" give "user1@Full Name"; a null
        // part prints as "null".
        holder.username.setText(model.getUsername() + "@" + model.getFull_name());
        if(!TextUtils.isEmpty(model.getCaption())) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(model.getCaption());
            // Turns web addresses in the caption into tappable links.
            Linkify.addLinks(holder.title, Linkify.WEB_URLS);
        }
        if(!TextUtils.isEmpty(model.getImage())) {
            holder.customImageLoaderView.setVisibility(View.VISIBLE);
            holder.customImageLoaderView.loadImage(model.getImage());
        }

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
    }


}
