/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers.
 */
package com.iboxpay.openmerchantsdk.application;

import android.app.Activity;
import android.app.Application;

import com.iboxpay.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsDispatchHandler;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * The SDK as started by the app: it keeps the module store and dispatches a request for a
 * capability ("zxing", "ocrBank", "ocr", "identify", "amap", "boxQuery") to a new instance of the
 * handler class the store registers for it.
 */
public class OpenMerchantSdkApplication {

    private Application application;
    private AbsSupportModuleStore store;

    public void onCreate(Application application, AbsSupportModuleStore store) {
        this.application = application;
        this.store = store;
    }

    /**
     * Hands the request to the capability's handler, which answers through callback; returns the
     * handler, which also receives the results handed back to it.
     */
    public AbsDispatchHandler dispatch(String capability, Activity activity, Map<String, String> params, g callback) throws Exception {
        Class<? extends AbsDispatchHandler> type;
        switch (capability) {
            case "zxing": type = store.registerZxingHandler(); break;
            case "ocrBank": type = store.registerOcrBankHandler(); break;
            case "ocr": type = store.registerOcrHandler(); break;
            case "identify": type = store.registerIdentifyHandler(); break;
            case "amap": type = store.registerAmapHandler(); break;
            case "boxQuery": type = store.registerBoxQueryHandler(); break;
            default: throw new IllegalArgumentException("No capability " + capability);
        }
        Constructor<? extends AbsDispatchHandler> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        AbsDispatchHandler handler = constructor.newInstance();
        handler.setApplication(application);
        handler.onReceiveUri(new h(activity, params), callback);
        handler.onResponsed();
        return handler;
    }
}
