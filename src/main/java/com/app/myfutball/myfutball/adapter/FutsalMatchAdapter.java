/*
 * Renders a list of futsal matches in a RecyclerView. Each row shows both team logos and names,
 * the score or kick-off time, and a date heading that appears only where the date differs from the
 * row above. The view-type constants, getItemViewType and onCreateViewHolder choose between a
 * match row and a header row, and onBindViewHolder fills whichever holder it receives. Logos are
 * fetched through the loader and options that the MainHolder constructor stores on the adapter, so
 * they exist once the first row has been created.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.model.FutsalMatchModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FutsalMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    private ArrayList<FutsalMatchModel> adapterList;
    /**
     * Both type constants hold 1, so a view type of 1 selects whichever branch in
     * onCreateViewHolder is checked first.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 1;
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;

    public FutsalMatchAdapter(Context context, ArrayList<FutsalMatchModel> teams_list) {

        this.context = context;
        this.adapterList = teams_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // The item check comes first, so viewType 1 always yields a MainHolder. Any other value
        // leaves holder null.
        if (viewType == TYPE_ITEM) {

            // Here Inflating your recyclerview item layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_row, parent, false);
            holder = new MainHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_header, parent, false);
            holder = new HeaderHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;

    }

    @Override
    public int getItemViewType(int position) {
        // Every position, including 0, reports TYPE_ITEM.
        if (isPositionHeader(position)) {
        }
        return TYPE_ITEM;
    }


    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A HeaderHolder has nothing to bind.
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
        } else if (holder instanceof MainHolder) {
            final MainHolder mainHolder = (MainHolder) holder;

            // Logo URLs are built from the team ids after a fixed prefix ending in pfl_0, e.g.
            // team id 7 gives pfl_07.png. menu_team is shown while loading and on failure.
            imageLoader.displayImage("http://match-media.example/app/futsal/pfl_0" + adapterList.get(position).getTeam_id1() + ".png", mainHolder.mr_home, options);
            imageLoader.displayImage("http://match-media.example/app/futsal/pfl_0" + adapterList.get(position).getTeam_id2() + ".png", mainHolder.mr_away, options);

            // The date heading is shown only when this match's trimmed date differs, ignoring
            // case, from the previous row's. For dates A, A, B the rows show, hide, show. Both
            // outcomes set visibility explicitly because holders are recycled. Match dates must be
            // non-null, since trim is called on them.
            if (position > 0) {

                String currentPositionDate = adapterList.get(position).getMatch_date().trim();
                String previousPositionDate = adapterList.get(position - 1).getMatch_date().trim();

                if (currentPositionDate.equalsIgnoreCase(previousPositionDate)) {

                    mainHolder.mr_date.setVisibility(View.GONE);
                    mainHolder.date_divider.setVisibility(View.GONE);
                } else {

                    mainHolder.mr_date.setVisibility(View.VISIBLE);
                    mainHolder.date_divider.setVisibility(View.VISIBLE);
                    mainHolder.mr_date.setText(adapterList.get(position).getMatch_date().trim());
                }

            } else {

                // The first row always shows its date and divider.
                mainHolder.mr_date.setVisibility(View.VISIBLE);
                mainHolder.date_divider.setVisibility(View.VISIBLE);
                mainHolder.mr_date.setText(adapterList.get(position).getMatch_date().trim());
            }

            // Status "NS" shows the match time, or "Not Started" when the time is empty. Any other
            // status shows the score as score1:score2, e.g. 3 and 1 give 3:1. The status must not
            // be null.
            if (adapterList.get(position).getStatus().equalsIgnoreCase("NS"))
            {

                if (!TextUtils.isEmpty(adapterList.get(position).getMatch_time()))
                    mainHolder.mr_score.setText(adapterList.get(position).getMatch_time());
            else
                mainHolder.mr_score.setText("Not Started");
            }
        else{
                mainHolder.mr_score.setText(adapterList.get(position).getScore1()+":"+ adapterList.get(position).getScore2());
            }
            mainHolder.mr_home_name.setText(adapterList.get(position).getTeam1_name());
            mainHolder.mr_away_name.setText(adapterList.get(position).getTeam2_name());

        }
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class MainHolder extends RecyclerView.ViewHolder {

        private TextView mr_score, mr_away_name, mr_home_name, mr_date;
        private ImageView mr_home, mr_away;
        private View date_divider;
        private RelativeLayout match_main_row;

        public MainHolder(View itemView) {
            super(itemView);

            mr_date = (TextView) itemView.findViewById(R.id.mr_date);
            mr_score = (TextView) itemView.findViewById(R.id.mr_score);
            mr_home_name = (TextView) itemView.findViewById(R.id.mr_home_name);
            mr_away_name = (TextView) itemView.findViewById(R.id.mr_away_name);
            mr_home = (ImageView) itemView.findViewById(R.id.mr_home);
            mr_away = (ImageView) itemView.findViewById(R.id.mr_away);
            date_divider = itemView.findViewById(R.id.date_divider);
            match_main_row = (RelativeLayout) itemView.findViewById(R.id.match_main_row);

            // Rebuilt by every new holder. The adapter-level fields set here are the ones
            // onBindViewHolder uses for both logos.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.menu_team)
                    .showImageOnFail(R.drawable.menu_team)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader = ImageLoader.getInstance();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
