/*
 * Banner and native requests take the ViewGroup to fill, an ad id and an LLWCallback. Video and
 * full-screen requests take a callback and an id. Interstitial and splash take neither.
 */
package com.brivonex.base;

import android.view.ViewGroup;

import com.brivonex.commonlib.LLWApi;

/** Ad calls a game hands to its channel SDK. */
public interface AdSDK {
    void showBanner(LLWApi.LLWCallback callback, ViewGroup mLayout, String adId);

    void hideBanner();

    void showInter(String landscape);

    void showVideo(LLWApi.LLWCallback callback, String adId);

    void showNative(LLWApi.LLWCallback callback, ViewGroup mLayout, String adId);

    void hideNative();

    void responseNative(String position);

    void showFullScreen(LLWApi.LLWCallback callback, String adId);

    void showSplash();
}
