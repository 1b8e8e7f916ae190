/*
 * Adds one route to ARouter's map by hand: the modify-merchant screen, in group pos.
 */
package com.galbevo.pos

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.galbevo.pos.ui.merchant.ModifyMerchantActivity

/**
 * The pos screens that other modules open by route, for ARouter.addRouteGroup at the app's start
 * (ARouter's annotation processor and Gradle plugin would list them; neither runs here).
 */
class PosRouteGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The path's first segment must match the group "pos". null, -1 and Int.MIN_VALUE are
        // ARouter's defaults for no parameter types, no priority and no extra flags.
        atlas["/pos/merchant/modifyMerchant"] = RouteMeta.build(RouteType.ACTIVITY, ModifyMerchantActivity::class.java,
            "/pos/merchant/modifyMerchant", "pos", null, -1, Int.MIN_VALUE)
    }
}
