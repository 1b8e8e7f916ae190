/*
 * Shows the two tab fragments in flMainContent by showing one and hiding the other instead of
 * replacing them, so each keeps its state. selectedTab remembers the current tab so that a theme
 * event can restyle the active and inactive tabs. EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.galbevo.hckj.ui.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbusiness.event.UserInfoChangedEvent
import com.galbevo.hckj.R
import com.galbevo.hckj.ui.main.home.HomeFragment
import com.galbevo.hckj.util.PushHookHelper
import com.galbevo.hckj.util.ThemeManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The app's main screen, opened after login: the home and personal tabs, styled by the theme. A
 * push payload comes in the "body" extra and goes on to PushHookHelper.
 */
class MainActivity : BaseActivity<BasePresenter>() {

    /** Each tab: its root, icon, label, the theme's tab index and its fragment. */
    private class Tab(val root: View, val icon: ImageView, val label: TextView, val index: Int, val fragment: Fragment)

    /**
     * Both are set in onCreate before EventBus registration, so onMessageEvent never finds them
     * uninitialised.
     */
    private lateinit var tabs: List<Tab>
    private lateinit var selectedTab: Tab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ThemeManager.applyDefaultTheme(false)
        // index is the theme's tab slot, not the position in this list: the personal tab uses 4
        // although it sits second here.
        tabs = listOf(
            Tab(findViewById(R.id.tabHome), findViewById(R.id.ivTabHome), findViewById(R.id.tvTabHome), 0, HomeFragment.newInstance()),
            Tab(findViewById(R.id.tabPersonal), findViewById(R.id.ivTabPersonal), findViewById(R.id.tvTabPersonal), 4, PersonalFragment())
        )
        tabs.forEach { tab -> tab.root.setOnClickListener { selectTab(tab) } }
        // Selecting home first adds its fragment; the personal fragment is added only when it is
        // first selected.
        selectTab(tabs[0])
        EventBus.getDefault().register(this)
        val body = intent.getStringExtra("body")
        // A null or empty body skips push handling, and the !! is reached only after isEmpty has
        // ruled out null.
        if (!TextUtils.isEmpty(body)) PushHookHelper.handle(this, body!!)
    }

    private fun selectTab(selected: Tab) {
        selectedTab = selected
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { tab ->
            if (tab === selected) {
                ThemeManager.styleTabActive(tab.icon, tab.label, tab.index)
                // The first selection adds the fragment and later selections show it; a fragment
                // that was never added has nothing to hide.
                if (tab.fragment.isAdded) transaction.show(tab.fragment) else transaction.add(R.id.flMainContent, tab.fragment)
            } else {
                ThemeManager.styleTabInactive(tab.icon, tab.label, tab.index)
                if (tab.fragment.isAdded) transaction.hide(tab.fragment)
            }
        }
        // commitNow applies the transaction at once, so isAdded is already true if the tab is
        // selected again right away.
        transaction.commitNow()
    }

    /** The home page re-applies the theme (type 3), so the tabs are restyled with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserInfoChangedEvent) {
        if (event.type == 3) tabs.forEach { tab ->
            if (tab === selectedTab) ThemeManager.styleTabActive(tab.icon, tab.label, tab.index)
            else ThemeManager.styleTabInactive(tab.icon, tab.label, tab.index)
        }
    }

    /** Dark status-bar icons over the light header once the home page has scrolled, light ones before. */
    fun updateStatusBar(dark: Boolean) {
        // Replaces all system UI flags with either LIGHT_STATUS_BAR alone or none.
        window.decorView.systemUiVisibility = if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
