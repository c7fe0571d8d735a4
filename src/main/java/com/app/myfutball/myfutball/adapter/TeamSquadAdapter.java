/*
 * Lists a team's squad, one row per SquadDataModel, with a position heading and divider above the
 * first player in each run of the same position. onBindViewHolder compares each row's position
 * name with the previous row's, so each heading appears once only when the list is grouped by
 * position. Tapping a row opens PlayerPopupActivity with that squad entry as an extra.
 */
package com.app.myfutball.myfutball.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.PlayerPopupActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.squad.Player;
import com.app.myfutball.myfutball.squad.PlayerData;
import com.app.myfutball.myfutball.squad.Position;
import com.app.myfutball.myfutball.squad.PostionDataModel;
import com.app.myfutball.myfutball.squad.SquadDataModel;

import java.util.ArrayList;

public class TeamSquadAdapter extends RecyclerView.Adapter<TeamSquadAdapter.ViewHolder> {

    int type = 1;
    private Context context;
    private ArrayList<SquadDataModel> adapterList;


    public TeamSquadAdapter(Context context, ArrayList<SquadDataModel> news_list) {
        this.context = context;
        adapterList = news_list;
    }

    @Override
    public TeamSquadAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.squad_row, parent, false);
        TeamSquadAdapter.ViewHolder yourViewHolder = new TeamSquadAdapter.ViewHolder(view);
        return yourViewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Holders are recycled, so the heading, divider and name are reset first; any path below
        // that sets nothing leaves the row without a heading or name.
        holder.sr_type.setVisibility(View.GONE);
        holder.sr_divider.setVisibility(View.GONE);
        holder.sr_name.setText("");
        Position positionModel = adapterList.get(position).getPosition();
        if (positionModel != null) {
            PostionDataModel postionDataModel = positionModel.getData();
            if (postionDataModel != null && !TextUtils.isEmpty(postionDataModel.getName())) {

                // Names are compared ignoring case: for Goalkeeper, goalkeeper, Defender, the
                // heading shows on rows 0 and 2 only.
                if (position > 0) {
                    Position tempPositionModel = adapterList.get(position - 1).getPosition();
                    if (tempPositionModel != null) {
                        PostionDataModel tempPostionDataModel = tempPositionModel.getData();
                        // If the previous entry has a Position but no data or name, no branch runs
                        // and the heading stays hidden from the reset above.
                        if (tempPostionDataModel != null && !TextUtils.isEmpty(tempPostionDataModel.getName())) {
                            Log.d("devlog", "devlog_position " + postionDataModel.getName() + " = " + tempPostionDataModel.getName());
                            if (postionDataModel.getName().equalsIgnoreCase(tempPostionDataModel.getName())) {
                                holder.sr_type.setVisibility(View.GONE);
                                holder.sr_divider.setVisibility(View.GONE);
                            } else {
                                holder.sr_type.setVisibility(View.VISIBLE);
                                holder.sr_divider.setVisibility(View.VISIBLE);
                                holder.sr_type.setText(postionDataModel.getName());
                            }
                        }
                    } else {
                        // The previous entry has no Position at all, so this row starts a new
                        // heading.
                        holder.sr_type.setVisibility(View.VISIBLE);
                        holder.sr_divider.setVisibility(View.VISIBLE);
                        holder.sr_type.setText(postionDataModel.getName());
                    }
                } else {
                    // The first row always gets a heading when its own position name is present.
                    holder.sr_type.setVisibility(View.VISIBLE);
                    holder.sr_divider.setVisibility(View.VISIBLE);
                    holder.sr_type.setText(postionDataModel.getName());
                }


            }
        }


        Player playerModel = adapterList.get(position).getPlayer();
        if (playerModel != null) {
            PlayerData playerData = playerModel.getData();
            if (playerData != null && !TextUtils.isEmpty(playerData.getCommonName())) {
                holder.sr_name.setText(playerData.getCommonName());
            }
        }
        // The jersey is always set, even when player data or the name is missing.
        holder.sr_jersey.setText(String.valueOf(adapterList.get(position).getNumber()));

        holder.squad_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // putExtra accepts an object only if it is Serializable or Parcelable, so the
                // squad entry is one of those; it is looked up with the position captured when the
                // row was bound.
                Intent i = new Intent(context, PlayerPopupActivity.class);
                i.putExtra("player", adapterList.get(position));
                context.startActivity(i);

            }
        });


    }


    @Override
    public int getItemCount() {

        // A null or empty list gives zero rows.
        if (adapterList != null && adapterList.size() > 0) {
            return adapterList.size();
        } else
            return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout squad_parent;
        private View sr_divider;
        private TextView sr_type, sr_name, sr_jersey;

        public ViewHolder(View itemView) {
            super(itemView);

            squad_parent = (LinearLayout) itemView.findViewById(R.id.squad_parent);
            sr_divider = itemView.findViewById(R.id.sr_divider);
            sr_type = (TextView) itemView.findViewById(R.id.sr_type);
            sr_name = (TextView) itemView.findViewById(R.id.sr_name);
            sr_jersey = (TextView) itemView.findViewById(R.id.sr_jersey);


        }
    }


}
