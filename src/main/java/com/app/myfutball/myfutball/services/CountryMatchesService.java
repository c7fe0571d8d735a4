/*
 * Refreshes stored competitions and matches for a fixed set of league ids. Each intent resets the
 * shared fields, rebuilds the id filter and fetches all leagues. It keeps the ones the parser
 * matches against the filter and stores them, then walks the match pages through callMatches.
 * After each page it stores the list gathered so far and the sync date. The update broadcast goes
 * out only after the last page is reached.
 */
package com.app.myfutball.myfutball.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.MatchGsonModel;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CountryMatchesService extends IntentService {

    private Context context;
    /**
     * Sent as a string query parameter; it starts at 0 and then takes the server's currentPage
     * plus one.
     */
    int page = 0;
    /**
     * Gathers matches from every page of the current run; each insert is given this whole list,
     * not only the newest page.
     */
    public ArrayList<MatchModel> matchList = new ArrayList<MatchModel>();
    public ArrayList<Integer> selectedLeagueList = new ArrayList<Integer>();

    public CountryMatchesService() {
        super("CountryMatchesService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try{
            // IntentService can handle several intents in a row on one instance, so these fields
            // would carry data over between runs without this reset.
            page = 0;
            matchList.clear();
            selectedLeagueList.clear();
            // The filter is rebuilt on every intent. Adding or removing an id changes which
            // competitions the parser returns and insertCompetitions stores.
            selectedLeagueList.add(5);
            selectedLeagueList.add(2);
            selectedLeagueList.add(8);
            selectedLeagueList.add(9);
            selectedLeagueList.add(12);
            selectedLeagueList.add(24);
            selectedLeagueList.add(72);
            selectedLeagueList.add(82);
            selectedLeagueList.add(181);
            selectedLeagueList.add(208);
            selectedLeagueList.add(211);
            selectedLeagueList.add(274);
            selectedLeagueList.add(301);
            selectedLeagueList.add(384);
            selectedLeagueList.add(390);
            selectedLeagueList.add(444);
            selectedLeagueList.add(462);
            selectedLeagueList.add(486);
            selectedLeagueList.add(564);
            selectedLeagueList.add(570);
            selectedLeagueList.add(573);
            selectedLeagueList.add(600);
            selectedLeagueList.add(609);
            selectedLeagueList.add(1007);
            selectedLeagueList.add(1010);
            selectedLeagueList.add(1013);
            selectedLeagueList.add(1128);
            selectedLeagueList.add(1326);
            selectedLeagueList.add(1390);

            context = getApplicationContext();
            // The database must be ready before callMatches uses Constants.sqliteDB and
            // Constants.db.
            Constants.initializeDbInstance(context);
            if (Constants.isNetworkAvailable(context)) {
                //-----------------Retrieve all leagues
                ApiInterface apiService =
                        ApiClient.getClientUpdate().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.getLeagues(Constants.api_token, "country");
                // A blocking execute is used because onHandleIntent runs on a worker thread.
                // Retrofit's body() is null for a non-2xx reply, which ends the run here.
                ResponseBody reponse = call.execute().body();
                if (reponse != null) {
                    String resp = reponse.string();
                    if (resp != null) {
                        try{
                            //--------------Parse leagues, keeping the selected ones
                            ArrayList<LeagueData> compList = new JsonParser().parseCountryComptetionList(resp, selectedLeagueList);
                            // Matches are fetched only when at least one competition was parsed;
                            // an empty result ends the run with no broadcast.
                            if(compList != null && compList.size()>0) {
                                Constants.sqliteDB.insertCompetitions(Constants.db, compList);
                                callMatches();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception ex){}
    }

    /**
     * Calls itself once per page, so the recursion depth equals the page count. For example, with
     * totalPages 3 and replies reporting currentPage 1, 2 and 3, page becomes 2, then 3, and the
     * third reply triggers the broadcast.
     */
    private void callMatches() {
        //------------------------Retrieve matches page by page
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);
        Call<MatchGsonModel> call = apiService.getTodaysMatches(Constants.getDateRange(),
                "localTeam,visitorTeam,league", Constants.api_token, ""+page);
        Log.d("devlog", "dbg_matches " + call.request().url());
        try {
            MatchGsonModel res = call.execute().body();
            if (res != null) {
                int totalPage = res.getMeta().getPagination().getTotalPages();
                int currentPage = res.getMeta().getPagination().getCurrentPage();
                ArrayList<MatchModel> tempList = res.getData();
                if (tempList != null && tempList.size() > 0) {
                    matchList.addAll(tempList);
                    // The whole gathered list is inserted again after each page, together with the
                    // current date as the last sync.
                    Constants.sqliteDB.insertAllMatches(Constants.db, matchList);
                    Constants.sqliteDB.insertLastSync(Constants.db, Constants.getCurrentDateDB());
                }

                // Paging stops once currentPage is not below totalPage. A null body or an
                // IOException also stops the recursion, but skips the broadcast.
                if (currentPage < totalPage) {
                    page = currentPage+1;
                    callMatches();
                } else{
                    //--------------Update match screen-------------
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(Constants.INTENT_COUNTRY_MATCHES_UPDATE));
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
