// Stand-in for the runtime-permission helper library (com.permission.request.util; the project also named it under
// com.runtime.permission.*, com.permission.*, com.app/common/helper/lib.permission.util and com.a.a.a.a_2, whose
// callers now use this one). Asks the Android host through ContextCompat/ActivityCompat.
package com.permission.request.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final PermissionUtil INSTANCE = new PermissionUtil();

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    /** Whether the app holds that permission. */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs the callback (if any) at once when the permission is held; otherwise asks the user, and the
     * activity's onRequestPermissionsResult gets the answer under requestCode.
     */
    public void requestPermission(Activity activity, String permission, int requestCode, PermissionCallback callback) {
        if (hasPermission(activity, permission)) {
            if (callback != null) {
                callback.runTask();
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /** Asks the user for those of the permissions that the app does not hold yet. */
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** The work that needs the permission. */
    public interface PermissionCallback {
        void runTask();
    }
}
