/*
 * Immutable record of a product's name, type, store flag with its message, and six Int counts,
 * compared field by field.
 */
package com.galbevo.machine.entity

data class MachineManageData(val storeFlag: Int, val storeFlagMsg: String, val activieNum: Int, val boundNum: Int
                             , val productName: String, val productType: Int, val totalNum: Int, val transferNum: Int
                             , val unActivieNum: Int, val unboundNum: Int)
