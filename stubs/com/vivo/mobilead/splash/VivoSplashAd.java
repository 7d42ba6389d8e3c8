// Stand-in for vivo's ad SDK (not the real one): serves a blank splash ad, presented and then
// dismissed on the main looper; after close() it calls nothing more.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private final SplashAdListener listener;
    private boolean closed = false;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!closed) {
                listener.onADPresent();
            }
            if (!closed) {
                listener.onADDismissed();
            }
        });
    }

    public void close() {
        closed = true;
    }
}
