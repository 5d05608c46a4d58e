package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's real-name fill-in callback. */
public interface FillRealNameCallback {
    void onRealNameStatus(int realNameRet);
}
