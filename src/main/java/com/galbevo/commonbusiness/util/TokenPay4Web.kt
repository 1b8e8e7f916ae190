/*
 * Opens a page in the common web route from a URL the caller has already built.
 */
package com.galbevo.commonbusiness.util

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a payment page that identifies the partner by the query the caller built.
 */
object TokenPay4Web {

    @JvmStatic
    fun getAppID(url: String) {
        // The url is passed unchanged as "path", with no title.
        ARouter.getInstance().build("/business/commonWeb").withString("path", url).navigation()
    }
}
