// Stand-in for com.linchaolong.android.imagepicker.cropper.CropImageView (android-imagepicker, not
// served here): only the option types a crop is configured with.
package com.linchaolong.android.imagepicker.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
