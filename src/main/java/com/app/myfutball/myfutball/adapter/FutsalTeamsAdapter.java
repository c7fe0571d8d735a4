/*
 * Lists futsal teams, each row showing a round team icon and the team's name, with the icon URL
 * built from the team id. getItemViewType gives position 0 TYPE_HEADER and every other position
 * TYPE_ITEM. onCreateViewHolder chooses a layout and holder class from that type. onBindViewHolder
 * dispatches on the holder's class and fills only MainHolder rows. Building a MainHolder stores
 * the shared image options and loader that binding reads later.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.customfontviews.CircleImageView;
import com.app.myfutball.myfutball.model.FutsalTeamModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FutsalTeamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<FutsalTeamModel> adapterList;
    private Context context;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 1;
    /**
     * Set by each MainHolder constructor and read only when a MainHolder is bound, so it is always
     * filled before use.
     */
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;


    public FutsalTeamsAdapter(Context context, ArrayList<FutsalTeamModel> teams_list) {
        this.context = context;
        this.adapterList = teams_list;
    }


    public class MainHolder extends RecyclerView.ViewHolder {

        private RelativeLayout team_parent_row;
        private CircleImageView team_icon;
        private TextView team_name;

        public MainHolder(View itemView) {
            super(itemView);

            team_parent_row = (RelativeLayout) itemView.findViewById(R.id.team_parent_row);

            team_name = (TextView) itemView.findViewById(R.id.team_name);
            team_icon = (CircleImageView) itemView.findViewById(R.id.team_icon);
            // Uses the team menu drawable both while loading and on failure, so a slow or failed
            // download still shows a team placeholder in the circle.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.menu_team)
                    .showImageOnFail(R.drawable.menu_team)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            imageLoader = ImageLoader.getInstance();

        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Remains null if viewType matches neither constant. The branches are tested in order, so
        // the first constant that equals viewType decides the layout.
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_ITEM) {
            // Inflating the layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_row, parent, false);
            // Creating ViewHolder and passing the object of type view
            holder = new MainHolder(view);

        } else if (viewType == TYPE_HEADER) {
            // Inflating the layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_list_header, parent, false);
            // Creating ViewHolder and passing the object of type view
            holder = new HeaderHolder(view);
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        // Position 0 uses a slot from the list itself rather than an extra one, so the row count
        // equals the list size, and a null list gives 0.
        if (adapterList != null && adapterList.size() > 0) {
            return adapterList.size();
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
        // Only the very first position counts as the header.
        return position == 0;
    }

    private int getItem(int position) {
        return adapterList.size()-1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by the holder's actual class rather than by view type, so each row is filled
        // to match the holder that onCreateViewHolder built.
        if (holder instanceof HeaderHolder) {
            HeaderHolder VHheader = (HeaderHolder) holder;


        } else if (holder instanceof MainHolder) {


            MainHolder VHItem = (MainHolder) holder;

            // Appends the team id and .png to a fixed prefix that ends in a literal 0. For id 7
            // the URL ends in _07.png, and for id 12 it ends in _012.png.
            String team_icon_url = "http://teamicons.example/myfutball/futsal/pfl_0" + adapterList.get(position).getId() + ".png";
            imageLoader.displayImage(team_icon_url, VHItem.team_icon, options);
            VHItem.team_name.setText(adapterList.get(position).getName());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }
}
