/*
 * Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize), which no registry here
 * serves: an image to share, from a drawable resource or a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {

    private final Bitmap bitmap;

    public UMImage(Context context, int drawableRes) {
        this(context, BitmapFactory.decodeResource(context.getResources(), drawableRes));
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
