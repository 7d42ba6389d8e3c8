/*
 * Shows vivo rewarded video ads from one shared instance and reports each outcome to the caller's
 * callback. loadVideo builds a VivoVideoAd for the current id and starts loading, and the SDK then
 * calls back into this object, which sets isReady, isCompletion and loadindex. showVideo plays a
 * loaded ad or starts a new load. The close callbacks report 1 for a reward or -1 otherwise.
 */
package com.brivonex.vivo;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.ToastUtils;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import org.json.JSONObject;

public class VRewardVideo implements VideoAdListener {
    public String TAG="luck";
    private LLWApi.LLWCallback mCallback;
    private static VRewardVideo _instance;
    /**
     * Created on the first call, so every caller shares the same ad state and callback.
     */
    public static VRewardVideo getInstance(){
        if (_instance==null) {
            _instance=new VRewardVideo();
        }
        return _instance;
    }
    VivoVideoAd mVivoVideoAd;
    private int count=1;
    private boolean isReady=false;
    private boolean isCompletion=false;
    /**
     * Tried in order through loadindex: a failed load moves to the next id, and a successful load
     * resets the index to the first id.
     */
    private String[] adids = new String[]{"YOUR_VIVO_AD_ID_1","YOUR_VIVO_AD_ID_2","YOUR_VIVO_AD_ID_3","YOUR_VIVO_AD_ID_4","YOUR_VIVO_AD_ID_5","YOUR_VIVO_AD_ID_6","YOUR_VIVO_AD_ID_7"};
    private String loadadid;
    private int loopcount;
    private int loadindex=0;

    /**
     * Each call to loadVideo overwrites this, but showVideo only fills it when null, so later
     * shows keep reusing the first activity.
     */
    public static Activity mActivity;

    public void loadVideo(Activity activity){
        mActivity=activity;
        loadadid=adids[loadindex];
        // Each load replaces the previous ad object and registers this instance as its listener.
        mVivoVideoAd = new VivoVideoAd(mActivity, new VideoAdParams.Builder(loadadid).build(), this);
        mVivoVideoAd.loadAd();
    }
    //已加载则播放，否则重新加载
    public void showVideo(LLWApi.LLWCallback callback,Activity activity) {
        count=1;
        if (mActivity == null) mActivity=activity;
        mCallback=callback;
        // isReady is cleared after the ad is shown, so a second call plays nothing and starts a
        // new load instead.
        if (isReady) {
            isCompletion = false;
            mVivoVideoAd.showAd(mActivity);
            isReady = false;
            Log.d("ricardo", String.format("vivo loadadid: %s", loadadid));
        } else {
            ToastUtils.getInstance(mActivity).showShortToast("广告正在准备中");
            loadVideo(mActivity);
        }
    }

    @Override
    public void onAdLoad() {
        isReady=true;
        // Resetting here makes the next chain of failures start again from the first id.
        loadindex=0;
        Log.d(TAG, "onVideoAdLoad: "+isReady);
    }

    @Override
    public void onAdFailed(String reason) {
        Log.d(TAG, "onVideoAdFailed: "+reason);
        // Failures at indices 0 through 5 each move on to the next id; a failure at index 6 stops
        // loading.
        if(loadindex < adids.length - 1){
            loadindex += 1;
            loadVideo(mActivity);
        }
    }

    @Override
    public void onVideoStart() {
        Log.d(TAG, "onVideoStart: ");
    }

    @Override
    public void onVideoCompletion() {
        isCompletion=true;
        Log.d(TAG, "onVideoCompletion: "+isCompletion);
    }

    @Override
    public void onVideoClose(int position) {
        Log.d(TAG, "onVideoAdClose: ");
        // Closed before the end: no reward, and the next ad is loaded.
        mCallback.onFinished(-1,new JSONObject());
        ToastUtils.getInstance(mActivity).showShortToast("观看完整视频才能获取奖励");
        loadVideo(mActivity);
    }

    @Override
    public void onVideoCloseAfterComplete() {
        Log.d(TAG, "onVideoCloseAfterComplete: ");
        // onVideoCompletion must have fired since the last show, because showVideo clears this
        // flag.
        if (isCompletion){
            mCallback.onFinished(1,new JSONObject());
            loadVideo(mActivity);
        }else{
            mCallback.onFinished(-1,new JSONObject());
            ToastUtils.getInstance(mActivity).showShortToast("观看完整视频才能获取奖励");
        }
    }

    @Override
    public void onVideoError(String reason) {
        Log.d(TAG, "onVideoError: "+reason);
        // showVideo sets count to 1, so retries happen when count moves from 1 to 2 and from 2 to
        // 3; at 3 the check fails.
        if (count<=2){
            count++;
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    loadVideo(mActivity);
                }
            }, 1000);
        }
    }
    @Override
    public void onFrequency() {
        Log.d(TAG, "onFrequency: ");
    }

    @Override
    public void onNetError(String reason) {
        Log.d(TAG, "onNetError: "+reason);
        ToastUtils.getInstance(mActivity).showShortToast("请检查网络是否正常");
        // Retried as a video error: at most two retries per show, one second apart.
        onVideoError(reason);
    }

    @Override
    public void onRequestLimit() {
        Log.d(TAG, "onRequestLimit: ");
    }

    @Override
    public void onVideoCached() {

    }
    @Override
    public void onRewardVerify() {
    }
}
