/*
 * Shows a privacy agreement screen in front of the game's launcher activity, whose class name
 * comes from manifest meta-data. When a privacy type is configured and not yet accepted, the
 * agreement text is fetched on a worker thread from a URL, falling back to a bundled asset. The
 * root view stays hidden until that text is appended. Agreeing may first ask for the phone-state
 * permission, then records agreement and starts the launcher; refusing exits the process. In every
 * other case the launcher starts at once.
 */
package com.pririzo.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pririzo.activity.R;
import com.pririzo.permission.Permission;
import com.pririzo.permission.UsesPermission;
import com.pririzo.util.OKHTTPTool;
import com.pririzo.util.RUtil;
import com.pririzo.util.UserData;

import java.util.ArrayList;

public class GamePrivacyActivity extends Activity {

  private final static String TAG = "HG-GamePrivacyActivity";

  // 隐私协议类型，对应 privacy_type 配置值
  private static final int TYPE_GamesUion = 0;
  private static final int TYPE_FunToHit = 1;
  private static final int TYPE_HelloGames = 2;
  private static final int TYPE_Nbillion = 3;
  private static final int TYPE_Huacai = 4;
  private static final int TYPE_Vivo = 5;

  Thread getTextThread;// 获取隐私协议线程

  /**
   * Written by the fetch thread and read only in the runnable it posts to the UI thread.
   */
  String text = null;

  /**
   * Default asset name, also kept when privacy_type matches none of the known types.
   */
  String privacyFileName = "privacy_gamesuion";
  TextView textView;

