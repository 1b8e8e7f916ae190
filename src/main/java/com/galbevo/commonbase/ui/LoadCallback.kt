/*
 * The screen implements it and learns which of the two loads has just succeeded.
 */
package com.galbevo.commonbase.ui

/**
 * Told after LoadMoreFragment has applied a successful page.
 */
interface LoadCallback {
    fun onRefreshSuccess()
    fun onLoadMoreSuccess()
}
