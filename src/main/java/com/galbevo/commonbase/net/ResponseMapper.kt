/*
 * Used in an Rx map step, it returns its input unchanged, so the stream's type and values stay as
 * they were.
 */
package com.galbevo.commonbase.net

import com.galbevo.commonbase.entity.ResponseInfo
import io.reactivex.functions.Function

/**
 * Hands each response on as it came: a failed result stays a result, which the observer checks
 * with isSuccessResult, and does not become an error.
 */
class ResponseMapper<T : ResponseInfo<*>> : Function<T, T> {
    override fun apply(t: T): T = t
}
