/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers.
 */
package com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;

/** A handler of one capability: it gets a request and answers through the callback. */
public abstract class AbsDispatchHandler {

    /** The application the SDK was started with, set before the first request. */
    protected Application mApplication;

    protected AbsDispatchHandler(Application application) {
        mApplication = application;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    public abstract void onReceiveUri(h request, g callback);

    /** Told after the request has been handed over. */
    public abstract void onResponsed();
}
