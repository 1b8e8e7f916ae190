/*
 * Stand-in for the Tencent OCR SDK (com.tencent.ocr.sdk), which no registry serves: card
 * recognition with the camera is a device feature. A recognition answers from what the run
 * supplies in the app's files folder: ocr/<OcrType>.json (the recognised fields) and
 * ocr/<OcrType>.jpg (the picture); without them it answers a failure.
 */
package com.tencent.ocr.sdk.common;

/** The account and defaults the SDK is started with. */
public class OcrSDKConfig {

    private final String secretId;
    private OcrType ocrType;
    private OcrModeType modeType;

    private OcrSDKConfig(String secretId) {
        this.secretId = secretId;
    }

    /**
     * This stub drops secretKey and token and keeps only the secret id. The SDK uses all three
     * credentials to reach its cloud recognition service.
     */
    public static Builder newBuilder(String secretId, String secretKey, String token) {
        return new Builder(new OcrSDKConfig(secretId));
    }

    public static class Builder {
        private final OcrSDKConfig config;

        Builder(OcrSDKConfig config) {
            this.config = config;
        }

        public Builder setOcrType(OcrType type) {
            config.ocrType = type;
            return this;
        }

        public Builder setModeType(OcrModeType type) {
            config.modeType = type;
            return this;
        }

        public OcrSDKConfig build() {
            return config;
        }
    }
}
