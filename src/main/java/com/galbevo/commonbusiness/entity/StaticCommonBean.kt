/*
 * All three fields are nullable strings and stay null until set.
 */
package com.galbevo.commonbusiness.entity

/**
 * One entry of the app's static configuration: its key, its value (a URL or text) and a remark
 * (used as the title). A banner entry carries its image in skey and its link in svalue.
 */
class StaticCommonBean {
    var skey: String? = null
    var svalue: String? = null
    var remark: String? = null
}
