// Stand-in for com.umeng.socialize.media.UMImage (UMeng share SDK, not served here): an image,
// by its URL, for a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
