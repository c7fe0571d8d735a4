/*
 * Turns a tap on one network's button into the matching share: Facebook and Twitter open the app's
 * own share activities with title and link extras, Google+ goes through its share builder, and
 * WhatsApp gets a plain-text send aimed at its package.
 */
package com.app.myfutball.myfutball.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.app.myfutball.myfutball.FacebookShareActivity;
import com.app.myfutball.myfutball.R;
import com.app.myfutball.myfutball.TwitterShareActivity;
import com.google.android.gms.plus.PlusShare;

/**
 * The networks of the share panel (layout share_panel) of MainActivity and LeagueDetailActivity:
 * Facebook, Twitter and Google+ report back with request 105, WhatsApp with 110.
 */
public class SharePanel {

    /**
     * networkId is the tapped view's id; any other id falls through the switch and nothing
     * happens.
     */
    public static void share(Activity activity, int networkId, String title, String link) {
        switch (networkId) {
            case R.id.facebook_wrapper:
            case R.id.twitter_wrapper:
                // Both networks share one branch; the id only picks which activity class receives
                // the same extras.
                Intent i = new Intent(activity, networkId == R.id.facebook_wrapper ? FacebookShareActivity.class : TwitterShareActivity.class);
                i.putExtra("title", title);
                i.putExtra("link", link);
                activity.startActivityForResult(i, 105);
                break;
            case R.id.gplus_wrapper:
                Intent shareIntent = new PlusShare.Builder(activity)
                        .setType("text/plain")
                        .setText(title)
                        .setContentUrl(Uri.parse(link))
                        .getIntent();
                activity.startActivityForResult(shareIntent, 105);
                break;
            case R.id.whatsapp_wrapper:
                if (Constants.appInstalledOrNot(activity, "com.whatsapp")) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + link + "\nPowered By MyFutball.");
                    sendIntent.setType("text/plain");
                    // setPackage skips the chooser and targets WhatsApp alone, which is why its
                    // presence is checked first; without it installed the start would fail.
                    sendIntent.setPackage("com.whatsapp");
                    activity.startActivityForResult(sendIntent, 110);
                } else {
                    // false leaves the sharing screen open after the user dismisses the notice.
                    GlobalAlertDialogs.createAlertSingle(activity, "Whatsapp is not installed on your device", "OK", false);
                }
                break;
        }
    }
}
