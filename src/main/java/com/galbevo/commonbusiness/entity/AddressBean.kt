/*
 * Serializable, so it can travel in an Intent; the receiver fields default to "" and the location
 * fields may be null.
 */
package com.galbevo.commonbusiness.entity

import java.io.Serializable

/**
 * A delivery address of the partner.
 */
class AddressBean : Serializable {
    var id: Int = 0
    var recieverName: String = ""
    var recieverPhone: String = ""
    var province: String? = null
    var city: String? = null
    var address: String? = null
}
