package com.galbevo.card;

/**
 * The data-binding mapper of this module, which has no layouts here: it registers nothing, like
 * the adapters library's empty mapper it extends.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
