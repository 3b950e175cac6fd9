// Stand-in for com.linchaolong.android.imagepicker.cropper.CropImage (android-imagepicker, not
// served here): the crop options for a picked image. They shape the library's crop screen, which
// this stand-in does not show; ImagePicker keeps the whole picture as the crop.
package com.linchaolong.android.imagepicker.cropper;

import android.net.Uri;

public class CropImage {

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {
        private final Uri mSource;
        private boolean mMultiTouchEnabled;
        private CropImageView.Guidelines mGuidelines;
        private CropImageView.CropShape mCropShape;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        /**
         * These options are only stored here; nothing in this stub reads them.
         */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            mMultiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            mGuidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            mCropShape = cropShape;
            return this;
        }
    }
}
