/*
 * version is an Int and versionName its nullable text form. updateStatus defaults to 0, which by
 * the rule above means no prompt.
 */
package com.galbevo.hckj.entity

/**
 * The newest app version: its number, what is new, where to download it, and how to ask
 * (2 on every start, 1 once a day, otherwise not at all).
 */
class UpdateInfoBean {
    var version: Int = 0
    var versionName: String? = null
    var content: String? = null
    var downloadUrl: String? = null
    var updateStatus: Int = 0
}
