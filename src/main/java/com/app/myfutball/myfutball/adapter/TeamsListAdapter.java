/*
 * Lists a league's teams, each row showing a logo, a name and a favourite star. Tapping a row
 * opens TeamDetailActivity for that team and season. Toggling the star calls back into the owning
 * TeamListFragment, which adds or removes the favourite, and each bind reads the star's state from
 * the SQLite helper held in Constants. updateData lets the caller force a full rebind, which
 * re-reads the stored favourite state for every visible row.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.TeamDetailActivity;
import com.app.myfutball.myfutball.customfontviews.CircleImageView;
import com.app.myfutball.myfutball.fragment.TeamListFragment;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.utils.Constants;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TeamsListAdapter extends RecyclerView.Adapter<TeamsListAdapter.MainHolder> {

    ImageLoader imageLoader = null;
    private Context context;
    private DisplayImageOptions options;
    private ArrayList<TeamData> adapterList;
    /**
     * Passed unchanged to the detail screen so that it opens for this season.
     */
    private int season_id;

    private TeamListFragment fragment;

    public TeamsListAdapter(Context context, ArrayList<TeamData> teams_list, int season_id, TeamListFragment fragment) {
        this.context = context;
        adapterList = teams_list;
        this.season_id = season_id;
        this.fragment = fragment;
    }


    @Override
    public TeamsListAdapter.MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_row, parent, false);
        TeamsListAdapter.MainHolder yourViewHolder = new TeamsListAdapter.MainHolder(view);
        return yourViewHolder;
    }


    @Override
    public void onBindViewHolder(final MainHolder mainHolder, final int position) {

        if (!TextUtils.isEmpty(adapterList.get(position).getLogo_path())) {
            imageLoader.displayImage(adapterList.get(position).getLogo_path(), mainHolder.team_icon, options);
        }
        mainHolder.team_name.setText(adapterList.get(position).getName());


        mainHolder.team_parent_row.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The context is cast to LeagueDetailActivity to start the screen and apply the
                // bottom_in/top_out transition, so the adapter must be built with that activity as
                // its context or a tap throws ClassCastException. The extras are the team object,
                // the tag "teamModel" and season_id.
                Intent teamDetail_i = new Intent(context, TeamDetailActivity.class);
                TeamData teamModel = adapterList.get(position);
                teamDetail_i.putExtra("team", teamModel);
                teamDetail_i.putExtra("tag", "teamModel");
                teamDetail_i.putExtra("season_id", season_id);
                ((LeagueDetailActivity) context).startActivity(teamDetail_i);
                ((LeagueDetailActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);

            }
        });

        // Both callbacks read the team at the position captured when the row was bound and pass it
        // to the fragment; null entries are ignored.
        mainHolder.team_fav.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {

                TeamData model = adapterList.get(position);
                if (model != null) {
                    fragment.markFavourite(model);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {

                TeamData model = adapterList.get(position);
                if (model != null) {
                    fragment.deleteFavourite(model);
                }
            }
        });

        // The star is set from the database on every bind, looked up by team id, so a recycled row
        // shows this team's state rather than the previous team's.
        if (Constants.sqliteDB.isTeamExist(Constants.db, adapterList.get(position).getId())) {
            mainHolder.team_fav.setLiked(true);
        } else {
            mainHolder.team_fav.setLiked(false);
        }

    }


    @Override
    public int getItemCount() {
        if (adapterList != null && adapterList.size() > 0) {
            return adapterList.size();
        } else {
            return 0;
        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private int getItem(int position) {

        return (adapterList.size() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Rebinds all rows, so after a favourite is stored or deleted each star is refreshed from the
     * database.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    public class MainHolder extends RecyclerView.ViewHolder {


        private TextView team_name;
        private CircleImageView team_icon;
        private RelativeLayout team_parent_row;
        private LikeButton team_fav;


        public MainHolder(View itemView) {
            super(itemView);

            team_fav = (LikeButton) itemView.findViewById(R.id.star_button);
            team_parent_row = (RelativeLayout) itemView.findViewById(R.id.team_parent_row);
            team_name = (TextView) itemView.findViewById(R.id.team_name);
            team_icon = (CircleImageView) itemView.findViewById(R.id.team_icon);

            // Each new holder rebuilds the shared options (menu_team placeholder while loading and
            // on failure, memory and disk cache, EXIF orientation, RGB_565) and assigns the loader
            // singleton that onBindViewHolder uses.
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
