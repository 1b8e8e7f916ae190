/*
 * Each ProvinceInfoBean can fill a CityPickerDialog wheel, which shows its provinceName while its
 * provinceId travels with it.
 */
package com.galbevo.commonbusiness.entity

import com.galbevo.commonbase.widget.CityPickerDialog

/**
 * The provinces a business address can be in.
 */
class ProvinceListBean {
    var provinceList: MutableList<ProvinceInfoBean> = ArrayList()

    class ProvinceInfoBean : CityPickerDialog.PickerItem {
        var provinceId: String = ""
        var provinceName: String = ""

        override val pickerViewText: String
            get() = provinceName
    }
}
