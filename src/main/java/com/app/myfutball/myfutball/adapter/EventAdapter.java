/*
 * Shows a match's events in a RecyclerView, framed by one header row and one footer row that carry
 * no data. getItemCount reserves two extra slots around the event list, getItemViewType maps each
 * slot to a header, footer or event type, and onBindViewHolder shifts the position back by one to
 * read the event. Each event row is drawn on the home or away side by comparing the event's team
 * id with the home team id given to the constructor. The icon comes from the event's type string,
 * matched without regard to case.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.events.EventsDataModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<EventsDataModel> adapterList = null;
    ImageLoader imageLoader = null;
    private DisplayImageOptions options;
    /**
     * Compared in onBindViewHolder with each event's team id after Constants.stringToInt; an event
     * with an empty or different team id is drawn on the away side.
     */
    private int homeTeamId ;

    /**
     * These three values are the only ones getItemViewType returns, and onCreateViewHolder picks a
     * layout for each of them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;


    /**
     * The adapter keeps the caller's list reference, so later changes to that list are read
     * directly and show once the RecyclerView is notified.
     */
    public EventAdapter(Context context, ArrayList<EventsDataModel> teams_list , int homeTeamId) {
        this.context = context;
        this.adapterList = teams_list;
        this.homeTeamId=homeTeamId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the three constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_row, parent, false);
            holder = new MainHolder(view);

        } else if (viewType == TYPE_HEADER) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_header, parent, false);
            holder = new HeaderHolder(view);

        } else if (viewType == TYPE_FOOTER) {
            //inflate your layout and pass it to view holder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_footer, parent, false);
            holder = new FooterHolder(view);

        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // With 5 events this gives 7 slots: header at 0, events at 1 to 5, footer at 6. A null or
        // empty list gives 0 slots, so the header and footer are hidden too.
        return (adapterList != null && adapterList.size() > 0) ? adapterList.size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first, so position 0 is always the header even if it would also
        // match the footer test.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else if (isPositionFooter(position))
            return TYPE_FOOTER;

        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        // The footer follows the last event, so with 5 events it sits at 6. This is only reached
        // when getItemCount is above zero, which means the list is not null.
        return position == adapterList.size() + 1;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Header and footer holders have no views to fill, so nothing is bound for them.
        if (holder instanceof HeaderHolder) {

            HeaderHolder headerHolder = (HeaderHolder) holder;
        }

        else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
        }

        else if (holder instanceof MainHolder) {

            //cast holder to MainHolder and set data
            MainHolder mainHolder = (MainHolder) holder;
            // Subtracting one skips the header slot, so adapter position 1 reads the first event.
            // A minute of 45 is shown as "45'".
            mainHolder.er_minute.setText(Integer.toString(adapterList.get(position-1).getMinute())+"'");
            // Holders are recycled, so both out-name lines are hidden again here. Otherwise a row
            // last bound as a substitution would still show the old name. Only the substitution
            // branch below shows one again.
            mainHolder.er_home_out_name.setVisibility(View.GONE);
            mainHolder.er_away_out_name.setVisibility(View.GONE);


            // Cleared first so an event type that matches no branch below shows no icon, not one
            // left over from a recycled row.
            mainHolder.er_type_iv.setImageDrawable(null);

            // Each branch sets its own icon and gives both type labels the same light text color.
            // "own-goal", "goal" and "penalty" all share the goal icon.
            if (adapterList.get(position-1).getType().equalsIgnoreCase("yellowcard")) {
                mainHolder.er_type_iv.setImageResource(R.drawable.stats_yellowcard);
                mainHolder.er_away_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                mainHolder.er_home_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
            }

            else if (adapterList.get(position-1).getType().equalsIgnoreCase("redcard")) {
                mainHolder.er_type_iv.setImageResource(R.drawable.stats_redcard);
                mainHolder.er_away_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                mainHolder.er_home_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
            }

            else if (adapterList.get(position-1).getType().equalsIgnoreCase("own-goal") || adapterList.get(position-1).getType().equalsIgnoreCase("goal")) {
                mainHolder.er_type_iv.setImageResource(R.drawable.stats_goal);
                mainHolder.er_away_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                mainHolder.er_home_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
            }

            else if (adapterList.get(position-1).getType().equalsIgnoreCase("substitution")) {
                mainHolder.er_type_iv.setImageResource(R.drawable.stats_substitue);
                mainHolder.er_away_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                mainHolder.er_home_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
            }

            else if (adapterList.get(position-1).getType().equalsIgnoreCase("penalty")) {
                mainHolder.er_type_iv.setImageResource(R.drawable.stats_goal);
                mainHolder.er_away_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                mainHolder.er_home_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
            }

            else if (adapterList.get(position-1).getType().equalsIgnoreCase("yellowred")) {
                mainHolder.er_type_iv.setImageResource(R.drawable.stats_yellowredcard);
                mainHolder.er_away_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                mainHolder.er_home_type_tv.setTextColor(context.getResources().getColor(R.color.light_text_color));

            }



            // TextUtils.isEmpty guards the conversion, so an empty or null team id goes straight
            // to the away branch.
            if(!TextUtils.isEmpty(adapterList.get(position-1).getTeamId())&&
                    Constants.stringToInt(adapterList.get(position-1).getTeamId()) == homeTeamId){

                // For a substitution the main name line gets getRelatedPlayerName and the extra
                // line gets getPlayerName. Every other type shows getPlayerName on the main line
                // only.
                mainHolder.er_home_type_tv.setText(adapterList.get(position-1).getType());
                if(adapterList.get(position-1).getType().equalsIgnoreCase("substitution")){
                    mainHolder.er_home_name.setText(adapterList.get(position-1).getRelatedPlayerName());
                    mainHolder.er_home_out_name.setText(adapterList.get(position-1).getPlayerName());
                    mainHolder.er_home_out_name.setVisibility(View.VISIBLE);

                }else {
                    mainHolder.er_home_name.setText(adapterList.get(position-1).getPlayerName());
                }
                // Both rows are set on every bind because a recycled holder may last have shown
                // the other side.
                mainHolder.home_row.setVisibility(View.VISIBLE);
                mainHolder.away_row.setVisibility(View.GONE);

            }
            else  {
                // Same layout as the home branch, but it fills the away views and then shows only
                // the away row.
                mainHolder.er_away_type_tv.setText(adapterList.get(position-1).getType());
                mainHolder.er_away_type_tv.setText(adapterList.get(position-1).getType());
                if(adapterList.get(position-1).getType().equalsIgnoreCase("substitution")) {
                    mainHolder.er_away_name.setText(adapterList.get(position-1).getRelatedPlayerName());
                    mainHolder.er_away_out_name.setText(adapterList.get(position-1).getPlayerName());
                    mainHolder.er_away_out_name.setVisibility(View.VISIBLE);
                }else {
                    mainHolder.er_away_name.setText(adapterList.get(position-1).getPlayerName());
                }
                mainHolder.home_row.setVisibility(View.GONE);
                mainHolder.away_row.setVisibility(View.VISIBLE);

            }





        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * One event_row layout holds both a home and an away set of views. onBindViewHolder makes
     * exactly one of home_row and away_row visible.
     */
    public class  MainHolder extends RecyclerView.ViewHolder {
        private TextView er_home_name;
        private TextView er_away_name;
        private TextView er_home_type_tv;
        private TextView er_away_type_tv;
        private TextView er_home_out_name;
        private TextView er_away_out_name;
        private TextView er_minute;
        private View er_divider;
        private LinearLayout away_row;
        private LinearLayout home_row;
        private ImageView er_type_iv;
        public MainHolder(View itemView) {
            super(itemView);
            this.er_home_name = (TextView) itemView.findViewById(R.id.er_home_name);
            this.er_away_name = (TextView) itemView.findViewById(R.id.er_away_name);
            this.er_home_type_tv = (TextView) itemView.findViewById(R.id.er_home_type_tv);
            this.er_away_type_tv = (TextView) itemView.findViewById(R.id.er_away_type_tv);
            this.er_home_out_name = (TextView) itemView.findViewById(R.id.er_home_out_name);
            this.er_away_out_name = (TextView) itemView.findViewById(R.id.er_away_out_name);
            // Out-name lines start hidden, matching the reset that onBindViewHolder does on every
            // bind.
            er_home_out_name.setVisibility(View.GONE);
            er_away_out_name.setVisibility(View.GONE);
            this.er_minute = (TextView) itemView.findViewById(R.id.er_minute);
            this.er_type_iv = (ImageView) itemView.findViewById(R.id.er_type_iv);
            this.er_divider =  itemView.findViewById(R.id.er_divider);
            this.away_row = (LinearLayout) itemView.findViewById(R.id.away_row);
            this.home_row = (LinearLayout) itemView.findViewById(R.id.home_row);
        }
    }

    /**
     * Holds no view references because onBindViewHolder writes nothing into the header.
     */
    public class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Like the header holder, this wraps the inflated footer layout and holds no view references.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

}
