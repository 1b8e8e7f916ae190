/*
 * Another name for RequestBuilder.mapToRawBody; both produce the same JSON body.
 */
package com.galbevo.commonbase.net

import okhttp3.RequestBody

object RequestHelp {

    /** The parameters as a JSON request body, as RequestBuilder makes it. */
    @JvmStatic
    fun mapToRawBody(params: Map<String, *>): RequestBody = RequestBuilder.mapToRawBody(params)
}
