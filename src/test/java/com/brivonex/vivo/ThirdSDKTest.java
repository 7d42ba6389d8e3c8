/*
 * Tests ThirdSDK under Robolectric the way a game drives it. startApp resets four singletons by
 * reflection and runs appOnCreate. It then preloads a banner and a native ad into two
 * FrameLayouts, starts MainActivity, drains the main looper and moves the clock two seconds ahead.
 * Callback codes and results are collected in call order, and log lines under the "luck" tag show
 * which ad events fired. The tests cover each ad kind, the exit dialog and the device ids sent at
 * login.
 */
package com.brivonex.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.AppUtils;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.video.VivoVideoAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game's side: the app started as App and MainActivity start it, then ThirdSDK's calls. */
@RunWith(RobolectricTestRunner.class)
public class ThirdSDKTest {
    private final List<Integer> codes = new ArrayList<>();
    private final List<JSONObject> results = new ArrayList<>();
    /**
     * Records every onFinished in order, so comparing with List.of(1) also proves that no second
     * callback arrived.
     */
    private final LLWApi.LLWCallback callback = (code, result) -> {
        codes.add(code);
        results.add(result);
    };
    private Application app;
    private FrameLayout bannerBox, nativeBox;
    private MainActivity main;
    private ThirdSDK sdk;

