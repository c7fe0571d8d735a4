/*
 * Shows a team's squad, ordered by playing position, in a list under a header view pager.
 * onCreateView takes the team id from the arguments and asks BackendManager for the squad after
 * registering on EventBus. The id is the "team" parcel's id when given, otherwise the match's
 * visitor team for type "away" and its local team for any other type. The SquadListEvent of type
 * "squad" fills squadList, which orderByPosition reorders for a new TeamSquadAdapter; an empty
 * result shows the empty-state wrapper.
 */
package com.app.myfutball.myfutball.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.TeamDetailActivity;
import com.app.myfutball.myfutball.adapter.TeamSquadAdapter;
import com.app.myfutball.myfutball.eventsmodel.SquadListEvent;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.squad.Position;
import com.app.myfutball.myfutball.squad.PostionDataModel;
import com.app.myfutball.myfutball.squad.SquadDataModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TeamSquadFragment extends HeaderViewPagerFragment {
    private ProgressBar mLoadingView;
    private RecyclerView recyclerView;
    private Context context;
    private TeamDetailActivity mActivity;
    private OnFragmentInteractionListener mListener;
    private LinearLayout no_data_wrapper;
    private TeamSquadAdapter adapter;
    /**
     * Rows received from squad events, kept in server order; the adapter gets a reordered copy.
     */
    ArrayList<SquadDataModel> squadList;
    private TeamData teamModel;
    private MatchModel matchModel;
    private String tag;
    /**
     * "away" selects the match's visitor team; anything else, including null, selects the local
     * team.
     */
    private String type = "";

    public TeamSquadFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast needs the host to be a TeamDetailActivity; any other host throws
        // ClassCastException here.
        mActivity = (TeamDetailActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.team_squad_frag, container, false);
        squadList = new ArrayList<>();
        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        // The spinner is hidden from the start, so no loading indicator shows while the squad
        // request runs.
        mLoadingView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.tsf_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        // Registered before the request so the reply event has a subscriber; the guard avoids a
        // double-registration exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle args = getArguments();
        if (args != null) {
            // getString may return null; TextUtils.isEmpty below handles that.
            type = args.getString("type");
            matchModel = args.getParcelable("match_model");
            teamModel = args.getParcelable("team");
            // Stays 0 when neither parcel is present, and the request is still sent with 0.
            int squad_id = 0;
            if (teamModel != null) {
                squad_id = teamModel.getId();
            } else if (matchModel != null) {
                // Example: type "AWAY" matches ignoring case and picks getVisitorteamId; null or
                // "home" picks getLocalteamId.
                if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("away")) {
                    squad_id = matchModel.getVisitorteamId();
                } else {
                    squad_id = matchModel.getLocalteamId();
                }
            }
            if (Constants.isNetworkAvailable(context)) {
                // The reply is delivered as a SquadListEvent of type "squad" to onEvent below.
                BackendManager.getTeamSquad("squad", squad_id);
            } else {
                noDataDisplay();
                mLoadingView.setVisibility(View.GONE);
                Constants.ShowNetworkError(context);
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.TEAM_DETAIL_SQUAD_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.TEAM_DETAIL_SQUAD_FRAG, true);
    }

    private void noDataDisplay() {
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    private void dataDisplay() {
        recyclerView.setVisibility(View.VISIBLE);
        no_data_wrapper.setVisibility(View.GONE);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    // Orders the squad by position: goalkeepers, defenders, midfielders, attackers, then the rest
    public ArrayList<SquadDataModel> orderByPosition(ArrayList<SquadDataModel> squadlist) {
        // Players are sorted into five buckets in one pass and the buckets are concatenated, so
        // order within a position is kept. Example: [Attacker A, Goalkeeper G, Defender D, Coach
        // C] gives [G, D, A, C].
        ArrayList<SquadDataModel> mainlist = new ArrayList<>();
        ArrayList<SquadDataModel> goalkeeperlist = new ArrayList<>();
        ArrayList<SquadDataModel> defenderlist = new ArrayList<>();
        ArrayList<SquadDataModel> midfielderlist = new ArrayList<>();
        ArrayList<SquadDataModel> attackerlist = new ArrayList<>();
        ArrayList<SquadDataModel> otherlist = new ArrayList<>();
        for (int i = 0; i < squadlist.size(); i++) {
            Position positionModel = squadList.get(i).getPosition();
            // Players with no position, no position data or an empty position name are left out of
            // the result entirely, not added to the rest.
            if (positionModel != null) {
                PostionDataModel model = positionModel.getData();
                if(model!=null && !TextUtils.isEmpty(model.getName())){
                    // Names match ignoring case, so "goalkeeper" and "GOALKEEPER" both count.
                    if (model.getName().equalsIgnoreCase("Goalkeeper")) {
                        goalkeeperlist.add(squadList.get(i));
                    } else if (model.getName().equalsIgnoreCase("Defender")) {
                        defenderlist.add(squadlist.get(i));
                    } else if (model.getName().equalsIgnoreCase("Midfielder")) {
                        midfielderlist.add(squadlist.get(i));
                    } else if (model.getName().equalsIgnoreCase("Attacker")) {
                        attackerlist.add(squadlist.get(i));
                    } else {
                        otherlist.add(squadlist.get(i));
                    }
                }
            }
        }

        // The order of these appends fixes the displayed order of the groups.
        if (goalkeeperlist != null && goalkeeperlist.size() > 0) {
            for (int i = 0; i < goalkeeperlist.size(); i++) {
                mainlist.add(goalkeeperlist.get(i));
            }
        }

        if (defenderlist != null && defenderlist.size() > 0) {
            for (int i = 0; i < defenderlist.size(); i++) {
                mainlist.add(defenderlist.get(i));
            }
        }

        if (midfielderlist != null && midfielderlist.size() > 0) {
            for (int i = 0; i < midfielderlist.size(); i++) {
                mainlist.add(midfielderlist.get(i));
            }
        }

        if (attackerlist != null && attackerlist.size() > 0) {
            for (int i = 0; i < attackerlist.size(); i++) {
                mainlist.add(attackerlist.get(i));
            }
        }

        if (otherlist != null && otherlist.size() > 0) {
            for (int i = 0; i < otherlist.size(); i++) {
                mainlist.add(otherlist.get(i));
            }
        }
        return mainlist;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView so no event reaches views after they are
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(SquadListEvent event) {
        mLoadingView.setVisibility(View.GONE);
        // Events of other types are ignored, though the spinner is hidden for them too.
        if (event.type.equalsIgnoreCase("squad")) {
            if (event.squadList != null && event.squadList.size() > 0) {
                // Rows are appended to squadList; orderByPosition then builds a new list for the
                // adapter without reordering squadList.
                squadList.addAll(event.squadList);
                adapter = new TeamSquadAdapter(context, orderByPosition(squadList));
                recyclerView.setAdapter(adapter);
                dataDisplay();
            } else {
                noDataDisplay();
            }
        }
    }
}
