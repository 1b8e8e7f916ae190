/*
 * A fragment gets its presenter from initInjector in onCreate and borrows its host activity's
 * loading dialog, so these calls do nothing when the host is not a BaseActivity. The numeric
 * finishLoad goes through the typed one, which also closes that dialog.
 */
package com.galbevo.commonbase.base

import android.os.Bundle
import com.galbevo.commonbase.util.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * Base of the app's fragments: the injected presenter, the host activity's loading dialog,
 * messages and the refresh layout's end states.
 */
abstract class BaseFragment<P : BasePresenter> : RxFragment() {

    /**
     * Set by initInjector; reading it before onCreate throws.
     */
    lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initInjector()
    }

    /**
     * Where a subclass sets its presenter; runs in onCreate.
     */
    open fun initInjector() {}

    fun showLoading() {
        (activity as? BaseActivity<*>)?.showLoading()
    }

    fun hideLoading() {
        (activity as? BaseActivity<*>)?.hideLoading()
    }

    fun showMsg(msg: String?) {
        ToastUtil.show(msg)
    }

    /**
     * Ends the refresh layout's state for a load of this type, and closes the loading dialog.
     */
    fun finishLoad(type: LoadType, success: Boolean, refreshLayout: RefreshLayout?) {
        // The refresh state ends first and then the dialog closes, even when the layout is null.
        refreshLayout.finishFor(type, success)
        hideLoading()
    }

    /**
     * The same for a load type given as a number: 0 is the first page, any other the next.
     */
    fun finishLoad(type: Int, success: Boolean, refreshLayout: RefreshLayout?) {
        // 0 ends a refresh; 1 or -1 ends a load-more.
        finishLoad(loadTypeOf(type), success, refreshLayout)
    }
}
