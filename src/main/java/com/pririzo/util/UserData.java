/*
 * Keeps the user's first-open, privacy-agreement, no-ads and phone-state-permission flags in one
 * lazily loaded singleton. The flags are stored as a single JSON string under the key yh_userdata
 * in SharedPreferences. getInstance loads the singleton on first use, and setters change only
 * memory, so callers must call writeData to persist. The static getLocalData and setLocalData
 * helpers read and write typed values in a named preferences file through the application held by
 * SdkManager.
 */
package com.pririzo.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.pririzo.core.SdkManager;

import java.util.Map;

public class UserData {
    private static final String TAG = "HG-UserData";

    private static Gson gson = new Gson();
    private static UserData yhUserData;

    boolean firstOpen = true;
    boolean agreement = false;
    boolean noAds = false;
    boolean has_READ_PHONE_STATE = false;

    public static UserData getInstance() {
        if (yhUserData == null) {
            loadData();
        }
        return yhUserData;
    }

    public static void loadData() {
        String localData = getLocalData("yh_userdata", "");
        if (localData != "") {
            try {
                yhUserData = gson.fromJson(localData, UserData.class);
            } catch (Exception e) {
                Log.d(TAG, "loadData: " + e.getMessage());
            }
        } else Log.d(TAG,"loadData: null");
        // Missing or unparsable JSON leaves a fresh object with defaults: firstOpen true and the
        // other flags false.
        if (yhUserData == null) yhUserData = new UserData();
    }

    public void writeData() {
        // Serializes the shared instance rather than this, so every flag set through getInstance
        // is saved together.
        setLocalData("yh_userdata", gson.toJson(yhUserData));
    }

    /**
     * Writes one value and commits synchronously; an empty or "null" file name selects
     * shareLocalConfig. Values other than Float, Integer, String and Boolean are skipped, but the
     * empty edit is still committed.
     */
    public static <T> void setLocalData(String localFileName, String key, T value) {
        SharedPreferences.Editor editor;
        SharedPreferences share;
        String fileName = "shareLocalConfig";
        if (localFileName == "" || localFileName.equals("null")) {
            fileName = "shareLocalConfig";
        } else {
            fileName = localFileName;
        }
        share = SdkManager.getInstance().getApplication().getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        editor = share.edit();
        if (value instanceof Float){
            editor.putFloat(key, (float) value);
        }else if (value instanceof Integer){
            editor.putInt(key, (int) value);
        }else if (value instanceof String){
            editor.putString(key, (String) value);
        }else if (value instanceof Boolean){
            editor.putBoolean(key, (boolean) value);
        }

        editor.commit();
    }

    public static <T> void setLocalData(String key, T value) {
        setLocalData("shareLocalConfig", key, value);
    }

    /**
     * Reads all entries and returns the one for key, or defaultValue when it is absent. The cast
     * is unchecked, so a stored value of another type than T fails only where the caller uses it
     * as T.
     */
    public static <T> T getLocalData(String localFileName, String key, T defaultValue) {
        SharedPreferences share;
        String fileName = "shareLocalConfig";
        if (localFileName == "" || localFileName.equals("null")) {
            fileName = "shareLocalConfig";
        } else {
            fileName = localFileName;
        }

        share = SdkManager.getInstance().getApplication().getSharedPreferences(fileName, Activity.MODE_PRIVATE);

        if (share == null) {
            return defaultValue;
        }

        Map<String, T> map = (Map<String, T>) share.getAll();
        T data = map.get(key);

        if (data != null) {
            return data;
        }

        return defaultValue;
    }

    public static <T> T getLocalData(String key, T defaultValue) {
        return getLocalData("shareLocalConfig", key, defaultValue);
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    public boolean isAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }

    public boolean isNoAds() {
        return noAds;
    }

    public void setNoAds(boolean noAds) {
        this.noAds = noAds;
    }

    public boolean isHas_READ_PHONE_STATE() {
        return has_READ_PHONE_STATE;
    }

    public void setHas_READ_PHONE_STATE(boolean has_READ_PHONE_STATE) {
        this.has_READ_PHONE_STATE = has_READ_PHONE_STATE;
    }
}
