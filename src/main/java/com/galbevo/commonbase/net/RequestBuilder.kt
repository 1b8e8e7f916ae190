/*
 * Every builder here ends in mapToRawBody, so each body is Gson's JSON of a map, sent as
 * application/json in UTF-8; the several names give the same result.
 */
package com.galbevo.commonbase.net

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Request bodies: the parameters as one JSON object, "{}" with none.
 */
object RequestBuilder {

    private val JSON = MediaType.parse("application/json; charset=utf-8")
    private val gson = Gson()

    @JvmStatic
    fun mapToRawBody(params: Map<String, *>): RequestBody = RequestBody.create(JSON, gson.toJson(params))

    @JvmStatic
    fun build(params: Map<String, *>): RequestBody = mapToRawBody(params)

    @JvmStatic
    fun buildBody(params: Map<String, *>): RequestBody = mapToRawBody(params)

    @JvmStatic
    fun buildWithParams(params: Map<String, *>): RequestBody = mapToRawBody(params)

    /**
     * An empty map serialises to "{}", so a request with no parameters still sends a JSON object.
     */
    @JvmStatic
    fun build(): RequestBody = mapToRawBody(emptyMap<String, Any>())

    @JvmStatic
    fun buildEmpty(): RequestBody = build()
}
