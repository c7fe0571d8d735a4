/*
 * Holds two fixed integer notification IDs, 100 and 101.
 */
package com.app.myfutball.myfutball.fcmnotification;

public class Config {

    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
}
