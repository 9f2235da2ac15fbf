/*
 * Checks the storage read permission before MineFragment's gallery picker opens, and resumes the
 * pick once the system answers. onAgreePermissionWithPermissionCheck calls onAgreePermission at
 * once if the permission is held, or else requests it under code 8.
 * MineFragment.onRequestPermissionsResult must pass results to onRequestPermissionsResult here,
 * which calls onAgreePermission or onDeniedPermission.
 */
package com.lanrilor.parent.fragment.mine;

import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  private static final int REQUEST_ONAGREEPERMISSION = 8;

  private static final String[] PERMISSION_ONAGREEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

  private MineFragmentPermissionsDispatcher() {
  }

  static void onAgreePermissionWithPermissionCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONAGREEPERMISSION)) {
      target.onAgreePermission();
    } else {
      target.requestPermissions(PERMISSION_ONAGREEPERMISSION, REQUEST_ONAGREEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode,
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
