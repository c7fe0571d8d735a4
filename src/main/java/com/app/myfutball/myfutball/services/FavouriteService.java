/*
 * Pulls the favourites the server holds for this device's UUID and writes them to the local
 * database. If the reply has status 1, the same response string is parsed twice: once for
 * favourite leagues and once for favourite teams. Each insert is skipped when its list is empty.
 */
package com.app.myfutball.myfutball.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.Constants;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class FavouriteService extends IntentService {

    private Context context;

    public FavouriteService() {
        super("FavouriteService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        context = getApplicationContext();
        // Constants.sqliteDB and Constants.db must be set up before the inserts below.
        Constants.initializeDbInstance(context);
        if(Constants.isNetworkAvailable(context)) {
            ApiInterface apiService =
                    ApiClient.getClientFootball().create(ApiInterface.class);

            Call<ResponseBody> call = apiService.getAllFavourites(Constants.getUUID(context), "getAllFavourite");
            try {
                ResponseBody reponse = call.execute().body();
                // A null body ends in the catch below, with no database write.
                String resp = reponse.string();
                if (resp != null) {
                    JSONObject joMain = new JSONObject(resp);
                    if (joMain != null) {
                        // optInt returns 0 when "status" is missing, so a reply without it counts
                        // as a failure.
                        int status = joMain.optInt("status");
                        if(status == 1) {
                            ArrayList<LeagueData> tempLeagueList = new JsonParser().parseAllFavouritesLeague(context, resp);
                            if (tempLeagueList != null && tempLeagueList.size() > 0)
                                Constants.sqliteDB.insertFavLeague(Constants.db, tempLeagueList);

                            ArrayList<TeamData> tempTeamList = new JsonParser().parseAllFavouritesTeams(context, resp);
                            if (tempTeamList != null && tempTeamList.size() > 0)
                                Constants.sqliteDB.insertFavTeam(Constants.db, tempTeamList);

                        }
                    }

                }
            } catch (Exception ex) {
                // Network, read and JSON errors all end here; whatever was inserted before the
                // error stays stored.
                ex.printStackTrace();
            }
        }
    }
}
