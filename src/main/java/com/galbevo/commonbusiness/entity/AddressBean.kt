package com.galbevo.commonbusiness.entity

import java.io.Serializable

/**
 * A delivery address of the partner.
 */
class AddressBean : Serializable {
    var recieverName: String? = null
    var recieverPhone: String? = null
    var province: String? = null
    var city: String? = null
    var address: String? = null
}
