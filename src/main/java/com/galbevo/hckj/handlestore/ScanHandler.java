/*
 * Runs a code scan once camera permission is settled. onReceiveUri stores the callback and
 * activity and calls TransferActivity.I0 with a message, request code 1 and this handler.
 * onPermissionGranted with code 1 opens ScanActivity through TransferActivity.K0, and
 * onActivityResult puts its "result" extra into JSON under "code". onPermissionDenied with code 1
 * reports failure "-1".
 */
package com.galbevo.hckj.handlestore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galbevo.hckj.ui.scan.ScanActivity;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;
import com.iboxpay.wallet.kits.core.exception.a;
import com.iboxpay.wallet.kits.core.modules.TransferActivity;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;
import com.iboxpay.wallet.kits.widget.d;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanHandler extends AbsZxingDispatchHandler implements d, d.a {

    public g callback;
    public Activity activity;

    @Override
    public void onReceiveUri(h request, g callback) {
        this.callback = callback;
        this.activity = request.k();
        if (activity == null) {
            throw new RuntimeException("activity is null , please set activity before call");
        }
        // Request code 1 here is the value both permission callbacks check.
        TransferActivity.I0(activity, "该功能需要相机权限", 1, this);
    }

    @Override
    public void onResponsed() {
    }

    @Override
    public String[] initPermissions() {
        // Listed for the d.a interface: camera plus external storage read.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            callback.onFailed(new com.iboxpay.wallet.kits.core.exception.a(com.iboxpay.wallet.kits.core.exception.a.a_2.UNEXPECTED, "-1", "缺少相机权限"));
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 1) {
            Intent intent = new Intent(activity, ScanActivity.class);
            // Uses request code 1 again for the activity result, the value onActivityResult
            // checks.
            TransferActivity.K0(activity, intent, 1, this);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Null data returns early, so the callback gets neither success nor failure.
            if (data == null) return;
            String result = data.getStringExtra("result");
            try {
                JSONObject json = new JSONObject();
                // A missing extra makes result null, and org.json's put with a null value removes
                // the key, so the JSON sent is then empty.
                json.put("code", result);
                callback.onSuccess(json);
            } catch (JSONException e) {
                Log.e("Exception", "error", e);
            }
        }
    }

    protected ScanHandler() {
        super(null);
    }
}
