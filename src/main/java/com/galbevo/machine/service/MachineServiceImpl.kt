/*
 * Implements MachineService by sending a product type to the machine API's getSpecStockProduct
 * endpoint and passing the reply to caller-supplied success and fail callbacks.
 */
package com.galbevo.machine.service

import android.content.Context
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbusiness.services.MachineService
import com.galbevo.machine.net.MachineNetwork

class MachineServiceImpl : MachineService {
    /**
     * Nothing is set up here, so queryProductTypes needs no prior init call.
     */
    override fun init(context: Context?) {

    }


    override fun queryProductTypes(productType: Int, success: (Int, Int?, Int?) -> Unit, fail: (String?) -> Unit) {
        val map = hashMapOf<String, Any>()
        map["productType"] = productType
        // The request body is built from a one-key map holding only productType.
        val observable = MachineNetwork.getMachineApi().getSpecStockProduct(RequestBuilder.mapToRawBody(map));
        // MachineProductCallback receives both lambdas, and RxUtil.subscribe starts the request.
        RxUtil.subscribe(observable, MachineProductCallback(success, fail))
    }
}
