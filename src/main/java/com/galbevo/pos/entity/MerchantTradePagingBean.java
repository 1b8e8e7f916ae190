package com.galbevo.pos.entity;

import com.galbevo.commonbase.entity.PagingBean;

/**
 * A page of a merchant's trades.
 */
public class MerchantTradePagingBean<T> extends PagingBean<T> {
}
