/*
 * Shows futsal news items in a RecyclerView as image cards with a title and a fixed source label,
 * and applies a parallax effect to the images while scrolling. One parallax controller serves all
 * rows: it is hooked to the RecyclerView when the adapter attaches, and each bound image is
 * registered with it. Image loading depends on the loader and options that the holder constructor
 * stores in the adapter.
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
import android.widget.TextView;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.model.FutsalNewsModel;
import com.github.florent37.beautifulparallax.ParallaxViewController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FutsalGalleryListAdapter extends RecyclerView.Adapter<FutsalGalleryListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FutsalNewsModel> adapterList;
    /**
     * A single controller serves every row, so the scroll handling registered on attach can move
     * all registered images.
     */
    ParallaxViewController parallaxViewController = new ParallaxViewController();
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;

    public FutsalGalleryListAdapter(Context context, ArrayList<FutsalNewsModel> news_list) {

        this.context = context;
        this.adapterList = news_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.futsal_news__row, parent, false);
        ViewHolder yourViewHolder = new ViewHolder(view);
        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The image is registered on every bind, since a recycled holder's image must follow the
        // scroll again.
        parallaxViewController.imageParallax(holder.image);
        // An empty or null image URL shows no_img directly, without calling the loader.
        if (!TextUtils.isEmpty(adapterList.get(position).getImage()))
            imageLoader.displayImage(adapterList.get(position).getImage(), holder.image, options);
        else
            holder.image.setImageResource(R.drawable.no_img);

        holder.demo_text.setText(adapterList.get(position).getTitle());
        // Every row shows the same source label, whatever the item.
        holder.source.setText("PFL");


    }

    @Override
    public int getItemCount() {
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView demo_text, nl_share, source;
        private ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            demo_text = (TextView) itemView.findViewById(R.id.fnl_text);
            image = (ImageView) itemView.findViewById(R.id.fnl_image);
            source = (TextView) itemView.findViewById(R.id.fnl_source);
            // The share view in the row layout is hidden for every gallery item.
            nl_share = (TextView) itemView.findViewById(R.id.buy_now);
            nl_share.setVisibility(View.GONE);

            // img_loading shows during download, and no_img shows on failure or for an empty URI.
            // Results are cached in memory and on disk.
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

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers the controller's scroll handling. Without it, the images registered in
        // onBindViewHolder would not move.
        parallaxViewController.registerImageParallax(recyclerView);
    }


}
