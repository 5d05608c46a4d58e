package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's start settings: whether the user has passed the privacy screen. */
public class VivoConfigInfo {
    private boolean passPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }
}
