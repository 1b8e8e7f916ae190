/*
 * Turns a push payload into an ARouter navigation. Nothing happens when the extra object or its
 * path is missing.
 */
package com.galbevo.hckj.util

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject

/**
 * Acts on a "push_hook" notification: its extra "path" is the app route to open, with the other
 * extras as string parameters.
 */
object PushHookHelper {

    @JvmStatic
    fun handle(context: Context, json: String) {
        // A malformed json string throws JSONException from here rather than returning.
        val extra = JSONObject(json).optJSONObject("extra") ?: return
        val path = extra.optString("path")
        if (path.isEmpty()) return
        val postcard = ARouter.getInstance().build(path)
        // Every value is passed as a string, so a numeric extra like 5 reaches the target as "5".
        for (key in extra.keys()) if (key != "path") postcard.withString(key, extra.optString(key))
        postcard.navigation(context)
    }
}
