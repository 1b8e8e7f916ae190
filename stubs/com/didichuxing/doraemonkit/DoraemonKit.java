/*
 * Stand-in for DoKit (com.didichuxing.doraemonkit), the on-device debugging panel: a developer
 * tool drawn over the app on a phone, with no place on this host. It keeps the web-door callback,
 * which opens a URL typed into the panel.
 */
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager;

public class DoraemonKit {

    private static WebDoorManager.WebDoorCallback webDoorCallback;

    /**
     * Does nothing here, whereas DoKit's install sets up its floating debug panel.
     */
    public static void install(Application application) {
    }

    public static void setWebDoorCallback(WebDoorManager.WebDoorCallback callback) {
        webDoorCallback = callback;
    }
}
