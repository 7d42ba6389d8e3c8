/*
 * Shows one vivo native express ad at a time in a caller's container. showNative removes and
 * destroys the current view, stores the container and starts a load with this object as listener.
 * onAdReady keeps the returned view and adds it to that container. No callback is reported, and a
 * failure only logs and leaves the container empty.
 */
package com.brivonex.vivo;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/** Singleton native express ad: one at a time, added to the container it was loaded for. */
public class VNative implements UnifiedVivoNativeExpressAdListener {
    private static VNative _instance;
    public String TAG = "luck";
    private ViewGroup mContainer;
    private VivoNativeExpressView mAdView;

    public static VNative getInstance() {
        if (_instance == null) {
            _instance = new VNative();
        }
        return _instance;
    }

    public void loadNative(ViewGroup container, Activity activity, String adId) {
        showNative(container, activity, adId);
    }

    public void showNative(ViewGroup container, Activity activity, String adId) {
        // Runs before mContainer is replaced, so the old view leaves the container it was added
        // to.
        hideNative();
        mContainer = container;
        // The ad object is not kept, because hideNative needs only the view that onAdReady
        // delivers.
        new UnifiedVivoNativeExpressAd(activity, new AdParams.Builder(adId).build(), this).loadAd();
    }

    public void hideNative() {
        if (mAdView != null) {
            mContainer.removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
    }

    @Override
    public void onAdReady(VivoNativeExpressView view) {
        Log.d(TAG, "onNativeAdReady: ");
        mAdView = view;
        mContainer.addView(view);
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.d(TAG, "onNativeAdFailed: " + vivoAdError);
    }
}
