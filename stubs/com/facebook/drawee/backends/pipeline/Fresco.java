/*
 * Stand-in for Fresco's entry point (com.facebook.drawee.backends.pipeline): Fresco's image
 * pipeline loads native libraries that do not run on the JVM host, and no screen here draws
 * through Fresco (images go through Glide), so starting it does nothing.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    public static void initialize(Context context) {
    }
}
