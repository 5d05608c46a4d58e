/*
 * A subclass is constructed with an activity and permission names. The constructor sorts them into
 * undeclared in the manifest, already granted, and missing. If nothing is missing it reports at
 * once; otherwise it attaches a fragment that asks the system for the missing ones and passes back
 * the answer. That answer is sorted again into granted, refused and refused for good, and then
 * onTrue or onFalse is called once.
 */
package com.pririzo.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for permissions as soon as it is created and answers once: onTrue when all are granted,
 * otherwise onFalse.
 */
public abstract class UsesPermission {
    private static final String TAG = "HG-UsesPermission";
    /**
     * Marks this class's request; RequestFragment ignores answers carrying any other code.
     */
    private static final int REQUEST_CODE = 2234;

    private final Activity activity;
    private final ArrayList<String> granted = new ArrayList<>();
    /**
     * Undeclared permissions are never requested, but having any of them always leads to onFalse.
     */
    private final ArrayList<String> undeclared = new ArrayList<>();

    public UsesPermission(Activity activity, String... permissions) {
        this.activity = activity;
        List<String> declared = declaredPermissions();
        ArrayList<String> missing = new ArrayList<>();
        // For example, with READ_PHONE_STATE declared but not granted and one name absent from the
        // manifest, READ_PHONE_STATE is requested and the other name goes to undeclared.
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                undeclared.add(permission);
            } else if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        // Undeclared names alone still lead to onFalse here, because onResult also checks that
        // list. In this case the subclass callback runs inside the constructor.
        if (missing.isEmpty()) {
            onResult(new ArrayList<>(), new ArrayList<>());
            return;
        }
        // The activity has no result handler of its own, so a headless fragment receives it.
        RequestFragment fragment = new RequestFragment();
        fragment.usesPermission = this;
        // commitNow attaches the fragment synchronously, so requestPermissions below runs on a
        // fragment that is already added.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * All permissions are granted.
     */
    protected abstract void onTrue(ArrayList<String> granted);

    /**
     * Some are refused for good (the system shows no rationale any more), refused, or not declared
     * in the manifest.
     */
    protected abstract void onFalse(ArrayList<String> refusedForGood, ArrayList<String> refused, ArrayList<String> undeclared);

    private List<String> declaredPermissions() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests nothing; the result is then
            // an empty list, and every name counts as undeclared.
            return info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "declaredPermissions: ", e);
            return new ArrayList<>();
        }
    }

    private void onResult(ArrayList<String> refusedForGood, ArrayList<String> refused) {
        if (refusedForGood.isEmpty() && refused.isEmpty() && undeclared.isEmpty()) {
            onTrue(granted);
        } else {
            onFalse(refusedForGood, refused, undeclared);
        }
    }

    private void onRequestResult(String[] permissions, int[] grantResults) {
        ArrayList<String> refusedForGood = new ArrayList<>();
        ArrayList<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A denial for which the system would still show a rationale goes to refused; a denial
            // with no rationale goes to refusedForGood.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (activity.shouldShowRequestPermissionRationale(permissions[i])) {
                refused.add(permissions[i]);
            } else {
                refusedForGood.add(permissions[i]);
            }
        }
        onResult(refusedForGood, refused);
    }

    /**
     * Receives the system's answer for the activity and removes itself.
     */
    public static class RequestFragment extends Fragment {
        UsesPermission usesPermission;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself before passing on the answer. The null check covers a
            // fragment the system recreated without its usesPermission link.
            if (requestCode != REQUEST_CODE || usesPermission == null) return;
            getFragmentManager().beginTransaction().remove(this).commit();
            usesPermission.onRequestResult(permissions, grantResults);
        }
    }
}
