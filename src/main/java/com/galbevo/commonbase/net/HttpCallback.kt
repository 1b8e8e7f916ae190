/*
 * Subclasses must implement onSuccess; onError does nothing unless overridden.
 */
package com.galbevo.commonbase.net

/**
 * The result of a request made by a presenter: the response, or the error that stopped it.
 */
abstract class HttpCallback<T> {

    abstract fun onSuccess(info: T?)

    open fun onError(e: Throwable?) {}
}
