/*
 * Checks the storage-read permission before the gallery picker opens. If it is already held,
 * onAgreePermission runs at once; otherwise the permission is requested, and
 * onRequestPermissionsResult later sends the answer to the granted or denied handler.
 */
package com.lanrilor.parent.activity.tool.award;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AwardDetailActivityPermissionsDispatcher {
    /**
     * Request code that links the answer to this request; any other code passes through with no
     * action.
     */
    private static final int REQUEST_ONAGREEPERMISSION = 2;

    private static final String[] PERMISSION_ONAGREEPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Holds only static helpers and is never instantiated.
     */
    private AwardDetailActivityPermissionsDispatcher() {
    }

    static void onAgreePermissionWithPermissionCheck(AwardDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
            target.onAgreePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(AwardDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONAGREEPERMISSION:
                // Every requested permission must be granted; anything else goes to the denied handler.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAgreePermission();
                } else {
                    target.onDeniedPermission();
                }
                break;
            default:
                break;
        }
    }
}
