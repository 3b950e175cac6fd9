// Stand-in for com.yanzhenjie.permission.Action (AndPermission, not served here): told which
// permissions were granted or denied.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {

    void onAction(List<String> permissions);
}
