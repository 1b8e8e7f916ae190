/*
 * Stand-in for ImagePicker's CropImageView (com.lzy.imagepicker), which no registry here serves:
 * only the crop box style the app names.
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
