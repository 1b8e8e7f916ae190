/*
 * Screens report how a page was loaded, as a LoadType or a number, and finishFor maps it onto the
 * two end calls of a SmartRefresh layout.
 */
package com.galbevo.commonbase.base

import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * How a page of a list is being loaded: the first page (with or without the pull gesture) or the
 * next page.
 */
enum class LoadType {
    FirstLoad, PulltoRefresh, LoadMore, NoPullToRefresh
}

/**
 * These are aliases, not new types: LoadModel and RefreshMode values are LoadType values.
 */
typealias LoadModel = LoadType

typealias RefreshMode = LoadType

/**
 * A load type given as a number: 0 is the first page, any other the next.
 */
internal fun loadTypeOf(type: Int): LoadType = if (type == 0) LoadType.PulltoRefresh else LoadType.LoadMore

/**
 * Ends the refresh layout's state for this load: load-more ends loading more, every other type
 * ends the refresh.
 */
internal fun RefreshLayout?.finishFor(type: LoadType, success: Boolean) {
    // A screen without a refresh layout passes null, and nothing happens.
    if (this == null) return
    if (type == LoadType.LoadMore) finishLoadMore(success) else finishRefresh(success)
}
