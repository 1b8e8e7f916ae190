/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers. Names written obfuscated are the SDK's own
 * and are kept as the app's code writes them.
 */
package com.iboxpay.wallet.kits.core.exception;

/** A handler's failure: its code and message. */
public class a extends Exception {

    public enum a_2 {
        UNEXPECTED
    }

    private final String code;

    public a(a_2 kind, String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
