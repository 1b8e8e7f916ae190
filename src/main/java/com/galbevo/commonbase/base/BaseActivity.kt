/*
 * Each screen subclass goes through onCreate, which records it in BaseApplication.activities and
 * then calls initInjector, so the presenter exists before the subclass's own set-up. onDestroy
 * undoes both. The loading dialog is made on first use and reused, and it is dismissed on destroy.
 * An activity result reaches only the listener registered for its request code.
 */
package com.galbevo.commonbase.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galbevo.commonbase.R
import com.galbevo.commonbase.util.ToastUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

/**
 * Base of the app's activities: the injected presenter, the title and status bars, a loading
 * dialog, messages, the refresh layout's end states, and activity results handed on by request
 * code.
 */
abstract class BaseActivity<P : BasePresenter> : RxAppCompatActivity() {

    /**
     * Set by initInjector; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: P

    private var loadingDialog: Dialog? = null
    /**
     * One listener per request code, kept for the life of the activity.
     */
    private val resultListeners = HashMap<Int, OnActivityResultListener>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.activities.add(this)
        initInjector()
    }

    override fun onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving its window.
        hideLoading()
        BaseApplication.activities.remove(this)
        super.onDestroy()
    }

    /**
     * Where a subclass sets its presenter; runs in onCreate before the subclass's own set-up.
     */
    open fun initInjector() {}

    fun getContext(): Context = this

    fun getActivityContext(): Activity = this

    /**
     * Fills the common title bar of the content view, if it has one: the title, and a back arrow
     * that finishes this activity when showBack is true.
     */
    fun initTitleBar(showBack: Boolean, title: String?) {
        // Safe calls let layouts without the title bar skip these steps.
        findViewById<TextView>(R.id.tv_title)?.text = title
        findViewById<ImageView>(R.id.iv_back)?.run {
            visibility = if (showBack) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
    }

    /**
     * Colours the status bar; darkFont draws its icons dark, for a light colour.
     */
    fun setStatusBarColor(colorRes: Int, darkFont: Boolean) {
        window.statusBarColor = ContextCompat.getColor(this, colorRes)
        // Only the light-status-bar bit changes and the other system UI flags are kept, so with
        // darkFont false that bit is cleared by and-ing with its inverse.
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility = if (darkFont) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun showLoading() {
        // A finishing activity gets no dialog, as its window is going away.
        if (isFinishing) return
        // The dialog is built once, as a bare spinner the user cannot cancel, and is stored for
        // later calls.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            loadingDialog = this
        }
        // Calling twice shows it once.
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun showMsg(msg: String?) {
        ToastUtil.show(msg)
    }

    /**
     * Ends the refresh layout's state for a load of this type.
     */
    fun finishLoad(type: LoadType, success: Boolean, refreshLayout: RefreshLayout?) {
        // This form leaves the loading dialog as it is.
        refreshLayout.finishFor(type, success)
    }

    /**
     * The same for a load type given as a number: 0 is the first page, any other the next.
     */
    fun finishLoad(type: Int, success: Boolean, refreshLayout: RefreshLayout?) {
        refreshLayout.finishFor(loadTypeOf(type), success)
    }

    /**
     * The listener receives the results of this request code; a later one replaces it.
     */
    fun addOnActivityResultListener(requestCode: Int, listener: OnActivityResultListener) {
        resultListeners[requestCode] = listener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no listener for the code, the result stops here; a listener is not removed after it
        // is called.
        resultListeners[requestCode]?.onActivityResult(requestCode, resultCode, data)
    }
}
