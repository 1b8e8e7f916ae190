/*
 * Subclasses pass only a fixed title to the constructor. onCreate sets the shared titled layout
 * and then calls initTitleBar once that layout is in place.
 */
package com.galbevo.hckj.ui

import android.os.Bundle
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.hckj.R

/**
 * A screen the app opens whose content is not part of this app's code: its title bar with the
 * given title.
 */
open class TitledActivity(private val title: String) : BaseActivity<BasePresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_titled)
        initTitleBar(true, title)
    }
}
