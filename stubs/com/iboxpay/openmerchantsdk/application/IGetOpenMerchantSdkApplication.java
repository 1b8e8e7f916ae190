/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers.
 */
package com.iboxpay.openmerchantsdk.application;

/** The app's application hands the SDK instance out through this. */
public interface IGetOpenMerchantSdkApplication {
    OpenMerchantSdkApplication getOpenMerchantSdkApplication();
}