  String privacyType, privacyUrl;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_g_privacy);
    String splashClassName = RUtil.getInstance().GetMetaString("yh.unityLauncherActivity");
    Log.d(TAG, "onCreate: " + splashClassName);
    textView = findViewById(R.id.privacy_text);

    privacyType = RUtil.getString("privacy_type");
    privacyUrl = RUtil.getString("privacy_url");// 自定义隐私地址，空为方法自带的隐私地址
    // The screen is skipped when privacy_type is empty or "-1", or when agreement was already
    // saved; for example, a saved agreement goes straight to launchActivity.
    if (!TextUtils.isEmpty(privacyType) && !privacyType.equals("-1") && !UserData.getInstance().isAgreement()) {
      // Kept hidden until the worker started by SetPrivacyText has appended the text.
      findViewById(R.id.privacy_root).setVisibility(View.GONE);
      SetPrivacyText();

      findViewById(R.id.privacy_button_agree).setOnClickListener(view -> {
        Log.d(TAG, "privacy: 同意");
        requestActivity(splashClassName);
      });
      findViewById(R.id.privacy_button_disagree).setOnClickListener(view -> {
        Log.d(TAG, "privacy: 拒绝");
        this.finish();
        // Ends the whole process, not just this activity.
        System.exit(0);
      });
    } else {
      launchActivity(splashClassName);
    }
  }

  /**
   * Maps privacy_type to a local asset name and, when no custom URL is configured, to a default
   * URL. Types 4 and 5 have no default URL, so without a custom one they use the asset. An unknown
   * value leaves type at -1, so privacyFileName keeps its initial value and privacyUrl stays as
   * configured.
   */
  private void SetPrivacyText() {
    int type = -1;
    switch (privacyType) {
      case "0":
        type = TYPE_GamesUion;
        break;
      case "1":
        type = TYPE_FunToHit;
        break;
      case "2":
        type = TYPE_HelloGames;
        break;
      case "3":
        type = TYPE_Nbillion;
        break;
      case "4":
        type = TYPE_Huacai;
        break;
      case "5":
        type = TYPE_Vivo;
        break;
    }
    switch (type) {
      case TYPE_GamesUion:
        privacyFileName = "privacy_gamesuion";
        if (TextUtils.isEmpty(privacyUrl)) {
          privacyUrl = "https://www.publisher-one.example/other/game/PrivacyPolicy.html";
        }
        break;
      case TYPE_FunToHit:
        privacyFileName = "privacy_funtohit";
        if (TextUtils.isEmpty(privacyUrl))
          privacyUrl = "https://www.publisher-two.example/cn/PrivacyPolicy.html";
        break;
      case TYPE_HelloGames:
        privacyFileName = "privacy_hellogames";
        if (TextUtils.isEmpty(privacyUrl)) {
          privacyUrl = "https://www.publisher-three.example/cn/PrivacyPolicy.html";
        }
        break;
      case TYPE_Nbillion:
        privacyFileName = "privacy_nbillion";
        if (TextUtils.isEmpty(privacyUrl)) {
          privacyUrl = "http://www.publisher-four.example/cn/PrivacyPolicy.html";
        }
        break;
      case TYPE_Vivo:
        privacyFileName = "privacy_vivo_ds";
        if (TextUtils.isEmpty(privacyUrl)) {
          privacyUrl = null;
        }
        break;
      case TYPE_Huacai:
        privacyFileName = "privacy_huacai";
        if (TextUtils.isEmpty(privacyUrl)) {
          privacyUrl = null;
        }
        break;
    }
    Log.d(TAG, "SetPrivacyText: URL " + privacyUrl);
    // Network and asset reads run off the UI thread; only the posted runnable touches views.
    getTextThread = new Thread(() -> {
      if (!TextUtils.isEmpty(privacyUrl)) {
        try {
          text = OKHTTPTool.getHTML(privacyUrl);
        } catch (Exception e) {
          Log.e(TAG, "SetPrivacyText get: ", e);
        }
      }
      // No URL, a thrown request or an empty response all lead to reading the bundled
      // <privacyFileName>.txt asset.
      if (TextUtils.isEmpty(text)) {
        text = RUtil.getFromAssets(this, privacyFileName + ".txt");
        Log.d(TAG, "SetPrivacyText: 使用本地");
      } else {
        Log.d(TAG, "SetPrivacyText: 使用网络");
      }
      // View changes must run on the UI thread, so appending the text and revealing the root are
      // posted back.
      runOnUiThread(() -> {
        textView.append(text);
        findViewById(R.id.privacy_root).setVisibility(View.VISIBLE);
      });
    });
    getTextThread.start();
  }

  /**
   * Only the config value "on" triggers a permission request. The request is made at most once,
   * because the saved flag is set whether the user grants or refuses.
   */
  private void requestActivity(String className) {
    String phoneStatePermissionState = RUtil.getString("READ_PHONE_STATE");
    // 是否需要手机信息读取授权
    if (phoneStatePermissionState.equals("on")) {
      // 没有获得过授权
      if (!UserData.getInstance().isHas_READ_PHONE_STATE()) {
        new UsesPermission(this, Permission.READ_PHONE_STATE) {
          @Override
          protected void onTrue(ArrayList<String> granted) {
            Log.d(TAG, "onTrue: READ_PHONE_STATE");
            UserData.getInstance().setHas_READ_PHONE_STATE(true);
            launchActivity(className);
          }

          @Override
          protected void onFalse(ArrayList<String> refusedForGood, ArrayList<String> refused, ArrayList<String> undeclared) {
            Log.d(TAG, "onFalse: READ_PHONE_STATE");
            // Refusal also sets the flag, so the request is not repeated and the launcher still
            // starts.
            UserData.getInstance().setHas_READ_PHONE_STATE(true);
            launchActivity(className);
          }
        };
      } else {// 获得过授权
        launchActivity(className);
      }
    } else {// 不需要手机信息读取授权
      launchActivity(className);
    }
  }

  /**
   * Common exit for every route to the launcher: stops the text fetch, saves agreement, starts the
   * named activity in this package and closes this screen.
   */
  private void launchActivity(String className) {
    if (getTextThread != null) getTextThread.interrupt();
    // runOnUiThread runs the block at once when already on the UI thread, otherwise it posts it
    // there.
    runOnUiThread(() -> {
      UserData.getInstance().setAgreement(true);
      UserData.getInstance().writeData();
      Intent intent = new Intent();
      intent.setClassName(getPackageName(), className);
      startActivity(intent);
      finish();
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.d(TAG, "onDestroy: ");
  }
}
