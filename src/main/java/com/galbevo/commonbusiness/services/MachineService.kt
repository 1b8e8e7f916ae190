package com.galbevo.commonbusiness.services

import android.content.Context

/**
 * Terminal queries that other modules use without depending on the machine module.
 */
interface MachineService {
    fun init(context: Context?)

    /**
     * Asks for the stock of a product type; success gets the figures, fail the server's message.
     */
    fun queryProductTypes(productType: Int, success: (Int, Int?, Int?) -> Unit, fail: (String?) -> Unit)
}
