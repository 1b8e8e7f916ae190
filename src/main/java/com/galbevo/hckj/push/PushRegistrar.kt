/*
 * Wraps the Umeng PushAgent calls so callers need only a Context. Each function is JvmStatic, so
 * Java callers reach it without INSTANCE.
 */
package com.galbevo.hckj.push

import android.content.Context
import com.galbevo.hckj.ui.push.PushClickHandler
import com.umeng.message.PushAgent

/**
 * Push set-up in its three steps: preInit on every start, init and register only after the user
 * has agreed to the privacy policy. Notification clicks go to PushClickHandler.
 */
object PushRegistrar {

    @JvmStatic
    fun preInit(context: Context) {
        PushAgent.preInit(context)
    }

    @JvmStatic
    fun init(context: Context) {
        // Installs the click handler when init runs, so calling init before register means
        // notifications after registration already go to PushClickHandler.
        PushAgent.getInstance(context).setNotificationClickHandler(PushClickHandler())
    }

    @JvmStatic
    fun register(context: Context) {
        PushAgent.getInstance(context).register()
    }
}
