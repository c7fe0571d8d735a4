/*
 * Feeds a RecyclerView with one row per league match from a retrofit model list, with no footer
 * row. Each row shows both teams, a date header that appears only when the date differs from the
 * row above, and either the score or the kickoff time. As in the games adapter, the image loader
 * and its options are adapter fields set by the MainHolder constructor before any row is bound.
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

import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.retrofitmodel.ILeagueMatchModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

public class ILeagueMatchAdapter extends RecyclerView.Adapter<ILeagueMatchAdapter.MainHolder> implements Filterable {

    ImageLoader imageLoader = null;
    private DisplayImageOptions options;
    private Context context;
    /**
     * The caller's list, held by reference; binding writes a local date into elements dated before
     * today.
     */
    private ArrayList<ILeagueMatchModel> adapterList;

    private LeagueDetailActivity mActivity;

    /************* CustomAdapter Constructor *****************/
    public ILeagueMatchAdapter(Context context, LeagueDetailActivity activity, ArrayList<ILeagueMatchModel> teams_list) {
        this.context = context;
        this.adapterList = teams_list;
        this.mActivity = activity;

    }

    // CREATING VIEW HOLDERS

    //inflating an item layout and returning the viewHolder
    @Override
    public MainHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every position uses the same match_row layout, so viewType is not consulted.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.match_row, parent, false);

        MainHolder yourViewHolder = new MainHolder(view);

        return yourViewHolder;

    }


    // fill data using this method
    @Override
    public void onBindViewHolder(MainHolder mainHolder, final int position) {

        // The match date-time is trimmed and reduced to its date part. When that date is before
        // the current local date, it is saved as the element's local time.
        String currentPositionDate = Constants.convertDateTimeToDate(adapterList.get(position).getMatch_date_time().trim());
        Date gameDate = Constants.convertDateTimeToDateObject(currentPositionDate);
        if (gameDate != null && Constants.getCurrentLocalDateObject() != null) {
            if (gameDate.compareTo(Constants.getCurrentLocalDateObject()) < 0) {
                adapterList.get(position).setLocalTime(currentPositionDate);
            }
        }

        //set team logo and name
        if (!TextUtils.isEmpty(adapterList.get(position).getImg_1())) {
            // The image loads only when the home image URL is non-empty; otherwise the view keeps
            // whatever image it already shows.
            imageLoader.displayImage(adapterList.get(position).getImg_1(), mainHolder.mr_home, options);
        }
        mainHolder.mr_home_name.setText(adapterList.get(position).getTitle_1());

        if (!TextUtils.isEmpty(adapterList.get(position).getImg_2())) {
            imageLoader.displayImage(adapterList.get(position).getImg_2(), mainHolder.mr_away, options);
        }
        mainHolder.mr_away_name.setText(adapterList.get(position).getTitle_2());

        // set match date
        if (position > 0) {

            // The previous row's date is derived the same way, straight from its match date-time
            // rather than any stored local time, so grouping depends only on list order and those
            // strings.
            String previousPositionDate = Constants.convertDateTimeToDate(adapterList.get(position - 1).getMatch_date_time().trim());
            // same date as the previous element: hide the date header
            if (currentPositionDate.equalsIgnoreCase(previousPositionDate)) {
                // Same day as the row above, so the date header is hidden and the thin in-group
                // divider is shown.
                mainHolder.mr_date.setVisibility(View.GONE);
                mainHolder.date_divider.setVisibility(View.GONE);
                mainHolder.match_row_divider.setVisibility(View.VISIBLE);
            } else {
                mainHolder.mr_date.setVisibility(View.VISIBLE);
                mainHolder.date_divider.setVisibility(View.VISIBLE);
                mainHolder.match_row_divider.setVisibility(View.GONE);
                // The header shows the full date form of this match's date-time.
                mainHolder.mr_date.setText(Constants.convertDateTimeToDateFull(adapterList.get(position).getMatch_date_time().trim()));
            }

        } else {
            // The first row always opens a date group.
            mainHolder.mr_date.setVisibility(View.VISIBLE);
            mainHolder.date_divider.setVisibility(View.VISIBLE);
            mainHolder.match_row_divider.setVisibility(View.GONE);
            mainHolder.mr_date.setText(Constants.convertDateTimeToDateFull(adapterList.get(position).getMatch_date_time().trim()));
        }


        // The kickoff time is written first and then replaced by the score whenever the score is
        // non-empty; an empty score leaves the time showing.
        mainHolder.mr_score.setText(Constants.convertDateTimeToTime(adapterList.get(position).getMatch_date_time().trim()));

        if (TextUtils.isEmpty(adapterList.get(position).getScore())) {
            mainHolder.mr_score.setText(Constants.convertDateTimeToTime(adapterList.get(position).getMatch_date_time().trim()));
        } else {
            mainHolder.mr_score.setText(adapterList.get(position).getScore());
        }

    }

    @Override
    public int getItemCount() {
        // With no footer, the count equals the list size, or 0 for a null or empty list.
        return (adapterList != null && adapterList.size() > 0) ? adapterList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public Filter getFilter() {
        return null;
    }


    /**
     * Caches the match_row views. The constructor also rebuilds the adapter's image options and
     * fetches the ImageLoader singleton each time a holder is created.
     */
    public class MainHolder extends RecyclerView.ViewHolder {

        private TextView mr_date;
        private ImageView mr_home;
        private ImageView mr_away;
        private TextView mr_home_name;
        private TextView mr_away_name;
        private TextView mr_score;
        private TextView gr_status;
        private RelativeLayout match_main_row;
        private View date_divider;
        private View match_row_divider;

        public MainHolder(final View itemView) {
            super(itemView);

            mr_date = (TextView) itemView.findViewById(R.id.mr_date);
            gr_status = (TextView) itemView.findViewById(R.id.gr_status);
            mr_score = (TextView) itemView.findViewById(R.id.mr_score);
            mr_home_name = (TextView) itemView.findViewById(R.id.mr_home_name);
            mr_away_name = (TextView) itemView.findViewById(R.id.mr_away_name);
            mr_home = (ImageView) itemView.findViewById(R.id.mr_home);
            mr_away = (ImageView) itemView.findViewById(R.id.mr_away);
            date_divider = itemView.findViewById(R.id.date_divider);
            match_row_divider = itemView.findViewById(R.id.match_row_divider);
            match_main_row = (RelativeLayout) itemView.findViewById(R.id.match_main_row);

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


}
