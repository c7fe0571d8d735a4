/*
 * Shows Champions League group tables: after a header at position 0, each RecyclerView item is one
 * whole group, whose teams are inflated as child rows inside the holder's LinearLayout. The
 * constructor copies the TreeMap's keys into keyList, which maps item positions to groups at index
 * position - 1, while getItemCount takes the group count from the map itself. On every bind,
 * onBindViewHolder clears the group's rows and rebuilds them, using setMargins to space each row.
 * As in the standings adapter, the image loader and options are assigned in each MainHolder
 * constructor before any binding.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import java.util.HashSet;
import java.util.TreeMap;

public class TableChampionsLeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private ArrayList<String> keyList = new ArrayList<>();
    ImageLoader imageLoader = null;
    private Context context;
    private DisplayImageOptions options;
    /**
     * Keyed by group; each value holds that group's DataItems in the order their rows are drawn.
     */
    private TreeMap<String, ArrayList<DataItem>> adapterList;

    public TableChampionsLeagueAdapter(Context context, TreeMap<String, ArrayList<DataItem>> teams_list) {
        this.context = context;
        adapterList = teams_list;
        HashSet<String> hashSetKeys = new HashSet<String>();
        // A TreeMap iterates its keys in ascending order, so keyList is alphabetical, e.g. "Group
        // A" before "Group B", and item order follows it.
        for (String currentWord : adapterList.keySet()) {
            keyList.add(currentWord);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_cl, parent, false);
            holder = new MainHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_header, parent, false);
            holder = new HeaderHolder(view);
        }

        return holder;
    }


    @Override
    public int getItemCount() {
        // One item per group plus the header, e.g. 8 groups give 9 items; a null or empty map
        // gives 0 items and no header.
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

            final MainHolder mainHolder = (MainHolder) holder;
            final LayoutInflater mInflator = LayoutInflater.from(context);

            // Position 2 reads keyList.get(1), the second key in sorted order, and fetches that
            // group's team list from the map.
            final ArrayList<DataItem> tempList = adapterList.get(keyList.get(position - 1));
            // The holder may be recycled from another group, so its old child rows are removed
            // before new ones are added; otherwise rows would pile up with each bind.
            if (mainHolder.group_wrapper.getChildCount() > 0) {
                mainHolder.group_wrapper.removeAllViews();
            }
            if (tempList != null && tempList.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    // Inflated with group_wrapper as the parent but not attached, so the row gets
                    // LinearLayout params, which support margins; it is added explicitly at the
                    // end of the loop.
                    View view = mInflator.inflate(R.layout.table_row_champions, mainHolder.group_wrapper, false);
                    // setMargins takes pixels, so these are 10 raw pixels above and below each
                    // row.
                    setMargins(view, 0, 10, 0, 10);
                    DataItem model = tempList.get(i);
                    StandingDetail overallModel = model.getOverall();
                    Total totalModel = model.getTotal();
                    Team teamModel = model.getTeam();
                    TeamData teamDataModel = null;
                    if (teamModel != null) {
                        teamDataModel = teamModel.getData();
                    }

                    // The group title is taken from the first team's group name only.
                    if (i == 0) {
                        mainHolder.group_header.setText(model.getGroupName());
                        mainHolder.group_header.setVisibility(View.VISIBLE);
                    } else {
                        mainHolder.group_header.setVisibility(View.VISIBLE);
                    }

                    // These rows have no holder of their own, so each child view is looked up on
                    // the freshly inflated row; the indicator is hidden on every group row.
                    View table_indicator = view.findViewById(R.id.table_indicator);
                    table_indicator.setVisibility(View.GONE);
                    View row_divider = view.findViewById(R.id.row_divider);
                    LinearLayout table_parent = (LinearLayout) view.findViewById(R.id.table_parent);
                    TextView table_name = (TextView) view.findViewById(R.id.table_name);
                    TextView table_index = (TextView) view.findViewById(R.id.table_index);
                    TextView table_played = (TextView) view.findViewById(R.id.table_played);
                    TextView table_goals = (TextView) view.findViewById(R.id.table_goals);
                    TextView table_gd = (TextView) view.findViewById(R.id.table_gd);
                    TextView table_pts = (TextView) view.findViewById(R.id.table_pts);
                    CircleImageView table_logo = (CircleImageView) view.findViewById(R.id.table_logo);

                    if (teamDataModel != null && !TextUtils.isEmpty(teamDataModel.getLogo_path())) {
                        imageLoader.displayImage(teamDataModel.getLogo_path(), table_logo, options);
                    }
                    if (teamDataModel != null) {
                        table_name.setText(teamDataModel.getName());
                    }
                    if (overallModel != null) {
                        table_played.setText(Integer.toString(overallModel.getGamesPlayed()));
                        // Uses the same scored:against format, e.g. 3 and 1 give "3:1".
                        table_goals.setText(Integer.toString(overallModel.getGoalsScored()) + ":" + Integer.toString(overallModel.getGoalsAgainst()));
                    }
                    if (totalModel != null) {
                        table_gd.setText(totalModel.getGoalDifference());
                    }
                    table_index.setText(Integer.toString(model.getPosition()));
                    table_pts.setText(Integer.toString(model.getPoints()));
                    // Each finished row is appended, so rows appear in the order of the group's
                    // list.
                    mainHolder.group_wrapper.addView(view);
                }
            }

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Applies pixel margins only when the view's params are MarginLayoutParams; any other params
     * are left unchanged and no layout is requested. requestLayout makes the new margins take
     * effect.
     */
    private void setMargins(View v, int l, int t, int r, int b) {

        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            android.view.ViewGroup.MarginLayoutParams p = (android.view.ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {


        public HeaderHolder(View itemView) {
            super(itemView);

        }
    }

    public class MainHolder extends RecyclerView.ViewHolder {


        private TextView group_header;
        private LinearLayout group_wrapper;

        public MainHolder(View itemView) {
            super(itemView);
            group_wrapper = (LinearLayout) itemView.findViewById(R.id.group_wrapper);
            group_header = (TextView) itemView.findViewById(R.id.group_header);

            // Each holder creation reassigns the adapter-wide loader and options that the child
            // rows use. RecyclerView creates a holder before binding it, so both are set by the
            // time onBindViewHolder runs.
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
