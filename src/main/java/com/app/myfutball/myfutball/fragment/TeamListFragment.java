/*
 * Lists a league season's teams with the user's favourite teams above the full list, and lets rows
 * add or remove a favourite. onCreateView reads season_id and league_id, registers on the default
 * EventBus and asks BackendManager for the teams, whose reply comes back as a TeamsListEvent of
 * type "league_team". That handler sorts the teams, loads the season's favourites from the local
 * SQLite store and joins an optional header, the favourites adapter, a divider and the teams
 * adapter into one RecyclerView adapter through RvJoiner. markFavourite and deleteFavourite send a
 * request and keep the team in tempTeamModel. The matching FavoritesActionEvent then writes or
 * removes that team locally on status 1 and refreshes both adapters.
 */
package com.app.myfutball.myfutball.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.LeagueDetailActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.adapter.FavTeamsListAdapter;
import com.app.myfutball.myfutball.adapter.TeamsListAdapter;
import com.app.myfutball.myfutball.eventsmodel.FavoritesActionEvent;
import com.app.myfutball.myfutball.eventsmodel.TeamsListEvent;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.FavouritesActionResponse;
import com.app.myfutball.myfutball.slidingTab.HeaderViewPagerFragment;
import com.app.myfutball.myfutball.sorting.TeamSort;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;
import com.app.myfutball.myfutball.utils.GoogleAnalyticsConstants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.flurry.android.FlurryAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;

import su.j2e.rvjoiner.JoinableAdapter;
import su.j2e.rvjoiner.JoinableLayout;
import su.j2e.rvjoiner.RvJoiner;

public class TeamListFragment extends HeaderViewPagerFragment {
    private ProgressBar mLoadingView;
    private RecyclerView recyclerView;
    /**
     * Joins several adapters and static layouts into the single adapter the RecyclerView shows.
     */
    private RvJoiner rvJoiner;
    private Context context;
    private int season_id;
    private OnFragmentInteractionListener mListener;
    private LinearLayout no_data_wrapper;
    private LeagueDetailActivity mActivity;

    private FavTeamsListAdapter favTeamsListAdapter;
    private TeamsListAdapter teamsListAdapter;
    /**
     * One header instance is kept so updateHeader removes the same object it added.
     */
    private JoinableLayout joinable_header;

    /**
     * Replaced by the database query result when the teams arrive.
     */
    ArrayList<TeamData> fav_list = new ArrayList<>();
    private ArrayList<TeamData> team_list;
    /**
     * Team of the pending favourite request; there is one slot, so the reply handler acts on
     * whichever team was set last and clears it afterwards.
     */
    private TeamData tempTeamModel;
    /**
     * Stamped on a team before a favourite request is sent; stays 0 without a "league_id"
     * argument.
     */
    private int league_id = 0;


