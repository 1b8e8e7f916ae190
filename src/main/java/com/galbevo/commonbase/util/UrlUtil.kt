/*
 * Builds URLs with Android's Uri.Builder.
 */
package com.galbevo.commonbase.util

import android.net.Uri

object UrlUtil {

    /**
     * Adds each parameter to the url's query, URL-encoded, after any query it already has.
     */
    @JvmStatic
    fun appendParams(url: String?, params: Map<String, String?>): String {
        val builder = Uri.parse(url ?: "").buildUpon()
        // Keys and values are encoded, and a null value becomes empty: url "page?x=1" with y to "a
        // b" and z to null gives "page?x=1&y=a%20b&z=".
        for ((key, value) in params) builder.appendQueryParameter(key, value ?: "")
        return builder.build().toString()
    }
}
