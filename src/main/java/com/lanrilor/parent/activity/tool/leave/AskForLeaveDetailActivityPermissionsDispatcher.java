/*
 * Runs the detail activity's onAgreePermission only once external-storage read access is held.
 * onAgreePermissionWithPermissionCheck calls it at once when the permission is already granted;
 * otherwise it asks the system under request code 1. The activity must forward its permission
 * result to onRequestPermissionsResult, which sends a grant to onAgreePermission and a refusal to
 * onDeniedPermission.
 */
package com.lanrilor.parent.activity.tool.leave;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AskForLeaveDetailActivityPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 1;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private AskForLeaveDetailActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(AskForLeaveDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(AskForLeaveDetailActivity target, int requestCode,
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
      // Results for any other request code are ignored, so the activity's other permission
      // requests never reach either handler.
      break;
    }
  }
}
