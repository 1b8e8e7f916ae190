/*
 * Keeps one UserInfo for the process and shares a single getStaticConfig request among callers.
 * The first caller without a cached result starts the request. Callers that arrive before it ends
 * join the waiting list. deliver then answers all of them with the same object. Only a successful
 * answer is cached.
 */
package com.galbevo.commonbusiness.util

import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.commonbusiness.net.CommonApiUtil

/**
 * Loads the static configuration from the server once and hands the same UserInfo to every
 * caller; callers that ask while it loads wait for it. A failed load hands them an empty UserInfo
 * and is tried again on the next call.
 */
object UserInfoLoader {

    fun interface UserInfoCallback {
        fun onLoaded(info: UserInfo)
    }

    /**
     * Null until a load succeeds. After that, load answers at once, on the calling thread.
     */
    private var loaded: UserInfo? = null
    /**
     * Callbacks waiting for the request in flight. The list is non-empty exactly while a request
     * is running.
     */
    private val waiting = ArrayList<UserInfoCallback>()

    @JvmStatic
    fun load(callback: UserInfoCallback) {
        // A cached result goes straight to the callback, and nothing is sent.
        loaded?.let {
            callback.onLoaded(it)
            return
        }
        waiting.add(callback)
        // A second or later waiter means a request is already running, so it only waits for that
        // request.
        if (waiting.size > 1) return
        RxUtil.subscribe(CommonApiUtil.getApi().getStaticConfig(RequestBuilder.buildEmpty()),
            object : ResponseObserver<ResponseInfo<List<StaticCommonBean>>>() {
                override fun onNext(t: ResponseInfo<List<StaticCommonBean>>) {
                    if (t.isSuccessResult) {
                        val info = UserInfo(t.data ?: emptyList())
                        loaded = info
                        deliver(info)
                    } else {
                        // An unsuccessful response is answered with an empty UserInfo, and loaded
                        // stays null, so the next load sends a new request.
                        deliver(UserInfo(emptyList()))
                    }
                }

                override fun onError(e: Throwable) {
                    deliver(UserInfo(emptyList()))
                }
            })
    }

    private fun deliver(info: UserInfo) {
        // The callbacks are copied and the list is cleared before any of them runs. A callback
        // that calls load again then starts from an empty list, instead of being added to the
        // round that is being delivered.
        val callbacks = ArrayList(waiting)
        waiting.clear()
        callbacks.forEach { it.onLoaded(info) }
    }
}
