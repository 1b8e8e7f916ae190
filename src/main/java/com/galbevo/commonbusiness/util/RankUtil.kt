package com.galbevo.commonbusiness.util

/**
 * The partner grade names, grade 1 to 9.
 */
object RankUtil {

    @JvmField
    val rankMap: Map<Int, String> = (1..9).associateWith { grade -> "V${grade}合伙人" }
}
