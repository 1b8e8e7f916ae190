package com.galbevo.commonbase.base

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's Application: holds the app context, the live BaseActivity list and an in-memory cache
 * of objects shared between screens (the buddy detail under "BUDDY_DETAIL_KEY"), and starts the
 * router.
 */
open class BaseApplication : Application() {

    /**
     * Objects kept for the life of the process. Values are replaced by a later put.
     */
    class Cache {
        private val values = ConcurrentHashMap<String, Any>()

        fun put(key: String, value: Any?) {
            if (value == null) values.remove(key) else values[key] = value
        }

        fun getObject(key: String): Any? = values[key]
    }

    private val cache = Cache()

    fun getCache(): Cache = cache

    override fun onCreate() {
        super.onCreate()
        instance = this
        ARouter.init(this)
    }

    companion object {
        /**
         * The BaseActivity instances that are created and not yet destroyed, oldest first.
         */
        @JvmField
        val activities: MutableList<Activity> = ArrayList()

        private lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
