/*
 * Lists squad members in a RecyclerView and shows a position heading with a divider above the
 * first player of each run that shares a position name. Each item is compared with the one before
 * it, so the list must already be grouped by position for each heading to appear only once. A null
 * list shows no rows.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.model.CustomSquad;

import java.util.ArrayList;

public class CustomSquadAdapter extends RecyclerView.Adapter<CustomSquadAdapter.ViewHolder> {
    private Context context;
    private ArrayList<CustomSquad> adapterList;

    public CustomSquadAdapter(Context context, ArrayList<CustomSquad> news_list) {
        this.context = context;
        this.adapterList = news_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.squad_row, parent, false);
        ViewHolder yourViewHolder = new ViewHolder(view);
        return yourViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Position names are compared without regard to case. For example, the names Goalkeeper,
        // goalkeeper, Defender give headings at items 0 and 2 only.
        if(position > 0 ){
            if(adapterList.get(position).getPosition_name().equalsIgnoreCase(adapterList.get(position-1).getPosition_name())){
                // Visibility is set in every branch because recycled holders keep whatever state
                // the item they showed before left behind.
                holder.sr_type.setVisibility(View.GONE);
                holder.sr_divider.setVisibility(View.GONE);
            }else{
                holder.sr_type.setVisibility(View.VISIBLE);
                holder.sr_divider.setVisibility(View.VISIBLE);
                holder.sr_type.setText(adapterList.get(position).getPosition_name());
            }
        } else{
            // The first item has no predecessor, so it always gets a heading.
            holder.sr_type.setVisibility(View.VISIBLE);
            holder.sr_divider.setVisibility(View.VISIBLE);
            holder.sr_type.setText(adapterList.get(position).getPosition_name());
        }



        // The player name is set in every case, whether or not a heading was shown.
        holder.sr_name.setText(adapterList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return adapterList != null && adapterList.size() > 0 ? adapterList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView sr_type, sr_name, sr_jersey;
        private View sr_divider;

        public ViewHolder(View itemView) {
            super(itemView);

            sr_divider = itemView.findViewById(R.id.sr_divider);
            sr_type = (TextView) itemView.findViewById(R.id.sr_type);
            sr_name = (TextView) itemView.findViewById(R.id.sr_name);
            sr_jersey = (TextView) itemView.findViewById(R.id.sr_jersey);
        }
    }
}
