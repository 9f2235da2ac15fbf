/*
 * Gates AskForLeaveActivity.onAgreePermission behind the storage-read permission. The check method
 * either runs it at once or starts a system request under code 0. The activity must forward its
 * permission result to onRequestPermissionsResult, which routes it to the granted or denied
 * handler.
 */
package com.lanrilor.parent.activity.tool.leave;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AskForLeaveActivityPermissionsDispatcher {
  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONAGREEPERMISSION = 0;

  private AskForLeaveActivityPermissionsDispatcher() {
  }

  /**
   * When the permission is already granted the action runs synchronously; otherwise the answer
   * arrives later through onRequestPermissionsResult.
   */
  static void onAgreePermissionWithPermissionCheck(@NonNull AskForLeaveActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(@NonNull AskForLeaveActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREEPERMISSION:
      // Every requested permission must be granted; anything else goes to the denied handler.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onAgreePermission();
      } else {
        target.onDeniedPermission();
      }
      break;
      // Result codes from other requests are ignored, so the activity can share one result
      // callback with other components.
      default:
      break;
    }
  }
}
