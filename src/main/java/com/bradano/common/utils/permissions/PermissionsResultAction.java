/*
 * Callback passed to PermissionsManager; onGranted may run inside the request call itself.
 */
package com.bradano.common.utils.permissions;

/**
 * 权限申请的结果：全部允许时 onGranted，有一项被拒时 onDenied（只报第一项被拒的权限）
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
