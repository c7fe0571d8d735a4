/*
 * Turns JSON response strings into app model objects. The sources are a video playlist, a Facebook
 * profile, a Twitter timeline, an Instagram feed, a football league list and the app's futsal and
 * favourites endpoints. Each parse method checks its input, builds org.json objects and walks the
 * arrays item by item, copying fields into model setters. Most string fields go through
 * getStringFromJSON, so a missing key or a JSON null becomes an empty string. The methods share no
 * state but differ in their result for empty or malformed input: some return null, others an empty
 * or partly filled list.
 */
package com.app.myfutball.myfutball.json;

import android.content.Context;
import android.text.TextUtils;

import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.model.FutsalMatchModel;
import com.app.myfutball.myfutball.model.FutsalNewsModel;
import com.app.myfutball.myfutball.model.InstagramFeedsModel;
import com.app.myfutball.myfutball.model.TwitterFeedsModel;
import com.app.myfutball.myfutball.model.YoutubeFeedsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, and every method builds its own JSON and date-format objects, so calls do not
 * affect one another.
 */
public class JsonParser {

	/**
	 * Returns null for null or empty input and for malformed JSON, because the caught
	 * JSONException falls through to the final return. It returns an empty list when the response
	 * has an "error" object or no "items". One model is added per object in "items", even if its
	 * "id" or "snippet" is absent.
	 */
	public ArrayList<YoutubeFeedsModel> parsePlaylistVideos(String json) {
		if (json != null && json.length() > 0) {
			ArrayList<YoutubeFeedsModel> feedsList = new ArrayList<YoutubeFeedsModel>();
			if (json == null) {
				return feedsList;
			}
			JSONObject jsonMain = null;
			try {
				jsonMain = new JSONObject(json);
				if (jsonMain != null) {
					// Any "error" object, whatever its content, makes the whole response yield an
					// empty list.
					JSONObject joError = jsonMain.optJSONObject("error");
					if (joError == null) {
						JSONArray joItems = jsonMain.optJSONArray("items");
						if (joItems != null && joItems.length() > 0) {
							for (int i = 0; i < joItems.length(); i++) {
								JSONObject joObj = joItems.optJSONObject(i);
								if (joObj != null) {
									YoutubeFeedsModel mModel = new YoutubeFeedsModel();
									JSONObject joId = joObj.optJSONObject("id");
									if (joId != null) {
										mModel.setVideoid(joId.optString("videoId", ""));
									}
									JSONObject joSnippet = joObj.optJSONObject("snippet");
									if (joSnippet != null) {
										String createdTime = getStringFromJSON(joSnippet, "publishedAt");
										// drop the last five characters so the rest fits the parse pattern
										if (createdTime.length() >= 5) {
											createdTime = createdTime.substring(0, createdTime.length() - 5);
										}
										// A missing publishedAt gives "" here, and the created
										// time is then left unset. If youtubeTimeFormat cannot
										// parse the trimmed text, it returns "" and that empty
										// string is stored.
										if (!TextUtils.isEmpty(createdTime)) {

											createdTime = youtubeTimeFormat(createdTime);

											mModel.setCreated_time(createdTime);
										}
										mModel.setTitle(getStringFromJSON(joSnippet, "title"));
										mModel.setChannel_name(getStringFromJSON(joSnippet, "channelTitle"));
										JSONObject joThumb = joSnippet.optJSONObject("thumbnails");
										if (joThumb != null) {
											// Takes the url of the "medium" thumbnail entry. When
											// that entry is absent, the image url stays unset.
											JSONObject joHigh = joThumb.optJSONObject("medium");
											if (joHigh != null) {
												mModel.setImage_url(joHigh.optString("url", ""));
											}
										}
										mModel.setFeed_category("YOUTUBE");
									}
									// Without a snippet the model still goes into the list, with
									// only the video id set and no feed category.
									feedsList.add(mModel);
								}

							}
						}
					}
				}
				return feedsList;
			} catch (JSONException e) {
			}
		}
		return null;
	}

