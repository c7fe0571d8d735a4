/*
 * Collects fixed text labels for analytics reporting. These are screen names for each fragment,
 * plus grouped event strings in which one category string pairs with an action string ending in
 * "Clicked" and a value string naming the item. The class has only static String fields and no
 * methods, so callers read the fields directly without creating an instance.
 */
package com.app.myfutball.myfutball.utils;

public class GoogleAnalyticsConstants {
    //Screens/Fragments
    public static String RSS_NEWS_FEED_FRAG = "RSS Feed Screen";
    /**
     * Each value is the readable label for one screen, so renaming a string changes the label
     * recorded for that screen from then on.
     */
    public static String REGIONAL_NEWS_FEED_FRAG = "Regional Feed Screen";
    public static String TRANSFER_FEED_FRAG = "Transfer Screen";
    public static String YOUTUBE_FEED_FRAG = "Youtube Feed Screen";
    public static String MY_PROFILE_FRAG = "My Profile Screen";
    public static String GAMES_FRAG = "Matches List Screen";
    public static String LEAGUES_LIST_FRAG = "Leagues List Screen";
    public static String PRODUCT_FRAG = "Product List Screen";
    public static String LEAGUES_DETAIL_TEAMS_FRAG = "League Detail Team Screen";
    public static String LEAGUES_DETAIL_GAMES_FRAG = "League Detail Games Screen";
    public static String LEAGUES_DETAIL_TABLE_FRAG = "League Detail Table Screen";

    public static String MATCH_DETAIL_OVERVIEW_FRAG = "Match Detail Overview Screen";
    public static String MATCH_DETAIL_HIGHLIGHT_FRAG = "Match Detail Highlight Screen";
    public static String MATCH_DETAIL_LIVETICKER_FRAG = "Match Detail Live Ticker Screen";
    public static String MATCH_DETAIL_LINEUP_FRAG = "Match Detail Line Up Screen";
    public static String MATCH_DETAIL_VIDEOHIGHLIGHT_FRAG = "Match Detail Video Highlight Screen";

    public static String TEAM_DETAIL_SQUAD_FRAG = "Team Detail Squad Screen";
    public static String TEAM_DETAIL_TWITTER_FRAG = "Team Detail Twitter Screen";
    /**
     * Its name breaks the _FRAG pattern, but like its neighbours it holds a screen label.
     */
    public static String STANDING_FROM_MENU = "Standing Screen";

    // RSS Feed Fragments
    public static String RSS_FEED_GALLERY = "RSS Feed Gallery Screen";
    /**
     * Gallery screens opened from the two news feeds get their own labels, distinct from the
     * labels of the feed screens themselves.
     */
    public static String REGIONAL_FEED_GALLERY = "Regional Feed Gallery Screen";

    // Actions From Navigation Drawer
    public static String MAIN_MENU_CATEGORY = "Main Menu";

    /**
     * Each drawer item has an _ACTION and _VALUE pair under MAIN_MENU_CATEGORY. For example, the
     * feeds item yields category "Main Menu", action "RSS Feeds Menu Clicked" and value "RSS Feeds
     * Menu". A new drawer item needs both strings to keep its triple complete.
     */
    public static String MAIN_MENU_FEEDS_ACTION = "RSS Feeds Menu Clicked";
    public static String MAIN_MENU_FEEDS_VALUE = "RSS Feeds Menu";

    public static String MAIN_MENU_REGIONAL_FEEDS_ACTION = "Regional Feeds Menu Clicked";
    public static String MAIN_MENU_REGIONAL_FEEDS_VALUE = "Regional Feeds Menu";

    public static String MAIN_MENU_MATCHES_ACTION = "Matches Menu Clicked";
    public static String MAIN_MENU_MATCHES_VALUE = "Matches Menu";

    public static String MAIN_MENU_LEAGUES_ACTION = "Leagues Menu Clicked";
    public static String MAIN_MENU_LEAGUES_VALUE = "Leagues Menu";

