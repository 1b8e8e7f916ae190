/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers. Names written obfuscated are the SDK's own
 * and are kept as the app's code writes them.
 */
package com.iboxpay.wallet.kits.core.modules;

import com.iboxpay.wallet.kits.core.exception.a;

import org.json.JSONObject;

/** The answer to a request: a success with its JSON, or a failure; the last answer is kept. */
public class g {

    private JSONObject success;
    private a failure;

    public void onSuccess(JSONObject json) {
        success = json;
        failure = null;
    }

    public void onFailed(a exception) {
        failure = exception;
        success = null;
    }

    public JSONObject getSuccess() {
        return success;
    }

    public a getFailure() {
        return failure;
    }
}
