/*
 * Its CityInfoBean entries can fill a CityPickerDialog wheel, which shows each entry's cityName.
 */
package com.galbevo.commonbusiness.entity

import com.galbevo.commonbase.widget.CityPickerDialog

/**
 * The cities of one province.
 */
class CityInfoListBean {
    var cityList: MutableList<CityInfoBean> = ArrayList()

    class CityInfoBean : CityPickerDialog.PickerItem {
        var cityName: String = ""

        override val pickerViewText: String
            get() = cityName
    }
}
