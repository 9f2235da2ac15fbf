/*
 * Runs onAgreePermission only once read-storage permission is held: at once if already granted, or
 * after the system dialog answers request code 6. A denial goes to onDeniedPermission.
 */
package com.lanrilor.parent.activity.tool.footprint;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FootprinImgActivityPermissionsDispatcher {
  /**
   * The activity forwards every permission result here, so this code must differ from codes used
   * by other requesters such as TakePictureUtils.
   */
  private static final int REQUEST_ONAGREEPERMISSION = 6;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private FootprinImgActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(FootprinImgActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(FootprinImgActivity target, int requestCode,
      int[] grantResults) {
    // Results for other request codes are ignored.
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