    public static String MAIN_MENU_VIDEOS_ACTION = "Videos Menu Clicked";
    public static String MAIN_MENU_VIDEOS_VALUE = "Videos Menu";

    public static String MAIN_MENU_MYPROFILE_ACTION = "MyProfile Menu Clicked";
    public static String MAIN_MENU_MYPROFILE_VALUE = "MyProfile Menu";

    public static String MAIN_MENU_ISL_ACTION = "ISL Menu Clicked";
    public static String MAIN_MENU_ISL_VALUE = "ISL Menu";

    public static String MAIN_MENU_EURO_ACTION = "Euro Menu Clicked";
    public static String MAIN_MENU_EURO_VALUE = "Euro Menu";

    public static String MAIN_MENU_TRANSFER_ACTION = "Transfer Menu Clicked";
    public static String MAIN_MENU_TRANSFER_VALUE = "Transfer Menu";

    public static String MAIN_MENU_PRODUCT_ACTION = "Product Menu Clicked";
    public static String MAIN_MENU_PRODUCT_VALUE = "Product Menu";

    public static String MAIN_MENU_FUTSAL_ACTION = "Futsal Menu Clicked";
    public static String MAIN_MENU_FUTSAL_VALUE = "Futsal Menu";

    public static String MAIN_MENU_EPL_ACTION = "EPL Menu Clicked";
    public static String MAIN_MENU_EPL_VALUE = "EPL Menu";

    public static String MAIN_MENU_STANDING_ACTION = "Standing Menu Clicked";
    public static String MAIN_MENU_STANDING_VALUE = "Standing Menu";

    //Futsal

    public static String FUTSAL_GALLERY_FRAG = "Futsal Gallery";
    /**
     * Futsal section screen labels; unlike the screen labels above, these values carry no "Screen"
     * suffix.
     */
    public static String FUTSAL_TWITTER_FEEF_FRAG = "Futsal Twitter Feed";
    public static String FUTSAL_GAMES_FRAG = "Futsal Games";
    public static String FUTSAL_PFL_NEWS_FRAG = "Futsal PFL news";
    public static String FUTSAL_TEAM_FRAG = "Futsal Teams";
    public static String FUTSAL_YOUTUBE_FRAG = "Futsal Youtube";

    // Share actions

    public static String SHARE_CATEGORY = "Share";

    /**
     * Share events follow the same triple pattern under SHARE_CATEGORY, with one action and value
     * pair per kind of shared content: RSS feed, regional feed, transfer feed and video.
     */
    public static String SHARE_FEED_ACTION = "Share Rss Feed Clicked";
    public static String SHARE_FEED_VALUE = "Share Rss Feed";

    public static String SHARE_REGIONAL_FEED_ACTION = "Share Regional Feed Clicked";
    public static String SHARE_REGIONAL_FEED_VALUE = "Share Regional Feed";

    public static String SHARE_TRANSFER_FEED_ACTION = "Share Transfer Feed Clicked";
    public static String SHARE_TRANSFER_FEED_VALUE = "Share Transfer Feed";

    public static String SHARE_VIDEO_ACTION = "Share Video Clicked";
    public static String SHARE_VIDEO_VALUE = "Share Video";

    // Actions from Invite Friends

    public static String INVITE_FRIENDS_CATEGORY = "Invite Friends";

    /**
     * The only action and value pair under INVITE_FRIENDS_CATEGORY.
     */
    public static String INVITE_FRIENDS_ACTION = "Invite Facebook Friends Clicked";
    public static String INVITE_FRIENDS_VALUE = "Invite Facebook Friends";

    // Actions from Facebook Login

    public static String FACEBOOK_LOGIN_CATEGORY = "Facebook Login";

    /**
     * Login event pair under FACEBOOK_LOGIN_CATEGORY. Here the value is reworded rather than being
     * the action text without "Clicked".
     */
    public static String FACEBOOK_LOGIN_ACTION = "Facebook Login Clicked";
    public static String FACEBOOK_LOGIN_VALUE = "Login with Facebook";


}
