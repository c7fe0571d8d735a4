/*
 * Loads the teams of one league's current season from the backend and lets the user star or unstar
 * them. onCreate posts a request tagged "fav_league_team". The matching TeamsListEvent fills
 * team_list, sorts it with TeamSort and creates the adapter, or shows the no-data view.
 * markFavourite and deleteFavourite set the league id on the team, keep it in tempTeamModel and
 * send the action; on status 1, onEvent(FavoritesActionEvent) stores or removes it locally. The
 * same event also reaches FavoriteLeagueActivity underneath, whose fallback branch sets its
 * RESULT_OK.
 */
package com.app.myfutball.myfutball;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.app.myfutball.myfutball.adapter.FavActivityTeamsAdapter;
import com.app.myfutball.myfutball.eventsmodel.FavoritesActionEvent;
import com.app.myfutball.myfutball.eventsmodel.TeamsListEvent;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.FavouritesActionResponse;
import com.app.myfutball.myfutball.sorting.TeamSort;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;

import java.util.ArrayList;
import java.util.Collections;

import de.greenrobot.event.EventBus;

/**
 * Edit favourites of one league (extra "league"): the teams of its current season with their stars
 */
public class FavoriteTeamActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private ProgressBar mLoadingView;
    private RecyclerView recyclerView;
    private LinearLayout no_data_wrapper;
    private FavActivityTeamsAdapter favActivityTeamsAdapter;
    private ArrayList<TeamData> team_list = new ArrayList<>();
    private LeagueData league;
    private TeamData tempTeamModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_team);

        context = this;
        Constants.initializeDbInstance(context);
        // The "league" extra is required, because its name and current season id are used right
        // away.
        league = getIntent().getParcelableExtra("league");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(league.getName());

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mLoadingView = (ProgressBar) findViewById(R.id.loading_view);
        recyclerView = (RecyclerView) findViewById(R.id.fav_team_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        no_data_wrapper = (LinearLayout) findViewById(R.id.no_data_wrapper);
        // The no-data view starts hidden while the spinner shows; noDataDisplay reverses that.
        no_data_wrapper.setVisibility(View.GONE);

        if (Constants.isNetworkAvailable(context)) {
            // "fav_league_team" is the only type that onEvent(TeamsListEvent) accepts.
            BackendManager.getLeagueTeam("fav_league_team", league.getCurrentSeasonId());
        } else {
            // Offline, no request is sent and the empty state replaces the spinner at once.
            noDataDisplay();
            Constants.ShowNetworkError(context);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void noDataDisplay() {
        mLoadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        no_data_wrapper.setVisibility(View.VISIBLE);
    }

    public void updateAdapter() {
        if (favActivityTeamsAdapter != null)
            favActivityTeamsAdapter.updateData();
    }

    public void markFavourite(TeamData model) {
        if (Constants.isNetworkAvailable(context)) {
            tempTeamModel = model;
            // This sets the league id on the passed team object itself, so the row written by
            // addFavouriteTeam carries the league it was starred under.
            tempTeamModel.setLeague_id(league.getId());
            // Unlike the league call, this call takes the team before the UUID.
            BackendManager.getFavoritesTeamAction("add_fav_team", model, Constants.getUUID(context), "add");
            Constants.showProgressDialog(context);
        } else {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    public void deleteFavourite(TeamData model) {
        if (Constants.isNetworkAvailable(context)) {
            tempTeamModel = model;
            tempTeamModel.setLeague_id(league.getId());
            BackendManager.getFavoritesTeamAction("del_fav_team", model, Constants.getUUID(context), "delete");
            Constants.showProgressDialog(context);
        } else {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    public void onEvent(TeamsListEvent event) {
        // Team lists with other types also reach this subscriber and are ignored.
        if (event.type.equalsIgnoreCase("fav_league_team")) {
            mLoadingView.setVisibility(View.GONE);
            if (event.teamList != null && event.teamList.size() > 0) {
                // Teams are appended and sorted with TeamSort before the adapter sees them.
                team_list.addAll(event.teamList);
                Collections.sort(team_list, new TeamSort());
                favActivityTeamsAdapter = new FavActivityTeamsAdapter(context, team_list, this);
                recyclerView.setAdapter(favActivityTeamsAdapter);
            } else {
                noDataDisplay();
            }
        }
    }

    public void onEvent(FavoritesActionEvent event) {
        Constants.hideProgressDialog();
        FavouritesActionResponse resModel = event.favouritesActionResponse;
        // The add and delete branches match the tags sent above. Other types, such as the league
        // screen's, are ignored here once the dialog is hidden.
        if (event.type.equalsIgnoreCase("add_fav_team")) {
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    // tempTeamModel is cleared only on success, so after a failed request it stays
                    // set until the next response.
                    if (tempTeamModel != null) {
                        Constants.sqliteDB.addFavouriteTeam(Constants.db, tempTeamModel);
                        tempTeamModel = null;
                    }
                    updateAdapter();
                } else {
                    // The adapter is refreshed on failure too, and an alert explains what
                    // happened.
                    updateAdapter();
                    GlobalAlertDialogs.createAlertSingle(FavoriteTeamActivity.this, "Couldn't mark as favourite", "OK", false);
                }
            }
        } else if (event.type.equalsIgnoreCase("del_fav_team")) {
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempTeamModel != null) {
                        Constants.sqliteDB.removeFavouriteTeam(Constants.db, tempTeamModel.getId());
                        tempTeamModel = null;
                    }
                    updateAdapter();
                } else {
                    updateAdapter();
                    GlobalAlertDialogs.createAlertSingle(FavoriteTeamActivity.this, "Couldn't delete from favourite", "OK", false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Registration lasts until destruction, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
