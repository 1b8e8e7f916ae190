/*
 * The counts are nullable, so a count the response leaves out stays null rather than 0.
 */
package com.galbevo.machine.entity

/**
 * The stock of a product type: terminals in stock and zero-price terminals among them.
 */
class ZeroMachineProductBean {
    var productType: Int = 0
    var stockNum: Int? = null
    var zeroNum: Int? = null
}
