package com.galbevo.hckj.entity

/**
 * A response the app passes on without reading its fields.
 */
class FeedTypeListBean
