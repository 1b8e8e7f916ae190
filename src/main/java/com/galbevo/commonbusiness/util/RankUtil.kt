/*
 * Builds the grade-name table once, when the object is first used.
 */
package com.galbevo.commonbusiness.util

/**
 * The partner grade names, grade 0 (a new partner) to 9.
 */
object RankUtil {

    /**
     * associateWith keeps the order 0 to 9; for example grade 3 maps to "V3合伙人".
     */
    @JvmField
    val rankMap: Map<Int, String> = (0..9).associateWith { grade -> "V${grade}合伙人" }
}
