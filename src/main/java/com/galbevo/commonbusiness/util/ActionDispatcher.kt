/*
 * Turns a configuration entry into navigation. The entry's svalue decides where to go: a value
 * starting with "/" is taken as an ARouter path, and any other value is opened by the common web
 * route.
 */
package com.galbevo.commonbusiness.util

import com.alibaba.android.arouter.launcher.ARouter
import com.galbevo.commonbusiness.entity.StaticCommonBean

/**
 * Opens what a configured entry links to: a web address in the common web page, titled by the
 * entry's remark, or an app route.
 */
object ActionDispatcher {

    @JvmStatic
    fun dispatch(bean: StaticCommonBean) {
        val link = bean.svalue
        // A null or empty svalue opens nothing.
        if (link.isNullOrEmpty()) return
        // For example "/hclm/main" is navigated to directly as a route.
        if (link.startsWith("/")) {
            ARouter.getInstance().build(link).navigation()
        } else {
            // The value is passed unchanged as "path", and the entry's remark becomes the page
            // title.
            ARouter.getInstance().build("/business/commonWeb")
                .withString("path", link)
                .withString("title", bean.remark)
                .navigation()
        }
    }

    /** Opens the customer service centre. */
    @JvmStatic
    fun openCustomerService() {
        // Uses the route that HckjRouteGroup registers for ServiceCenterActivity.
        ARouter.getInstance().build("/hclm/serviceCenter").navigation()
    }
}
