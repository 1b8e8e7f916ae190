/*
 * Pairs a ViewPager with a SlidingTabLayout. titles and pages are parallel lists, index 0 being
 * the policy page and index 1 the support rewards.
 */
package com.galbevo.hckj.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.hckj.R

/**
 * The activity centre: the policy explanations and the support rewards as two tabs.
 */
class ActivityCenterActivity : BaseActivity<BasePresenter>() {

    private val titles = arrayOf("政策说明", "扶持奖励")
    /**
     * These fragments are created with the activity and handed out through getItem, so their order
     * must match titles.
     */
    private val pages: List<Fragment> = listOf(PolicyExplainFragment.newInstance(), SupportRewardFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_center)
        initTitleBar(true, "活动中心")
        val pager = findViewById<ViewPager>(R.id.vpActivity)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getCount(): Int = pages.size
        }
        findViewById<SlidingTabLayout>(R.id.tabActivity).setViewPager(pager, titles)
    }
}
