/*
 * Passed to HomeView.showSilentInfo; silentNum defaults to zero.
 */
package com.galbevo.hckj.entity

/**
 * How many of the partner's merchants are silent (not trading).
 */
class SilentInfoBean {
    var silentNum: Int = 0
}