    /**
     * Sets no arguments, so season_id and league_id stay 0 unless the caller adds a Bundle before
     * the fragment is attached.
     */
    public static TeamListFragment newInstance() {
        TeamListFragment fragment = new TeamListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast needs the host to be a LeagueDetailActivity; any other host throws
        // ClassCastException here.
        mActivity = (LeagueDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_team_list, container, false);
        // Recreated per view so events for a new view do not append to an old list.
        team_list = new ArrayList<>();
        // Registration must come before the request so the reply event has a subscriber;
        // greenrobot EventBus throws when a subscriber registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.news_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        rvJoiner = new RvJoiner();
        joinable_header = new JoinableLayout(R.layout.fav_header);
        no_data_wrapper = (LinearLayout) rootView.findViewById(R.id.no_data_wrapper);
        Bundle args = getArguments();
        if (args != null) {
            season_id = args.getInt("season_id", 0);
            league_id = args.getInt("league_id", 0);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (Constants.isNetworkAvailable(context)) {
            // The reply is delivered as a TeamsListEvent of type "league_team" to onEvent below.
            BackendManager.getLeagueTeam("league_team", season_id);
        } else {
            noDataDisplay();
            Constants.ShowNetworkError(context);
            mLoadingView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UILApplication.getInstance().trackScreenView(GoogleAnalyticsConstants.LEAGUES_DETAIL_TEAMS_FRAG);
        FlurryAgent.logEvent(GoogleAnalyticsConstants.LEAGUES_DETAIL_TEAMS_FRAG, true);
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

    public void updateAdapter() {
        // Each adapter exists only after the teams have loaded, so each is refreshed through its
        // own updateData only when it is set; this runs after a confirmed favourite change and on
        // the offline path.
        if (favTeamsListAdapter != null) {
            favTeamsListAdapter.updateData();
        }
        if (teamsListAdapter != null) {
            teamsListAdapter.updateData();
        }
    }

    /**
     * A favourite count of 0 removes the header; any other count inserts it at position 0. The
     * joined adapter is then told to redraw fully because whole sections change.
     */
    public void updateHeader(int fav_size) {
        if (fav_size == 0) {
            rvJoiner.remove(joinable_header);
            rvJoiner.getAdapter().notifyDataSetChanged();
        } else {
            rvJoiner.add(joinable_header, 0);
            rvJoiner.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Stamps league_id on the passed team object itself and sends an "add" request tagged
     * "add_fav_team" with the device UUID; the progress dialog stays up until
     * onEvent(FavoritesActionEvent) hides it. Offline, no request is sent and both adapters are
     * refreshed.
     */
    public void markFavourite(TeamData teamModel) {
        if (Constants.isNetworkAvailable(context)) {
            tempTeamModel = teamModel;
            tempTeamModel.setLeague_id(league_id);
            BackendManager.getFavoritesTeamAction("add_fav_team", teamModel, Constants.getUUID(context), "add");
            Constants.showProgressDialog(context);
        } else {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    /**
     * Same flow as markFavourite with a "delete" request tagged "del_fav_team".
     */
    public void deleteFavourite(TeamData teamData) {
        if (Constants.isNetworkAvailable(context)) {
            tempTeamModel = teamData;
            tempTeamModel.setLeague_id(league_id);
            BackendManager.getFavoritesTeamAction("del_fav_team", teamData, Constants.getUUID(context), "delete");
            Constants.showProgressDialog(context);
        } else {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onCreateView so no event reaches views after they are
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus calls this for every TeamsListEvent posted; the type check ignores replies tagged
     * for other requests.
     */
    public void onEvent(TeamsListEvent event) {
        mLoadingView.setVisibility(View.GONE);
        if (event.type.equalsIgnoreCase("league_team")) {
            if (event.teamList != null && event.teamList.size() > 0) {
                team_list.addAll(event.teamList);
                mLoadingView.setVisibility(View.GONE);
                Collections.sort(team_list, new TeamSort());
                // Favourites come from the local database for this season, not from the server
                // reply.
                fav_list = Constants.sqliteDB.getFavouritesTeamList(Constants.db, season_id);
                favTeamsListAdapter = new FavTeamsListAdapter(context, fav_list, season_id, this);

                teamsListAdapter = new TeamsListAdapter(context, team_list, season_id, this);
                // The header is added only when favourites exist, while the favourites adapter is
                // joined even when empty. Join order: header if present, favourites, divider, all
                // teams.
                if (fav_list != null && fav_list.size() > 0) {
                    rvJoiner.add(joinable_header, 0);
                }
                rvJoiner.add(new JoinableAdapter(favTeamsListAdapter));
                rvJoiner.add(new JoinableLayout(R.layout.fav_team_divider));
                rvJoiner.add(new JoinableAdapter(teamsListAdapter));
                recyclerView.setAdapter(rvJoiner.getAdapter());
                dataDisplay();
            } else {
                noDataDisplay();
            }
        }
    }

    public void onEvent(FavoritesActionEvent event) {
        // The dialog is hidden for any favourites event, including ones of other types.
        Constants.hideProgressDialog();
        if (event.type.equalsIgnoreCase("add_fav_team")) {
            FavouritesActionResponse resModel = event.favouritesActionResponse;
            if (resModel != null) {
                // Only status 1 changes the local store; any other status shows an alert and
                // leaves it untouched, and a null response does nothing beyond hiding the dialog.
                if (resModel.getStatus() == 1) {
                    if (tempTeamModel != null) {
                        Constants.sqliteDB.addFavouriteTeam(Constants.db, tempTeamModel);
                        tempTeamModel = null;
                    }
                    updateAdapter();
                } else {
                    GlobalAlertDialogs.createAlertSingle(mActivity, "Couldn't mark as favourite", "OK", false);
                }
            }

        } else if (event.type.equalsIgnoreCase("del_fav_team")) {
            FavouritesActionResponse delfavResModel = event.favouritesActionResponse;
            if (delfavResModel != null) {
                if (delfavResModel.getStatus() == 1) {
                    if (tempTeamModel != null) {
                        // Removal is by the team's id.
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
}
