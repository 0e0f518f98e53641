/*
 * Permission result callback; implementers supply onPermissionsResult, and onPermissionsGranted
 * defaults to nothing.
 */
package com.lanmelor;

import java.util.List;

/**
 * 权限回调
 */
public interface PermissionCallback {
    void onPermissionsResult(List<String> grantedPermissions, boolean allGranted);

    default void onPermissionsGranted(List<String> permissions, boolean allGranted) {

    }
}
