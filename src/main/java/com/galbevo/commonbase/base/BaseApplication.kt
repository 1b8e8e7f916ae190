/*
 * onCreate stores the instance that the static getters read, starts ARouter and then registers its
 * services by hand. The cache and the activity list live as long as the process; BaseActivity's
 * onCreate and onDestroy fill and empty the list.
 */
package com.galbevo.commonbase.base

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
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
        /**
         * ConcurrentHashMap takes no null values, so put removes the key for null instead.
         */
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
        // Set first, so getInstance and getAppContext work from here on; called before this, they
        // throw.
        instance = this
        ARouter.init(this)
        registerRouterServices()
    }

    /**
     * ARouter finds its own services (the interceptor service every navigation goes through) and
     * the app's JSON service (routes carry objects as JSON) in tables that its Gradle plugin or a
     * scan of the dex files fills; neither exists here. Its own route group is added through the
     * public API and the rest written directly, then its start-up step that reads them runs again.
     */
    private fun registerRouterServices() {
        ARouter.getInstance().addRouteGroup(`ARouter$$Group$$arouter`())
        registerProvider(SerializationService::class.java, JsonServiceImpl::class.java, "/commonbase/json", "commonbase")
        // afterInit looks up the interceptor service, so it must run after the routes above are in
        // place; it is private, hence the reflection.
        val afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
        afterInit.isAccessible = true
        afterInit.invoke(null)
    }

    /**
     * Registers a provider the same way: its route, and the providers-index entry that
     * navigation(service) looks up.
     */
    fun registerProvider(service: Class<*>, provider: Class<out IProvider>, path: String, group: String) {
        val meta = RouteMeta.build(RouteType.PROVIDER, provider, path, group, null, -1, Int.MIN_VALUE)
        // Adds the route to the group map that ARouter passes to this lambda.
        ARouter.getInstance().addRouteGroup { it[path] = meta }
        val index = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex")
        index.isAccessible = true
        // providersIndex is keyed by the service interface's name, which is how
        // navigation(SerializationService::class.java) finds JsonServiceImpl.
        @Suppress("UNCHECKED_CAST")
        (index.get(null) as MutableMap<String, RouteMeta>)[service.name] = meta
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

        /**
         * The application context, so callers hold on to no activity.
         */
        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
