/*
 * Adapts the vivo union and ad SDKs to the app's BaseSDK and AdSDK interfaces through one lazily
 * created instance. appOnCreate initialises both SDKs with the application context. init records
 * the current activity in the static mActivity and loads the interstitial, the reward video, and
 * any banner or native containers registered earlier through loadBanner and loadNative. The show
 * methods forward to the VBanner, VInter, VNative, VInterVideo and VIncentiveVideo singletons
 * using that stored activity, so init must run before them. doSdkLogin reports account details to
 * the caller as JSON, and onKeyDown sends every key event to the vivo exit dialog.
 */
package com.brivonex.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivonex.base.AdSDK;
import com.brivonex.base.BaseSDK;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.AppUtils;
import com.brivonex.utils.ToastUtils;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSDK implements BaseSDK, AdSDK {
    public String TAG = "luck";
    private static ThirdSDK _instance;
    private String mUid = "";

    public static Activity mActivity;
    private boolean isSuccess = false;

    private ViewGroup mBannerView;
    private ViewGroup mNativeView;
    private ViewGroup mBannerView2;

    public static ThirdSDK getInstance() {
        if (_instance == null) {
            _instance = new ThirdSDK();
        }
        return _instance;
    }

    /**
     * Starts the vivo login UI and registers the account callback. Only a successful login calls
     * back, with code 1 and a JSON object; logout and cancel are only logged, so the caller hears
     * nothing in those cases.
     */
    public void doSdkLogin(Activity activity, LLWApi.LLWCallback callback){
        VivoUnionSDK.login(activity);
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                Log.d(TAG, "onVivoAccountLogin: 登录成功");
                String oaid = AppUtils.getInstance().getOAID();
                String imei = AppUtils.getInstance().getImei(activity);
                // Fallback chain: an empty OAID is replaced by the UUID from AppUtils, and an
                // empty IMEI then takes that value. If OAID and IMEI are both empty, both fields
                // carry the UUID.
                if(TextUtils.isEmpty(oaid)){
                    oaid = AppUtils.getInstance().getUUID(activity);
                    Log.d(TAG, "uuid:"+oaid);
                }
                if (TextUtils.isEmpty(imei)){
                    imei = oaid;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.putOpt("imei", imei);
                    jsonObject.putOpt("oaid", oaid);
                    // The idfa field carries the same value as imei.
                    jsonObject.putOpt("idfa", imei);
                    jsonObject.putOpt("nickname", userName);
                    jsonObject.putOpt("openid", openId);
                    jsonObject.putOpt("authToken", authToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onFinished(1,jsonObject);
                Log.d(TAG, "onVivoAccountLogin: " + openId);
            }
            @Override
            public void onVivoAccountLogout(int code) {
                Log.d(TAG, "onVivoAccountLogout: ");
            }
            @Override
            public void onVivoAccountLoginCancel() {
                Log.d(TAG, "onVivoAccountLoginCancel: ");
            }
        });
    }

    @Override
    public void init(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException. The activity is
        // kept in a static field that the show methods use.
        mActivity = (Activity) context;
        // Banner and native ads load only if loadBanner or loadNative stored a container before
        // init runs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VInter.getInstance().loadInter(mActivity);
                if (mBannerView!=null){
                    VBanner.getInstance().loadBanner(mBannerView, mActivity,IDDefine.BANNERID);
                }
                if (mNativeView!=null){
                    VNative.getInstance().loadNative(mNativeView, mActivity,IDDefine.NativeID);
                }
                VIncentiveVideo.getInstance().loadVideo(mActivity);
            }
        });
    }

    public void doSetVideoId(Activity activity, String adId) {
        VIncentiveVideo.getInstance().setVideoId(activity, adId);
    }

    // Only remembers the container; the banner is loaded in init().
    public void loadBanner(ViewGroup mLayout, String adId) {
        // adId is not used; init loads IDDefine.BANNERID into this container.
        mBannerView = mLayout;
    }

    public void loadNative(ViewGroup mLayout, String adId) {
        // Like loadBanner, this only records the container; adId is not used, and init loads
        // IDDefine.NativeID into it.
        mNativeView = mLayout;
    }

    @Override
    public void showBanner(LLWApi.LLWCallback callback, ViewGroup mLayout, String adId) {
        VBanner.getInstance().showBanner(callback, mLayout, mActivity, adId);
    }

    @Override
    public void hideBanner() {
        VBanner.getInstance().hideBanner();
    }

    @Override
    public void showInter(String landscape) {
        // The landscape argument is not passed on.
        VInter.getInstance().showInter(mActivity);
    }

    /**
     * Uptime of the last accepted showVideo call; the starting value of 0 lets the first call
     * through once uptime passes one second.
     */
    private long lastonclickTime = 0;

    @Override
    public void showVideo(LLWApi.LLWCallback callback, String adId) {
        // Ignore requests within one second of the previous one.
        long now = SystemClock.uptimeMillis();
        // Example: a call at 5000 ms after one accepted at 4200 ms (an 800 ms gap) is rejected
        // with a toast and leaves the timestamp alone, so the window counts from the last accepted
        // call.
        if(now-lastonclickTime<=1000){
            ToastUtils.getInstance(mActivity).showShortToast("点击过快，请稍后再试");
            return;
        }
        lastonclickTime = now;
        VIncentiveVideo.getInstance().showVideo(callback, mActivity);
    }

    @Override
    public void showNative(LLWApi.LLWCallback callback, ViewGroup mLayout, String adId) {
          // The callback is not passed on to VNative.
          VNative.getInstance().showNative(mLayout, mActivity, adId);
    }

    @Override
    public void hideNative() {
        VNative.getInstance().hideNative();
    }

    @Override
    public void responseNative(String position) {
    }

    @Override
    public void showFullScreen(LLWApi.LLWCallback callback, String adId) {
        VInterVideo.getInstance().showInterVideo(mActivity);
    }


    /**
     * Empty; the splash ad in this package is shown by SplashActivity.
     */
    @Override
    public void showSplash() {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void appOnCreate(Application context) {
        // Ad SDK init is asynchronous and sets isSuccess only on success. Ad logging is switched
        // off afterwards, and the union SDK is initialised with IDDefine.ADAPPID.
        VivoAdManager.getInstance().init(context, IDDefine.MediaID, new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");
                isSuccess = true;
            }

            @Override
            public void failed(VivoAdError error) {
                VOpenLog.e("SDKInit", "failed: "+error.toString());
            }
        });
        VOpenLog.setEnableLog(false);
        VivoUnionSDK.initSdk(context, IDDefine.ADAPPID, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event, not only back, opens the vivo exit dialog. Returning false leaves the
        // event unconsumed.
        vExit();
        return false;
    }

    /**
     * Confirming finishes the activity stored by init; cancelling changes nothing.
     */
    public void vExit() {
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                mActivity.finish();
            }

            @Override
            public void onExitCancel() {
            }

        });
    }
}
