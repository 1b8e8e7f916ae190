/*
 * Holds a fixed table that maps product code strings to hex color strings, filled once when the
 * companion object is initialized. Several codes share the same color. Callers read the table
 * through getColorByCode, and getRed exposes the red value on its own.
 */
package com.galbevo.hckj.util

import java.util.HashMap

/**
根据产品号设置背景颜色
 */
class ProductColors {

    companion object {
        private var colorByCode = HashMap<String, String>()
        private var red = "#FF5448"
        private var blue = "#2E7FFC"
        private var green = "#00C369"
        private var purple = "#AC52FF"
        private var orange = "#FF9500"

        /**
         * A code missing from the table yields null from HashMap.get.
         */
        init {
            colorByCode["104100000004"] = red
            colorByCode["102100099996"] = red
            colorByCode["302100011000"] = red
            colorByCode["304100040000"] = red
            colorByCode["306331003281"] = red
            colorByCode["306581000003"] = red
            colorByCode["308584000013"] = red
            colorByCode["313100000013"] = red
            colorByCode["105100000017"] = blue
            colorByCode["325290000012"] = blue
            colorByCode["309391000011"] = blue
            colorByCode["301290000007"] = blue
            colorByCode["310290000013"] = blue
            colorByCode["103100000026"] = green
            colorByCode["403100000004"] = green
            colorByCode["305100000013"] = green
            colorByCode["303100000006"] = purple
            colorByCode["307584007998"] = orange
        }

        /**
         * Returns the map instance itself, not a copy, so any change a caller makes is seen by
         * every later caller.
         */
        fun getColorByCode(): HashMap<String, String> {
            return colorByCode
        }

        fun getRed(): String {
            return red
        }
    }

}
