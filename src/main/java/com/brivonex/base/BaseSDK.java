package com.brivonex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;

/** Start-up, lifecycle, permission and key calls a game hands to its channel SDK. */
public interface BaseSDK {
    void appOnCreate(Application context);

    void init(Context context);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
