package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's real-name query callback. */
public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealName, int age);

    void onGetRealNameInfoFailed();
}
