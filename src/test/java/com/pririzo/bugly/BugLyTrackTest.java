/*
 * Stores the agreement before starting the game. It then checks that Bugly started exactly once,
 * and that the last view added to the content is a Test Crash button whose click throws a
 * RuntimeException with that text.
 */
package com.pririzo.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pririzo.SdkTestCase;
import com.pririzo.util.UserData;

import org.junit.Test;

import java.util.Collections;

public class BugLyTrackTest extends SdkTestCase {

    @Test
    public void startsOnceAndTheDebugButtonThrows() {
        // Stored agreement: onCreate starts Bugly, and onUserAgrees must not start it again.
        UserData.getInstance().setAgreement(true);
        ViewGroup content = startGame().findViewById(android.R.id.content);

        assertEquals(1, Collections.frequency(logs("HG-BugLyTrack"), "onCreate: BugLy"));
        View button = content.getChildAt(content.getChildCount() - 1);
        assertEquals("Test Crash", ((Button) button).getText().toString());
        // assertThrows returns the exception, so its message can be compared with the button text.
        assertEquals("Test Crash", assertThrows(RuntimeException.class, button::performClick).getMessage());
    }
}
