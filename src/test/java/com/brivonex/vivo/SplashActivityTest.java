/*
 * Drives SplashActivity under Robolectric through its first-launch agreement gate and its
 * hand-over to MainActivity. The tests click views found in dialogView and dialogApView and read
 * acceptance back from the "userAgreementResult" preferences. A hand-over counts when the next
 * started activity resolves to MainActivity and the splash is finishing.
 */
package com.brivonex.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdError;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * laterLaunchSkipsDialogAndHandsOver reads this controller's activity as a Context before
     * setup, so the flag is written before onCreate runs.
     */
    private final ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);

    private SplashActivity launch() {
        return controller.setup().get();
    }

    private SharedPreferences prefs(Context context) {
        // The file and the key share one name, which is what the tests expect SplashActivity to
        // write.
        return context.getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
    }

    private void click(SplashActivity splash, int id) {
        splash.dialogView.findViewById(id).performClick();
    }

    private void assertHandedOverToMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent is resolved through the package manager rather than by comparing components,
        // so any intent that lands on MainActivity passes.
        String target = splash.getPackageManager().resolveActivity(next, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), target);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchGateRefusesOkUntilBoxChecked() {
        SplashActivity splash = launch();
        assertTrue(splash.dialog.isShowing());
        // Not cancelable, so back or an outside tap cannot dismiss the gate without a choice.
        assertFalse(shadowOf(splash.dialog).isCancelable());

        click(splash, R.id.ok_btn);

        assertEquals("请先同意用户协议和隐私条款", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.dialog.isShowing());
        assertFalse(prefs(splash).contains("userAgreementResult"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void disagreeTogglesHint() {
        SplashActivity splash = launch();
        TextView hint = splash.dialogView.findViewById(R.id.tv_toast);
        TextView cancel = splash.dialogView.findViewById(R.id.cancel_btn);

        // The cancel button toggles. The first press shows the hint and relabels the button, and a
        // second press restores both while the dialog stays up.
        click(splash, R.id.cancel_btn);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("再想想", cancel.getText().toString());

        click(splash, R.id.cancel_btn);
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals("不同意", cancel.getText().toString());
        assertTrue(splash.dialog.isShowing());
    }

    @Test
    public void agreementAndPrivacyTextsOpenAndClose() {
        SplashActivity splash = launch();

        click(splash, R.id.tv_xy);
        assertTrue(splash.dialogAp.isShowing());
        assertEquals("用户服务协议", splash.user_title.getText().toString());
        String agreement = splash.user_intimity.getText().toString();
        assertTrue(agreement.startsWith("用户服务协议\r\n"));
        assertTrue(agreement.endsWith("\r\n"));

        splash.dialogApView.findViewById(R.id.iv_close).performClick();
        assertFalse(splash.dialogAp.isShowing());

        // The checkbox click also opens the privacy text in dialogAp, reusing the title and body
        // views the agreement used.
        click(splash, R.id.cb_check);
        assertTrue(splash.dialogAp.isShowing());
        assertEquals("用户隐私条款", splash.user_title.getText().toString());
        assertTrue(splash.user_intimity.getText().toString().startsWith("用户隐私条款\r\n"));
    }

    @Test
    public void acceptSavesFlagAndHandsOverAfterSplashAd() {
        SplashActivity splash = launch();
        click(splash, R.id.cb_check);
        click(splash, R.id.ok_btn);

        assertTrue(prefs(splash).getBoolean("userAgreementResult", false));
        assertFalse(splash.dialog.isShowing());
        // Hand-over is checked only after the main looper is drained, because it is expected from
        // queued work that follows acceptance.
        shadowOf(getMainLooper()).idle();
        assertHandedOverToMain(splash);
    }

    @Test
    public void laterLaunchSkipsDialogAndHandsOver() {
        // commit, not apply, writes the flag synchronously before setup runs onCreate.
        prefs(controller.get()).edit().putBoolean("userAgreementResult", true).commit();
        SplashActivity splash = launch();
        shadowOf(getMainLooper()).idle();

        assertNull(splash.dialog);
        assertNull(ShadowDialog.getLatestDialog());
        assertHandedOverToMain(splash);
    }

    @Test
    public void noAdHandsOver() {
        SplashActivity splash = launch();
        // onNoAD is called directly with no looper idling, so the hand-over must happen within
        // that call.
        splash.onNoAD(new AdError(IDDefine.SplashID, 40218, "no ad"));
        assertHandedOverToMain(splash);
    }

    @Test
    public void returningAfterAdClickHandsOver() {
        SplashActivity splash = launch();
        // After a click, a pause and resume must hand over at once, without idling.
        splash.onADClicked();
        controller.pause().resume();
        assertHandedOverToMain(splash);
    }

    @Test
    public void adClickAfterBriefBackgroundHandsOver() {
        SplashActivity splash = launch();
        // The order is reversed here: pause and resume come before the click, and the hand-over is
        // expected only after 200 ms of looper time.
        controller.pause().resume();
        splash.onADClicked();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertHandedOverToMain(splash);
    }
}
