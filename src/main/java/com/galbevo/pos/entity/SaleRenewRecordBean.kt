package com.galbevo.pos.entity

/**
 * A response the app passes on without reading its fields.
 */
class SaleRenewRecordBean
