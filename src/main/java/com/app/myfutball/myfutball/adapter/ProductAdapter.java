/*
 * Binds a list of products to RecyclerView rows that show the title, the price, optional
 * powered-by text and a picture. Tapping a row opens that product's buy URL in an in-app web view.
 * The image loader and display options are adapter fields set by the ViewHolder constructor, which
 * runs before onBindViewHolder uses them.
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
import com.app.myfutball.myfutball.model.ProductModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * Both are filled in by each ViewHolder constructor, not by the adapter's own constructor.
     */
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;
    private ArrayList<ProductModel> adapterList;
    private Context context;
    /**
     * Activity handed to FinestWebView; context is used only for string resources.
     */
    private MainActivity mActivity;

    public ProductAdapter(MainActivity activity, Context context, ArrayList<ProductModel> product_list) {
        this.adapterList = product_list;
        this.context = context;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_row_new, parent, false);
        ViewHolder yourViewHolder = new ViewHolder(view);
        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can read this bind's product and its buy URL.
        final ProductModel model = adapterList.get(position);
        holder.heading_text.setText(model.getTitle());
        // Example: a price of 499 shows the R.string.Rs text, then a space, then 499.
        holder.cost.setText(context.getResources().getString(R.string.Rs) + " " + model.getPrice());

        // Empty powered-by text hides the label, so the previous row's text does not stay visible.
        if (!TextUtils.isEmpty(model.getPow_buy())) {
            holder.powered_tv.setVisibility(View.VISIBLE);
            holder.powered_tv.setText(model.getPow_buy());
        } else {
            holder.powered_tv.setVisibility(View.GONE);
        }

        // An empty image URL shows no_img directly instead of going through the loader.
        if (!TextUtils.isEmpty(model.getImg())) {
            imageLoader.displayImage(model.getImg(), holder.product_iv, options);
        } else {
            holder.product_iv.setImageResource(R.drawable.no_img);
        }

        // Only rows with a buy URL are clickable. The else branch removes any listener left by an
        // earlier bind of this recycled holder.
        if (!TextUtils.isEmpty(model.getBuy_now_url())) {
            holder.root_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the URL with JavaScript, DOM storage and app cache on, and content and
                    // file access off. Back and close icons are shown, and back press closes the
                    // view.
                    new FinestWebView.Builder(mActivity)
                            .webViewAllowContentAccess(false)
                            .webViewAllowFileAccess(false)
                            .webViewAllowFileAccessFromFileURLs(false)
                            .webViewAllowUniversalAccessFromFileURLs(false)
                            .webViewJavaScriptEnabled(true)
                            .webViewDomStorageEnabled(true)
                            .webViewAppCacheEnabled(true)
                            .backPressToClose(true)
                            .showIconClose(true)
                            .showIconBack(true)
                            .show(model.getBuy_now_url());
                }
            });
        } else {
            holder.root_ll.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so binding never reads from it.
        return (adapterList != null && adapterList.size() > 0) ? adapterList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView product_iv;
        private TextView heading_text, cost, buy_now;
        private LinearLayout root_ll;
        private TextView powered_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            product_iv = (ImageView) itemView.findViewById(R.id.product_iv);
            heading_text = (TextView) itemView.findViewById(R.id.heading_text);
            cost = (TextView) itemView.findViewById(R.id.cost);
            buy_now = (TextView) itemView.findViewById(R.id.buy_now);
            root_ll = (LinearLayout) itemView.findViewById(R.id.root_ll);
            powered_tv = (TextView) itemView.findViewById(R.id.powered_tv);
            // Rebuilds the same adapter-wide options on each holder creation: drawables for
            // loading, failure and empty URI, memory and disk caching, and RGB_565 bitmaps.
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
