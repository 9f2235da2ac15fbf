/*
 * Checks and requests runtime permissions for the activity's two guarded actions, picking photos
 * and choosing a position. Each WithPermissionCheck call runs its action at once when every listed
 * permission is held, and otherwise asks the system under its own request code. The answer returns
 * through the activity's onRequestPermissionsResult, which passes it here to run either the action
 * or its denied handler.
 */
package com.lanrilor.parent.activity.community;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SendCommunityActivityPermissionsDispatcher {
  /**
   * Codes 11 and 12 are what tell the two results apart in the switch below, so they must stay
   * distinct.
   */
  private static final int REQUEST_ONAGREEPERMISSION = 11;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONHAVELOCPERMISSION = 12;

  /**
   * Both fine and coarse location must be granted before the position screen opens.
   */
  private static final String[] PERMISSION_ONHAVELOCPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private SendCommunityActivityPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(SendCommunityActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);

    }
  }

  static void onHaveLocPermissionWithPermissionCheck(SendCommunityActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONHAVELOCPERMISSION)) {
      target.onHaveLocPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONHAVELOCPERMISSION, REQUEST_ONHAVELOCPERMISSION);

    }
  }

  static void onRequestPermissionsResult(SendCommunityActivity target, int requestCode,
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
      case REQUEST_ONHAVELOCPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onHaveLocPermission();
      } else {
        target.onLocPermissionDenied();
      }
      break;
      // Results for any other request code fall through here untouched.
      default:
      break;
    }
  }
}
