// Stand-in for vivo's ad SDK (not the real one): serves a blank interstitial, picture or video.
// A load reports ready on the main looper; a show reports shown and then closed.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(listener::onAdReady);
    }

    public void showAd() {
        handler.post(() -> {
            listener.onAdShow();
            listener.onAdClose();
        });
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showVideoAd(Activity activity) {
        showAd();
    }
}
