/*
 * Sends the real-name screen's network calls through RxUtil, bound to the given lifecycle
 * provider. The two address lookups pass only successful answers to the CityListView, so a failed
 * lookup leaves the picker as it was. The submit and update calls instead hand every answer and
 * error to the caller's HttpCallback.
 */
package com.galbevo.hckj.ui.my

import com.galbevo.commonbase.base.BasePresenter
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.HttpCallback
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbase.net.ResponseObserver
import com.galbevo.commonbase.util.RxUtil
import com.galbevo.commonbusiness.entity.CityInfoListBean
import com.galbevo.commonbusiness.entity.ProvinceListBean
import com.galbevo.hckj.net.ApiServices
import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Observable

/**
 * The verification screen's requests: the provinces and a province's cities for the address
 * picker, and submitting a new verification or changed details.
 */
class VerifyRealNamePresenter(private val view: CityListView, private val lifecycle: LifecycleProvider<*>) : BasePresenter {

    fun getProvinceList() {
        RxUtil.subscribe(ApiServices.getMainApi().queryProvinceList(RequestBuilder.buildEmpty()), lifecycle,
            object : ResponseObserver<ResponseInfo<ProvinceListBean>>() {
                override fun onNext(t: ResponseInfo<ProvinceListBean>) {
                    // On a failed result the view is not told anything, and the province list
                    // stays empty.
                    if (t.isSuccessResult) view.showProvinces(t.data.provinceList)
                }
            })
    }

    fun getCityList(provinceId: String) {
        // The chosen province goes in a raw body under the single key provinceId.
        val body = RequestBuilder.mapToRawBody(mapOf("provinceId" to provinceId))
        RxUtil.subscribe(ApiServices.getMainApi().queryCityList(body), lifecycle,
            object : ResponseObserver<ResponseInfo<CityInfoListBean>>() {
                override fun onNext(t: ResponseInfo<CityInfoListBean>) {
                    // As with provinces, only a successful answer reaches the view.
                    if (t.isSuccessResult) view.showCities(t.data.cityList)
                }
            })
    }

    /**
     * A new verification and a change of details both go through send; only the endpoint differs.
     */
    fun realNameVerify(params: Map<String, Any>, callback: HttpCallback<ResponseInfo<*>>) =
        send(ApiServices.getMainApi().submitRealName(RequestBuilder.mapToRawBody(params)), callback)

    fun updateRealNameInfo(params: Map<String, Any>, callback: HttpCallback<ResponseInfo<*>>) =
        send(ApiServices.getMainApi().supplyAuthImg(RequestBuilder.mapToRawBody(params)), callback)

    /**
     * Passes every answer to callback, successful or not, so the caller must check isSuccessResult
     * itself; errors go to callback.onError.
     */
    private fun send(request: Observable<ResponseInfo<*>>, callback: HttpCallback<ResponseInfo<*>>) {
        RxUtil.subscribe(request, lifecycle, object : ResponseObserver<ResponseInfo<*>>() {
            override fun onNext(t: ResponseInfo<*>) = callback.onSuccess(t)
            override fun onError(e: Throwable) = callback.onError(e)
        })
    }
}
