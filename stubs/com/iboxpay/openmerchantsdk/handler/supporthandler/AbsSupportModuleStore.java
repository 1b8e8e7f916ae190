/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers.
 */
package com.iboxpay.openmerchantsdk.handler.supporthandler;

import android.app.Application;

import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;

/** The app's handler class for each capability. */
public abstract class AbsSupportModuleStore {

    protected final Application mApplication;

    public AbsSupportModuleStore(Application application) {
        mApplication = application;
    }

    public abstract Class<? extends AbsZxingDispatchHandler> registerZxingHandler();

    public abstract Class<? extends AbsOrcBankDispatchHandler> registerOcrBankHandler();

    public abstract Class<? extends AbsOcrDispatchHandler> registerOcrHandler();

    public abstract Class<? extends AbsIdentifyDispatchHandler> registerIdentifyHandler();

    public abstract Class<? extends AbsAmapDispatcherHandler> registerAmapHandler();

    public abstract Class<? extends AbsBoxQueryDispatchHandler> registerBoxQueryHandler();
}
