/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics). The served SDK's
 * classes do not pass the Java verifier (they carry no stack maps), and analytics is a service
 * this app only reports to: events are written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    private static final String TAG = "MobclickAgent";

    /**
     * Only logs the mode; Umeng's SDK switches between automatic and manual page-view collection.
     */
    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "page collection " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}
