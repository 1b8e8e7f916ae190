package com.galbevo.hckj.ui.main

import android.os.Bundle
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.hckj.R

/**
 * The app's main screen, opened after login; a push payload comes in the "body" extra.
 */
class MainActivity : BaseActivity<BasePresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
