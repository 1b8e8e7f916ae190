/*
 * Listens to the lifecycle of every activity in the application and fires the callback when one
 * given activity resumes after it has been stopped, for example when the user comes back from
 * another screen or app. The first resume after creation does not count, because no stop came
 * before it.
 */
package com.galbevo.hckj.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells its callback each time the activity comes back to the front after leaving it, until
 * released.
 */
class ActivityHelper(private val activity: Activity) : Application.ActivityLifecycleCallbacks {

    fun interface Callback {
        fun onCallback()
    }

    private var callback: Callback? = null
    /**
     * Set when the watched activity stops; cleared by the resume that fires the callback.
     */
    private var left = false

    init {
        // Registration happens in the constructor. Until release is called, the application keeps
        // this helper, and through it the activity, alive.
        activity.application.registerActivityLifecycleCallbacks(this)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun release() {
        activity.application.unregisterActivityLifecycleCallbacks(this)
        // Clearing the callback as well means no later resume can reach it.
        callback = null
    }

    override fun onActivityStopped(a: Activity) {
        if (a === activity) left = true
    }

    override fun onActivityResumed(a: Activity) {
        if (a === activity && left) {
            left = false
            callback?.onCallback()
        }
    }

    override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}
}
