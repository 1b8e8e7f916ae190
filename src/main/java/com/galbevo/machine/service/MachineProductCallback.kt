/*
 * A response observer that splits a product-stock answer into two lambdas.
 */
package com.galbevo.machine.service

import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.machine.entity.ZeroMachineProductBean

/**
 * Hands a product-stock answer to success (product type, stock, zero-price stock), and a failed
 * answer or error to fail with its message.
 */
class MachineProductCallback(
    private val success: (Int, Int?, Int?) -> Unit,
    private val fail: (String?) -> Unit
) : ResponseObserver<ResponseInfo<ZeroMachineProductBean>>() {

    override fun onNext(t: ResponseInfo<ZeroMachineProductBean>) {
        val data = t.data
        // A success flag with null data still counts as failure and passes the server's msg on.
        if (t.isSuccessResult && data != null) success(data.productType, data.stockNum, data.zeroNum) else fail(t.msg)
    }

    override fun onError(e: Throwable) {
        // Network and parsing errors also reach fail, with the text errorMessage gives for e.
        fail(errorMessage(e))
    }
}
