/*
 * Declares the app's HTTP GET endpoints as Retrofit calls. Each method's path resolves against the
 * base URL of whichever ApiClient instance creates the proxy: the v2.0 paths match
 * BASE_URL_UPDATE, search matches the YouTube base, news matches the transfers base and the .php
 * paths match the backend bases. Methods returning typed models need a client built with a Gson
 * converter, while those returning ResponseBody work on any client. Many methods share
 * device_mapping.php and differ only in their query parameters.
 */
package com.app.myfutball.myfutball.retrofit;

import com.app.myfutball.myfutball.commenatries.CommentaryGson;
import com.app.myfutball.myfutball.events.EventsMainGsonModel;
import com.app.myfutball.myfutball.lineup.LineupMainGsonModel;
import com.app.myfutball.myfutball.match.LeagueMainGsonModel;
import com.app.myfutball.myfutball.match.MatchGsonModel;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.retrofitresponsemodel.FavouritesActionResponse;
import com.app.myfutball.myfutball.retrofitresponsemodel.FeedListResponse;
import com.app.myfutball.myfutball.retrofitresponsemodel.ILeagueMatchResponse;
import com.app.myfutball.myfutball.retrofitresponsemodel.ProductResponse;
import com.app.myfutball.myfutball.retrofitresponsemodel.RewardPointResponse;
import com.app.myfutball.myfutball.retrofitresponsemodel.UserResponse;
import com.app.myfutball.myfutball.squad.SquadResponseModel;
import com.app.myfutball.myfutball.standing.StandingMainGsonModel;
import com.app.myfutball.myfutball.stats.StatsGsonMainModel;
import com.app.myfutball.myfutball.team.TeamMainGsonModel;
import com.app.myfutball.myfutball.video.VideoGsonModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * token and include are sent as given; include names the related data the API should embed in
     * each fixture.
     */
    @GET("v2.0/livescores/now")
    Call<MatchGsonModel> getLiveMatches(@Query("api_token") String token,
                                        @Query("include") String include);

    @GET("v2.0/fixtures/between/{previous_date}")
    Call<MatchGsonModel> getTodaysMatches(@Path("previous_date") String todaysDate,
                                          @Query("include") String include,
                                          @Query("api_token") String token,@Query("page") String pageno);
    /**
     * Retrofit adds page, pageLimit and time as query parameters after the ? already in the path.
     * page is an int and is sent as its decimal text.
     */
    @GET("get-rss.php?")
    Call<FeedListResponse<FeedListModel>> getFeedList(@Query("page") int pageno,
                                                      @Query("pageLimit")String pagelimit,
                                                      @Query("time") String fetchTime);
    /**
     * The int id fills {season_id}, and the season response is parsed into LeagueMainGsonModel.
     */
    @GET("v2.0/seasons/{season_id}")
    Call<LeagueMainGsonModel> getLeagueMatches(@Path("season_id") int id,
                                               @Query("include") String include,
                                               @Query("api_token") String token);

    /**
     * getLeagueMatches takes include before token, but this method takes token before include.
     * Both are Strings, so a swapped argument compiles and only fails at the server.
     */
    @GET("v2.0/standings/season/{season_id}")
    Call<StandingMainGsonModel> getStanding(@Path("season_id") int id,
                                            @Query("api_token") String token,
                                            @Query("include") String include);

    /**
     * No include here, so only the token and the season id shape the request.
     */
    @GET("v2.0/teams/season/{season_id}")
    Call<TeamMainGsonModel> getLeagueTeam(@Path("season_id") int id,
                                          @Query("api_token") String token);


    /**
     * The ids fill the path in declared order, home then away, and the result reuses
     * MatchGsonModel like the fixture lists.
     */
    @GET("v2.0/head2head/{home_team_id}/{away_team_id}")
    Call<MatchGsonModel> getHeadToHead(@Path("home_team_id") int homeTeamId,
                                       @Path("away_team_id") int awayTeamId,
                                       @Query("api_token") String token,
                                       @Query("include") String include);

    /**
     * getLineup, getEvents and getStatistics call the same fixture path. The include value decides
     * which nested data comes back, and each method parses the response into its own model.
     */
    @GET("v2.0/fixtures/{match_id}")
    Call<LineupMainGsonModel> getLineup(@Path("match_id") int matchId,
                                        @Query("api_token") String token,
                                        @Query("include") String include);

    @GET("v2.0/fixtures/{match_id}")
    Call<EventsMainGsonModel> getEvents(@Path("match_id") int matchId,
                                        @Query("api_token") String token,
                                        @Query("include") String include);

    /**
     * Commentaries are fetched by fixture id alone, with no include parameter.
     */
    @GET("v2.0/commentaries/fixture/{match_id}")
    Call<CommentaryGson> getCommentaries(@Path("match_id") int matchId,
                                         @Query("api_token") String token);

    @GET("v2.0/fixtures/{match_id}")
    Call<StatsGsonMainModel> getStatistics(@Path("match_id") int matchId,
                                           @Query("api_token") String token,
                                           @Query("include") String include);

    /**
     * Returns the raw body, so the caller parses the JSON itself.
     */
    @GET("v2.0/leagues")
    Call<ResponseBody> getLeagues(@Query("api_token") String token,
                                  @Query("include") String include);

    /**
     * All six values are Strings, maxResults included, so arguments must follow the declared
     * order. The snippet argument is sent as the part parameter.
     */
    @GET("search")
    Call<ResponseBody> getYtFeeds(@Query("part") String snippet,
                                  @Query("channelId") String channelId,
                                  @Query("maxResults") String maxresult,
                                  @Query("order") String order,
                                  @Query("type") String type,
                                  @Query("key") String key);

    /**
     * teamId is sent as id and campaignName as ICID; the body comes back raw.
     */
    @GET("news?")
    Call<ResponseBody> getTransferList(@Query("id") int teamId,
                                       @Query("fmt") String fmt,
                                       @Query("ICID") String campaignName);

    /**
     * The value fills {user_id} even though the parameter is named username, and Retrofit
     * percent-encodes it.
     */
    @GET("{user_id}/media/")
    Call<ResponseBody> getInstagramFeeds(@Path("user_id") String username);

    /**
     * Squad data for one team id, parsed into SquadResponseModel.
     */
    @GET("v2.0/teams/{team_id}")
    Call<SquadResponseModel> getTeamSquad(@Path("team_id") int teamId,
                                          @Query("api_token") String token,
                                          @Query("include") String include);

    /**
     * Highlights are looked up by fixture id and parsed into VideoGsonModel.
     */
    @GET("v2.0/highlights/fixture/{match_id}")
    Call<VideoGsonModel> getVideoHighlights(@Path("match_id") int matchId,
                                            @Query("api_token") String token);

    /**
     * The server tells the device_mapping.php methods apart by the action value and the other
     * parameters sent.
     */
    @GET("device_mapping.php")
    Call<ResponseBody> saveRegistrationToServer(@Query("action") String action,
                                                @Query("device_id") String deviceId,
                                                @Query("reg_id") String regId,
                                                @Query("type") String type);

    /**
     * Every team field travels as a query parameter, with ints and the boolean sent as their text,
     * so national_team reads true or false. A null String argument is left out of the URL rather
     * than sent empty.
     */
    @GET("device_mapping.php")
    Call<FavouritesActionResponse> getFavoritesTeamAction(@Query("device_id") String deviceId,
                                                          @Query("team_id") String teamId,
                                                          @Query("action") String action,
                                                          @Query("type") String type,
                                                          @Query("team_league_id") String teamLeagueId,
                                                          @Query("team_venue_id") String teamVenueId,
                                                          @Query("team_twitter") String teamTwitter,
                                                          @Query("team_name") String teamName,
                                                          @Query("team_url") String teamUrl,
                                                          @Query("legacy_id") int legacyId,
                                                          @Query("country_id") int countryId,
                                                          @Query("national_team") boolean isTeamNationalTeam,
                                                          @Query("founded") int founded);

    /**
     * The league variant takes thirteen values. device_id, action, league_id, type, league_name
     * and league_url are adjacent Strings, so a swapped argument still compiles.
     */
    @GET("device_mapping.php")
    Call<FavouritesActionResponse> getFavoritesLeagueAction(@Query("device_id") String deviceId,
                                                            @Query("action") String action,
                                                            @Query("league_id") String leagueId,
                                                            @Query("type") String type,
                                                            @Query("league_name") String leagueName,
                                                            @Query("league_url") String leagueUrl,
                                                            @Query("current_round_id") int roundId,
                                                            @Query("live_standings") boolean isLiveStandings,
                                                            @Query("is_cup") boolean isCup,
                                                            @Query("legacy_id") int legacyId,
                                                            @Query("current_season_id") int seasonId,
                                                            @Query("current_stage_id") int stageId,
                                                            @Query("country_id") int countryId);


    /**
     * Profile fields are sent as query parameters and the reply is parsed into UserResponse.
     */
    @GET("device_mapping.php")
    Call<UserResponse> doUserLogin(@Query("action") String action,
                                       @Query("strID") String id,
                                       @Query("strFirstName") String firstName,
                                       @Query("strLastName") String lastName,
                                       @Query("strEmail") String email,
                                       @Query("strProfilePic") String profilePic);

    /**
     * checkPrediction and getPrediction both send the match and team ids, but only checkPrediction
     * adds device_id.
     */
    @GET("device_mapping.php")
    Call<ResponseBody> checkPrediction(@Query("action") String action,
                                       @Query("match_id") int matchId,
                                       @Query("home_id") int homeId,
                                       @Query("away_id") int awayId,
                                       @Query("device_id") String deviceId);


    /**
     * Unlike the other prediction calls, this sends one team_id as a String rather than int home
     * and away ids.
     */
    @GET("device_mapping.php")
    Call<ResponseBody> setPrediction(@Query("action") String action,
                                     @Query("match_id") int matchId,
                                     @Query("team_id") String teamId,
                                     @Query("device_id") String deviceId);

    @GET("device_mapping.php")
    Call<ResponseBody> getPrediction(@Query("action") String action,
                                     @Query("match_id") int matchId,
                                     @Query("home_id") int homeId,
                                     @Query("away_id") int awayId);

    /**
     * Favourites are requested per device_id and returned raw.
     */
    @GET("device_mapping.php")
    Call<ResponseBody> getAllFavourites(@Query("device_id") String deviceId,
                                        @Query("action") String action);

    /**
     * Only the action value is sent; the caller parses the raw channel list.
     */
    @GET("device_mapping.php")
    Call<ResponseBody> getChannelList(@Query("action") String action);

    /**
     * The path matches BASE_URL_PRODUCT, and page is an int sent as its decimal text.
     */
    @GET("return_product.php")
    Call<ProductResponse> getProduct(@Query("page") int pageno);

    /**
     * Only action is sent, and the reply is parsed into ILeagueMatchResponse.
     */
    @GET("device_mapping.php")
    Call<ILeagueMatchResponse> getILeagueMatch(@Query("action") String action);


    /**
     * points is an int sent as text, and pointsType and actionType are passed as given alongside
     * user_id.
     */
    @GET("device_mapping.php")
    Call<RewardPointResponse> setRewardPoints(@Query("action") String action,
                                              @Query("user_id") String userId,
                                              @Query("points") int points,
                                              @Query("pointsType") String pointsType,
                                              @Query("actionType") String actionType);
}
