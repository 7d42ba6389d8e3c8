/*
 * Hands the application to ThirdSDK's appOnCreate right after the platform's own onCreate.
 */
package com.brivonex.vivo;

import android.app.Application;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ThirdSDK.getInstance().appOnCreate(this);
    }
}
