/*
 * Runs the SdkManager singleton as the shipped configuration builds it and checks which services
 * each manager holds. It also checks that a config naming an absent class is rejected with that
 * name, that lifecycle and agreement calls reach every track in order, what the device-information
 * JSON holds, and that core starts only once. Services are observed only through their log output
 * and through private maps read by field name, so these tests depend on the exact log tags,
 * messages and field names.
 */
package com.pririzo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.pririzo.AppApplication;
import com.pririzo.SdkTestCase;
import com.pririzo.baseservice.BaseAppTrack;
import com.pririzo.baseservice.BasePayment;
import com.pririzo.bugly.BugLyTrack;
import com.pririzo.config.BaseConfig;
import com.pririzo.config.ServiceConfig;
import com.pririzo.oaid.CoreTrack;
import com.pririzo.util.GsonLoader;
import com.pririzo.util.UserData;
import com.pririzo.vivo.VivoApp;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Map;

public class SdkManagerTest extends SdkTestCase {

    @Test
    public void shippedConfigGivesEachManagerItsServicesWithSettings() throws Exception {
        SdkManager sdk = SdkManager.getInstance();
        // The maps are read by private field name, so renaming appServiceMap, paymentMap or
        // trackMap breaks these tests at run time, not at compile time.
        Map<?, ?> apps = (Map<?, ?>) field(sdk.getAppManager(), "appServiceMap");
        Map<?, ?> payments = (Map<?, ?>) field(sdk.getPaymentManager(), "paymentMap");
        Map<?, ?> tracks = (Map<?, ?>) field(sdk.getTrackManager(), "trackMap");

        assertEquals(1, apps.size());
        assertEquals("vivo-app-id", ((BaseConfig) field(apps.get("vivo"), "baseConfig")).getAppId());
        assertTrue(apps.get("vivo") instanceof VivoApp);
        assertEquals(1, payments.size());
        // An exact class match, so a subclass of BasePayment named in the shipped config would
        // fail here.
        assertEquals(BasePayment.class, payments.get("base").getClass());
        assertEquals("payment-app-id", ((BaseConfig) field(payments.get("base"), "basePaymentConfig")).getAppId());
        assertEquals(2, tracks.size());
        assertTrue(tracks.get("bugly") instanceof BugLyTrack);
        assertTrue(tracks.get("oaid") instanceof CoreTrack);
        assertTrue(((BaseConfig) field(tracks.get("bugly"), "baseTrackConfig")).isDebug());
    }

    @Test
    public void aConfigNamingAMissingClassFailsWithItsName() {
        ServiceConfig config = GsonLoader.getInstance().fromJson(
                "{\"type\":\"x\",\"className\":\"com.pririzo.Missing\",\"config\":{}}", ServiceConfig.class);
        // A new TrackManager is used, so the failed registration leaves the shared singleton's
        // track map untouched.
        Exception e = assertThrows(IllegalArgumentException.class, () -> new TrackManager().initServiceConfig(config));
        assertTrue(e.getMessage(), e.getMessage().contains("com.pririzo.Missing"));
    }

    /** Logs each lifecycle call that reaches it. */
    public static class RecordingTrack extends BaseAppTrack {
        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
            Log.d("RecordingTrack", "onCreate");
        }

        @Override
        public void onUserAgrees(Activity activity) {
            Log.d("RecordingTrack", "onUserAgrees");
        }

        @Override
        public void onSDKInit(Activity activity, String channel) {
            Log.d("RecordingTrack", "onSDKInit " + channel);
        }
    }

    @Test
    public void startActivityAndAgreementReachTheServices() {
        // initSdk is already logged before this test starts anything, so the vivo service is
        // initialised at application start, ahead of any activity.
        assertEquals("initSdk: vivo-app-id", logs("VivoUnionSDK").get(0));
        VivoUnionSDK.accountCallback = null;
        // Added before startGame, so this track also receives the new activity's onCreate; the
        // list at the end fixes the order onCreate, agreement, SDK init.
        SdkManager.getInstance().getTrackManager().initServiceConfig(GsonLoader.getInstance().fromJson(
                "{\"type\":\"rec\",\"className\":\"" + RecordingTrack.class.getName() + "\"}", ServiceConfig.class));
        startGame().notifySdkInit("vivo");

        assertNotNull(VivoUnionSDK.accountCallback);
        assertTrue(logs("HG-BugLyTrack").contains("onCreate: BugLy"));
        assertTrue(logs("HG-CoreTrack").contains("onUserAgrees: oaid"));
        assertEquals(Arrays.asList("onCreate", "onUserAgrees", "onSDKInit vivo"), logs("RecordingTrack"));
    }

    @Test
    public void deviceInformationIsJsonOfTheDevice() throws Exception {
        // Parsing the returned string as JSON makes malformed output fail, and getString throws
        // when a key is missing.
        JSONObject info = new JSONObject(SdkManager.getInstance().getTrackManager().GetDeviceInformation());

        assertEquals("", info.getString("oaid"));
        assertEquals(Build.BRAND, info.getString("brand"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.VERSION.RELEASE, info.getString("osVersion"));
    }

    @Test
    public void coreStartsOnceWhetherAgreedNowOrStored() throws Exception {
        startGame();
        startGame();
        assertEquals(1, logs("HG-YHCore").size());

        // A restart with the agreement stored starts it at application start only.
        UserData.getInstance().setAgreement(true);
        UserData.getInstance().writeData();
        // Clearing the singletons and calling onCreate again imitate a process restart, so the
        // agreement must come back from storage.
        clearSingletons();
        ShadowLog.clear();
        ((AppApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(1, logs("HG-YHCore").size());
        startGame();
        // Still one: core already started at application start, so the activity must not start it
        // again.
        assertEquals(1, logs("HG-YHCore").size());
    }
}
