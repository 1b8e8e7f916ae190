/*
 * The view side of the address picker: the presenter pushes loaded provinces, then a chosen
 * province's cities, through these two calls.
 */
package com.galbevo.hckj.ui.my

import com.galbevo.commonbase.base.BaseView
import com.galbevo.commonbusiness.entity.CityInfoListBean
import com.galbevo.commonbusiness.entity.ProvinceListBean

/**
 * What the verification screen shows of the address lists.
 */
interface CityListView : BaseView {
    fun showProvinces(provinces: List<ProvinceListBean.ProvinceInfoBean>)
    fun showCities(cities: List<CityInfoListBean.CityInfoBean>)
}
