/*
 * The Retrofit is built lazily on the first getRetrofit call, so BaseApplication.onCreate must
 * have run by then; it parses bodies with Gson and returns RxJava 2 types.
 */
package com.galbevo.commonbase.net

import com.galbevo.commonbase.R
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.util.SpUtil
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit of the app. Its base URL is the string resource base_url; every request
 * carries the stored login token in the "token" header.
 */
object RetrofitClient {

    private val instance: Retrofit by lazy {
        // The interceptor runs for each request, so a token stored after login is sent without
        // rebuilding the client; header replaces any token header the call set.
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", SpUtil.getToken()).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(BaseApplication.getAppContext().getString(R.string.base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @JvmStatic
    fun getRetrofit(): Retrofit = instance
}
