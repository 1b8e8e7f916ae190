/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk), which no registry serves: card
 * recognition with the camera is a device feature. A recognition answers from what the run
 * supplies in the app's files folder: ocr/<OcrType>.json (the recognised fields) and
 * ocr/<OcrType>.jpg (the picture); without them it answers a failure.
 */
package com.tencent.ocr.sdk.entity;

/** The fields read from an ID card. */
public class IdCardOcrResult {
    public String name;
    public String idNum;
}
