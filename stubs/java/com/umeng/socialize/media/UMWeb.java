// Stand-in for com.umeng.socialize.media.UMWeb (UMeng share SDK, not served here): a web page to
// share, with its title, thumbnail and description.
package com.umeng.socialize.media;

public class UMWeb {

    private final String mUrl;
    private String mTitle;
    private UMImage mThumb;
    private String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String toUrl() {
        return mUrl;
    }
}
