/*
 * Starts the Bugly crash reporter once, with the app id and debug flag from baseTrackConfig. It
 * starts either at activity creation, when the user has already accepted the privacy agreement, or
 * later, when they agree. When the config is in debug mode, agreeing also adds a button that
 * throws, for testing crash reporting.
 */
package com.pririzo.bugly;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.bugly.crashreport.CrashReport;
import com.pririzo.baseservice.BaseAppTrack;
import com.pririzo.util.UserData;

public class BugLyTrack extends BaseAppTrack {
    private static final String TAG = "HG-BugLyTrack";

    /**
     * Shared guard between onCreate and onUserAgrees, so initCrashReport runs at most once per
     * instance.
     */
    private boolean isInit = false;

    public BugLyTrack() {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        // 如果用户同意了隐私协议，则初始化
        if (UserData.getInstance().isAgreement() && !isInit) {
            isInit = true;
            Log.d(TAG, "onCreate: BugLy");
            CrashReport.initCrashReport(activity.getApplicationContext(), baseTrackConfig.getAppId(), baseTrackConfig.isDebug());
        }
    }

    @Override
    public void onUserAgrees(Activity activity) {
        if (!isInit) {
            isInit = true;
            Log.d(TAG, "onCreate: BugLy");
            CrashReport.initCrashReport(activity.getApplicationContext(), baseTrackConfig.getAppId(), baseTrackConfig.isDebug());
        }
        // This check is not guarded by isInit, so each call adds another test button over the
        // content.
        if (baseTrackConfig.isDebug()) {
            Button crashButton = new Button(activity);
            crashButton.setText("Test Crash");
            crashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    throw new RuntimeException("Test Crash");
                }
            });
            activity.addContentView(crashButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }


}
