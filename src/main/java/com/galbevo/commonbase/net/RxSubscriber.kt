/*
 * Subclasses implement onBusinessNext only; network errors still go through
 * ResponseObserver.onError, which shows the toast.
 */
package com.galbevo.commonbase.net

import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.util.ToastUtil

/**
 * Observer of one request whose successful result's data goes to onBusinessNext; a failed result
 * shows its message.
 */
abstract class RxSubscriber<T> : ResponseObserver<ResponseInfo<T>>() {

    abstract fun onBusinessNext(bean: T?)

    /** Whether RxUtil closes the screen's loading dialog when the request ends. */
    open fun isNeedCancelDialog(): Boolean = false

    override fun onNext(t: ResponseInfo<T>) {
        // On failure, onBusinessNext is not called; on success, data can still be null.
        if (t.isSuccessResult) onBusinessNext(t.data) else ToastUtil.show(t.msg)
    }
}
