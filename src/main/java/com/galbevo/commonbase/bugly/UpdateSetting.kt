/*
 * Provides a Java-static setShowActivity that takes an Activity class and returns Unit.
 */
package com.galbevo.commonbase.bugly

import android.app.Activity

object UpdateSetting {

    @JvmStatic
    fun setShowActivity(activity: Class<out Activity>) = Unit

}
