// Stand-in for com.umeng.socialize.ShareAction (UMeng share SDK, not served here): a share to one
// platform. The stand-in platform takes every share with content, so the listener hears onStart
// and then onResult (or onError when there is nothing to share), on the main thread as the SDK
// reports.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final UMShareListener listener = mListener;
        final SHARE_MEDIA platform = mPlatform;
        final boolean hasContent = mMedia != null && mMedia.toUrl() != null;
        // Without a listener, this stub does nothing at all, whereas the SDK would still carry out
        // the share.
        if (listener == null || mActivity.isFinishing()) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (hasContent) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new IllegalArgumentException("分享内容为空"));
                }
            }
        });
    }
}
