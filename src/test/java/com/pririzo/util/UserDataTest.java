/*
 * Checks that UserData keeps its flags as JSON under yh_userdata in the shareLocalConfig
 * preferences and falls back to defaults on unreadable stored text. It also checks that the static
 * local-data helpers keep values per preferences file and type.
 */
package com.pririzo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pririzo.SdkTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserDataTest extends SdkTestCase {

    @Test
    public void flagsSurviveARestartAsJson() throws Exception {
        UserData.getInstance().setAgreement(true);
        UserData.getInstance().setNoAds(true);
        UserData.getInstance().writeData();
        // Dropping the cached instance makes getInstance read storage again, as after a restart.
        setStatic(UserData.class, "yhUserData", null);

        assertTrue(UserData.getInstance().isAgreement());
        assertTrue(UserData.getInstance().isNoAds());
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("shareLocalConfig", Context.MODE_PRIVATE).getString("yh_userdata", "");
        assertTrue(stored, stored.contains("\"agreement\":true"));
    }

    @Test
    public void storedGarbageGivesTheDefaults() {
        // Stores text that is not JSON under yh_userdata, skipping writeData.
        UserData.setLocalData("yh_userdata", "{not json");
        UserData.loadData();

        assertFalse(UserData.getInstance().isAgreement());
        assertTrue(UserData.getInstance().isFirstOpen());
    }

    @Test
    public void localDataKeepsFourTypesPerFile() {
        UserData.setLocalData("prefsA", "f", 1.5f);
        UserData.setLocalData("prefsA", "i", 7);
        UserData.setLocalData("prefsA", "s", "text");
        UserData.setLocalData("prefsA", "b", true);
        UserData.setLocalData("prefsA", "l", 9L);

        assertEquals(1.5f, UserData.getLocalData("prefsA", "f", 0f), 0);
        assertEquals(7, (int) UserData.getLocalData("prefsA", "i", 0));
        assertEquals("text", UserData.getLocalData("prefsA", "s", ""));
        assertTrue(UserData.getLocalData("prefsA", "b", false));
        // Only float, int, String and boolean are kept: the long stored under l reads back as the
        // passed default 0.
        assertEquals(0L, (long) UserData.getLocalData("prefsA", "l", 0L));
        // The two-argument form reads another file, so the s stored in prefsA is not seen and none
        // comes back.
        assertEquals("none", UserData.getLocalData("s", "none"));
    }
}
