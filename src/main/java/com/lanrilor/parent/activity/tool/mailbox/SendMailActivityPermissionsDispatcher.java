/*
 * Handles the storage permission behind the gallery picker: if READ_EXTERNAL_STORAGE is already
 * granted it calls onAgreePermission at once, otherwise it requests it under code 13. When the
 * answer comes back through onRequestPermissionsResult it calls onAgreePermission or
 * onDeniedPermission, and any other request code is ignored.
 */
package com.lanrilor.parent.activity.tool.mailbox;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SendMailActivityPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 13;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private SendMailActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(SendMailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(SendMailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONAGREEPERMISSION:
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
