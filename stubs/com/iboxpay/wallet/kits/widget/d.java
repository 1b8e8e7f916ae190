/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers. Names written obfuscated are the SDK's own
 * and are kept as the app's code writes them.
 */
package com.iboxpay.wallet.kits.widget;

import android.content.Intent;

import java.util.List;

/** A handler that takes the result of an activity it started; a: one that asks for permissions. */
public interface d {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface a {
        String[] initPermissions();

        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode, List<String> perms);
    }
}
