/*
 * Looks settings up by name against the application that SdkManager stores in onApplicationCreate,
 * so GetMetaString and getString work only after that call. getFromAssets takes its context as an
 * argument instead, which lets SdkManager read the config while it is still starting.
 */
package com.pririzo.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pririzo.core.SdkManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the application's settings by name: manifest meta-data, string resources and assets.
 */
public class RUtil {
    private static final String TAG = "HG-RUtil";
    private static final RUtil instance = new RUtil();

    public static RUtil getInstance() {
        return instance;
    }

    private static Context context() {
        return SdkManager.getInstance().getApplication();
    }

    /**
     * A string from the application's meta-data, or null when it is missing.
     */
    public String GetMetaString(String key) {
        try {
            Context context = context();
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "GetMetaString: " + key, e);
            return null;
        }
    }

    public static String getString(String name) {
        Context context = context();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /**
     * An assets text file as a String, or "" when it can't be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads in 4096-byte chunks until read returns -1 and decodes the whole file as UTF-8
            // only at the end, so a multi-byte character split across two chunks still decodes
            // correctly.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            Log.e(TAG, "getFromAssets: " + fileName, e);
            return "";
        }
    }
}
