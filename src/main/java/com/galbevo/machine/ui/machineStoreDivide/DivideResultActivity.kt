/*
 * A fixed result page with a title bar. Its done button only finishes the page, going back to
 * whichever screen started it.
 */
package com.galbevo.machine.ui.machineStoreDivide

import android.os.Bundle
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.machine.R

/**
 * Tells that the terminals were divided into the chosen warehouse.
 */
class DivideResultActivity : BaseActivity<BasePresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.machine_activity_divide_result)
        initTitleBar(true, "划拨结果")
        findViewById<android.view.View>(R.id.tvDone).setOnClickListener { finish() }
    }
}
