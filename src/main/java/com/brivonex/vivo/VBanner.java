/*
 * Loads one vivo banner at a time and places its view in a container the caller supplies.
 * showBanner first tears down any current banner, then stores the callback and container and
 * starts a load with this object as listener. onAdReady adds the view and reports 1; onAdFailed
 * reports -1. loadBanner takes the same path with no callback, so nothing is reported.
 */
package com.brivonex.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brivonex.commonlib.LLWApi;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.json.JSONObject;

/** Singleton banner: one banner at a time, added to the container it was loaded for. */
public class VBanner implements UnifiedVivoBannerAdListener {
    private static VBanner _instance;
    public String TAG = "luck";
    private UnifiedVivoBannerAd mBannerAd;
    private ViewGroup mContainer;
    private View mAdView;
    private LLWApi.LLWCallback mCallback;

    public static VBanner getInstance() {
        if (_instance == null) {
            _instance = new VBanner();
        }
        return _instance;
    }

    public void loadBanner(ViewGroup container, Activity activity, String adId) {
        showBanner(null, container, activity, adId);
    }

    /** The callback gets 1 once the banner is in the container, -1 when the load failed. */
    public void showBanner(LLWApi.LLWCallback callback, ViewGroup container, Activity activity, String adId) {
        // Runs before mContainer is replaced, so the old view is removed from the container it was
        // added to, not from the new one.
        hideBanner();
        mCallback = callback;
        mContainer = container;
        // The SDK calls back into onAdReady or onAdFailed, which read the mContainer and mCallback
        // set just above. A second showBanner before the first load returns destroys the first ad
        // through hideBanner and replaces both fields.
        mBannerAd = new UnifiedVivoBannerAd(activity, new AdParams.Builder(adId).build(), this);
        mBannerAd.loadAd();
    }

    public void hideBanner() {
        if (mAdView != null) {
            // mContainer here still refers to the hidden banner's container, because showBanner
            // reassigns it only after this call.
            mContainer.removeView(mAdView);
            mAdView = null;
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }

    @Override
    public void onAdReady(View view) {
        Log.d(TAG, "onBannerAdReady: ");
        mAdView = view;
        // Adds the view to whichever container the latest showBanner stored.
        mContainer.addView(view);
        if (mCallback != null) {
            mCallback.onFinished(1, new JSONObject());
        }
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.d(TAG, "onBannerAdFailed: " + vivoAdError);
        if (mCallback != null) {
            mCallback.onFinished(-1, new JSONObject());
        }
    }
}
