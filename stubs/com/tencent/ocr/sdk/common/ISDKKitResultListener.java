/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk), which no registry serves: card
 * recognition with the camera is a device feature. A recognition answers from what the run
 * supplies in the app's files folder: ocr/<OcrType>.json (the recognised fields) and
 * ocr/<OcrType>.jpg (the picture); without them it answers a failure.
 */
package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.entity.OcrProcessResult;

public interface ISDKKitResultListener {
    void onProcessFailed(String code, String message, OcrProcessResult result);

    void onProcessSucceed(String json, OcrProcessResult result);
}
