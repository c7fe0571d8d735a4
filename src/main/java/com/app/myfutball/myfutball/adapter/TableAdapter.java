/*
 * Shows a league standings table in a RecyclerView, with a fixed header row at position 0 and one
 * team row for each later position, read from the list at index position - 1. getItemViewType
 * tells the header apart from team rows, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills a MainHolder with rank, logo, name, games, goals, goal difference
 * and points. The image loader and display options are adapter fields assigned in each MainHolder
 * constructor, so they are set before any team row is bound.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.customfontviews.CircleImageView;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.standing.DataItem;
import com.app.myfutball.myfutball.standing.StandingDetail;
import com.app.myfutball.myfutball.standing.Total;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    ImageLoader imageLoader = null;
    private Context context;
    private DisplayImageOptions options;

    /**
     * Held by reference from the constructor, so changes made to the caller's list appear here
     * once the adapter is notified.
     */
    private ArrayList<DataItem> adapterList;

    public TableAdapter(Context context, ArrayList<DataItem> teams_list) {
        this.context = context;
        adapterList = teams_list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_row, parent, false);
            holder = new MainHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_header, parent, false);
            holder = new HeaderHolder(view);
        }

        return holder;
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives zero items, so the header is hidden as well; otherwise one
        // extra item is counted for the header, e.g. 20 teams give 21 items.
        if (adapterList != null && adapterList.size() > 0) {
            return adapterList.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderHolder) {
            HeaderHolder mHeaderHolder = (HeaderHolder) holder;

        } else if (holder instanceof MainHolder) {

            MainHolder mainHolder = (MainHolder) holder;


            // Team rows are shifted by one for the header: position 1 binds adapterList.get(0),
            // and position 20 binds the twentieth team.
            StandingDetail overallModel = adapterList.get(position - 1).getOverall();
            Total totalModel = adapterList.get(position - 1).getTotal();
            Team teamModel = adapterList.get(position - 1).getTeam();
            TeamData teamDataModel = null;
            if (teamModel != null) {
                teamDataModel = teamModel.getData();
            }
            // With no team data or an empty logo path, the menu_team drawable is set directly, so
            // a recycled holder does not keep the logo of the team it showed before.
            if (teamDataModel != null && !TextUtils.isEmpty(teamDataModel.getLogo_path())) {
                imageLoader.displayImage(teamDataModel.getLogo_path(), mainHolder.table_logo, options);
            } else {
                mainHolder.table_logo.setImageResource(R.drawable.menu_team);
            }
            // A missing team gives an empty name, which also clears text left over from a recycled
            // row.
            mainHolder.table_name.setText(teamDataModel != null ? teamDataModel.getName() : "");
            if (overallModel != null) {
                mainHolder.table_played.setText(Integer.toString(overallModel.getGamesPlayed()));
                // Goals are written as scored:against, e.g. 15 scored and 7 conceded give "15:7".
                mainHolder.table_goals.setText(Integer.toString(overallModel.getGoalsScored()) + ":" + Integer.toString(overallModel.getGoalsAgainst()));
            }
            if (totalModel != null) {
                mainHolder.table_gd.setText(totalModel.getGoalDifference());
            }
            // The rank comes from the item's own position field, not from the adapter position, so
            // the displayed order number is whatever the data carries.
            mainHolder.table_index.setText(Integer.toString(adapterList.get(position - 1).getPosition()));
            mainHolder.table_pts.setText(Integer.toString(adapterList.get(position - 1).getPoints()));


            mainHolder.table_logo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                }
            });

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);

        }
    }

    public class MainHolder extends RecyclerView.ViewHolder {


        private TextView table_name, table_index, table_played, table_goals, table_gd, table_pts;
        private CircleImageView table_logo;

        public MainHolder(View itemView) {
            super(itemView);

            table_name = (TextView) itemView.findViewById(R.id.table_name);
            table_index = (TextView) itemView.findViewById(R.id.table_index);
            table_played = (TextView) itemView.findViewById(R.id.table_played);
            table_goals = (TextView) itemView.findViewById(R.id.table_goals);
            table_gd = (TextView) itemView.findViewById(R.id.table_gd);
            table_pts = (TextView) itemView.findViewById(R.id.table_pts);
            table_logo = (CircleImageView) itemView.findViewById(R.id.table_logo);

            // Each new MainHolder rebuilds these options and reassigns the ImageLoader singleton
            // into the adapter's fields; onBindViewHolder depends on this because imageLoader
            // starts out null. The options show menu_team while loading and on failure, cache in
            // memory and on disk, apply EXIF orientation, and decode as RGB_565 at two bytes per
            // pixel.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.menu_team) // resource or drawable
                    .showImageOnFail(R.drawable.menu_team) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            imageLoader = ImageLoader.getInstance();


        }
    }
}
