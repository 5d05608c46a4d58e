/*
 * Constants for Android manifest permission names.
 */
package com.pririzo.permission;

/**
 * Names of the Android permissions the project asks for.
 */
public class Permission {
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
}
