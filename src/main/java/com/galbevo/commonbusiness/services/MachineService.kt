package com.galbevo.commonbusiness.services

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Terminal queries that other modules use without depending on the machine module, through
 * ARouter's navigation(MachineService).
 */
interface MachineService : IProvider {
    /**
     * Asks for the stock of a product type; success gets the figures, fail the server's message.
     */
    fun queryProductTypes(productType: Int, success: (Int, Int?, Int?) -> Unit, fail: (String?) -> Unit)
}
