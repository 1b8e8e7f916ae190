/*
 * Formats amounts and phone numbers for display and opens the dialler. Amounts go through
 * BigDecimal with scale 2, so 5 fen reads "0.05" and -150 reads "-1.50".
 */
package com.galbevo.commonbase.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.math.BigDecimal

/**
 * Money is held in fen (1/100 yuan) and shown in yuan with two decimals.
 */
object MoneyFormatUtil {

    /** 123456 fen reads "1234.56". */
    @JvmStatic
    fun formatAmount(fen: Long): String = BigDecimal.valueOf(fen, 2).toPlainString()

    /** 123456 fen reads "¥1234.56". */
    @JvmStatic
    fun formatAmountWithSymbol(fen: Long): String = "¥" + formatAmount(fen)

    /** An 11-digit phone number with its middle four digits hidden: "138****5678". */
    @JvmStatic
    fun formatPhone(phone: String?): String {
        // Null gives ""; a number of any other length comes back whole.
        if (phone == null || phone.length != 11) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }

    /** Opens the dialler with this number filled in. */
    @JvmStatic
    fun callPhone(phone: String, activity: Activity) {
        // ACTION_DIAL only fills in the dialler, so no call permission is needed.
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
