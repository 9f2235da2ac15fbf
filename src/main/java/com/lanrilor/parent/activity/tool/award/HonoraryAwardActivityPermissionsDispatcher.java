/*
 * Runs the activity's onAgreePermission only once READ_EXTERNAL_STORAGE is held: it either calls
 * it at once, or requests the permission under its own request code and, when the activity
 * forwards the result, calls the grant or the denial handler.
 */
package com.lanrilor.parent.activity.tool.award;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HonoraryAwardActivityPermissionsDispatcher {
    /**
     * Tags this permission request; results that carry any other code are ignored here.
     */
    private static final int REQUEST_ONAGREEPERMISSION = 7;

    private static final String[] PERMISSION_ONAGREEPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    private HonoraryAwardActivityPermissionsDispatcher() {
    }

    static void onAgreePermissionWithPermissionCheck(HonoraryAwardActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
            target.onAgreePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(HonoraryAwardActivity target, int requestCode, int[] grantResults) {
        if (REQUEST_ONAGREEPERMISSION != requestCode) {
            return;
        }
        // Every requested permission must be granted; anything else goes to the denied handler.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.onAgreePermission();
        } else {
            target.onDeniedPermission();
        }
    }
}
