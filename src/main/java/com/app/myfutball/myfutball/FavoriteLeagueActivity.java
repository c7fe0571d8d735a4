/*
 * Lists the countries stored in the local database, with India first, and applies league favourite
 * changes through the backend. markFavourite and deleteFavourite send the request, keep the league
 * in tempModel and show a progress dialog. The response arrives through EventBus as a
 * FavoritesActionEvent; on status 1, onEvent writes the change to the local database, sets
 * RESULT_OK and refreshes the adapter. Only one request can be pending, because a second tap
 * before the response replaces tempModel. The activity stays registered until onDestroy, so it
 * also receives the team events posted while FavoriteTeamActivity is on top.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.app.myfutball.myfutball.adapter.FavActivityLeagueAdapter;
import com.app.myfutball.myfutball.eventsmodel.FavoritesActionEvent;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.retrofit.BackendManager;
import com.app.myfutball.myfutball.retrofitresponsemodel.FavouritesActionResponse;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.GlobalAlertDialogs;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Edit favourites: the countries with their leagues and stars; a league opens its teams (FavoriteTeamActivity).
 * Returns RESULT_OK once a favourite was added or removed here or in the teams.
 */
public class FavoriteLeagueActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private LinearLayout no_data_wrapper;
    private FavActivityLeagueAdapter favActivityLeagueAdapter;
    private ArrayList<String> countryList;
    private LeagueData tempModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_league);

        context = this;
        // Must run before getCountryList, which uses Constants.sqliteDB and Constants.db.
        Constants.initializeDbInstance(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.edit_favourites);

        // greenrobot EventBus throws when an object registers twice, hence the check. Handlers are
        // found by the name onEvent and run on the posting thread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView = (RecyclerView) findViewById(R.id.fav_league_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        no_data_wrapper = (LinearLayout) findViewById(R.id.no_data_wrapper);

        countryList = Constants.sqliteDB.getCountryList(Constants.db);
        if (countryList != null && countryList.size() > 0) {
            // Moves "India" to the top: [Brazil, India, Spain] becomes [India, Brazil, Spain].
            // Without an "India" entry, remove does nothing and [Brazil] becomes [India, Brazil].
            countryList.remove("India");
            countryList.add(0, "India");
            favActivityLeagueAdapter = new FavActivityLeagueAdapter(context, countryList, this);
            recyclerView.setAdapter(favActivityLeagueAdapter);
            no_data_wrapper.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            no_data_wrapper.setVisibility(View.VISIBLE);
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

    public void updateAdapter() {
        if (favActivityLeagueAdapter != null)
            favActivityLeagueAdapter.updateData();
    }

    public void markFavourite(LeagueData model) {
        if (Constants.isNetworkAvailable(context)) {
            tempModel = model;
            // "add_fav" is the type that onEvent compares to choose the add branch; "del_fav"
            // below does the same for deletion.
            BackendManager.getFavoritesLeagueAction("add_fav", Constants.getUUID(context), model, "add");
            Constants.showProgressDialog(context);
        } else {
            // Offline, nothing is stored; the adapter is refreshed and the network error is shown.
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    public void deleteFavourite(LeagueData model) {
        if (Constants.isNetworkAvailable(context)) {
            tempModel = model;
            BackendManager.getFavoritesLeagueAction("del_fav", Constants.getUUID(context), model, "delete");
            Constants.showProgressDialog(context);
        } else {
            updateAdapter();
            Constants.ShowNetworkError(context);
        }
    }

    public void onEvent(FavoritesActionEvent event) {
        // The dialog is hidden for every event type, including team events from
        // FavoriteTeamActivity. A null response changes nothing and shows no alert.
        Constants.hideProgressDialog();
        FavouritesActionResponse resModel = event.favouritesActionResponse;
        if (event.type.equalsIgnoreCase("add_fav")) {
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempModel != null) {
                        Constants.sqliteDB.addFavouriteLeagues(Constants.db, tempModel);
                        tempModel = null;
                    }
                    // RESULT_OK stays set for the rest of the activity's life, even if later
                    // requests fail.
                    setResult(Activity.RESULT_OK);
                    updateAdapter();
                } else {
                    // On any status other than 1, the local database is left as it was and
                    // tempModel is kept.
                    updateAdapter();
                    GlobalAlertDialogs.createAlertSingle(FavoriteLeagueActivity.this, "Couldn't mark as favourite", "OK", false);
                }
            }
        } else if (event.type.equalsIgnoreCase("del_fav")) {
            if (resModel != null) {
                if (resModel.getStatus() == 1) {
                    if (tempModel != null) {
                        Constants.sqliteDB.removeFavouritesLeagues(Constants.db, tempModel.getId());
                        tempModel = null;
                    }
                    setResult(Activity.RESULT_OK);
                    updateAdapter();
                } else {
                    updateAdapter();
                    GlobalAlertDialogs.createAlertSingle(FavoriteLeagueActivity.this, "Couldn't delete from favourite", "OK", false);
                }
            }
        } else if (resModel != null && resModel.getStatus() == 1) {
            // a team's star changed in FavoriteTeamActivity
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here, not earlier, keeps events arriving while the teams screen is in
        // front.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
