/*
 * Three forms in which a picked image reaches the upload logic: picker items, a content URI or a
 * file path.
 */
package com.galbevo.hckj.widget.UploadPhotoView;

import android.net.Uri;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public interface UploadResultListener {
    void onImagesSelected(ArrayList<ImageItem> images);

    void onImageUriSelected(Uri uri);

    void onImagePathSelected(String imagePath);
}
