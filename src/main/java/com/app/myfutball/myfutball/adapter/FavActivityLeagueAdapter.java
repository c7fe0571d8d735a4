/*
 * Lists countries, and inside each country row it builds a child view for every league stored
 * locally for that country. onBindViewHolder queries Constants.sqliteDB by country name, inflates
 * a league_row per result and sets its name, logo, click action and like button. A click opens
 * FavoriteTeamActivity with the league as an extra. Liking or unliking a league calls the
 * activity's markFavourite or deleteFavourite, and the button's starting state comes from isExist.
 * The image loader and display options are adapter fields assigned in MainHolder's constructor, so
 * they are ready before the first bind.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.FavoriteLeagueActivity;
import com.app.myfutball.myfutball.FavoriteTeamActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.utils.Constants;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FavActivityLeagueAdapter extends RecyclerView.Adapter<FavActivityLeagueAdapter.MainHolder> {

    private Context context;
    private ArrayList<String> adapterList = null;
    private FavoriteLeagueActivity mActivity;
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;

    /**
     * The adapter reads countryList by reference, and mActivity receives the favourite callbacks
     * from every league's like button.
     */
    public FavActivityLeagueAdapter(Context context, ArrayList<String> countryList , FavoriteLeagueActivity mActivity) {
        this.context = context;
        this.adapterList = countryList;
        this.mActivity = mActivity;
    }

    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_league_row, parent, false);
        MainHolder yourViewHolder = new MainHolder(view);
        return yourViewHolder;
    }


    @Override
    public void onBindViewHolder(MainHolder holder, int position) {

        // A recycled holder still has the league views of the country it showed before. Removing
        // them stops leagues from piling up across countries.
        holder.league_container.removeAllViews();
        holder.al_country_name.setText(adapterList.get(position));
        // The database is queried on every bind, so rebinding a country row always shows its
        // current stored leagues.
        final ArrayList<LeagueData> tempList = Constants.sqliteDB.getLeagueListByCountry(Constants.db,adapterList.get(position));
        if(tempList != null && tempList.size() > 0) {
        }

        // One league_row is inflated and appended per league, so a country with 3 leagues gets 3
        // child rows inside its container.
        for (int i = 0; i < tempList.size(); i++) {

            View view = LayoutInflater.from(context).inflate(R.layout.league_row,null);

            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.global_container);
            TextView name_tv = (TextView) view.findViewById(R.id.lr_league_name);

            // A name equal to "isl", in any letter case, is shown as the R.string.isl text. Other
            // names, including empty ones, are shown as stored.
            if(!TextUtils.isEmpty(tempList.get(i).getName())&&tempList.get(i).getName().equalsIgnoreCase("isl")){
                name_tv.setText(context.getResources().getString(R.string.isl));
            }else{
                name_tv.setText(tempList.get(i).getName());
            }

            LikeButton favorite = (LikeButton) view.findViewById(R.id.league_fav);
            ImageView profile_img = (ImageView) view.findViewById(R.id.lr_league_logo);

            // This league id gets a bundled drawable as background and a transparent image, in
            // place of a logo loaded through the image loader.
            if (tempList.get(i).getId() == 1390) {
                profile_img.setBackgroundResource(R.drawable.menu_fifa);
                profile_img.setImageResource(android.R.color.transparent);
            } else {

                imageLoader.displayImage(tempList.get(i).getLogo(), profile_img, options);
            }

            // Each league's container view takes the league's id as its view id.
            relativeLayout.setId( tempList.get(i).getId());
            // The anonymous listeners below need a final copy of the loop index to read the
            // matching league from tempList later.
            final int final_position = i;
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The context is cast to FavoriteLeagueActivity to start the activity, so this
                    // adapter must be created with that activity as its context.
                    Intent leagueDetail_i = new Intent(context,FavoriteTeamActivity.class);
                    leagueDetail_i.putExtra("league", tempList.get(final_position));
                    ((FavoriteLeagueActivity) context).startActivity(leagueDetail_i);
                    ((FavoriteLeagueActivity) context).overridePendingTransition(R.anim.bottom_in,R.anim.top_out);
                }
            });

            favorite.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    LeagueData model =  tempList.get(final_position);
                    if(model != null){
                        mActivity.markFavourite(model);
                    }
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    LeagueData model =  tempList.get(final_position);
                    if(model != null){
                        mActivity.deleteFavourite(model);
                    }
                }
            });

            // The like button's state is read from the database on each bind, so it reflects
            // favourites saved through markFavourite and deleteFavourite.
            if(Constants.sqliteDB.isExist(Constants.db,tempList.get(final_position).getId())){
                favorite.setLiked(true);
            }else{
                favorite.setLiked(false);
            }
            holder.league_container.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty country list shows no rows.
        return (adapterList != null && adapterList.size() > 0) ? adapterList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Holds the country title and the container that onBindViewHolder fills with league rows.
     */
    public class  MainHolder extends RecyclerView.ViewHolder {


        private TextView al_country_name;
        private LinearLayout league_container;


        public MainHolder(View itemView) {
            super(itemView);

            this.league_container = (LinearLayout) itemView.findViewById(R.id.league_container);
            this.al_country_name = (TextView) itemView.findViewById(R.id.al_country_name);




            //----------------------defining imageLoader------------------------------
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.no_league)
                    .showImageOnFail(R.drawable.no_league)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // Every holder creation reassigns the shared options and imageLoader fields with the
            // same settings, and onBindViewHolder reads them for league logos.
            imageLoader = ImageLoader.getInstance();




        }
    }

    /**
     * Rebinds every country row, which runs the league query and rebuilds the league views for
     * each one.
     */
    public void updateData(){
        notifyDataSetChanged();
    }


}
