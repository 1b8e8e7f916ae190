/*
 * One response feeds several home sections. HomePresenter requests it separately for the banners,
 * welfare, loans, icons and initial config, and each of those requests reads only its own parts of
 * it.
 */
package com.galbevo.hckj.entity

import com.galbevo.commonbusiness.entity.StaticCommonBean

/**
 * What the home page is made of: banners, the top, centre and welfare icons, the loan entries,
 * the header background, the web pages' base address, the theme switch and the other configured
 * entries.
 */
class HomeIconBean {
    var bannerList: MutableList<StaticCommonBean?> = ArrayList()
    var topIconList: MutableList<IconInfoBean> = ArrayList()
    var centerIconList: MutableList<IconInfoBean> = ArrayList()
    var welfareList: MutableList<IconInfoBean> = ArrayList()
    var loanList: MutableList<StaticCommonBean> = ArrayList()
    /**
     * Nullable: requestInitConfig calls showTopBg only when this is present.
     */
    var homeTopBg: StaticCommonBean? = null
    var staticList: MutableList<StaticCommonBean> = ArrayList()
    /** The base address of the web pages (such as the bank card square). */
    var h5Url: String? = null
    /** The theme switch: on when its svalue is "1". */
    var themeSwitch: StaticCommonBean? = null
}
