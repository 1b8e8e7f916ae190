/*
 * Registers this app's handler classes with the module store. Each override returns a class
 * literal for one capability: scanning maps to ScanHandler, bank-card OCR to BankCardOcrHandler,
 * general OCR to OcrHandler, identity checking to LivenessHandler, location to LocationHandler and
 * box queries to BaiduUrlHandler. Only classes are returned, never instances. Each class must
 * extend the matching abstract handler type or the override does not compile.
 */
package com.galbevo.hckj.handlestore;

import android.app.Application;

import com.iboxpay.openmerchantsdk.handler.supporthandler.AbsSupportModuleStore;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsOcrDispatchHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsOrcBankDispatchHandler;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsZxingDispatchHandler;

public class HckjModuleStore extends AbsSupportModuleStore {

    /**
     * Keeps no state of its own; the Application goes unchanged to AbsSupportModuleStore.
     */
    public HckjModuleStore(Application mApplication) {
        super(mApplication);
    }

    @Override
    public Class<? extends AbsZxingDispatchHandler> registerZxingHandler() {
        return ScanHandler.class;
    }

    @Override
    public Class<? extends AbsOrcBankDispatchHandler> registerOcrBankHandler() {
        return BankCardOcrHandler.class;
    }

    @Override
    public Class<? extends AbsOcrDispatchHandler> registerOcrHandler() {
        return OcrHandler.class;
    }

    @Override
    public Class<? extends AbsIdentifyDispatchHandler> registerIdentifyHandler() {
        return LivenessHandler.class;
    }

    @Override
    public Class<? extends AbsAmapDispatcherHandler> registerAmapHandler() {
        return LocationHandler.class;
    }

    @Override
    public Class<? extends AbsBoxQueryDispatchHandler> registerBoxQueryHandler() {
        return BaiduUrlHandler.class;
    }
}
