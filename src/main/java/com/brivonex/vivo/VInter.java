/*
 * Keeps one vivo interstitial preloaded for the interstitial id. loadInter starts a load and
 * clears isReady, and onAdReady sets it again. showInter shows the ad only when isReady is set;
 * otherwise it toasts and starts a new load. Closing a shown ad reloads with the activity from the
 * last load.
 */
package com.brivonex.vivo;

import android.app.Activity;
import android.util.Log;

import com.brivonex.utils.ToastUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/** Singleton interstitial: preloaded, shown on request, loaded again after each close. */
public class VInter implements UnifiedVivoInterstitialAdListener {
    private static VInter _instance;
    public static Activity mActivity;
    public String TAG = "luck";
    private boolean isReady = false;
    private UnifiedVivoInterstitialAd mInterAd;

    public static VInter getInstance() {
        if (_instance == null) {
            _instance = new VInter();
        }
        return _instance;
    }

    public void loadInter(Activity activity) {
        mActivity = activity;
        isReady = false;
        mInterAd = new UnifiedVivoInterstitialAd(mActivity, new AdParams.Builder(IDDefine.InterID).build(), this);
        mInterAd.loadAd();
    }

    public void showInter(Activity activity) {
        if (isReady) {
            // Cleared before showing, so a repeat call before the next onAdReady toasts and
            // reloads instead of showing the same ad twice.
            isReady = false;
            mInterAd.showAd();
        } else {
            ToastUtils.getInstance(activity).showShortToast("广告正在准备中");
            loadInter(activity);
        }
    }

    @Override
    public void onAdReady() {
        isReady = true;
        Log.d(TAG, "onInterAdReady: ");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.d(TAG, "onInterAdFailed: " + vivoAdError);
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onInterAdShow: ");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onInterAdClose: ");
        // Without this reload, isReady would stay false after a close, and every later showInter
        // would only toast.
        loadInter(mActivity);
    }
}
