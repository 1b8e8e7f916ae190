/*
 * Creates the PosApi proxy on first use and returns that same instance on every later call.
 */
package com.galbevo.pos.net

import com.galbevo.commonbase.net.RetrofitClient
import com.galbevo.pos.net.api.PosApi

/**
 * Hands out the PosApi proxy, built once from RetrofitClient's Retrofit.
 */
object PosApiService {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * proxy.
     */
    private val instance: PosApi by lazy { RetrofitClient.getRetrofit().create(PosApi::class.java) }

    @JvmStatic
    fun getPosApi(): PosApi = instance
}
