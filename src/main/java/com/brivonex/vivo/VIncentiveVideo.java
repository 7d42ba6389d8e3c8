/*
 * Loads and shows vivo reward video ads through one shared instance and reports the outcome to the
 * caller's LLWCallback. loadVideo builds a new ad for either the default IDDefine.VideoIDRedbag id
 * or the current entry of a JSON id list supplied by setVideoId. The SDK answers through the
 * listener methods: onAdReady and onVideoCached mark the ad ready, onAdFailed retries or moves
 * down the list, and onRewardVerify marks the reward earned. showVideo plays a ready ad or starts
 * another load, and onAdClose reports the result and then starts a fresh load.
 */
package com.brivonex.vivo;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.ToastUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VIncentiveVideo implements UnifiedVivoRewardVideoAdListener, MediaListener {
    private static VIncentiveVideo _instance;
    /**
     * Set by every loadVideo call, and by showVideo only while still null.
     */
    public static Activity mActivity;
    public String TAG = "luck";
    private boolean isReady = false;
    private LLWApi.LLWCallback  mCallback;
    /**
     * Becomes 1 after a click on the current ad and is sent back in the close result when an id
     * list is in use.
     */
    private int isAdClick = 0;
    private boolean isReward = false;
    /**
     * Retry counter shared by onAdFailed without a list and by onVideoError. showVideo resets it
     * to 1, and retries run while it is 1 or 2, so at most two delayed reloads follow each
     * showVideo.
     */
    private int count = 1;

    private UnifiedVivoRewardVideoAd mUnifiedVivoRewardVideoAd = null;

    private JSONArray adids;
    /**
     * loadindex is the position in adids of the id currently being loaded.
     */
    private int loopcount, loadindex = 0;
    private String loadadid;
    /**
     * adinited becomes true on the first loadVideo, after which setVideoId reloads at once.
     * idseted makes loadVideo take ids from adids instead of the default id.
     */
    private boolean adinited = false, idseted = false;
    public static VIncentiveVideo getInstance() {
        if (_instance == null) {
            _instance = new VIncentiveVideo();
        }
        return _instance;
    }

    /**
     * Parses a JSON object whose "ids" array lists ad ids in the order to try, such as
     * {"ids":["a","b"]}. A parse failure is only logged and leaves the earlier list and index
     * untouched.
     */
    public void setVideoId(Activity activity, String adId){
        try {
            JSONObject json = new JSONObject(adId);
            adids = json.optJSONArray("ids");
            loadindex = 0;
            idseted = true;
            if (adinited)
            {
                loadVideo(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadVideo(Activity activity) {
        // Each call builds and loads a new ad object, replacing the previous one.
        mActivity = activity;
        Log.d(TAG, "loadVideo: " + mUnifiedVivoRewardVideoAd);
        if (mUnifiedVivoRewardVideoAd != null) {
            mUnifiedVivoRewardVideoAd = null;
        }
        adinited = true;
        if (!idseted)
        {
            loadadid = IDDefine.VideoIDRedbag;
        }
        else
        {
            try {
                // loadindex moves forward only on failure and goes back to 0 when an ad is ready or
                // a new list is set.
                loadadid = (String) adids.get(loadindex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // If the list lookup throws, loadadid keeps its previous value and that id is loaded.
        mUnifiedVivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, new AdParams.Builder(loadadid).build(),this);
        mUnifiedVivoRewardVideoAd.setMediaListener(this);
        mUnifiedVivoRewardVideoAd.loadAd();
    }


    /**
     * A ready ad is shown and the flag cleared so it is shown only once. Otherwise the user gets a
     * toast and a new load starts, and mCallback is called only when a shown ad later closes.
     */
    public void showVideo(LLWApi.LLWCallback callback, Activity activity) {
        count = 1;
        mCallback = callback;
        if (mActivity == null) {
            mActivity = activity;
        }

        if (isReady) {
            mUnifiedVivoRewardVideoAd.showAd(mActivity);
            isReady = false;
        } else {
            ToastUtils.getInstance(mActivity).showShortToast("广告正在准备中");
            loadVideo(mActivity);
        }
    }

    @Override
    public void onAdReady() {
        // Clears isReward so a previous ad's reward does not carry over, and rewinds the list so
        // the next load starts from the first id.
        isReady = true;
        isReward = false;
        Log.d(TAG, "onVideoAdReady:激励视频准备 ");
        loadindex = 0;
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.d(TAG, "onVideoAdFailed: " + vivoAdError);
        if (adids==null) {
            // Without an id list, retry the default id a limited number of times.
            if (count <= 2) {
                count++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadVideo(mActivity);
                    }
                }, 1000);
            }
        }else {
            // Example with ids [a, b, c]: a failure on a loads b, a failure on b loads c, and a
            // failure on c stops with no ad ready until another load is requested.
            Log.d(TAG, String.format("onadfailed adid: %s", loadadid));
            // Fall through to the next id in the list, if any.
            if (loadindex<adids.length()-1) {
                loadindex++;
            }else {
                return;
            }
            loadVideo(mActivity);
        }
    }

    @Override
    public void onAdClick() {
        isAdClick = 1;
        Log.d(TAG, "onVideoAdClick: ");
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onVideoAdShow: ");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onVideoAdClose: " + isReward);
        Log.d(TAG, String.format("onAdClose adid: %s", loadadid));
        JSONObject result = new JSONObject();
        try {
            result.putOpt("isAdClick", isAdClick);
            result.putOpt("AdID", loadadid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (adids == null) {
            if (isReward) {
                mCallback.onFinished(1, new JSONObject());
            } else {
                mCallback.onFinished(-1, new JSONObject());
                Toast.makeText(mActivity, "观看完整视频才能获取奖励", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            if (isReward) {
                mCallback.onFinished(1, result);
                // isAdClick is cleared after each close on the list path.
                isAdClick = 0;
            } else {
                mCallback.onFinished(-1, result);
                isAdClick = 0;
                Toast.makeText(mActivity, "观看完整视频才能获取奖励", Toast.LENGTH_SHORT).show();
            }
        }
        // The next ad starts loading right after each close, so a later showVideo can find one
        // ready.
        loadVideo(mActivity);
    }

    @Override
    public void onRewardVerify() {
        Log.d(TAG, "onRewardVerify: 视频播放完成");
        // Read by onAdClose to choose between result codes 1 and -1.
        isReward = true;
    }

    @Override
    public void onVideoStart() {
        Log.d(TAG, "onVideoVideoStart: ");
    }

    @Override
    public void onVideoPause() {
        Log.d(TAG, "onVideoPause: ");
    }

    @Override
    public void onVideoPlay() {
        Log.d(TAG, "onVideoPlay: ");
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        Log.d(TAG, "onVideoError: " + vivoAdError);
        // Uses the same count as onAdFailed, so playback errors and load failures share the limit
        // of two retries.
        if (count <= 2) {
            count++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadVideo(mActivity);
                }
            }, 1000);
        }
    }

    @Override
    public void onVideoCompletion() {
        Log.d(TAG, "onVideoCompletion: ");
    }

    @Override
    public void onVideoCached() {
        // Marks the ad ready like onAdReady does, but without resetting isReward or loadindex.
        isReady = true;
        Log.d(TAG, "onVideoCached: ");
    }
}
