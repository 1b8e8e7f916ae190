package com.galbevo.commonbase.entity;

/**
 * A page of potential partners.
 */
public class PartnerInfoPagingBean<T> extends PagingBean<T> {
}