    @Before
    public void startApp() throws Exception {
        // Singletons outlive a test in Robolectric's sandbox; each test starts with new ones.
        for (Class<?> c : new Class<?>[] {ThirdSDK.class, VIncentiveVideo.class, VRewardVideo.class, AppUtils.class}) {
            // getDeclaredField throws NoSuchFieldException if a class lacks _instance, failing
            // startApp through its throws clause.
            Field instance = c.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        sdk = ThirdSDK.getInstance();
        sdk.appOnCreate(app);
        bannerBox = new FrameLayout(app);
        nativeBox = new FrameLayout(app);
        // Loaded before MainActivity exists. startUpPreloadsAdsAndFillsContainers later expects
        // one child in each box.
        sdk.loadBanner(bannerBox, "banner");
        sdk.loadNative(nativeBox, "native");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work queued on the main looper, including the init success that VivoAdManager
        // posts, before any test body runs.
        shadowOf(getMainLooper()).idle();
        // ThirdSDK refuses a video within 1 s of uptime 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private boolean logged(String message) {
        // The message must match exactly, including trailing spaces such as the one in
        // "onInterAdShow: ".
        return ShadowLog.getLogsForTag("luck").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void startUpPreloadsAdsAndFillsContainers() {
        assertTrue(logged("onInterAdReady: "));
        assertTrue(logged("onVideoAdReady:激励视频准备 "));
        assertEquals(1, bannerBox.getChildCount());
        assertEquals(1, nativeBox.getChildCount());
    }

    @Test
    public void bannerShowsInContainerAndHides() {
        FrameLayout box = new FrameLayout(main);
        // Uses a new box built on MainActivity, so its single child comes from this call and not
        // from the preloaded banner.
        sdk.showBanner(callback, box, IDDefine.BANNERID);
        idle();
        assertEquals(1, box.getChildCount());
        assertEquals(List.of(1), codes);

        sdk.hideBanner();
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void nativeShowsInContainerAndHides() {
        FrameLayout box = new FrameLayout(main);
        sdk.showNative(callback, box, IDDefine.NativeID);
        idle();
        assertEquals(1, box.getChildCount());

        sdk.hideNative();
        assertEquals(0, box.getChildCount());
    }

    @Test
    public void interstitialShowsAndNextIsLoaded() {
        sdk.showInter("landscape");
        idle();
        assertTrue(logged("onInterAdShow: "));

        // No toast on this call means an ad was ready again; VInter toasts whenever none was
        // loaded after the first showing.
        sdk.showInter("landscape");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialNotReadyToastsAndLoads() {
        // There is no idle between the calls. The first takes the preloaded ad and clears
        // readiness, so the second toasts and starts a load.
        sdk.showInter("landscape");
        sdk.showInter("landscape");
        assertEquals("广告正在准备中", ShadowToast.getTextOfLatestToast());
        // Clearing the log first proves that the ready line comes from the new load and not from
        // startApp's.
        ShadowLog.clear();
        idle();
        assertTrue(logged("onInterAdReady: "));
    }

    @Test
    public void fullScreenVideoLoadsAndShows() {
        // Passes an empty ad id; success is read only from the show line that VInterVideo logs.
        sdk.showFullScreen(callback, "");
        idle();
        assertTrue(logged("onInterVideoAdShow: "));
    }

    @Test
    public void rewardVideoRewardsAndRefusesFastSecondCall() {
        sdk.showVideo(callback, "");
        idle();
        assertEquals(List.of(1), codes);

        // No clock advance since the first call, which is inside the one-second window noted in
        // startApp. So it toasts, and no code is added even after idling.
        sdk.showVideo(callback, "");
        assertEquals("点击过快，请稍后再试", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(List.of(1), codes);
    }

    @Test
    public void rewardVideoClosedEarlyOrNotReady() {
        sdk.showVideo(callback, "");
        VIncentiveVideo.getInstance().onAdClose(); // closed before onRewardVerify
        assertEquals(List.of(-1), codes);
        assertEquals("观看完整视频才能获取奖励", ShadowToast.getTextOfLatestToast());

        // Moves past the fast-call window, so the toast that follows comes from the not-ready
        // branch instead.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        sdk.showVideo(callback, "");
        assertEquals("广告正在准备中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoIdListMovesToNextIdOnFailure() throws Exception {
        // Two ids in JSON. One failure should move the video on to "b", which the later success
        // reports as AdID.
        sdk.doSetVideoId(main, "{\"ids\":[\"a\",\"b\"]}");
        VIncentiveVideo.getInstance().onAdFailed(new VivoAdError(40218, "no fill"));
        idle();
        sdk.showVideo(callback, "");
        idle();

        assertEquals(List.of(1), codes);
        assertEquals("b", results.get(0).getString("AdID"));
        // isAdClick is 0 because the test never clicks the ad.
        assertEquals(0, results.get(0).getInt("isAdClick"));
    }

    @Test
    public void legacyRewardVideoRewards() {
        VRewardVideo.getInstance().loadVideo(main);
        idle();
        VRewardVideo.getInstance().showVideo(callback, main);
        idle();
        assertEquals(List.of(1), codes);
    }

    @Test
    public void legacyRewardVideoClosedEarlyReportsAndReloads() {
        VRewardVideo video = VRewardVideo.getInstance();
        video.loadVideo(main);
        idle();
        video.showVideo(callback, main);
        // Keeps the shown ad so the identity check below can prove that the early close built a
        // new one.
        VivoVideoAd shown = video.mVivoVideoAd;
        video.onVideoClose(3);
        assertEquals(List.of(-1), codes);
        assertNotSame(shown, video.mVivoVideoAd);
    }

    @Test
    public void legacyRewardVideoNetErrorsRetryOnlyTwice() {
        VRewardVideo video = VRewardVideo.getInstance();
        video.loadVideo(main);
        video.onNetError("offline");
        video.onNetError("offline");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two errors and a one-second wait leave the object from the last retry. A third error
        // must not replace it.
        VivoVideoAd last = video.mVivoVideoAd;
        video.onNetError("offline");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(last, video.mVivoVideoAd);
    }

    @Test
    public void legacyRewardVideoFailuresWalkIdsAndStopAtLast() {
        VRewardVideo video = VRewardVideo.getInstance();
        video.loadVideo(main);
        // Nine failures with no idling. On the next show, the id logged under "ricardo" is
        // expected to be the last one, not an earlier id.
        for (int i = 0; i < 9; i++) {
            video.onAdFailed("no fill");
        }
        idle();
        video.showVideo(callback, main);
        assertEquals("vivo loadadid: YOUR_VIVO_AD_ID_7", ShadowLog.getLogsForTag("ricardo").get(0).msg);
    }

    @Test
    public void exitDialogConfirmFinishesAndCancelKeeps() {
        // Back on MainActivity goes through ThirdSDK.onKeyDown and is expected to open an
        // AlertDialog. The negative button keeps the activity; the same dialog opened by vExit
        // finishes it through the positive button.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());

        sdk.vExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginCarriesDeviceIds() throws Exception {
        // Registers a provider under the authority of AppUtils' OAID_URI, so initOAID reads the
        // "value" column from OaidProvider.
        ShadowContentResolver.registerProviderInternal("com.vivo.vms.IdProvider", new OaidProvider());
        // Granting READ_PHONE_STATE lets getImei return the shadow's device id instead of the ""
        // it returns on SecurityException.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("864000000000001");
        AppUtils.getInstance().initOAID(app);

        sdk.doSdkLogin(main, callback);
        idle();

        assertEquals(List.of(1), codes);
        JSONObject login = results.get(0);
        assertEquals("864000000000001", login.getString("imei"));
        // The test expects idfa to repeat the IMEI.
        assertEquals("864000000000001", login.getString("idfa"));
        assertEquals("oaid-from-provider", login.getString("oaid"));
        assertFalse(login.getString("nickname").isEmpty());
        assertFalse(login.getString("openid").isEmpty());
        assertFalse(login.getString("authToken").isEmpty());
    }

    @Test
    public void loginWithoutIdsUsesKeptUuid() throws Exception {
        // No provider and no permission here, so all three ids are expected to fall back to the
        // UUID that getUUID keeps.
        AppUtils.getInstance().initOAID(app);
        sdk.doSdkLogin(main, callback);
        sdk.doSdkLogin(main, callback);
        idle();

        assertEquals(List.of(1, 1), codes);
        String uuid = results.get(0).getString("oaid");
        // 36 is the length of UUID.randomUUID().toString(). Equal values across both logins show
        // the UUID is stored and reused, not made again.
        assertEquals(36, uuid.length());
        assertEquals(uuid, results.get(1).getString("oaid"));
        assertEquals(uuid, results.get(0).getString("imei"));
        assertEquals(uuid, results.get(0).getString("idfa"));
    }

    /** vivo's identifier provider on a phone that has an OAID. */
    public static class OaidProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row in a single "value" column, the shape initOAID reads with
            // getColumnIndexOrThrow.
            MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
            cursor.addRow(new Object[] {"oaid-from-provider"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
