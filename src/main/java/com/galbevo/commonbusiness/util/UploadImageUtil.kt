/*
 * Sends images to the upload endpoints, either as a multipart file or as Base64 inside JSON.
 * Before a file upload, capped may write a smaller JPEG copy into the app cache directory. Both
 * calls return cold Observables from CommonApiUtil, so decoding, compressing and sending happen
 * only when the caller subscribes, on whatever scheduler the caller chooses.
 */
package com.galbevo.commonbusiness.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.galbevo.commonbase.base.BaseApplication
import com.galbevo.commonbase.entity.ResponseInfo
import com.galbevo.commonbase.net.RequestBuilder
import com.galbevo.commonbusiness.entity.UploadImgBackBean
import com.galbevo.commonbusiness.net.CommonApiUtil
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Uploads images for a business purpose (fileBizType) with the kind of OCR the server is to run
 * on them; the answer says where the image is kept.
 */
object UploadImageUtil {

    /**
     * The content type for the two plain form fields, fileBizType and ocrType.
     */
    private val TEXT = MediaType.parse("text/plain")

    /**
     * Uploads the image file, recompressed as JPEG (and halved in size as needed) when it is
     * larger than maxBytes. The work runs when the result is subscribed to.
     */
    @JvmStatic
    fun uploadFile(path: String, fileBizType: String, ocrType: Int, maxBytes: Long): Observable<ResponseInfo<UploadImgBackBean>> =
        Observable.fromCallable { capped(File(path), maxBytes) }.flatMap { file ->
            val part = MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/jpeg"), file))
            // The form-field names "fileBizType" and "ocrType" come from the @Part annotations in
            // CommonApi; ocrType is sent as its decimal text.
            CommonApiUtil.getApi().uploadFile(part, RequestBody.create(TEXT, fileBizType), RequestBody.create(TEXT, ocrType.toString()))
        }

    /** Uploads a Base64 image as JSON. */
    @JvmStatic
    fun uploadBase64(base64: String, fileBizType: String, ocrType: Int): Observable<ResponseInfo<UploadImgBackBean>> =
        CommonApiUtil.getApi().uploadBase64(
            RequestBuilder.mapToRawBody(mapOf("imageBase64" to base64, "fileBizType" to fileBizType, "ocrType" to ocrType))
        )

    private fun capped(file: File, maxBytes: Long): File {
        // A file already within maxBytes is sent as it is, without decoding.
        if (file.length() <= maxBytes) return file
        // A file that BitmapFactory cannot decode is sent unchanged, even though it is too large.
        var bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        var quality = 90
        while (true) {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            // Stops once the JPEG fits. It also stops when the image is down to 1 px wide, even if
            // it still does not fit, so the loop always ends.
            if (out.size() <= maxBytes || bitmap.width <= 1) {
                // The timestamp gives each run its own cache file; the files are left in the cache
                // directory afterwards.
                val result = File(BaseApplication.getAppContext().cacheDir, "upload_${System.currentTimeMillis()}.jpg")
                result.writeBytes(out.toByteArray())
                return result
            }
            // Quality goes 90, 70, 50, 30. After that, quality stays at 30 and each further round
            // halves both sides, for example 4000×3000 to 2000×1500.
            if (quality > 30) {
                quality -= 20
            } else {
                // maxOf keeps each side at least 1 px, because createScaledBitmap rejects zero
                // sizes.
                bitmap = Bitmap.createScaledBitmap(bitmap, maxOf(bitmap.width / 2, 1), maxOf(bitmap.height / 2, 1), true)
            }
        }
    }
}
