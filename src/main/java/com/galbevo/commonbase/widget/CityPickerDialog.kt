/*
 * Builds a full-width dialog at the bottom of the screen around two NumberPickers whose labels
 * come from lists the caller supplies. Each wheel's value is an index into its list. Every read
 * goes through getOrNull, so an index outside the list yields null instead of throwing. Wheel
 * changes, cancel and confirm go to three optional listeners, and each setter replaces any
 * listener set before.
 */
package com.galbevo.commonbase.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.NumberPicker
import com.galbevo.commonbase.R

/**
 * A bottom dialog with a province wheel and a city wheel. The caller fills the wheels (cities
 * again whenever the province changes); confirm hands back the chosen pair.
 */
class CityPickerDialog(context: Context) : Dialog(context) {

    /** A wheel entry shows its pickerViewText; other objects show toString(). */
    interface PickerItem {
        val pickerViewText: String
    }

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int, item: Any?)
    }

    interface OnPickerCancelListener {
        fun onPickerItemSelected(provinceIndex: Int, cityIndex: Any?)
    }

    interface OnAddressSelectedListener {
        fun onAddressSelected(provinceIndex: Int, provinceData: Any?, cityIndex: Int, cityData: Any?)
    }

    private var provinces: List<*> = emptyList<Any>()
    private var cities: List<*> = emptyList<Any>()
    private var itemSelectedListener: OnItemSelectedListener? = null
    private var cancelListener: OnPickerCancelListener? = null
    private var addressListener: OnAddressSelectedListener? = null
    private val npProvince: NumberPicker
    private val npCity: NumberPicker

    init {
        setContentView(R.layout.common_dialog_city_picker)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        npProvince = findViewById(R.id.npProvince)
        npCity = findViewById(R.id.npCity)
        // Both wheels report to the same listener with the new index and the item at it, so a
        // listener can tell the wheels apart only by the item it gets.
        npProvince.setOnValueChangedListener { _, _, new -> itemSelectedListener?.onItemSelected(new, provinces.getOrNull(new)) }
        npCity.setOnValueChangedListener { _, _, new -> itemSelectedListener?.onItemSelected(new, cities.getOrNull(new)) }
        findViewById<android.view.View>(R.id.tvPickerCancel).setOnClickListener {
            dismiss()
            // Cancel passes the province wheel's index and the city object, not the city index, at
            // the current wheel positions.
            cancelListener?.onPickerItemSelected(npProvince.value, cities.getOrNull(npCity.value))
        }
        findViewById<android.view.View>(R.id.tvPickerSure).setOnClickListener {
            val province = provinces.getOrNull(npProvince.value)
            val city = cities.getOrNull(npCity.value)
            // Confirm needs an item under both wheels. If either list is empty, the dialog stays
            // open and no listener runs.
            if (province != null && city != null) {
                dismiss()
                addressListener?.onAddressSelected(npProvince.value, province, npCity.value, city)
            }
        }
    }

    fun setProvinceData(list: List<*>) {
        provinces = list
        fill(npProvince, list)
    }

    fun setCityData(list: List<*>) {
        cities = list
        fill(npCity, list)
    }

    fun getCurrentProvince(): Any? = provinces.getOrNull(npProvince.value)

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        itemSelectedListener = listener
    }

    fun setOnPickerCancelListener(listener: OnPickerCancelListener) {
        cancelListener = listener
    }

    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener) {
        addressListener = listener
    }

    /**
     * displayedValues is cleared before the range changes, so the new range is never shown through
     * the old, possibly shorter, labels array. An empty list still gets the range 0..0 with one
     * blank label. The value resets to 0, and setting it from code does not fire the change
     * listener.
     */
    private fun fill(picker: NumberPicker, list: List<*>) {
        val names = list.map { (it as? PickerItem)?.pickerViewText ?: it.toString() }
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = maxOf(names.size - 1, 0)
        picker.displayedValues = if (names.isEmpty()) arrayOf("") else names.toTypedArray()
        picker.value = 0
    }
}
