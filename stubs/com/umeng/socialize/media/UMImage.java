/*
 * Stand-in for the Umeng share SDK's UMImage (com.umeng.socialize), which no registry here
 * serves: an image to share, from a drawable resource. ShareUtil shares text through the system
 * share sheet, so the image is not read.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * Ignores both arguments; Umeng's keeps the image to share.
     */
    public UMImage(Context context, int drawableRes) {
    }
}
