/*
 * Holds the application id and the ad placement ids that the ad helpers pass to the ad SDK.
 */
package com.zalnolor.sdk;

public class Constants {
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String POS_ID_BANNER = "YOUR_BANNER_POS_ID";
    public static final String POS_ID_SPLASH = "YOUR_SPLASH_POS_ID";
    public static final String POS_ID_REWARD_VIDEO = "YOUR_REWARD_VIDEO_POS_ID";
}
