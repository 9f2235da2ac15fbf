/*
 * Runs onAgreePermission on the activity only once read external storage is granted, asking the
 * system first if needed. onAgreePermissionWithPermissionCheck either calls straight through or
 * requests the permission under request code 5. The system's answer comes back through the
 * activity into onRequestPermissionsResult, which picks the granted or the denied handler.
 */
package com.lanrilor.parent.activity.mine;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditUserInfomationActivityPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 5;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private EditUserInfomationActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(EditUserInfomationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(EditUserInfomationActivity target, int requestCode,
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
      // Request codes other than 5 are left untouched.
      default:
      break;
    }
  }
}
