/*
 * Runs blocking HTTP GETs through one shared OkHttpClient and returns the body text, or null on
 * any failure. The Twitter variant first trades the consumer key and secret for an
 * application-only bearer token at the OAuth2 token endpoint, then sends that token on the GET, so
 * each call makes two requests. Because execute() blocks, every method must run off the main
 * thread, where Android throws on network use.
 */
package com.app.myfutball.myfutball.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.json.JSONObject;

import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpCall {

    private static final String TWITTER_TOKEN_URL = "https://api.twitter.com/oauth2/token";

    /**
     * One client per HttpCall, reused by all three requests so they share its connection pool.
     */
    private OkHttpClient client;

    public HttpCall() {
        client = new OkHttpClient();
    }

    // Blocking GET: the response body, or null on failure
    public String callJsnGet(String url) {
        Response response = null;
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            response = client.newCall(request).execute();
            // A non-2xx status falls through to the log and returns null, unlike the Twitter GET,
            // which also returns error bodies.
            if (response.isSuccessful() && response.body() != null) {
                return response.body().string();
            }
            Log.d("devlog", "dbg_http " + response.code() + " " + url);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing releases the connection; string() has already read the whole body, so the
            // returned text survives the close.
            if (response != null) {
                response.close();
            }
        }
        return null;
    }

    // Blocking GET on the Twitter REST API with application-only (bearer token) authentication
    public String callJsnGetTwitter(String url, String consumerKey, String consumerSecret) {
        // A fresh token is fetched on every call; nothing is cached between calls.
        String bearerToken = getTwitterBearerToken(consumerKey, consumerSecret);
        if (TextUtils.isEmpty(bearerToken)) {
            return null;
        }
        Response response = null;
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .header("Authorization", "Bearer " + bearerToken)
                    .get()
                    .build();
            response = client.newCall(request).execute();
            if (response.body() != null) {
                // Error responses carry {"errors":[..]}, which the caller checks
                return response.body().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return null;
    }

    private String getTwitterBearerToken(String consumerKey, String consumerSecret) {
        Response response = null;
        try {
            String credentials = URLEncoder.encode(consumerKey, "UTF-8") + ":" + URLEncoder.encode(consumerSecret, "UTF-8");
            // NO_WRAP keeps the encoding on one line; the default flags add a newline that would
            // break the header.
            String basic = Base64.encodeToString(credentials.getBytes("UTF-8"), Base64.NO_WRAP);
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                    "grant_type=client_credentials");
            Request request = new Request.Builder()
                    .url(TWITTER_TOKEN_URL)
                    .header("Authorization", "Basic " + basic)
                    .post(body)
                    .build();
            response = client.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                JSONObject jo = new JSONObject(response.body().string());
                // Only a token_type of bearer is accepted; any other answer, even with status 200,
                // reaches the log below and yields null.
                if ("bearer".equalsIgnoreCase(jo.optString("token_type"))) {
                    return jo.optString("access_token");
                }
            }
            Log.d("devlog", "dbg_twitter_token " + response.code());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return null;
    }
}
