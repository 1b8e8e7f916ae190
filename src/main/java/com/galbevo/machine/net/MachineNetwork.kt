/*
 * Creates the MachineNetApi proxy once, on first use, behind Kotlin's default synchronized lazy,
 * and returns that same instance on every later call.
 */
package com.galbevo.machine.net

import com.galbevo.commonbase.net.RetrofitClient
import com.galbevo.machine.net.api.MachineNetApi

/**
 * Hands out the MachineNetApi proxy, built once from RetrofitClient's Retrofit.
 */
object MachineNetwork {

    private val instance: MachineNetApi by lazy { RetrofitClient.getRetrofit().create(MachineNetApi::class.java) }

    @JvmStatic
    fun getMachineApi(): MachineNetApi = instance
}
