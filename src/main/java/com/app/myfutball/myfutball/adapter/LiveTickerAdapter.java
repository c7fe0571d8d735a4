/*
 * Shows a list of commentary entries, one row of R.layout.live_ticker_row per entry, with the
 * entry's minute followed by an apostrophe and its comment text. The list is held by reference and
 * read on every bind, so row i always shows entry i. A HeaderHolder bound to a table_header layout
 * is defined, and onBindViewHolder fills only MainHolder rows.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.commenatries.CommentaryModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LiveTickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CommentaryModel> adapterList;

    private DisplayImageOptions options;
    ImageLoader imageLoader = null;

    /**
     * The given list is kept, not copied, so later changes to it show up after the adapter is
     * notified.
     */
    public LiveTickerAdapter(Context context, ArrayList<CommentaryModel> teams_list) {
        this.context = context;
        adapterList = teams_list;
    }


    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 0;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == TYPE_ITEM) {

            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_ticker_row, parent, false);
            vh = new MainHolder(v);

        } else if (viewType == TYPE_HEADER) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.table_header, parent, false);
            vh = new HeaderHolder(v);
        }

        return vh;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never called with an index
        // into it.
        if (adapterList != null && adapterList.size() > 0) {

            return adapterList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {

        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private int getItem(int position) {
        return adapterList.size() - 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder temp_holder, int position) {

        if (temp_holder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) temp_holder;

        } else if (temp_holder instanceof MainHolder) {

            MainHolder holder = (MainHolder) temp_holder;

            // The position indexes adapterList directly; an entry with minute 45 shows "45'" above
            // its comment text.
            holder.lt_minute.setText(adapterList.get(position).getMinute() + "'");
            holder.lt_body.setText(adapterList.get(position).getComment());

        }

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    // Provide a reference to the views for each data item
    public class MainHolder extends RecyclerView.ViewHolder {


        private TextView lt_minute;
        private TextView lt_body;

        /**
         * Looks up the minute and body views once, so each bind only sets text.
         */
        public MainHolder(View itemView) {
            super(itemView);
            lt_body = (TextView) itemView.findViewById(R.id.lt_body);
            lt_minute = (TextView) itemView.findViewById(R.id.lt_minute);
        }
    }

    // Provide a reference to the views for each header item
    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
