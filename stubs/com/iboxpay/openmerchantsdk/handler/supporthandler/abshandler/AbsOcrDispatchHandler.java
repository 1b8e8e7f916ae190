/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers.
 */
package com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler;

import android.app.Application;

public abstract class AbsOcrDispatchHandler extends AbsDispatchHandler {
    protected AbsOcrDispatchHandler(Application application) {
        super(application);
    }
}
