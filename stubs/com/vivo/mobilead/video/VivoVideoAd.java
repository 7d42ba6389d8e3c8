// Stand-in for vivo's ad SDK (not the real one): serves a blank video that is watched to the end.
// A load reports loaded on the main looper; a show reports started, completed and closed.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {
    private final VideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(listener::onAdLoad);
    }

    public void showAd(Activity activity) {
        handler.post(() -> {
            listener.onVideoStart();
            listener.onVideoCompletion();
            listener.onVideoCloseAfterComplete();
        });
    }
}
