/*
 * Stand-in for the merchant SDK's generated data-binding mapper (com.iboxpay.openmerchantsdk):
 * the SDK has no layouts here, so nothing is registered; it is the same empty mapper as the
 * data-binding adapters library's stand-in.
 */
package com.iboxpay.openmerchantsdk;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
