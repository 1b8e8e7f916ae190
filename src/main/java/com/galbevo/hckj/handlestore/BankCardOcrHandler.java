/*
 * Handles bank-card OCR requests in two stages. onReceiveUri stores the callback, the activity
 * from request.k(), and the imageName and photoFilePath strings, then wraps the path in photoFile.
 * onActivityResult reads these fields later, so onReceiveUri must run first. Result code -100
 * opens CameraActivity with request code 1000 and the stored path and name. -101 reports a
 * gallery-jump flag through the callback, and any other code only shows a toast when photoFile is
 * null.
 */
package com.galbevo.hckj.handlestore;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.galbevo.hckj.R;
import com.iboxpay.openmerchantsdk.activity.CameraActivity;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;
import com.iboxpay.wallet.kits.widget.d;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡ocr
 */

public class BankCardOcrHandler extends AbsOrcBankDispatchHandler implements d {
    public File photoFile;
    public g callback;
    public String photoFilePath;
    public Activity activity;
    public String imageName;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked here; only resultCode picks the branch.
        if (-100 == resultCode) {
            //跳转到拍照界面
            CameraActivity.navigateForResult(activity, 1000, photoFilePath,
                    imageName, false);
        } else if (-101 == resultCode) {
            JSONObject json = new JSONObject();
            try {
                json.put("is_need_jump_openmerchant_camera_callery", true);
                // The success JSON holds just the gallery-jump flag; no photo path is included.
                callback.onSuccess(json);

            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }
        } else {
            if (null == photoFile) {
                Toast.makeText(mApplication, R.string.camera_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onReceiveUri(h request, g callback) {
        this.callback = callback;
        activity = request.k();

        imageName = request.h("imageName");
        photoFilePath = request.h("photoFilePath");
        // new File only wraps the path and neither checks nor creates the file. A null
        // photoFilePath throws NullPointerException here.
        photoFile = new File(photoFilePath);

    }

    @Override
    public void onResponsed() {

    }

    protected BankCardOcrHandler() {
        super(null);
    }
}
