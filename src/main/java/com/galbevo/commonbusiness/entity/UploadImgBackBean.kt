/*
 * All four fields are nullable strings and stay null until set.
 */
package com.galbevo.commonbusiness.entity

/**
 * An uploaded image: where the server keeps it, and what OCR read from it (name and ID number
 * for an ID card, the number for a bank card).
 */
class UploadImgBackBean {
    var uploadLocation: String? = null
    var name: String? = null
    var idCardNumber: String? = null
    var number: String? = null
}
