package com.galbevo.commonbase.entity;

/**
 * A page of potential partners.
 */
public class PartnerInfoPagingBean extends PagingBean<PartnerInfoBean> {
}
