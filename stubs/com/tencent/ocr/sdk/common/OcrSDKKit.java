/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk), which no registry serves: card
 * recognition with the camera is a device feature. A recognition answers from what the run
 * supplies in the app's files folder: ocr/<OcrType>.json (the recognised fields) and
 * ocr/<OcrType>.jpg (the picture); without them it answers a failure.
 */
package com.tencent.ocr.sdk.common;

import android.content.Context;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ocr.sdk.entity.OcrProcessResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OcrSDKKit {

    private static final OcrSDKKit INSTANCE = new OcrSDKKit();
    private OcrSDKConfig config;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    /**
     * This stub ignores the ui settings and the configured mode type. It calls the listener on the
     * calling thread before this method returns, while the SDK answers only after its camera
     * screen finishes.
     */
    public void startProcessOcr(FragmentActivity activity, OcrType type, CustomConfigUi ui, ISDKKitResultListener listener) {
        File folder = new File(activity.getFilesDir(), "ocr");
        File fields = new File(folder, type.name() + ".json");
        File picture = new File(folder, type.name() + ".jpg");
        if (config == null || !fields.isFile() || !picture.isFile()) {
            listener.onProcessFailed("-1", "未识别到证件，请重试", null);
            return;
        }
        try {
            OcrProcessResult result = new OcrProcessResult();
            result.imageBase64Str = Base64.encodeToString(Files.readAllBytes(picture.toPath()), Base64.NO_WRAP);
            listener.onProcessSucceed(new String(Files.readAllBytes(fields.toPath()), StandardCharsets.UTF_8), result);
        } catch (IOException e) {
            listener.onProcessFailed("-1", e.getMessage(), null);
        }
    }
}
