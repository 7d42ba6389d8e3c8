/*
 * Plays a vivo interstitial video on request. showInterVideo creates a new ad for the
 * interstitial-video id and loads it, and onAdReady shows it at once on that request's activity.
 * Nothing is kept ready between requests, and failures and closes are only logged.
 */
package com.brivonex.vivo;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/** Singleton full-screen video: each request loads an interstitial video ad and shows it when ready. */
public class VInterVideo implements UnifiedVivoInterstitialAdListener {
    private static VInterVideo _instance;
    public static Activity mActivity;
    public String TAG = "luck";
    private UnifiedVivoInterstitialAd mInterVideoAd;

    public static VInterVideo getInstance() {
        if (_instance == null) {
            _instance = new VInterVideo();
        }
        return _instance;
    }

    public void showInterVideo(Activity activity) {
        mActivity = activity;
        mInterVideoAd = new UnifiedVivoInterstitialAd(mActivity, new AdParams.Builder(IDDefine.InterVideoID).build(), this);
        mInterVideoAd.loadVideoAd();
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "onInterVideoAdReady: ");
        // Uses the stored ad and activity, so both come from the latest showInterVideo call.
        mInterVideoAd.showVideoAd(mActivity);
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.d(TAG, "onInterVideoAdFailed: " + vivoAdError);
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onInterVideoAdShow: ");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onInterVideoAdClose: ");
    }
}
