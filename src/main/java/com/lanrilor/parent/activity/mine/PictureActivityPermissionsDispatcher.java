/*
 * Checks and requests the read-external-storage permission for PictureActivity's gallery picker.
 * onAgreePermissionWithPermissionCheck calls onAgreePermission at once if the permission is held,
 * otherwise asks the system. The activity must forward results to onRequestPermissionsResult,
 * which routes the answer.
 */
package com.lanrilor.parent.activity.mine;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PictureActivityPermissionsDispatcher {
  /**
   * Ties the system's answer back to this check; answers with any other code are ignored.
   */
  private static final int REQUEST_ONAGREEPERMISSION = 10;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private PictureActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(PictureActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(PictureActivity target, int requestCode,
      int[] grantResults) {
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
