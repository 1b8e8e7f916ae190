/*
 * Binds banner entries to image pages. Each page inflates one image layout, gets horizontal
 * padding equal to the dp_15 dimension, and loads the entry's skey through ImageLoader.
 * imageSizeRes picks the loading path: 0 loads at the default size, and any other value is read as
 * a dimension resource whose pixel size goes to the sized loader.
 */
package com.galbevo.commonbusiness.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.commonbase.util.ScreenUtil
import com.galbevo.commonbase.viewholder.CommonBannerHolder
import com.galbevo.commonbusiness.R
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.youth.banner.adapter.BannerAdapter

class CommonBannerAdapter(bannerDatas: List<StaticCommonBean>, @JvmField var imageSizeRes: Int) :
    BannerAdapter<StaticCommonBean, CommonBannerHolder>(bannerDatas) {

    /**
     * Defaults imageSizeRes to 0, which selects plain loading.
     */
    constructor(bannerDatas: List<StaticCommonBean>) : this(bannerDatas, 0) {

    }

    override fun onBindView(
        holder: CommonBannerHolder?,
        bean: StaticCommonBean?,
        position: Int,
        size: Int
    ) {
        val margin = ScreenUtil.getResources().getDimensionPixelSize(R.dimen.dp_15)
        holder?.imageView?.setPadding(margin, 0, margin, 0)
        if (imageSizeRes == 0) {
            ImageLoader.loadImage(bean?.skey, holder?.imageView)
        } else {
            ImageLoader.loadImageWithSize(
                bean?.skey,
                holder?.imageView,
                ScreenUtil.getResources().getDimensionPixelSize(imageSizeRes)
            )
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): CommonBannerHolder {
        // parent!! throws if the banner passes a null parent.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.common_banner_img, parent, false)
        return CommonBannerHolder(view)
    }
}
