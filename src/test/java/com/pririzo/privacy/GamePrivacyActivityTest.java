/*
 * Drives GamePrivacyActivity under Robolectric and checks its four outcomes. On a first launch it
 * loads the privacy text from assets on its own thread and shows it only once resumed. Agreeing
 * stores the agreement and opens AppActivity, disagreeing finishes and exits without storing, and
 * a stored agreement forwards at once. showPrivacy brings the screen to its fully shown state for
 * the two first-launch tests.
 */
package com.pririzo.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pririzo.AppActivity;
import com.pririzo.SdkTestCase;
import com.pririzo.activity.R;
import com.pririzo.util.RUtil;
import com.pririzo.util.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;

public class GamePrivacyActivityTest extends SdkTestCase {

    private GamePrivacyActivity showPrivacy() throws InterruptedException {
        ActivityController<GamePrivacyActivity> controller = Robolectric.buildActivity(GamePrivacyActivity.class).create();
        GamePrivacyActivity activity = controller.get();
        View root = activity.findViewById(R.id.privacy_root);
        TextView text = activity.findViewById(R.id.privacy_text);
        // The fetch thread posts the text; until the main looper runs that post, nothing shows.
        activity.getTextThread.join(5000);
        assertEquals(View.GONE, root.getVisibility());
        assertEquals("", text.getText().toString());
        controller.start().resume().visible();
        // Running the main looper's queue delivers the posted text and makes the root visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.getVisibility());
        // The expected text is read from the same asset, so the check follows the file's contents.
        assertEquals(RUtil.getFromAssets(activity, "privacy_vivo_ds.txt"), text.getText().toString());
        return activity;
    }

    @Test
    public void firstLaunchShowsTheTextAndAgreeStoresAndOpensTheGame() throws Exception {
        GamePrivacyActivity activity = showPrivacy();
        activity.findViewById(R.id.privacy_button_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Dropping the cached UserData makes getInstance load again, so the agreement must have
        // been written to storage, not just set in memory.
        setStatic(UserData.class, "yhUserData", null);
        assertTrue(UserData.getInstance().isAgreement());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAgreementForwardsAtOnce() {
        UserData.getInstance().setAgreement(true);
        UserData.getInstance().writeData();
        GamePrivacyActivity activity = Robolectric.buildActivity(GamePrivacyActivity.class).setup().get();

        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // An empty text shows the screen forwarded without loading the privacy text.
        assertEquals("", ((TextView) activity.findViewById(R.id.privacy_text)).getText().toString());
    }

    @Test
    public void disagreeExitsAndStoresNothing() throws Exception {
        GamePrivacyActivity activity = showPrivacy();
        // Throwing from checkExit turns the disagree button's exit into a SecurityException the
        // test can catch, while the empty checkPermission lets everything else run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> activity.findViewById(R.id.privacy_button_disagree).performClick());
        } finally {
            // Removed in finally so that a failed assertion cannot leave exits blocked for later
            // tests.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        UserData.loadData();
        assertFalse(UserData.getInstance().isAgreement());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
