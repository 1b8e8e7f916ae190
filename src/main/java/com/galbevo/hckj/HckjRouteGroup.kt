/*
 * Registers four activities under ARouter paths by filling the route table that ARouter passes to
 * loadInto.
 */
package com.galbevo.hckj

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.galbevo.hckj.ui.invite.InviteFriendActivity
import com.galbevo.hckj.ui.main.ActivityCenterActivity
import com.galbevo.hckj.ui.main.MainActivity
import com.galbevo.hckj.ui.service.ServiceCenterActivity

/**
 * The app's own screens that are opened by route, for ARouter.addRouteGroup at the app's start.
 */
class HckjRouteGroup : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Each path is stored as an ACTIVITY route in group "hclm", the first segment of the
        // paths, with no parameter types and priority -1. A path that is already in the table is
        // replaced.
        mapOf(
            "/hclm/main" to MainActivity::class.java,
            "/hclm/inviteFriend" to InviteFriendActivity::class.java,
            "/hclm/activityCenter" to ActivityCenterActivity::class.java,
            "/hclm/serviceCenter" to ServiceCenterActivity::class.java
        ).forEach { (path, screen) -> atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, "hclm", null, -1, Int.MIN_VALUE) }
    }
}
