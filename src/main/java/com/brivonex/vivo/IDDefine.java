package com.brivonex.vivo;

/** vivo media, app and ad position ids; fill in the ids vivo assigns to the game. */
public class IDDefine {
    public static final String MediaID = "YOUR_VIVO_MEDIA_ID";
    public static final String ADAPPID = "YOUR_VIVO_APP_ID";
    public static final String SplashID = "YOUR_VIVO_SPLASH_ID";
    public static final String BANNERID = "YOUR_VIVO_BANNER_ID";
    public static final String NativeID = "YOUR_VIVO_NATIVE_ID";
    public static final String InterID = "YOUR_VIVO_INTER_ID";
    public static final String InterVideoID = "YOUR_VIVO_INTER_VIDEO_ID";
    public static final String VideoIDRedbag = "YOUR_VIVO_VIDEO_ID";
}
