/*
 * Stand-in for DoKit's web door (com.didichuxing.doraemonkit): what opens a URL typed into the
 * debugging panel.
 */
package com.didichuxing.doraemonkit.kit.webdoor;

import android.content.Context;

public class WebDoorManager {
    public interface WebDoorCallback {
        void overrideUrlLoading(Context context, String url);
    }
}
