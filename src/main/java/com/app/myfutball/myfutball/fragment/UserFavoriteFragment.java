/*
 * Shows the user's favourite teams and leagues in one vertical list, built by joining layouts and
 * two adapters with RvJoiner: a team header or its empty variant, the team adapter, a league
 * header or its empty variant, the league adapter, and a footer. Both lists are read from the
 * local SQLite store when the view is created. Add and delete requests go to the backend first.
 * The reply arrives as a FavoritesActionEvent over EventBus, and only a status of 1 writes the
 * change to the local store and refreshes the adapters. updateTeamUI and updateLeagueUI swap
 * headers by position, so they depend on the joiner order set up in onCreateView.
 */
package com.app.myfutball.myfutball.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.myfutball.myfutball.FavoriteLeagueActivity;
import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.MainActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.UserFavLeagueAdapter;
import com.app.myfutball.myfutball.adapter.UserFavTeamAdapter;
import com.app.myfutball.myfutball.eventsmodel.FavoritesActionEvent;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.FavouritesActionResponse;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

public class UserFavoriteFragment extends Fragment {

    private Context context;
    private RecyclerView recyclerView;
    private UserFavLeagueAdapter favLeagueAdapter;
    private UserFavTeamAdapter favTeamAdapter;
    private LinearLayout no_data_wrapper;
    private RvJoiner rvJoiner;
    private JoinableLayout joinable_footer;
    private JoinableLayout joinable_team_header;
    private JoinableLayout joinable_team_nodata_header;
    private JoinableLayout joinable_league_header;
    private JoinableLayout joinable_nodata_league_header;
    private MainActivity mActivity;
    private TextView edit_fav;
    /**
     * Single pending slot for the league whose add or delete request is in flight. It is set
     * before the backend call and read and cleared in onEvent when the reply arrives, so a second
     * request sent before the first reply replaces it.
     */
    private LeagueData tempModel;
    /**
     * Same single pending slot as tempModel, but for team requests; league and team requests are
     * tracked independently.
     */
    private TeamData tempTeamModel;

    /**
     * Backing lists handed to the adapters. onCreateView replaces them with whatever the SQLite
     * store returns, and the size checks there allow that result to be null.
     */
    ArrayList<LeagueData> fav_league_list = new ArrayList<>();
    ArrayList<TeamData> fav_team_list = new ArrayList<>();

