package com.galbevo.commonbase.base

/**
 * What a presenter shows its results on; each screen contract extends it.
 */
interface BaseView
