/*
 * Lists the user's favourite teams with a round logo, a name and a like button. Tapping a row
 * opens TeamDetailActivity for that team. Like changes are passed to UserFavoriteFragment, and
 * each bind checks the SQLite favourites table through Constants.sqliteDB to set the button state.
 * updateData reloads the list from the database, refreshes the rows and reports the new count to
 * the fragment. The image options and shared ImageLoader are set when a holder is constructed, so
 * they must exist before any bind.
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

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.TeamDetailActivity;
import com.app.myfutball.myfutball.customfontviews.CircleImageView;
import com.app.myfutball.myfutball.fragment.UserFavoriteFragment;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.utils.Constants;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UserFavTeamAdapter extends RecyclerView.Adapter<UserFavTeamAdapter.MainHolder> {

    private Context context;
    private ArrayList<TeamData> adapterList;
    /**
     * Both are assigned in the MainHolder constructor and are null until the first row is created.
     */
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;
    private UserFavoriteFragment fragment;

    public UserFavTeamAdapter(Context context, ArrayList<TeamData> teams_list,UserFavoriteFragment fragment) {
        this.context = context;
        this.adapterList = teams_list;
        this.fragment=fragment;
    }


    @Override
    public MainHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.team_row, viewGroup, false);
        MainHolder yourViewHolder = new MainHolder(view);


        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(MainHolder mainHolder, final int position) {
        // For league ids 901 and 352, the logo URL is built from the team id, so team 12 loads an
        // image named team_12.png. Other teams use their own logo path, and nothing is loaded when
        // that path is empty.
        if(adapterList.get(position).getLeague_id()==901 || adapterList.get(position).getLeague_id()==352) {
            imageLoader.displayImage("http://media.example/aqua/images/team/team_"+adapterList.get(position).getId()+".png", mainHolder.team_icon, options);
        }else{
            // When no URL is loaded, the icon keeps whatever it showed before, which in a recycled
            // row can be the previous team's logo.
            if(!TextUtils.isEmpty(adapterList.get(position).getLogo_path())) {
                imageLoader.displayImage(adapterList.get(position).getLogo_path(), mainHolder.team_icon, options);
            }
        }
        mainHolder.team_name.setText(adapterList.get(position).getName());
        // The listeners capture this bind's position and read adapterList at that index when
        // tapped.
        mainHolder.team_parent_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent teamDetail_i = new Intent(context, TeamDetailActivity.class);
                TeamData teamModel = adapterList.get(position);
                // The team object is passed under "team", together with the tag value "teamModel",
                // to the detail screen.
                teamDetail_i.putExtra("team", teamModel);
                teamDetail_i.putExtra("tag", "teamModel");
                ((MainActivity) context).startActivity(teamDetail_i);
                ((MainActivity) context).overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
            }
        });
        // Liking saves the team through the fragment, and unliking deletes it. The adapter's list
        // is left as it is until updateData runs.
        mainHolder.team_fav.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                TeamData model = adapterList.get(position);
                if(model!=null){
                    fragment.markFavourite(model);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                TeamData model = adapterList.get(position);
                if(model!=null){
                    fragment.deleteFavourite(model);
                }
            }
        });
        // The button state is read from the database on each bind, so it always reflects the
        // stored favourites rather than a previous row's state.
        if(Constants.sqliteDB.isTeamExist(Constants.db,adapterList.get(position).getId())){
            mainHolder.team_fav.setLiked(true);
        }else{
            mainHolder.team_fav.setLiked(false);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, otherwise its size.
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;
    }

    public class MainHolder extends RecyclerView.ViewHolder {
        private LikeButton team_fav;
        private RelativeLayout team_parent_row;
        private TextView team_name;
        private CircleImageView team_icon;

        public MainHolder(View itemView) {
            super(itemView);
            team_fav = (LikeButton) itemView.findViewById(R.id.star_button);
            team_parent_row = (RelativeLayout) itemView.findViewById(R.id.team_parent_row);
            this.team_name = (TextView) itemView.findViewById(R.id.team_name);
            team_icon = (CircleImageView) itemView.findViewById(R.id.team_icon);

            // Loading and failure both show the menu_team drawable. Images are cached in memory
            // and on disk and decoded as RGB_565.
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

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private int getItem(int position) {
        return adapterList.size() - 1;
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Clearing first also empties the list instance the caller handed to the constructor. The
     * field is then replaced by a new query result from the database.
     */
    public void updateData() {
        if(adapterList!=null && adapterList.size() >0){
            adapterList.clear();
        }
        adapterList  = Constants.sqliteDB.getAllFavouritesTeamList(Constants.db);
        notifyDataSetChanged();
        // A null result is reported to the fragment as 0 favourite teams.
        if(adapterList==null){
            fragment.updateTeamUI(0);
        }else{
            fragment.updateTeamUI(adapterList.size());
        }
    }


}
