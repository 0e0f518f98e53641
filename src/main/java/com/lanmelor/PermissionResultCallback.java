package com.lanmelor;

/**
 * The result of a permission request: onPermissionsResult(granted, allGranted) for what was
 * granted, onPermissionsGranted(denied, never) for what was denied (never: denied for good).
 */
public interface PermissionResultCallback extends PermissionCallback {
}
