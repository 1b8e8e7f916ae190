/*
 * Stand-in for ImagePicker's ImageLoader (com.lzy.imagepicker), which no registry here serves:
 * how the picker's grid draws an image file.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
