/*
 * Runs CommunityFragment.onAgreePermission only with READ_EXTERNAL_STORAGE granted: if already
 * held it calls it at once, otherwise it requests it under code 4. The fragment forwards
 * permission results here; for code 4 full grants call onAgreePermission, any refusal calls
 * onDeniedPermission, and other codes are ignored.
 */
package com.lanrilor.parent.fragment.community;

import permissions.dispatcher.PermissionUtils;

final class CommunityFragmentPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 4;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private CommunityFragmentPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(CommunityFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      target.requestPermissions(PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(CommunityFragment target, int requestCode, int[] grantResults) {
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
