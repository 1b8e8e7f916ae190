/*
 * The barcode scanner's ViewFinderView, with both the frame border and the laser line painted in
 * the common blue colour.
 */
package com.galbevo.hckj.widget

import android.content.Context
import androidx.core.content.ContextCompat
import com.galbevo.hckj.R
import me.dm7.barcodescanner.core.ViewFinderView

/**
 * The scanner's viewfinder in the app's colours.
 */
class ScannerWidget(context: Context) : ViewFinderView(context) {
    init {
        setBorderColor(ContextCompat.getColor(context, R.color.common_blue))
        setLaserColor(ContextCompat.getColor(context, R.color.common_blue))
    }
}
