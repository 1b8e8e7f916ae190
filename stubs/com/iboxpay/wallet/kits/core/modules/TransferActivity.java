/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers. Names written obfuscated are the SDK's own
 * and are kept as the app's code writes them.
 */
package com.iboxpay.wallet.kits.core.modules;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.iboxpay.wallet.kits.widget.d;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen without content that stands between a handler and the system: I0 asks for the
 * handler's permissions and tells it the answer; K0 starts an activity and hands its result to
 * the handler. It closes once it has answered.
 */
public class TransferActivity extends Activity {

    private static d.a pendingPermissions;
    private static d pendingResult;
    private static Intent pendingIntent;

    public static void I0(Activity activity, String rationale, int requestCode, d.a handler) {
        pendingPermissions = handler;
        activity.startActivity(new Intent(activity, TransferActivity.class).putExtra("requestCode", requestCode)
                .putExtra("rationale", rationale));
    }

    public static void K0(Activity activity, Intent intent, int requestCode, d handler) {
        pendingResult = handler;
        pendingIntent = intent;
        activity.startActivity(new Intent(activity, TransferActivity.class).putExtra("requestCode", requestCode));
    }

    private d.a permissions;
    private d result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int requestCode = getIntent().getIntExtra("requestCode", 0);
        permissions = pendingPermissions;
        result = pendingResult;
        Intent intent = pendingIntent;
        pendingPermissions = null;
        pendingResult = null;
        pendingIntent = null;
        if (permissions != null) {
            requestPermissions(permissions.initPermissions(), requestCode);
        } else if (intent != null) {
            startActivityForResult(intent, requestCode);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(perms[i]);
        }
        finish();
        if (denied.isEmpty()) permissions.onPermissionGranted(requestCode);
        else permissions.onPermissionDenied(requestCode, denied);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
        result.onActivityResult(requestCode, resultCode, data);
    }
}
