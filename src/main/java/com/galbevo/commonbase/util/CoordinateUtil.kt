/*
 * One function converts a map position between coordinate systems, working in polar form.
 */
package com.galbevo.commonbase.util

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object CoordinateUtil {

    private const val X_PI = Math.PI * 3000.0 / 180.0

    /**
     * Converts a GCJ-02 position (what the map SDK reports) to BD-09; gives latitude then
     * longitude.
     */
    @JvmStatic
    fun convert(latitude: Double, longitude: Double): DoubleArray {
        // The point's radius and angle, each with a small correction, are turned back into
        // coordinates and shifted; index 0 of the result is latitude and index 1 is longitude.
        val z = sqrt(longitude * longitude + latitude * latitude) + 0.00002 * sin(latitude * X_PI)
        val theta = atan2(latitude, longitude) + 0.000003 * cos(longitude * X_PI)
        return doubleArrayOf(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
    }
}
