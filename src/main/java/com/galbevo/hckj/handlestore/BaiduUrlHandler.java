/*
 * Answers every box-query request with a fixed URL. onReceiveUri ignores the request, puts the URL
 * under "key.uri" in a JSON object and passes it to callback.onSuccess. onResponsed does nothing.
 */
package com.galbevo.hckj.handlestore;

import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsBoxQueryDispatchHandler;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回固定的百度地址
 */

public class BaiduUrlHandler extends AbsBoxQueryDispatchHandler {

    @Override
    public void onResponsed() {

    }

    @Override
    public void onReceiveUri(h request, g callback) {
        JSONObject json = new JSONObject();
        String bdUrl = "https://www.baidu.com";
        try {
            json.put("key.uri",bdUrl);
            // If put throws, onSuccess is skipped and the callback gets no result at all.
            callback.onSuccess(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Protected, and passes null to the superclass. HckjModuleStore hands out only
     * BaiduUrlHandler.class, never an instance.
     */
    protected BaiduUrlHandler() {
        super(null);
    }

}
