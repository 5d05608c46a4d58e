/*
 * Adapts the vivo union SDK to the app's service base class. At application start the SDK is
 * initialized with whether privacy was already accepted, and the activity's onCreate registers the
 * account callback and keeps the activity. Login tells the SDK that privacy is agreed, starts its
 * login and notifies the app. Login results go to the base class success or failure callbacks.
 * After a success the real-name status is queried, and an unverified account is shown the SDK's
 * real-name form. QuitApp shows the SDK exit dialog and finishes the activity only on confirm.
 */
package com.pririzo.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.pririzo.AppActivity;
import com.pririzo.baseservice.BaseAppService;
import com.pririzo.util.UserData;

public class VivoApp extends BaseAppService {
    private final static String TAG = "HG-VivoApp";
    private int REQCODE = 2233;
    /**
     * Set in onCreate and used by Login and the real-name calls, so onCreate must run before them.
     */
    private Activity mThis;

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        Log.d(TAG, "onCreate: ");
        mThis = activity;
        VivoUnionSDK.registerAccountCallback(activity, mAccountCallback);
    }

    @Override
    public void onApplicationCreate(Application application) {
        Log.d(TAG, "onApplicationCreate: ");
        boolean isAgreed = UserData.getInstance().isAgreement();// 用户隐私协议是否已同意
        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        // Before agreement the SDK is told privacy is not yet passed; Login later reports it
        // through onPrivacyAgreed.
        vivoConfigInfo.setPassPrivacy(isAgreed);
        VivoUnionSDK.initSdk(application, baseConfig.getAppId(), baseConfig.isDebug(), vivoConfigInfo);
    }

    @Override
    public boolean Login(Activity activity) {
        Log.d(TAG, "Login: ");
        // Agreement is reported on each login, before the login starts.
        VivoUnionSDK.onPrivacyAgreed(activity);
        VivoUnionSDK.login(mThis);
        // The app is notified right after login starts, not when it completes; the result arrives
        // through mAccountCallback.
        AppActivity.appActivity().notifySdkInit("vivo");
        return true;
    }

    @Override
    public void QuitApp(Activity activity) {
        Log.d(TAG, "QuitApp: ");
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                Log.d(TAG, "onExitCancel: ");
            }

            @Override
            public void onExitConfirm() {
                Log.d(TAG, "onExitConfirm: ");
                activity.finish();
            }
        });
    }

    /**
     * 用于接收账户回调
     */
    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        /**
         * 登录成功回调
         * @param userName：用户名
         * @param userOpenID：用户唯一ID
         * @param authToken：验证所用的token
         */
        @Override
        public void onVivoAccountLogin(String userName, String userOpenID, String authToken) {
            Log.d(TAG, "onVivoAccountLogin: " + userName);
            // Only the user name is passed on as the success result; the open ID and token are not
            // forwarded.
            onLoginSucceedCallback(userName);
            getRealName();
        }

        /**
         * 账号登出
         * @param account_logout 登出结果码
         */
        @Override
        public void onVivoAccountLogout(int account_logout) {
            Log.d(TAG, "onVivoAccountLogout: " + account_logout);
            // A logout is reported as a login failure, with the result code in the message.
            onLoginFailedCallback("登出 " + account_logout);
        }

        /**
         * 登录取消
         */
        @Override
        public void onVivoAccountLoginCancel() {
            Log.d(TAG, "onVivoAccountLoginCancel: ");
            onLoginFailedCallback("取消登录");
        }
    };
    private void getRealName() {
        VivoUnionSDK.getRealNameInfo(mThis, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                if (isRealName) {
                    Log.d(TAG, "onGetRealNameInfoSucc: 已实名 age:" + age);
                } else {
                    Log.d(TAG, "onGetRealNameInfoSucc: 未实名");
                    // Only an account reported as not verified is shown the fill-in form.
                    realNameShow();
                }
            }

            @Override
            public void onGetRealNameInfoFailed() {
                // A failed query is only logged; no form is shown.
                Log.d(TAG, "onGetRealNameInfoFailed: 获取实名信息失败");
            }
        });
    }

    private void realNameShow() {
        VivoUnionSDK.fillRealNameInfo(mThis, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int realNameRet) {
                // Each result code is only logged; codes outside 0 to 5 are ignored.
                switch (realNameRet) {
                    case 0:
                        Log.d(TAG, "onRealNameStatus: 成功实名");
                        break;
                    case 2:
                        Log.d(TAG, "onRealNameStatus: 实名制失败");
                        break;
                    case 3:
                        Log.d(TAG, "onRealNameStatus: 实名状态未知");
                        break;
                    case 1:
                        Log.d(TAG, "onRealNameStatus: 实名制成功");
                        break;
                    case 5:
                        Log.d(TAG, "onRealNameStatus: 非vivo手机不支持");
                        break;
                    case 4:
                        Log.d(TAG, "onRealNameStatus: apk版本不支持，请去应用商店更新vivo服务安全插件");
                        break;
                }
            }
        });
    }
}