	/**
	 * Reads the text as a UTC time in the pattern yyyy-MM-dd'T'HH:mm:ss and rewrites it in the
	 * device's default time zone with a space instead of the T. For example, "2000-01-01T03:04:05"
	 * with a default zone of UTC+2 gives "2000-01-01 05:04:05". Returns "" when parsing fails.
	 */
	public String youtubeTimeFormat(String date) {
		String res = "";
		try {

			SimpleDateFormat inp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
			inp.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date dateUTC = inp.parse(date);

			SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			outputFormat.setTimeZone(TimeZone.getDefault());
			res = outputFormat.format(dateUTC);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return res;

	}

	/**
	 * Returns null for empty input, for malformed JSON, and when the response has an "error"
	 * object, because loginModel is only created when no error is present. Any profile field that
	 * is missing becomes "".
	 */
	public FacebookLoginModel parseFacebookLogin(String json) {
		if (json != null && json.length() > 0) {
			FacebookLoginModel loginModel = null;
			JSONObject jsonMain = null;
			try {
				jsonMain = new JSONObject(json);

				JSONObject joError = jsonMain.optJSONObject("error");
				if (joError == null) {
					loginModel = new FacebookLoginModel();
					loginModel.setId(getStringFromJSON(jsonMain, "id"));
					loginModel.setFirst_name(getStringFromJSON(jsonMain, "first_name"));
					loginModel.setLast_name(getStringFromJSON(jsonMain, "last_name"));
					loginModel.setEmail(getStringFromJSON(jsonMain, "email"));
					JSONObject jsonPicture = jsonMain.optJSONObject("picture");
					if (jsonPicture != null) {
						JSONObject jsonData = jsonPicture.optJSONObject("data");
						if (jsonData != null) {
							// The profile picture comes from picture.data.url. It stays unset if
							// either level is missing.
							loginModel.setProfile_pic(getStringFromJSON(jsonData, "url"));
						}
					}
				}

				return loginModel;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;

	}

	/**
	 * Returns null for empty input or malformed JSON. Only a top-level array is parsed. Text that
	 * does not begin exactly with "[" (leading whitespace included) gives an empty list.
	 */
	public ArrayList<TwitterFeedsModel> parseTwitterFeeds(String json) {
		if (json != null && json.length() > 0) {
			ArrayList<TwitterFeedsModel> feedList = new ArrayList<>();

			try {
				if (json.startsWith("[")) {

					JSONArray joMain = new JSONArray(json);
					if (joMain != null && joMain.length() > 0) {
						for (int i = 0; i < joMain.length(); i++) {
							JSONObject joMatchesFeed = joMain.optJSONObject(i);
							if (joMatchesFeed != null) {
								TwitterFeedsModel mModel = new TwitterFeedsModel();
								mModel.setFeed_id(getStringFromJSON(joMatchesFeed, "id_str"));

								// The pattern reads the weekday, month name, day, time, numeric
								// zone offset and year. The parsed milliseconds are divided by
								// 1000 to store whole seconds, so 1500 ms truncates to 1 s. A
								// parse failure is caught here and leaves the created time unset,
								// while the rest of the tweet is still filled in.
								SimpleDateFormat mFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy", Locale.ENGLISH);
								String createdTime = getStringFromJSON(joMatchesFeed, "created_at");
								if (!TextUtils.isEmpty(createdTime)) {
									try {
										mModel.setCreated_time(mFormat.parse(createdTime).getTime() / 1000);
									} catch (ParseException e) {
										e.printStackTrace();
									}
								}
								mModel.setText(getStringFromJSON(joMatchesFeed, "text"));
								mModel.setRetweet_count(joMatchesFeed.optInt("retweet_count", 0));
								mModel.setRetweeted(joMatchesFeed.optBoolean("retweeted", false));
								mModel.setFavourite_count(joMatchesFeed.optInt("favorite_count"));
								mModel.setFavourited(joMatchesFeed.optBoolean("favorited", false));
								JSONObject joUser = joMatchesFeed.optJSONObject("user");
								if (joUser != null) {
									mModel.setUser_id(getStringFromJSON(joUser, "id_str"));
									mModel.setUsername(getStringFromJSON(joUser, "name"));
									mModel.setScreen_name(getStringFromJSON(joUser, "screen_name"));
									mModel.setProfile_picture(getStringFromJSON(joUser, "profile_image_url"));
								}
								// Photo URLs are collected from entities.media first, then
								// appended from extended_entities.media. The same URL can
								// therefore appear in the list more than once.
								ArrayList<String> imageList = new ArrayList<>();
								JSONObject joEntities = joMatchesFeed.optJSONObject("entities");
								JSONArray joMedia = joEntities.optJSONArray("media");
								if (joMedia != null && joMedia.length() > 0) {
									for (int j = 0; j < joMedia.length(); j++) {
										JSONObject joItem = joMedia.optJSONObject(j);
										// Only items whose type is "photo", ignoring case, are
										// kept. A missing type reads as "" and is skipped, as is
										// an empty media_url.
										if (joItem != null && getStringFromJSON(joItem, "type").equalsIgnoreCase("photo")) {
											String imgUrl = getStringFromJSON(joItem, "media_url");
											if (!TextUtils.isEmpty(imgUrl)) {
												imageList.add(imgUrl);
											}
										}
									}
								}
								JSONObject joExtended = joMatchesFeed.optJSONObject("extended_entities");
								if (joExtended != null) {
									JSONArray joExtMedia = joExtended.optJSONArray("media");
									if (joExtMedia != null && joExtMedia.length() > 0) {
										// the first extended item is skipped
										for (int j = 1; j < joExtMedia.length(); j++) {
											JSONObject joItem = joExtMedia.optJSONObject(j);
											if (joItem != null && getStringFromJSON(joItem, "type").equalsIgnoreCase("photo")) {
												String imgUrl = getStringFromJSON(joItem, "media_url");
												if (!TextUtils.isEmpty(imgUrl)) {
													imageList.add(imgUrl);
												}
											}
										}
									}
								}
								// Every model gets an image list, even an empty one.
								mModel.setImages(imageList);
								feedList.add(mModel);
							}
						}
					}
				}

				return feedList;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;

	}

	/**
	 * Builds a LeagueData for every object in "data" but keeps only those whose "id" appears in
	 * arrayList. For example, with arrayList [8, 564], an entry with id 564 is kept and one with
	 * id 2 is dropped. Returns null for empty input. If a JSONException is thrown, the leagues
	 * gathered before it are returned.
	 */
	public ArrayList<LeagueData> parseCountryComptetionList(String json, ArrayList<Integer> arrayList) {
		ArrayList<LeagueData> arrData = new ArrayList<>();
		if (json != null && json.length() > 0) {
			try {
				JSONObject jsonMain = new JSONObject(json);
				JSONArray jsnarr = jsonMain.optJSONArray("data");
				if (jsnarr != null) {
					for (int i = 0; i < jsnarr.length(); i++) {
						JSONObject joFeed = jsnarr.optJSONObject(i);
						if (joFeed != null) {
							LeagueData mModel = new LeagueData();
							mModel.setId(joFeed.optInt("id", 0));
							mModel.setLegacyId(joFeed.optInt("legacy_id", 0));
							mModel.setCountryId(joFeed.optInt("country_id", 0));
							mModel.setName(joFeed.optString("name"));
							// is_cup is read with optBoolean here. parseAllFavouritesLeague reads
							// the same key as an integer compared with 1.
							mModel.setCup(joFeed.optBoolean("is_cup", false));
							mModel.setCurrentSeasonId(joFeed.optInt("current_season_id", 0));
							mModel.setCurrentRoundId(joFeed.optInt("current_round_id", 0));
							mModel.setCurrentStageId(joFeed.optInt("current_stage_id", 0));

							JSONObject joCountryObj = joFeed.optJSONObject("country");
							if (joCountryObj != null) {
								JSONObject joCountrydata = joCountryObj.optJSONObject("data");
								if (joCountrydata != null) {
									mModel.setCountry_name(getStringFromJSON(joCountrydata, "name"));
								}
							}
							// The logo path is built from legacy_id rather than read from the
							// response. A missing legacy_id yields a path ending in leagues_0.png.
							mModel.setLogo("http://app-host.example/aqua/images/league/leagues_" + joFeed.optInt("legacy_id") + ".png");
							if (arrayList.contains(joFeed.optInt("id", 0))) {
								arrData.add(mModel);
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			arrData = null;
		}
		return arrData;
	}

	/**
	 * Expects a top-level JSON array and returns null for empty input. Malformed text fails in the
	 * JSONArray constructor, before any item is read, so the result is then an empty list. Once
	 * the array exists, every read inside the loop avoids throwing.
	 */
	public ArrayList<FutsalNewsModel> parseFutsalNewsList(String json) {
		ArrayList<FutsalNewsModel> feedList = new ArrayList<>();
		if (json != null && json.length() > 0) {

			try {
				JSONArray joArray = new JSONArray(json);
				if (joArray != null) {
					for (int j = 0; j < joArray.length(); j++) {
						JSONObject joMainFeed = joArray.optJSONObject(j);
						if (joMainFeed != null) {
							FutsalNewsModel newsModel = new FutsalNewsModel();
							newsModel.setId(getStringFromJSON(joMainFeed, "id"));
							newsModel.setImage(getStringFromJSON(joMainFeed, "image"));
							newsModel.setTitle(getStringFromJSON(joMainFeed, "title"));
							feedList.add(newsModel);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			feedList = null;
		}
		return feedList;
	}

	/**
	 * getJSONArray throws when "data" is missing or not an array. The exception is caught, so the
	 * result is an empty list rather than null. Null is returned only for empty input.
	 */
	public ArrayList<FutsalNewsModel> parseFutsalGalleryList(String json) {
		ArrayList<FutsalNewsModel> feedList = new ArrayList<>();
		if (json != null && json.length() > 0) {

			try {
				JSONObject joMain = new JSONObject(json);

				JSONArray jarr = joMain.getJSONArray("data");
				if (jarr != null) {
					for (int j = 0; j < jarr.length(); j++) {
						JSONObject joMainFeed = jarr.optJSONObject(j);
						if (joMainFeed != null) {
							FutsalNewsModel newsModel = new FutsalNewsModel();
							newsModel.setId(getStringFromJSON(joMainFeed, "id"));
							newsModel.setImage(getStringFromJSON(joMainFeed, "image"));
							// The "detail" field is stored as the title, so gallery items reuse
							// FutsalNewsModel with their text in the title slot.
							newsModel.setTitle(getStringFromJSON(joMainFeed, "detail"));
							feedList.add(newsModel);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			feedList = null;
		}
		return feedList;
	}

	/**
	 * Reads match rows from the "data" array. A missing "data" gives an empty list, and empty
	 * input gives null.
	 */
	public ArrayList<FutsalMatchModel> parseFutsalMatchList(String json) {
		ArrayList<FutsalMatchModel> tempList = new ArrayList<>();
		if (json != null && json.length() > 0) {

			try {
				JSONObject joMain = new JSONObject(json);
				JSONArray jarrMain = joMain.getJSONArray("data");
				if (jarrMain != null) {
					for (int j = 0; j < jarrMain.length(); j++) {
						JSONObject joMainFeed = jarrMain.optJSONObject(j);
						if (joMainFeed != null) {
							FutsalMatchModel matchModel = new FutsalMatchModel();
							matchModel.setMatch_date(getStringFromJSON(joMainFeed, "match_date"));
							matchModel.setMatch_id(getStringFromJSON(joMainFeed, "match_id"));
							matchModel.setTeam_id1(getStringFromJSON(joMainFeed, "team_id1"));
							matchModel.setTeam_id2(getStringFromJSON(joMainFeed, "team_id2"));
							matchModel.setScore1(getStringFromJSON(joMainFeed, "score1"));
							matchModel.setScore2(getStringFromJSON(joMainFeed, "score2"));
							matchModel.setTeam1_name(getStringFromJSON(joMainFeed, "team1_name"));
							matchModel.setTeam2_name(getStringFromJSON(joMainFeed, "team2_name"));
							matchModel.setMatch_time(getStringFromJSON(joMainFeed, "match_time"));

							// Status comes only from score1. A missing, empty or JSON-null score1
							// gives "NS", and any other value, including "0", gives "STARTED".
							// score2 is not consulted.
							if (TextUtils.isEmpty(matchModel.getScore1())) {
								matchModel.setStatus("NS");
							} else {
								matchModel.setStatus("STARTED");
							}

							tempList.add(j, matchModel);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			tempList = null;
		}
		return tempList;
	}

	/**
	 * Returns "" when the key is missing, since the JSONException is caught, and when the value
	 * reads back as the text "null". That covers a JSON null and also a literal "null" string.
	 * Numbers and booleans come back in their text form, so {"a":5} yields "5".
	 */
	public String getStringFromJSON(JSONObject json, String tag) {
		String data = "";
		try {
			data = json.getString(tag);
			if (data.equals("null") || data == null) {
				data = "";
			}
		} catch (JSONException exp) {
			exp.getMessage();
		}
		return data;
	}

	/**
	 * Returns null for empty input and when "items" is missing or not an array, because
	 * getJSONArray throws and the catch falls through to the final return. A present but empty
	 * "items" array gives an empty list.
	 */
	public ArrayList<InstagramFeedsModel> parseInstagramFeeds(String feedsJson) {

		if (!TextUtils.isEmpty(feedsJson)) {

			ArrayList<InstagramFeedsModel> feedsList = new ArrayList<>();

			try {

				JSONObject joMain = new JSONObject(feedsJson);
				JSONArray joItems = joMain.getJSONArray("items");
				if (joItems != null && joItems.length() > 0) {
					for (int i = 0; i < joItems.length(); i++) {
						JSONObject joFeed = joItems.optJSONObject(i);
						if (joFeed != null) {
							InstagramFeedsModel mModel = new InstagramFeedsModel();
							mModel.setFeed_id(getStringFromJSON(joFeed, "id"));
							mModel.setLink(getStringFromJSON(joFeed, "link"));
							JSONObject joCaption = joFeed.optJSONObject("caption");
							if (joCaption != null) {
								mModel.setCaption(getStringFromJSON(joCaption, "text"));
							}
							// A video url is set only for entries with videos.standard_resolution.
							// Image entries leave it unset.
							JSONObject joVideo = joFeed.optJSONObject("videos");
							if (joVideo != null) {
								JSONObject joStandard = joVideo.optJSONObject("standard_resolution");
								if (joStandard != null) {
									mModel.setVideo(joStandard.optString("url", ""));
								}
							}
							JSONObject joUser = joFeed.optJSONObject("user");
							if (joUser != null) {
								mModel.setUser_id(getStringFromJSON(joUser, "id"));
								mModel.setFull_name(getStringFromJSON(joUser, "full_name"));
								mModel.setProfile_picture(getStringFromJSON(joUser, "profile_picture"));
								mModel.setUsername(getStringFromJSON(joUser, "username"));
							}
							JSONObject joImage = joFeed.optJSONObject("images");
							if (joImage != null) {
								JSONObject joStandard = joImage.optJSONObject("standard_resolution");
								if (joStandard != null) {
									mModel.setImage(joStandard.optString("url", ""));
								}
							}
							String createdTime = getStringFromJSON(joFeed, "created_time");
							if (!TextUtils.isEmpty(createdTime)) {
								// created_time must be decimal digits. Long.valueOf throws
								// NumberFormatException for other text, and that is not caught by
								// the JSONException handler.
								mModel.setCreated_time(Long.valueOf(createdTime));
							}
							feedsList.add(mModel);
						}
					}
				}

				return feedsList;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;

	}

	/**
	 * Reads favourite teams from the "teams" array. A missing array gives an empty list, empty
	 * input gives null, and malformed JSON also gives an empty list.
	 */
	public ArrayList<TeamData> parseAllFavouritesTeams(Context mCtx, String json) {
		ArrayList<TeamData> feedList = new ArrayList<>();
		if (json != null && json.length() > 0) {

			try {
				JSONObject joMain = new JSONObject(json);
				JSONArray jarrMain = joMain.optJSONArray("teams");
				if (jarrMain != null) {
					for (int i = 0; i < jarrMain.length(); i++) {
						JSONObject joFeed = jarrMain.optJSONObject(i);
						if (joFeed != null) {
							TeamData mModel = new TeamData();
							mModel.setDevice_id(getStringFromJSON(joFeed, "device_id"));
							mModel.setId(joFeed.optInt("team_id"));
							mModel.setLeague_id(joFeed.optInt("team_league_id", 0));
							mModel.setVenue_id(joFeed.optInt("team_venue_id", 0));
							mModel.setTwitter(getStringFromJSON(joFeed, "team_twitter"));
							mModel.setName(getStringFromJSON(joFeed, "team_name"));
							mModel.setLogo_path(getStringFromJSON(joFeed, "team_url"));
							mModel.setLegacy_id(joFeed.optInt("legacy_id", 0));
							mModel.setCountry_id(joFeed.optInt("country_id", 0));
							// national_team is true only when the value is exactly 1. A missing
							// key reads as 0, so it gives false.
							int national_team = joFeed.optInt("national_team");
							if (national_team == 1) {
								mModel.setNational_team(true);
							} else {
								mModel.setNational_team(false);
							}

							mModel.setFounded(joFeed.optInt("founded"));
							feedList.add(mModel);
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			feedList = null;
		}

		return feedList;
	}

	/**
	 * Reads favourite leagues from the "leagues" array, with the same null and empty rules as
	 * parseAllFavouritesTeams. Here the logo is taken from league_url instead of being built from
	 * legacy_id.
	 */
	public ArrayList<LeagueData> parseAllFavouritesLeague(Context mCtx, String json) {
		ArrayList<LeagueData> feedList = new ArrayList<>();
		if (json != null && json.length() > 0) {

			try {
				JSONObject joMain = new JSONObject(json);
				JSONArray jarrMain = joMain.optJSONArray("leagues");
				if (jarrMain != null) {
					for (int i = 0; i < jarrMain.length(); i++) {
						JSONObject joFeed = jarrMain.optJSONObject(i);
						if (joFeed != null) {
							LeagueData mModel = new LeagueData();
							mModel.setDevice_id(getStringFromJSON(joFeed, "device_id"));
							mModel.setId(joFeed.optInt("league_id"));
							mModel.setName(getStringFromJSON(joFeed, "league_name"));
							mModel.setLogo(getStringFromJSON(joFeed, "league_url"));
							mModel.setLegacyId(joFeed.optInt("legacy_id", 0));
							mModel.setCountryId(joFeed.optInt("country_id", 0));
							mModel.setCurrentSeasonId(joFeed.optInt("current_season_id", 0));
							mModel.setCurrentStageId(joFeed.optInt("current_stage_id", 0));
							mModel.setCurrentRoundId(joFeed.optInt("current_round_id", 0));

							// live_standings and is_cup become true only for the integer 1. Any
							// other value or a missing key gives false.
							int live_standings = joFeed.optInt("live_standings");
							if (live_standings == 1) {
								mModel.setLiveStandings(true);
							} else {
								mModel.setLiveStandings(false);
							}
							int is_cup = joFeed.optInt("is_cup");
							if (is_cup == 1) {
								mModel.setCup(true);
							} else {
								mModel.setCup(false);
							}

							feedList.add(mModel);

						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			feedList = null;
		}

		return feedList;
	}
}
