/*
 * Wraps each backend request the app makes in a static method that builds an ApiInterface from one
 * of three ApiClient factories, enqueues a Retrofit call, and reports the outcome only by posting
 * an event on the default greenrobot EventBus. Each method posts exactly one event per request,
 * from onResponse or onFailure, and copies the caller's type string into it so subscribers can
 * tell which request a reply belongs to. Successful responses are unwrapped through their nested
 * data models to a list or model placed on the event, while error statuses, empty results and
 * failures leave that field unset or null. No state is shared between calls.
 */
package com.app.myfutball.myfutball.retrofit;

import android.util.Log;

import com.app.myfutball.myfutball.commenatries.CommentaryGson;
import com.app.myfutball.myfutball.commenatries.CommentaryModel;
import com.app.myfutball.myfutball.events.EventsDataModel;
import com.app.myfutball.myfutball.events.EventsGsonDataModel;
import com.app.myfutball.myfutball.events.EventsMainGsonModel;
import com.app.myfutball.myfutball.events.EventsModel;
import com.app.myfutball.myfutball.eventsmodel.CommentariesListEvent;
import com.app.myfutball.myfutball.eventsmodel.EventListEvent;
import com.app.myfutball.myfutball.eventsmodel.FavoritesActionEvent;
import com.app.myfutball.myfutball.eventsmodel.HeadToHeadListEvent;
import com.app.myfutball.myfutball.eventsmodel.LeagueMatchesEvent;
import com.app.myfutball.myfutball.eventsmodel.LineupListEvent;
import com.app.myfutball.myfutball.eventsmodel.ProductsEvent;
import com.app.myfutball.myfutball.eventsmodel.RewardPointEvent;
import com.app.myfutball.myfutball.eventsmodel.SquadListEvent;
import com.app.myfutball.myfutball.eventsmodel.StatisticsEvent;
import com.app.myfutball.myfutball.eventsmodel.TeamsListEvent;
import com.app.myfutball.myfutball.eventsmodel.VideoHighlightsListEvent;
import com.app.myfutball.myfutball.lineup.LineupGsonDataModel;
import com.app.myfutball.myfutball.lineup.LineupMainGsonModel;
import com.app.myfutball.myfutball.match.Fixtures;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.LeagueGsonModel;
import com.app.myfutball.myfutball.match.LeagueMainGsonModel;
import com.app.myfutball.myfutball.match.MatchGsonModel;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.retrofitresponsemodel.FavouritesActionResponse;
import com.app.myfutball.myfutball.retrofitresponsemodel.ProductResponse;
import com.app.myfutball.myfutball.retrofitresponsemodel.RewardPointResponse;
import com.app.myfutball.myfutball.squad.SquadDataModel;
import com.app.myfutball.myfutball.squad.SquadGsonModel;
import com.app.myfutball.myfutball.squad.SquadMainGsonModel;
import com.app.myfutball.myfutball.squad.SquadResponseModel;
import com.app.myfutball.myfutball.stats.Stats;
import com.app.myfutball.myfutball.stats.StatsGsonMainModel;
import com.app.myfutball.myfutball.stats.StatsGsonModel;
import com.app.myfutball.myfutball.stats.StatsModel;
import com.app.myfutball.myfutball.team.TeamMainGsonModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.video.VideoGsonModel;
import com.app.myfutball.myfutball.video.VideoModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and no fields, so results reach callers only through events; a
 * subscriber for the matching event class must be registered before the reply arrives, because
 * post is used rather than postSticky and a later subscriber never sees it.
 */
public class BackendManager {

