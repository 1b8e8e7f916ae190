/*
 * Hosts InviteFriendFragment in flInvite below a fixed title bar.
 */
package com.galbevo.hckj.ui.invite

import android.os.Bundle
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.hckj.R

/**
 * Where the route "/hclm/inviteFriend" leads: the share materials of InviteFriendFragment.
 */
class InviteFriendActivity : BaseActivity<BasePresenter>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friend)
        initTitleBar(true, "邀请好友")
        // Only on first creation: after a restore the fragment manager brings the fragment back
        // itself, and replacing it again would add a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.flInvite, InviteFriendFragment.newInstance(0)).commit()
        }
    }
}
