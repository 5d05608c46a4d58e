/*
 * Walks through one launch from start to end. It waits until the privacy screen shows its root
 * view, prints the text, clicks agree, and starts the game activity from the intent that click
 * produced. It then drives login, product sync, consume, device information and quit, calling each
 * vivo callback by hand. Output reaches stdout through ShadowLog.
 */
package com.pririzo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pririzo.activity.R;
import com.pririzo.core.SdkManager;
import com.pririzo.privacy.GamePrivacyActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays the Android host, this class the Unity game and vivo's side. Run it
 * with `mvn -B test -Dtest=LaunchExample`; the game's messages are the lines tagged "Unity".
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws InterruptedException {
        ShadowLog.stream = System.out;
        GamePrivacyActivity privacy = Robolectric.buildActivity(GamePrivacyActivity.class).setup().get();
        // The privacy root becomes visible later, so the loop sleeps and drains the main looper
        // until it shows.
        while (privacy.findViewById(R.id.privacy_root).getVisibility() != View.VISIBLE) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Privacy text:\n" + ((TextView) privacy.findViewById(R.id.privacy_text)).getText());
        privacy.findViewById(R.id.privacy_button_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(privacy).getNextStartedActivity();
        System.out.println("Agree opens " + next.getComponent().getClassName());
        // Building from the started intent runs AppActivity.onCreate, which passes the agreement
        // to every service.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, next).setup().get();

        SdkManager sdk = SdkManager.getInstance();
        sdk.getAppManager().Login(activity);
        // Login completes only when the test calls the account callback stored on VivoUnionSDK,
        // followed by the real-name callback.
        VivoUnionSDK.accountCallback.onVivoAccountLogin("player1", "open-id-1", "token-1");
        VivoUnionSDK.realNameInfoCallback.onGetRealNameInfoSucc(true, 20);
        sdk.getPaymentManager().SyncNetIapProducts("");
        sdk.getPaymentManager().Consume("purchase-1");
        System.out.println("Device information: " + sdk.getTrackManager().GetDeviceInformation());
        sdk.getAppManager().QuitApp(activity);
        // The final line prints whether confirming the exit finished the activity.
        VivoUnionSDK.exitCallback.onExitConfirm();
        System.out.println("Game activity finished: " + activity.isFinishing());
    }
}
