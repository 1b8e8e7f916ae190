/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers. Names written obfuscated are the SDK's own
 * and are kept as the app's code writes them.
 */
package com.iboxpay.wallet.kits.core.modules;

import android.app.Activity;

import java.util.Map;

/** A request to a handler: the activity it comes from (k) and its named string parameters (h). */
public class h {

    private final Activity activity;
    private final Map<String, String> params;

    public h(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    public Activity k() {
        return activity;
    }

    public String h(String name) {
        return params.get(name);
    }
}
