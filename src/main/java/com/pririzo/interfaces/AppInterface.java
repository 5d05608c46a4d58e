/*
 * Declares the per-activity login, quit and key-down hooks a platform adapter must implement.
 */
package com.pririzo.interfaces;

import android.app.Activity;
import android.view.KeyEvent;

public interface AppInterface {

    public boolean Login(Activity activity);

    public void QuitApp(Activity activity);

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);


}
