/*
 * Hosts a single maintenance page in a ViewPager with a tab strip that mirrors it. onCreate
 * inflates the layout, sets the title from the "title" extra or a default, moves the navigation
 * bar below the status bar, then builds the pager. The pager adapter reads its pages from
 * mFragments, so the list is filled before the adapter is attached. Tab and page selections are
 * kept in step through two listeners.
 */
package com.galbevo.pos.ui.merchant

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.util.ScreenUtil
import com.galbevo.pos.R
import kotlinx.android.synthetic.main.pos_activity_modify_merchant.*

class ModifyMerchantActivity : BaseActivity<BasePresenter>() {
    // One title per page; the tab strip and offscreenPageLimit both take their count from this
    // array.
    private val titles = arrayOf("维护操作")
    // Lazy, so supportFragmentManager is only read when setupViewPager attaches the adapter.
    private val pagerAdapter by lazy { MerchantPagerAdapter(supportFragmentManager) }
    private val mFragments = ArrayList<Fragment>()

    fun setupViewPager() {
        // This must come before setAdapter, because getCount returns mFragments.size and an empty
        // list would give the pager no pages.
        mFragments.add(ModifyMerchantFragment.newInstance())
        vpFragment.setAdapter(pagerAdapter)
        tabProductType.setViewPager(vpFragment, titles)
        tabProductType.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                vpFragment.currentItem = position
            }
        })

        vpFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                tabProductType.setCurrentTab(position)
            }
        })

        // With one title this is 1, which keeps one page on each side of the current one alive.
        vpFragment.offscreenPageLimit = titles.size
    }

    fun initView() {
        setupViewPager()
    }

    inner class MerchantPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // This is null unless the fragment was given a "name" argument; the tab strip takes
            // its text from titles instead.
            return mFragments[position].arguments?.getString("name")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pos_activity_modify_merchant)
        initTitleBar(true, intent?.getStringExtra("title") ?: "商户维护")
        // The status bar height becomes the navigation bar's top margin so the bar sits below the
        // status bar.
        val statusBarHeight = ScreenUtil.getStatusBarHeight()
        (navigation_bar.layoutParams as LinearLayout.LayoutParams).setMargins(0, statusBarHeight, 0, 0)
        initView()
    }
}
