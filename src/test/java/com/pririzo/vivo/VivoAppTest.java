/*
 * Tests the vivo app service by playing vivo's side. VivoUnionSDK here records calls and keeps the
 * callbacks it is handed, and the test invokes those callbacks itself. It then checks the game
 * messages that result, covering login and real-name checks, quitting, the back key and SDK
 * readiness.
 */
package com.pririzo.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.pririzo.AppActivity;
import com.pririzo.SdkTestCase;
import com.pririzo.core.AppManager;
import com.pririzo.core.SdkManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class VivoAppTest extends SdkTestCase {

    @Test
    public void loginOpensVivoAndItsAnswersReachTheGame() {
        AppActivity activity = startGame();
        assertTrue(SdkManager.getInstance().getAppManager().Login(activity));
        // The order shows the privacy agreement is passed on to vivo before login.
        assertEquals(Arrays.asList("initSdk: vivo-app-id", "onPrivacyAgreed", "login"), logs("VivoUnionSDK"));

        // Reset so the assertions below show whether a real-name fill-in was requested.
        VivoUnionSDK.fillRealNameCallback = null;
        VivoUnionSDK.accountCallback.onVivoAccountLogin("player1", "open-id", "token");
        // A verified answer aged 20 asks for no fill-in; the unverified answer below does.
        VivoUnionSDK.realNameInfoCallback.onGetRealNameInfoSucc(true, 20);
        assertNull(VivoUnionSDK.fillRealNameCallback);
        VivoUnionSDK.realNameInfoCallback.onGetRealNameInfoSucc(false, 0);
        assertNotNull(VivoUnionSDK.fillRealNameCallback);
        VivoUnionSDK.accountCallback.onVivoAccountLogout(2);
        VivoUnionSDK.accountCallback.onVivoAccountLoginCancel();

        // Only login, logout with its code and cancel reach the game; the real-name answers send
        // no message.
        assertEquals(Arrays.asList(
                "SdkManager.callback_sdkInit: vivo",
                "SdkManager.callback_loginSucceed: player1",
                "SdkManager.callback_loginFailed: 登出 2",
                "SdkManager.callback_loginFailed: 取消登录"), gameMessages());
    }

    @Test
    public void quitFinishesOnVivosConfirmOrWithNoServiceAtOnce() {
        AppActivity activity = startGame();
        SdkManager.getInstance().getAppManager().QuitApp(activity);
        // Cancel leaves the activity running; only confirm finishes it.
        VivoUnionSDK.exitCallback.onExitCancel();
        assertFalse(activity.isFinishing());
        VivoUnionSDK.exitCallback.onExitConfirm();
        assertTrue(activity.isFinishing());

        AppActivity other = startGame();
        // A fresh AppManager holds no services, so QuitApp finishes the activity at once without
        // waiting for a dialog.
        new AppManager().QuitApp(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void aKeyNoServiceConsumesIsLeftToTheActivity() {
        AppActivity activity = startGame();
        // No service consumes the back key, so the activity's own handling finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkReadyTellsTheGameTheChannel() {
        startGame().notifySdkInit("vivo");

        assertEquals(Collections.singletonList("SdkManager.callback_sdkInit: vivo"), gameMessages());
    }
}
