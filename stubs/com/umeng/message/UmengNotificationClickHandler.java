/*
 * Stand-in for the Umeng push SDK (com.umeng.message), whose served classes do not pass the Java
 * verifier; push is a remote service, so this keeps what the app registers and delivers nothing
 * by itself.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Told when the user taps a notification that carries a custom action. */
public abstract class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage message) {
    }
}
