/*
 * Lists the user's favourite leagues with a name, a logo and a like button. Taps and like changes
 * are forwarded to the owning UserFavoriteFragment. Each bind reads the local SQLite favourites
 * table through Constants.sqliteDB to decide whether the button shows as liked. updateData reloads
 * the whole list from that table, refreshes the rows and tells the fragment how many favourites
 * are left. The image options and shared ImageLoader are set in the holder constructor, so binding
 * depends on a holder having been created first.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.fragment.UserFavoriteFragment;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.utils.Constants;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class UserFavLeagueAdapter extends RecyclerView.Adapter<UserFavLeagueAdapter.MainHolder> {

    private Context context;
    private ArrayList<LeagueData> adapterList;
    /**
     * Both are assigned in the MainHolder constructor and stay null until the first row is
     * created.
     */
    private DisplayImageOptions options;
    ImageLoader imageLoader = null;
    private MainActivity mActivity;
    private UserFavoriteFragment fragment;

    public UserFavLeagueAdapter(Context context, ArrayList<LeagueData> countryList, MainActivity mActivity ,UserFavoriteFragment fragment) {
        this.context = context;
        this.adapterList = countryList;
        this.mActivity = mActivity;
        this.fragment= fragment;
    }


    @Override
    public MainHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fav_league_row, viewGroup, false);
        MainHolder yourViewHolder = new MainHolder(view);


        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(final MainHolder holder, final  int position) {
        // A league named "isl", in any letter case, shows the R.string.isl text instead of its raw
        // name.
        if(!TextUtils.isEmpty(adapterList.get(position).getName()) && adapterList.get(position).getName().equalsIgnoreCase("isl")){
            holder.name_tv.setText(context.getResources().getString(R.string.isl));
        }else {
            holder.name_tv.setText(adapterList.get(position).getName());
        }
        // League id 1390 gets a bundled drawable as its background, and the image itself is set to
        // transparent. Every other league downloads its logo URL.
        if(adapterList.get(position).getId()==1390){
            holder.profile_img.setBackgroundResource(R.drawable.menu_fifa);
            holder.profile_img.setImageResource(android.R.color.transparent);
        }else {
            imageLoader.displayImage(adapterList.get(position).getLogo(), holder.profile_img, options);
        }

        // Both listeners capture this bind's position and read adapterList at that index when the
        // event fires.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.openLeague(adapterList.get(position));
            }
        });

        holder.favorite.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                LeagueData model = adapterList.get(position);
                // Liking asks the fragment to save the league as a favourite, and unliking asks it
                // to delete it. The adapter's list is not changed here.
                if(model!=null){
                    fragment.markFavourite(model);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                LeagueData model = adapterList.get(position);
                if(model!=null){
                    fragment.deleteFavourite(model);
                }
            }
        });


        // The liked state comes from the database on every bind, not from the view, so recycled
        // rows show the stored favourite status for their league.
        if(Constants.sqliteDB.isExist(Constants.db,adapterList.get(position).getId())){
            holder.favorite.setLiked(true);
        }else{
            holder.favorite.setLiked(false);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty, otherwise its size.
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;
    }

    public class MainHolder extends RecyclerView.ViewHolder {
        private TextView name_tv;
        private LikeButton favorite;
        private ImageView profile_img;
        private RelativeLayout relativeLayout;

        public MainHolder(View itemView) {
            super(itemView);
            this.name_tv = (TextView) itemView.findViewById(R.id.lr_league_name);
            this.favorite = (LikeButton) itemView.findViewById(R.id.league_fav);
            this.profile_img = (ImageView)itemView.findViewById(R.id.lr_league_logo);
            this.relativeLayout = (RelativeLayout) itemView.findViewById(R.id.global_container);

            // Both the loading and the failure placeholders use the no_league drawable. Images are
            // cached in memory and on disk as RGB_565.
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.no_league)
                    .showImageOnFail(R.drawable.no_league)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            imageLoader = ImageLoader.getInstance();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Clearing the old list also empties the list object originally passed to the constructor,
     * since it is the same instance. The field then points to the fresh database result.
     */
    public void updateData() {
        if (adapterList != null && adapterList.size() > 0) {
            adapterList.clear();
        }
        adapterList  = Constants.sqliteDB.getFavouritesLeagueList(Constants.db);
        notifyDataSetChanged();
        // A null result is reported to the fragment as a count of 0.
        if(adapterList== null){
            fragment.updateLeagueUI(0);
        }else{
            fragment.updateLeagueUI(adapterList.size());
        }
    }

}
