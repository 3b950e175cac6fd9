/*
 * Keeps a singleton list of pending permission requests. requestPermissionsIfNecessaryForResult
 * records the missing permissions with their action and asks the system, and
 * notifyPermissionsChange later matches the answers against every pending request, removes the
 * settled ones and runs their callbacks. Both methods are synchronized on the instance.
 */
package com.bradano.common.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限：已有的直接算允许，缺的向系统申请；
 * 申请结果由 Activity 的 onRequestPermissionsResult 交给 notifyPermissionsChange。
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 100;
    private static PermissionsManager instance;
    /** 等待结果的申请，各自记着还没答复的权限 */
    private final List<PendingRequest> pendingRequests = new ArrayList<>();

    private static class PendingRequest {
        final Set<String> waiting = new HashSet<>();
        final PermissionsResultAction action;

        PendingRequest(List<String> permissions, PermissionsResultAction action) {
            this.waiting.addAll(permissions);
            this.action = action;
        }
    }

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        // Below API 23, permissions are granted at install, so this returns true there; as a
        // result, missing permissions and the requestPermissions call below only occur on API 23
        // or later.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** 缺的权限向系统申请；都已有时立即 onGranted */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        // With a null action nothing is recorded, but the missing permissions are still requested.
        if (action != null) {
            pendingRequests.add(new PendingRequest(missing, action));
        }
        // notifyPermissionsChange does not look at the request code, so every result forwarded to
        // it is matched against all pending requests.
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** 系统答复后调用：有被拒的报 onDenied，全部允许的报 onGranted */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        List<PermissionsResultAction> granted = new ArrayList<>();
        List<Object[]> denied = new ArrayList<>();
        Iterator<PendingRequest> iterator = pendingRequests.iterator();
        while (iterator.hasNext()) {
            PendingRequest request = iterator.next();
            String deniedPermission = null;
            // Permissions this request is not waiting for are skipped, granted ones leave waiting,
            // and the first denied one stops the scan. Example: waiting on CAMERA and STORAGE,
            // with CAMERA granted and STORAGE denied, gives onDenied(STORAGE).
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                if (!request.waiting.contains(permissions[i])) {
                    continue;
                }
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    request.waiting.remove(permissions[i]);
                } else {
                    deniedPermission = permissions[i];
                    break;
                }
            }
            if (deniedPermission != null) {
                denied.add(new Object[]{request.action, deniedPermission});
                iterator.remove();
            } else if (request.waiting.isEmpty()) {
                granted.add(request.action);
                iterator.remove();
            }
        }
        // 回调放在遍历之后，回调里再次申请不会打乱列表
        for (PermissionsResultAction action : granted) {
            // Java monitors are reentrant, so a callback that requests again on the same thread
            // does not block; all onGranted calls run before any onDenied.
            action.onGranted();
        }
        for (Object[] item : denied) {
            ((PermissionsResultAction) item[0]).onDenied((String) item[1]);
        }
    }
}