      /**
       * Fetches commentary for match_id; type is captured by the anonymous callback and echoed
       * back in the CommentariesListEvent so a subscriber can match the reply to this request.
       */
      public static void getCommentaries(final String type, int match_id){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        // Creating the Call sends nothing; the request goes out only when enqueue is called on the
        // next line.
        final Call<CommentaryGson> call = apiService.getCommentaries(match_id,Constants.api_token);
        // enqueue returns at once and runs the request in the background; on Android, Retrofit
        // delivers onResponse and onFailure on the main thread.
        call.enqueue(new Callback<CommentaryGson>() {

            @Override
            public void onResponse(Call<CommentaryGson> call, Response<CommentaryGson> response) {
                CommentariesListEvent event = new CommentariesListEvent();
                // Retrofit leaves body() null for non-2xx statuses, so an HTTP error arrives here
                // rather than in onFailure and still posts an event, just without commentariesList
                // set.
                if (response.body() != null) {
                    CommentaryGson model = response.body();
                    if(model!=null){
                        ArrayList<CommentaryModel> tempList = model.getData();
                        // Only a non-empty list is assigned, so an empty list, a missing list and
                        // an HTTP error all leave commentariesList at the event's own default;
                        // subscribers cannot tell these cases apart.
                        if (tempList!=null && tempList.size()>0){
                            event.commentariesList = tempList;
                        }
                    }

                }
                // type is set after the unwrapping on every path so the event is tagged even when
                // no data was found.
                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<CommentaryGson> call, Throwable t) {
                // Runs on network errors or when the body cannot be converted; commentariesList is
                // set to null explicitly and the event is still posted, so a waiting subscriber is
                // always answered.
                t.printStackTrace();
                CommentariesListEvent event = new CommentariesListEvent();
                event.commentariesList =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fetches match events; include is passed through unchanged from the caller, so which related
     * data the response carries depends on that value.
     */
    public static void getEvents(final String type, int match_id, String include){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        final Call<EventsMainGsonModel> call = apiService.getEvents(match_id,Constants.api_token,include);
        call.enqueue(new Callback<EventsMainGsonModel>() {

            @Override
            public void onResponse(Call<EventsMainGsonModel> call, Response<EventsMainGsonModel> response) {
                EventListEvent event = new EventListEvent();
                // The list sits three levels deep, at data.events.data; each level is
                // null-checked, and the first missing one stops the descent with eventList left
                // unset.
                if (response.body() != null) {
                    EventsMainGsonModel model = response.body();
                    if(model!=null){
                        EventsGsonDataModel eventsGsonModel = model.getData();
                        if(eventsGsonModel!=null){
                            EventsModel tempEventsModel = eventsGsonModel.getEvents();
                            if(tempEventsModel!=null){
                                ArrayList<EventsDataModel> tempList = tempEventsModel.getData();
                                // Same rule as the other list requests: an empty list is treated
                                // like no data, so eventList is set only when at least one event
                                // came back.
                                if (tempList!=null && tempList.size()>0){
                                    event.eventList = tempList;
                                }
                            }
                        }

                    }
                }

                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<EventsMainGsonModel> call, Throwable t) {
                // On failure eventList is set to null and the event is still posted, tagged with
                // type.
                t.printStackTrace();
                EventListEvent event = new EventListEvent();
                event.eventList =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fetches video highlights for match_id and posts a VideoHighlightsListEvent.
     */
    public static void getVideoHighlights(final String type, int match_id){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        final Call<VideoGsonModel> call = apiService.getVideoHighlights(match_id,Constants.api_token);
        // call.request() builds the request without sending it, which lets the full URL be logged
        // before enqueue.
        Log.d("devlog","log_matches_url "+call.request().url());
        call.enqueue(new Callback<VideoGsonModel>() {

            @Override
            public void onResponse(Call<VideoGsonModel> call, Response<VideoGsonModel> response) {
                VideoHighlightsListEvent event = new VideoHighlightsListEvent();
                if (response.body() != null) {
                    VideoGsonModel model = response.body();
                    if(model!=null){
                        ArrayList<VideoModel> tempList = model.getData();
                        // videoList is set only for a non-empty list; a null body or empty list
                        // leaves it at the event's default.
                        if (tempList!=null && tempList.size()>0){
                            event.videoList = tempList;
                        }
                    }

                }
                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<VideoGsonModel> call, Throwable t) {
                t.printStackTrace();
                VideoHighlightsListEvent event = new VideoHighlightsListEvent();
                event.videoList =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fetches the fixtures of a season; unlike the match requests, the include value here is fixed
     * rather than supplied by the caller.
     */
    public static void getLeagueMatches(final String type, int season_id ){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        // The fixed include names fixtures together with each fixture's localTeam and visitorTeam;
        // the callback then reads the matches from data.fixtures.data.
        final Call<LeagueMainGsonModel> call = apiService.getLeagueMatches(season_id,"fixtures,fixtures.localTeam,fixtures.visitorTeam",Constants.api_token);
        call.enqueue(new Callback<LeagueMainGsonModel>() {

            @Override
            public void onResponse(Call<LeagueMainGsonModel> call, Response<LeagueMainGsonModel> response) {
                LeagueMatchesEvent event = new LeagueMatchesEvent();
                // Each nested level, the body, data and fixtures, is checked for null before
                // descending, so a partial response posts an event without matchList rather than
                // throwing.
                if (response.body() != null) {
                    LeagueMainGsonModel model = response.body();
                    if(model!=null){
                        LeagueGsonModel leagueGsonModel = model.getData();
                        if(leagueGsonModel!=null){
                            Fixtures fixturesMdel = leagueGsonModel.getFixtures();
                            if(fixturesMdel!=null){
                                ArrayList<MatchModel> tempList = fixturesMdel.getData();
                                if (tempList!=null && tempList.size()>0){
                                    event.matchList = tempList;
                                }
                            }
                        }

                    }

                }
                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<LeagueMainGsonModel> call, Throwable t) {
                // On failure matchList is set to null and the event still carries type.
                LeagueMatchesEvent event = new LeagueMatchesEvent();
                event.matchList =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * Fetches the teams of a season; the team list sits directly under data, one level shallower
     * than the fixtures response.
     */
    public static void getLeagueTeam(final String type, int season_id ){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        final Call<TeamMainGsonModel> call = apiService.getLeagueTeam(season_id,Constants.api_token);
        call.enqueue(new Callback<TeamMainGsonModel>() {

            @Override
            public void onResponse(Call<TeamMainGsonModel> call, Response<TeamMainGsonModel> response) {
                TeamsListEvent event = new TeamsListEvent();
                if (response.body() != null) {
                    TeamMainGsonModel model = response.body();
                    if(model!=null){

                        ArrayList<TeamData> teamList = model.getData();
                        // teamList is set only when at least one team was returned.
                        if (teamList!=null && teamList.size()>0){
                            event.teamList = teamList;
                        }


                    }

                }
                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<TeamMainGsonModel> call, Throwable t) {
                // On failure teamList is set to null and the TeamsListEvent is still posted.
                TeamsListEvent event = new TeamsListEvent();
                event.teamList =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * Fetches past meetings between two teams; the ids are passed in home, away order, and the
     * include value asks for localTeam and visitorTeam on each match.
     */
    public static void getHeadToHead(final String type, int home_team_id, int away_team_id){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        final Call<MatchGsonModel> call = apiService.getHeadToHead(home_team_id,away_team_id,Constants.api_token,"localTeam,visitorTeam");
        // Logs the built URL before the call is sent.
        Log.d("devlog","log_head "+call.request().url());
        call.enqueue(new Callback<MatchGsonModel>() {

            @Override
            public void onResponse(Call<MatchGsonModel> call, Response<MatchGsonModel> response) {
                HeadToHeadListEvent event = new HeadToHeadListEvent();
                if (response.body() != null) {
                    MatchGsonModel model = response.body();
                    if(model!=null){
                        ArrayList<MatchModel> tempList = model.getData();
                        // headToHeadList is set only for a non-empty list, so teams that never met
                        // produce the same event as an HTTP error.
                        if (tempList!=null && tempList.size()>0){
                            event.headToHeadList = tempList;
                        }
                    }

                }
                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<MatchGsonModel> call, Throwable t) {
                // On failure headToHeadList is set to null and the event is posted with type.
                t.printStackTrace();
                HeadToHeadListEvent event = new HeadToHeadListEvent();
                event.headToHeadList =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fetches match statistics with the fixed include "stats"; the callback reads them from
     * data.stats.data.
     */
    public static void getStatistics(final String type, int match_id){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        final Call<StatsGsonMainModel> call = apiService.getStatistics(match_id,Constants.api_token,"stats");
        call.enqueue(new Callback<StatsGsonMainModel>() {

            @Override
            public void onResponse(Call<StatsGsonMainModel> call, Response<StatsGsonMainModel> response) {
                StatisticsEvent event = new StatisticsEvent();
                if (response.body() != null) {
                    StatsGsonMainModel model = response.body();
                    if(model!=null){
                        StatsGsonModel statsGsonModel = model.getData();
                        // A null data or stats object stops the descent and leaves statsList at
                        // the event's default.
                        if(statsGsonModel!=null){
                            Stats tempStatsModel = statsGsonModel.getStats();
                            if(tempStatsModel!=null){
                                ArrayList<StatsModel> tempList = tempStatsModel.getData();
                                if (tempList!=null && tempList.size()>0){
                                    event.statsList = tempList;
                                }
                            }
                        }

                    }

                }
                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<StatsGsonMainModel> call, Throwable t) {
                // On failure statsList is set to null and the StatisticsEvent is still posted.
                t.printStackTrace();
                StatisticsEvent event = new StatisticsEvent();
                event.statsList =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fetches one page of products from the getClientProduct client; no api_token is sent, and
     * page is passed through unchanged.
     */
    public static void getProduct(final String type, int page){
        ApiInterface apiService =
                ApiClient.getClientProduct().create(ApiInterface.class);

        final Call<ProductResponse> call = apiService.getProduct(page);

        call.enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                ProductsEvent event = new ProductsEvent();
                // The whole ProductResponse is forwarded instead of an extracted list, so the
                // subscriber gets everything the body holds and must handle any empty content
                // itself.
                if (response.body() != null) {
                    ProductResponse res = response.body();
                    if(res!=null){
                        try{
                            event.productResponse = res;
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                event.type = type;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                // On failure productResponse is set to null and the event is still posted, tagged
                // with type.
                ProductsEvent event = new ProductsEvent();
                event.productResponse = null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * Adds or changes a league favourite for device_id; every field of model is read before the
     * request is built, so a null model throws on the calling thread and no event is posted.
     */
    public static void getFavoritesLeagueAction(final String type,String device_id,LeagueData model,String action_type){

        ApiInterface apiService =
                ApiClient.getClientFootball().create(ApiInterface.class);
        // "leagueFavourite" is a fixed value sent with every request from this method; the id is
        // concatenated onto an empty string to send it as text, so an id of 8 goes out as "8",
        // while the other fields keep their own types.
        Call<FavouritesActionResponse> call = apiService.getFavoritesLeagueAction(device_id,"leagueFavourite",""+model.getId(),action_type,model.getName(),model.getLogo(),
                model.getCurrentRoundId(),model.isLiveStandings(),model.isCup(),model.getLegacyId(),model.getCurrentSeasonId(),model.getCurrentStageId(),model.getCountryId());
        // Logs the action_type together with the built URL before sending.
        Log.d("devlog","log_ "+action_type+" "+call.request().url());
        call.enqueue(new Callback<FavouritesActionResponse>() {
            @Override
            public void onResponse(Call<FavouritesActionResponse> call, Response<FavouritesActionResponse> response) {
                // Both this method and the team method post FavoritesActionEvent, so subscribers
                // must use type to tell a league reply from a team reply.
                FavoritesActionEvent event = new FavoritesActionEvent();
                if (response.body() != null) {
                    FavouritesActionResponse res = response.body();
                    if(res!=null){
                        try{
                            event.favouritesActionResponse = res;
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                event.type = type;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Call<FavouritesActionResponse> call, Throwable t) {
                // On failure favouritesActionResponse is set to null and the event is still
                // posted.
                FavoritesActionEvent event = new FavoritesActionEvent();
                event.favouritesActionResponse = null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * Team counterpart of the league favourite call; note that model comes before device_id here,
     * the reverse of the league method, and model must be non-null because its getters run before
     * the request is built.
     */
    public static void getFavoritesTeamAction(final String type,TeamData model,String device_id,String action_type){

        ApiInterface apiService =
                ApiClient.getClientFootball().create(ApiInterface.class);
        // The league id is sent twice, once converted to text and once as its raw value, and the
        // venue id is sent as text; "teamFavourite" is a fixed value sent with every call from
        // this method.
        Call<FavouritesActionResponse> call = apiService.getFavoritesTeamAction(device_id,""+model.getId(),"teamFavourite",action_type,""+model.getLeague_id(),
                ""+model.getVenue_id(),model.getTwitter(),model.getName(),model.getLogo_path(),model.getLeague_id(),model.getCountry_id(),model.isNational_team(),model.getFounded());

        call.enqueue(new Callback<FavouritesActionResponse>() {
            @Override
            public void onResponse(Call<FavouritesActionResponse> call, Response<FavouritesActionResponse> response) {
                // The whole response body is forwarded; with a non-2xx status body() is null and
                // favouritesActionResponse stays unset.
                FavoritesActionEvent event = new FavoritesActionEvent();
                if (response.body() != null) {
                    FavouritesActionResponse res = response.body();
                    if(res!=null){
                        try{
                            event.favouritesActionResponse = res;
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                event.type = type;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Call<FavouritesActionResponse> call, Throwable t) {
                // On failure favouritesActionResponse is set to null and the event still carries
                // type.
                FavoritesActionEvent event = new FavoritesActionEvent();
                event.favouritesActionResponse = null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * Sends a reward-point change through the getClientFootball client; every argument goes to the
     * request unchanged and no api_token is added.
     */
    public static void setRewardPoints(final String type,String action,String user_id,int points,String pointsType,String actionType){

        ApiInterface apiService =
                ApiClient.getClientFootball().create(ApiInterface.class);
        Call<RewardPointResponse> call = apiService.setRewardPoints(action,user_id,points,pointsType,actionType);

        call.enqueue(new Callback<RewardPointResponse>() {
            @Override
            public void onResponse(Call<RewardPointResponse> call, Response<RewardPointResponse> response) {
                // The whole RewardPointResponse is forwarded, so the subscriber reads the outcome
                // from the body.
                RewardPointEvent event = new RewardPointEvent();
                if (response.body() != null) {
                    RewardPointResponse res = response.body();
                    if(res!=null){
                        try{
                            event.rewardPointResponse = res;
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                event.type = type;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Call<RewardPointResponse> call, Throwable t) {
                // On failure rewardPointResponse is set to null and the RewardPointEvent is still
                // posted with type.
                RewardPointEvent event = new RewardPointEvent();
                event.rewardPointResponse = null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });

    }

    /**
     * Fetches the lineup of match_id; include is supplied by the caller, and the URL is logged
     * before sending.
     */
    public static void getLineup(final String type, int match_id, String include){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        final Call<LineupMainGsonModel> call = apiService.getLineup(match_id,Constants.api_token,include);
        Log.d("devlog","log_lineup "+call.request().url());
        call.enqueue(new Callback<LineupMainGsonModel>() {

            @Override
            public void onResponse(Call<LineupMainGsonModel> call, Response<LineupMainGsonModel> response) {
                LineupListEvent event = new LineupListEvent();
                if (response.body() != null) {
                    LineupMainGsonModel model = response.body();
                    if(model!=null){
                        // The data object is forwarded whole with no size check, so a lineup with
                        // no players still arrives as a non-null lineupDataModel.
                        LineupGsonDataModel lineupGsonDataModel = model.getData();
                        if(lineupGsonDataModel!=null){
                              event.lineupDataModel = lineupGsonDataModel;
                        }
                    }
                }

                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<LineupMainGsonModel> call, Throwable t) {
                // On failure lineupDataModel is set to null and the LineupListEvent is still
                // posted.
                t.printStackTrace();
                LineupListEvent event = new LineupListEvent();
                event.lineupDataModel =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Fetches a team's squad; the fixed include "squad.player,squad.position" asks for player and
     * position details for each squad entry.
     */
    public static void getTeamSquad(final String type,int team_id ){
        ApiInterface apiService =
                ApiClient.getClientUpdate().create(ApiInterface.class);

        final Call<SquadResponseModel> call = apiService.getTeamSquad(team_id,Constants.api_token,"squad.player,squad.position");
        call.enqueue(new Callback<SquadResponseModel>() {

            @Override
            public void onResponse(Call<SquadResponseModel> call, Response<SquadResponseModel> response) {
                SquadListEvent event = new SquadListEvent();
                if (response.body() != null) {
                    SquadResponseModel model = response.body();
                    if(model!=null){
                        // The list sits at data.squad.data; each level is checked for null, and
                        // squadList is set only when the list has at least one entry.
                        SquadMainGsonModel squadMainGsonModel = model.getData();

                        if(squadMainGsonModel!=null){
                            SquadGsonModel squadGsonModel = squadMainGsonModel.getSquad();
                            if(squadGsonModel!=null){
                                ArrayList<SquadDataModel> squadList = squadGsonModel.getData();
                                if (squadList!=null && squadList.size()>0){
                                    event.squadList = squadList;
                                }
                            }
                        }

                    }
                }

                // type is set on every path so the reply is tagged even when no squad was found.
                event.type = type;
                EventBus.getDefault().post(event);


            }

            @Override
            public void onFailure(Call<SquadResponseModel> call, Throwable t) {
                // On failure squadList is set to null and the SquadListEvent is posted, so the
                // subscriber is always answered.
                SquadListEvent event = new SquadListEvent();
                event.squadList =null;
                event.type = type;
                EventBus.getDefault().post(event);
            }
        });

    }

}
