/*
 * Turns activity results for request code 1 into JSON answers for the stored callback.
 * onReceiveUri saves only the callback; it calls request.k() and reads imageName, photoFilePath
 * and titleName but discards the values. Result code -100 asks the caller to open the camera and
 * -101 asks it to open the gallery. Every other code goes to handleResultCode.
 */
package com.galbevo.hckj.handlestore;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.galbevo.hckj.R;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.iboxpay.wallet.kits.core.exception.a;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;
import com.iboxpay.wallet.kits.widget.d;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrHandler extends AbsOcrDispatchHandler implements d {
    public g callback;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored, with no callback.
        if (requestCode == 1) {
            // Both codes build one JSON object with a single flag set to true; the code decides
            // which key.
            if (-100 == resultCode || -101 == resultCode) {
                JSONObject json = new JSONObject();
                try {
                    if (-101 == resultCode) {
                        json.put("is_need_jump_openmerchant_camera_callery", true);
                    } else {
                        //跳转到拍照界面
                        json.put("is_need_jump_openmerchant_camera", true);
                    }
                    callback.onSuccess(json);
                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                }
            } else {
                handleResultCode(resultCode, data);
            }
        }
    }


    @Override
    public void onReceiveUri(h request, g callback) {
        this.callback = callback;
        request.k();
        request.h("imageName");

        request.h("photoFilePath");
        request.h("titleName");

    }

    @Override
    public void onResponsed() {

    }

    /**
     * final, so subclasses cannot change how non-camera result codes map to callbacks.
     */
    public final void handleResultCode(int resultCode, Intent data) {
        // Resources are fetched up front but used only for the message when JSON building fails.
        Resources resources = mApplication.getResources();
        // RESULT_OK sends nothing. Any other code reports result_type_default as a success.
        if(resultCode!=Activity.RESULT_OK) {
            JSONObject json = new JSONObject();
            try {
                json.put("result_type", "result_type_default");
                callback.onSuccess(json);
            } catch (JSONException e) {

                String msgError =resources.getString(R.string.ocr_camera_other_error);
                // The failure carries the result code as a string; for example, code 0 becomes
                // "0".
                com.iboxpay.wallet.kits.core.exception.a exception = new com.iboxpay.wallet.kits.core.exception.a(com.iboxpay.wallet.kits.core.exception.a.a_2.UNEXPECTED, String.valueOf(resultCode), msgError);
                callback.onFailed(exception);
            }
        }

    }

    protected OcrHandler() {
        super(null);
    }
}
