/*
 * Fetches up to ten posts from the timeline named by the "screen_name" extra. If a "since_id"
 * extra is given, it is sent as max_id to page back to older posts. An array reply is parsed into
 * TwitterFeedsModel items. The list goes back through the caller's "receiver" ResultReceiver under
 * "feed_list" with code 103. An object reply, a null reply or a parse error still sends a result,
 * but with a null list.
 */
package com.app.myfutball.myfutball.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.TwitterFeedsModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.HttpCall;

import java.util.ArrayList;

import org.json.JSONObject;

public class TwitterFeedService extends IntentService {

    private String url, screenName, since_id;
    private ArrayList<TwitterFeedsModel> feedList;


    public TwitterFeedService() {
        super("TwitterFeedService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        // Cleared so that a failed request does not return the list from a previous intent.
        feedList = null;
        screenName = intent.getStringExtra("screen_name");
        since_id = intent.getStringExtra("since_id");
        // A missing or empty since_id asks for the newest posts; any other value is used as
        // max_id.
        if(TextUtils.isEmpty(since_id)) {
            //Build the user timeline request URL
            url = "https://api.twitter.com/1.1/statuses/user_timeline.json?count=10&screen_name="+screenName+"&count=10";
        } else {
            url = "https://api.twitter.com/1.1/statuses/user_timeline.json?count=10&screen_name="+screenName+"&max_id="+since_id+"&count=10";
        }
        String resp = new HttpCall().callJsnGetTwitter(url, Constants.TWITTER_CONSUMER_KEY, Constants.TWITTER_CONSUMER_SECRET);
        if(resp != null) {
            try {
                // A successful timeline reply is a JSON array, so a reply starting with "{" is
                // read as an object and no list is built.
                if(resp.startsWith("{")) {
                    JSONObject jo = new JSONObject(resp);
                    JSONObject joError = jo.optJSONObject("errors");
                } else {
                    feedList = new JsonParser().parseTwitterFeeds(resp);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("feed_list", feedList);
        // The caller must supply the "receiver" extra, since the result is always sent through it.
        receiver.send(103, bundle);
    }

}
