/*
 * Draws QR codes with ZXing, either alone or centred on a background image.
 */
package com.galbevo.commonbase.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtil {

    /** A black-on-white QR code of text, sizePx square. */
    @JvmStatic
    @JvmOverloads
    fun createQrCode(text: String, sizePx: Int = 400): Bitmap {
        // MARGIN 1 keeps a one-module quiet zone around the code.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, sizePx, sizePx, mapOf(EncodeHintType.MARGIN to 1))
        // The pixels are row-major: pixel i sits at column i % sizePx and row i / sizePx, so at
        // size 400, pixel 401 is (1, 1).
        val pixels = IntArray(sizePx * sizePx) { i -> if (matrix.get(i % sizePx, i / sizePx)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888)
    }

    /** A copy of background with a QR code of text, half its shorter side, drawn in its centre. */
    @JvmStatic
    fun composeQrCode(text: String, background: Bitmap): Bitmap {
        // The copy is mutable so the canvas can draw on it; background itself is left unchanged.
        val result = background.copy(Bitmap.Config.ARGB_8888, true)
        val qrCode = createQrCode(text, minOf(result.width, result.height) / 2)
        // On an 800 by 600 background, the code is 300 pixels square and drawn at (250, 150).
        Canvas(result).drawBitmap(qrCode, (result.width - qrCode.width) / 2f, (result.height - qrCode.height) / 2f, null)
        return result
    }
}