    /**
     * The arguments bundle is empty; all data comes from the local store rather than from
     * arguments.
     */
    public static UserFavoriteFragment newInstance()
    {
        UserFavoriteFragment fragment = new UserFavoriteFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // This cast means MainActivity is the only host this fragment can attach to; any other
        // activity throws ClassCastException here.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.user_fav, container, false);

        edit_fav = (TextView) view.findViewById(R.id.edit_fav);

        // Registration is tied to the view and undone in onDestroyView; the check keeps the
        // fragment from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.fav_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        joinable_team_header = new JoinableLayout(R.layout.fav_team_header);
        joinable_team_nodata_header = new JoinableLayout(R.layout.fav_team_nodata_header);
        joinable_league_header = new JoinableLayout(R.layout.fav_league_header);
        joinable_nodata_league_header = new JoinableLayout(R.layout.fav_league_nodata_header);
        joinable_footer = new JoinableLayout(R.layout.fav_footer);
        no_data_wrapper = (LinearLayout) view.findViewById(R.id.no_data_wrapper);
        no_data_wrapper.setVisibility(View.GONE);
        rvJoiner = new RvJoiner();

        // Both lists come from the shared database handle in Constants, so Constants.db must
        // already be open when this view is created.
        fav_team_list = Constants.sqliteDB.getAllFavouritesTeamList(Constants.db);
        fav_league_list = Constants.sqliteDB.getFavouritesLeagueList(Constants.db);
        favLeagueAdapter = new UserFavLeagueAdapter(context,fav_league_list,mActivity,UserFavoriteFragment.this);
        favTeamAdapter = new UserFavTeamAdapter(context,fav_team_list,UserFavoriteFragment.this);

        // The header choice is made once here from the initial sizes. The resulting joiner order
        // is team header 0, team adapter 1, league header 2, league adapter 3 and footer 4, and
        // the index arguments in updateTeamUI and updateLeagueUI rely on this order.
        if (fav_team_list != null && fav_team_list.size() > 0) {
            rvJoiner.add(joinable_team_header);
        } else {
            rvJoiner.add(joinable_team_nodata_header);
        }
        rvJoiner.add(new JoinableAdapter(favTeamAdapter));

        if (fav_league_list != null && fav_league_list.size() > 0) {
            rvJoiner.add(joinable_league_header);
        } else {
            rvJoiner.add(joinable_nodata_league_header);
        }
        rvJoiner.add(new JoinableAdapter(favLeagueAdapter));

        rvJoiner.add(joinable_footer);

        // The joiner's combined adapter presents every part as one continuous adapter to the
        // RecyclerView.
        recyclerView.setAdapter(rvJoiner.getAdapter());

        edit_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent edit_fav_i = new Intent(context, FavoriteLeagueActivity.class);
                // openLeague uses the same request code 111, so onActivityResult refreshes the
                // lists when either screen returns RESULT_OK.
                startActivityForResult(edit_fav_i,111);
            }
        });

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.LEAGUES_LIST_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.LEAGUES_LIST_FRAG, true);
    }

    /**
     * Refreshes both adapters through their own updateData. The null checks cover calls that
     * arrive before onCreateView has created the adapters.
     */
    public void updateAdapter()
    {
        if (favLeagueAdapter != null)
            favLeagueAdapter.updateData();

        if (favTeamAdapter != null)
            favTeamAdapter.updateData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result other than RESULT_OK, leaves the lists unchanged.
        if (requestCode == 111)
        {
            if (resultCode == Activity.RESULT_OK) {
                updateAdapter();
            }
        }
    }

    /**
     * Swaps the team header at joiner position 0. The new header is inserted at 0 first, which
     * pushes the current header to 1, and then the current header is removed, so the new header
     * sits just ahead of the team adapter. For example, team_size 0 gives the order no-data
     * header, team adapter. A full notifyDataSetChanged is used because every later part shifts
     * position.
     */
    public void updateTeamUI(int team_size)
    {
        if (team_size == 0)
        {
            rvJoiner.add(joinable_team_nodata_header, 0);
            rvJoiner.remove(joinable_team_header);
            rvJoiner.getAdapter().notifyDataSetChanged();
        }else{
            rvJoiner.add(joinable_team_header, 0);
            rvJoiner.remove(joinable_team_nodata_header);
            rvJoiner.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Does the same swap for the league header at position 2, right after the team header and team
     * adapter. Inserting at 2 pushes the old league header to 3 before it is removed.
     */
    public void updateLeagueUI(int league_size)
    {
        if (league_size == 0)
        {
            rvJoiner.add(joinable_nodata_league_header, 2);
            rvJoiner.remove(joinable_league_header);
            rvJoiner.getAdapter().notifyDataSetChanged();
        }else{
            rvJoiner.add(joinable_league_header, 2);
            rvJoiner.remove(joinable_nodata_league_header);
            rvJoiner.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Offline, nothing is sent or stored; the adapters are refreshed and a network error is shown.
     * Online, the league is held in tempModel and the add request is sent. The progress dialog
     * stays up until onEvent hides it, and the type string passed here is what onEvent matches on.
     */
    public void markFavourite(LeagueData model)
    {
        if(Constants.isNetworkAvailable(context)) {
            tempModel = model;
            BackendManager.getFavoritesLeagueAction("add_fav", Constants.getUUID(context), model, "add");
            Constants.showProgressDialog(context);
        }else
        {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    /**
     * Follows the same flow as the league add, with type "del_fav"; on success onEvent removes the
     * league by id.
     */
    public void deleteFavourite(LeagueData model)
    {
        if(Constants.isNetworkAvailable(context)) {
            tempModel = model;
            BackendManager.getFavoritesLeagueAction("del_fav", Constants.getUUID(context), model, "delete");
            Constants.showProgressDialog(context);
        }else
        {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    /**
     * Follows the same flow for teams; the team is held in tempTeamModel and the reply is matched
     * on "add_fav_team".
     */
    public void markFavourite(TeamData model)
    {
        if(Constants.isNetworkAvailable(context)) {
            tempTeamModel  = model;
            BackendManager.getFavoritesTeamAction("add_fav_team", model, Constants.getUUID(context), "add");
            Constants.showProgressDialog(context);
        }else
        {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    /**
     * Follows the same flow as the team add, with type "del_fav_team"; on success onEvent removes
     * the team by id.
     */
    public void deleteFavourite(TeamData model)
    {
        if(Constants.isNetworkAvailable(context)) {
            tempTeamModel  = model;
            BackendManager.getFavoritesTeamAction("del_fav_team", model, Constants.getUUID(context), "delete");
            Constants.showProgressDialog(context);
        }else
        {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so no events reach the fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Receives backend replies for all four actions and tells them apart by the type string sent
     * with the request. The progress dialog is hidden first, whatever the outcome. A null response
     * does nothing more. Status 1 applies the held model to the local store and refreshes the
     * adapters. Any other status shows an alert and leaves the store unchanged.
     */
    public void onEvent(FavoritesActionEvent event)
    {
        Constants.hideProgressDialog();
        if (event.type.equalsIgnoreCase("add_fav"))
        {
            FavouritesActionResponse resModel = event.favouritesActionResponse;
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempModel != null) {
                        // Clearing the slot after the write means a later success event with no
                        // new request only refreshes the adapters and does not write again.
                        Constants.sqliteDB.addFavouriteLeagues(Constants.db, tempModel);
                        tempModel = null;
                    }
                    updateAdapter();
                } else {
                    GlobalAlertDialogs.createAlertSingle(mActivity,"Couldn't mark as favourite","OK",false);
                }
            }
        }else if(event.type.equalsIgnoreCase("del_fav")) {
            FavouritesActionResponse resModel = event.favouritesActionResponse;
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempModel != null) {
                        // Deletion needs only the league id from the held model.
                        Constants.sqliteDB.removeFavouritesLeagues(Constants.db, tempModel.getId());
                        tempModel = null;
                    }
                    updateAdapter();
                } else {
                    GlobalAlertDialogs.createAlertSingle(mActivity, "Couldn't delete from favourite", "OK", false);
                }
            }
        }else if (event.type.equalsIgnoreCase("add_fav_team"))
        {
            FavouritesActionResponse resModel = event.favouritesActionResponse;
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempTeamModel != null) {
                        Constants.sqliteDB.addFavouriteTeam(Constants.db, tempTeamModel);
                        tempTeamModel = null;
                    }
                    updateAdapter();
                } else {
                    GlobalAlertDialogs.createAlertSingle(mActivity,"Couldn't mark as favourite","OK",false);
                }
            }
        }else if(event.type.equalsIgnoreCase("del_fav_team")) {
            FavouritesActionResponse resModel = event.favouritesActionResponse;
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempTeamModel != null) {
                        Constants.sqliteDB.removeFavouriteTeam(Constants.db, tempTeamModel.getId());
                        tempTeamModel = null;
                    }
                    updateAdapter();
                } else {
                    GlobalAlertDialogs.createAlertSingle(mActivity, "Couldn't delete from favourite", "OK", false);
                }
            }
        }
    }

    /**
     * Sends the league as the "league" extra. Sharing request code 111 means a RESULT_OK from the
     * detail screen refreshes the favourites, and the transition override sets the opening
     * animation.
     */
    public void openLeague(LeagueData model)
    {
        Intent leagueDetail_i = new Intent(context, LeagueDetailActivity.class);
        leagueDetail_i.putExtra("league",model);
        startActivityForResult(leagueDetail_i,111);
        mActivity.overridePendingTransition(R.anim.bottom_in, R.anim.top_out);
    }
}
