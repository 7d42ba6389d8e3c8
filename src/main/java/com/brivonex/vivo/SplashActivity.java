/*
 * Shows a consent dialog on first launch and, once the user has accepted, requests a vivo splash
 * ad before handing off to the app's next screen. onCreate checks a saved flag in the
 * "userAgreementResult" preferences. If the flag is unset, alertUserAgreement builds two dialogs:
 * a consent prompt, and a viewer for agreement or privacy text read from raw resources. Accepting
 * with the box ticked saves the flag and calls loadAd, whose VivoSplashAd reports back through
 * this activity's SplashAdListener callbacks. Those callbacks, with the clicked and paused flags
 * kept by onPause and onResume, decide when goToMainActivity starts the next screen, closes the ad
 * and finishes.
 */
package com.brivonex.vivo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.AppUtils;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SplashActivity extends Activity implements SplashAdListener {
    private static final String TAG = "luck";

    protected VivoSplashAd vivoSplashAd;

    /**
     * Set once an ad click is reported. From then on onADDismissed no longer navigates, and
     * onResume does instead.
     */
    public boolean clicked = false;
    /**
     * True between onPause and onResume; read by the delayed runnable posted in onADClicked.
     */
    public boolean paused = false;

    ViewGroup.LayoutParams layoutParams;
    private FrameLayout mRoot;
    private int mStartedCount = 0;
    Dialog dialog, dialogAp;
    View dialogView, dialogApView;
    TextView user_title, user_intimity;
    CheckBox checkBox;
    TextView tv_xy;
    TextView tv_ys, tv_toast;
    Button ok;
    WebView webContent;
    /**
     * Bound to the looper of the thread that constructs the activity, so the runnable posted in
     * onADClicked runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Selects which raw resource readAgreementText loads: true for R.raw.useragreement, false for
     * R.raw.privacy.
     */
    private boolean isUserAgreement = true;
    boolean isPermission = false;
    Button cancel;
    ImageView ivClose;
    /**
     * Holds only 0 or 1; the cancel button flips it to show or hide tv_toast.
     */
    int hintState = 0;
    LLWApi.LLWCallback mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mRoot = findViewById(R.id.root);

        // The flag is written only by the OK button of the consent dialog. A first launch, or one
        // after app data was cleared, shows the dialog; later launches go straight to the ad.
        SharedPreferences userResult = getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
        if (userResult.getBoolean("userAgreementResult", false)) {
            loadAd();
        } else {
            // onCreate already runs on the main thread, so runOnUiThread executes the dialog setup
            // immediately instead of queueing it.
            runOnUiThread(() -> alertUserAgreement());
        }
    }

    /**
     * Builds splash parameters with a 4000 ms fetch timeout and the app name as both title and
     * description, then starts loading. The result arrives asynchronously through this activity's
     * SplashAdListener methods. It also asks AppUtils to initialise its IP and OAID values.
     */
    public void loadAd() {
        SplashAdParams.Builder builder = new SplashAdParams.Builder(IDDefine.SplashID);
        builder.setFetchTimeout(4000);
        String name = getResources().getString(R.string.app_name);
        builder.setAppTitle(name);
        builder.setAppDesc(name);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1);
        vivoSplashAd = new VivoSplashAd(this, this, builder.build());
        vivoSplashAd.loadAd();

        AppUtils.getInstance().initIp();
        AppUtils.getInstance().initOAID(this);
    }

    /**
     * Inflates both dialogs and wires their controls, but shows only the consent dialog here. The
     * text dialog is shown on demand by userAgreement or userPrivacy, which fill the title and
     * content views looked up below.
     */
    private void alertUserAgreement() {
        dialog = new Dialog(SplashActivity.this, R.style.native_insert_dialog);
        dialogView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_agreement,null);

        dialogAp = new Dialog(SplashActivity.this, R.style.native_insert_dialog);
        dialogApView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_user_intimity,null);
        user_title = dialogApView.findViewById(R.id.user_intimity_title);
        user_intimity = dialogApView.findViewById(R.id.user_intimity_content);
        // The close icon is the only control here that dismisses the text dialog, because
        // userAgreement and userPrivacy make it non-cancelable.
        ivClose = dialogApView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAp.dismiss();
            }
        });

        checkBox = dialogView.findViewById(R.id.cb_check);
        tv_xy = dialogView.findViewById(R.id.tv_xy);
        tv_ys = dialogView.findViewById(R.id.tv_ys);
        ok = dialogView.findViewById(R.id.ok_btn);
        tv_toast = dialogView.findViewById(R.id.tv_toast);
        cancel = dialogView.findViewById(R.id.cancel_btn);

        tv_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUserAgreement = true;
                userAgreement();
            }
        });
        tv_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isUserAgreement = false;
                userPrivacy();
            }
        });
        // Ticking the box also opens the privacy text; unticking does nothing.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    userPrivacy();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved flag makes later launches skip this dialog. apply() writes in the
                // background, so loadAd starts without waiting for the disk write.
                if (checkBox.isChecked()) {
                    SharedPreferences userResult = getSharedPreferences("userAgreementResult", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = userResult.edit();
                    editor.putBoolean("userAgreementResult", true);
                    editor.putBoolean("first", true);
                    editor.apply();
                    loadAd();
                    dialog.dismiss();
                } else {
                    // Pressing OK without the box ticked only shows a toast and leaves the dialog
                    // open.
                    com.brivonex.utils.ToastUtils.getInstance(SplashActivity.this).showShortToast("请先同意用户协议和隐私条款");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never closes the dialog. It only toggles between two states: hintState 0
                // hides the hint, hintState 1 shows it.
                switch (hintState){
                    case 0:
                        hintState = 1;
                        tv_toast.setVisibility(View.VISIBLE);
                        cancel.setText("再想想");
                        break;
                    case 1:
                        hintState = 0;
                        tv_toast.setVisibility(View.GONE);
                        cancel.setText("不同意");
                        break;
                }
            }
        });
        // Back presses and outside touches cannot close the consent dialog, so it goes away only
        // through the OK path.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Fills the shared text dialog with the agreement title and text and shows it. userPrivacy
     * does the same with the privacy text, so both reuse one dialog and one view.
     */
    private void userAgreement() {
        isUserAgreement = true;
        user_title.setText("用户服务协议");
        // readAgreementText picks the file from isUserAgreement, so isUserAgreement must be set
        // before this call.
        user_intimity.setText(readAgreementText());
        dialogAp.setContentView(dialogApView);
        dialogAp.setCancelable(false);
        dialogAp.show();
    }

    private void userPrivacy() {
        isUserAgreement = false;
        user_title.setText("用户隐私条款");
        user_intimity.setText(readAgreementText());
        dialogAp.setCancelable(false);
        dialogAp.setContentView(dialogApView);
        dialogAp.show();
    }

    /**
     * Reads the user agreement or the privacy text from the raw resources.
     * @return the text, or an empty string if it could not be read
     */
    private String readAgreementText() {
        String line;
        StringBuilder text = new StringBuilder();
        // Both branches read the whole resource line by line as UTF-8 and append CRLF after each
        // line, so a two-line file "a\nb" becomes "a\r\nb\r\n".
        if (isUserAgreement) {
            try {
                InputStream is = getResources().openRawResource(R.raw.useragreement);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is,
                        "UTF-8"));
                while ((line = bufferedReader.readLine()) != null) {
                    text.append(line);
                    text.append("\r\n");
                }
                // Any IOException during reading skips to the final return with the empty string,
                // and text read so far is discarded.
                bufferedReader.close();
                String result = text.toString();
                Log.i("str", result);
                return result;
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                InputStream is = getResources().openRawResource(R.raw.privacy);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is,
                        "UTF-8"));
                while ((line = bufferedReader.readLine()) != null) {
                    text.append(line);
                    text.append("\r\n");
                }
                bufferedReader.close();
                String result = text.toString();
                Log.i("str", result);
                return result;
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void onADDismissed() {
        Log.d(TAG, "onADDismissed: 广告消失");
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD: 没有广告" + adError.getADID() + "---" + adError.getErrorCode() + "---"
                + adError.getErrorMsg());
        goToMainActivity();
    }

    @Override
    public void onADPresent() {
        Log.d(TAG, "onADPresent: 广告展示");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked: 广告被点击");
        clicked = true;
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // If the click did not take the user away from this screen, move on.
                if (!paused) {
                    goToMainActivity();
                }
            }
        }, 200);
    }

    /**
     * Used only by onADDismissed, so a dismissal after a click leaves navigation to the click
     * handlers.
     */
    private void next() {
        if (!clicked) {
            goToMainActivity();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reset in onResume, so the delayed check in onADClicked sees only a pause that the click
        // caused.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (clicked) {
            goToMainActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the activity that answers an intent whose action equals the package name, then closes
     * the ad and finishes this screen. vivoSplashAd is assigned only in loadAd, hence the null
     * check.
     */
    private void goToMainActivity() {
        Log.d(TAG, "goToMainActivity: ");
        startActivity(new Intent().setAction(getPackageName()));
        if (vivoSplashAd != null) {
            vivoSplashAd.close();
        }
        finish();
    }
}
