/*
 * Banner adapter for the home page. It inflates the common banner image layout and loads each
 * entry's skey as the image.
 */
package com.galbevo.hckj.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbevo.commonbase.util.ImageLoader
import com.galbevo.commonbase.viewholder.CommonBannerHolder
import com.galbevo.commonbusiness.entity.StaticCommonBean
import com.galbevo.hckj.R
import com.youth.banner.adapter.BannerAdapter

/**
 * The home page's banners: each shows the picture in its skey.
 */
class HomeBannerAdapter(list: MutableList<StaticCommonBean?>) : BannerAdapter<StaticCommonBean?, CommonBannerHolder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CommonBannerHolder =
        CommonBannerHolder(LayoutInflater.from(parent.context).inflate(R.layout.common_banner_img, parent, false))

    override fun onBindView(holder: CommonBannerHolder, bean: StaticCommonBean?, position: Int, size: Int) {
        // A null entry passes null to ImageLoader, since the list may hold nulls.
        ImageLoader.loadImage(bean?.skey, holder.imageView)
    }
}
