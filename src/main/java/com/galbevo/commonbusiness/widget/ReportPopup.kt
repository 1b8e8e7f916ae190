package com.galbevo.commonbusiness.widget

import android.content.Context
import com.galbevo.commonbase.widget.CommonPopup

/**
 * A tip popup of the home page; its texts are given with setTipData.
 */
class ReportPopup(context: Context) : CommonPopup(context)
