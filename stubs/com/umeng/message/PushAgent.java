/*
 * Stand-in for the Umeng push SDK (com.umeng.message), whose served classes do not pass the Java
 * verifier; push is a remote service, so this keeps what the app registers and delivers nothing
 * by itself.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent instance;
    private UmengNotificationClickHandler clickHandler;
    private boolean smartEnable = true;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public static void preInit(Context context) {
        Log.d("PushAgent", "preInit");
    }

    public void setSmartEnable(boolean enable) {
        smartEnable = enable;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /**
     * Only logs; Umeng's register contacts the push service to obtain a device token.
     */
    public void register() {
        Log.d("PushAgent", "register");
    }
}
