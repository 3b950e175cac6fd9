package com.bradano.common.utils;

/**
 * 文字标签切换页面的回调
 */
public class FragmentTabTextUtils {

    /**
     * Implemented by the host; both methods receive a tab or page index.
     */
    public interface OnRadioBtnCheckedChangedListener {
        /** 页面切换到第 checkedId 页 */
        void onPagerSelect(int checkedId);

        /** 选中的标签变为 checkedId */
        void onCheckedChanged(int checkedId);
    }
}
