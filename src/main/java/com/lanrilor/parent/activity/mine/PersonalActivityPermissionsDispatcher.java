/*
 * Runs PersonalActivity.onAgreePermission only when READ_EXTERNAL_STORAGE is held. If it is not
 * held, it requests it under code 9, and the activity's onRequestPermissionsResult hands the
 * answer back to this class.
 */
package com.lanrilor.parent.activity.mine;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalActivityPermissionsDispatcher {
  /**
   * Results with any other request code fall to the default branch and are ignored here.
   */
  private static final int REQUEST_ONAGREEPERMISSION = 9;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private PersonalActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(PersonalActivity target) {
    // If access is already held, the picker opens directly with no prompt.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(PersonalActivity target, int requestCode,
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
