/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers. Names written obfuscated are the SDK's own
 * and are kept as the app's code writes them.
 */
package com.iboxpay.wallet.kits.core.modules;

import com.iboxpay.wallet.kits.core.exception.a;

import org.json.JSONObject;

/** The answer to a request, a success with its JSON or a failure, for whoever made it. */
public class g {

    public void onSuccess(JSONObject json) {
    }

    public void onFailed(a exception) {
    }
}
