/*
 * Stand-in for ImagePicker's ImageItem (com.lzy.imagepicker), which no registry here serves: one
 * chosen image file.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
