/*
 * A request's Observer ignores subscription and completion and sends results to the subclass's
 * onNext; onError turns the exception into a toast through errorMessage.
 */
package com.galbevo.commonbase.net

import android.content.Context
import com.galbevo.commonbase.base.BaseActivity
import com.galbevo.commonbase.util.ToastUtil
import com.google.gson.JsonParseException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.io.IOException

/**
 * Observer of one request. Subclasses handle the result in onNext; a failed request closes the
 * loading dialog of the activity given (if any) and shows a message saying what failed, unless
 * the subclass overrides onError without calling it.
 */
abstract class ResponseObserver<T : Any> @JvmOverloads constructor(private val context: Context? = null) : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    /**
     * Only a BaseActivity context has a dialog to close; with the default null context, only the
     * toast appears.
     */
    override fun onError(e: Throwable) {
        (context as? BaseActivity<*>)?.hideLoading()
        ToastUtil.show(errorMessage(e))
    }

    override fun onComplete() {}

    /**
     * The cases are checked in order. An HTTP status error shows its code, a Gson parse error gets
     * its own text, and any IOException, such as a timeout, gets the network text. Anything else
     * shows its own message or a default.
     */
    companion object {
        /** The message for a failed request. */
        @JvmStatic
        fun errorMessage(e: Throwable): String = when (e) {
            is HttpException -> "服务器异常(${e.code()})"
            is JsonParseException -> "数据解析错误"
            is IOException -> "网络连接失败，请检查网络"
            else -> e.message ?: "请求失败"
        }
    }
}
