package com.galbevo.commonbase.base

/**
 * A screen's request logic; BaseActivity and BaseFragment hold one as `presenter`.
 */
interface BasePresenter
