package com.galbevo.hckj.entity

import com.galbevo.commonbase.entity.PagingBean

/**
 * A page of account entries.
 */
class IncomePagingBean<T> : PagingBean<T>()
