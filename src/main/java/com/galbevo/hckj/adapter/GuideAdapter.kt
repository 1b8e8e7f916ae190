/*
 * A ViewPager adapter that makes one page per drawable id. Only the last page shows the enter
 * button. A tap on that button calls the OnGuideListener, if one has been set.
 */
package com.galbevo.hckj.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galbevo.hckj.R

/**
 * The guide's pages, one image each; the last page's button ends the guide.
 */
class GuideAdapter(private val viewPager: ViewPager) : PagerAdapter() {

    fun interface OnGuideListener {
        fun onEnter()
    }

    /**
     * setData replaces this list and refreshes the pager.
     */
    private var images: List<Int> = emptyList()
    private var listener: OnGuideListener? = null

    fun setData(images: List<Int>) {
        this.images = images
        notifyDataSetChanged()
    }

    fun setOnGuideListener(listener: OnGuideListener) {
        this.listener = listener
    }

    /**
     * An empty list gives no pages.
     */
    override fun getCount(): Int = images.size

    /**
     * instantiateItem returns the page view itself as the key, so the keys are matched to views by
     * identity.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(viewPager.context).inflate(R.layout.item_guide, container, false)
        page.findViewById<ImageView>(R.id.iv_guide).setImageResource(images[position])
        val enter = page.findViewById<View>(R.id.btn_enter)
        // Only the last index shows the button. With a single image, that image's page is the last
        // one.
        enter.visibility = if (position == images.size - 1) View.VISIBLE else View.GONE
        enter.setOnClickListener { listener?.onEnter() }
        // The page is added to the container here; destroyItem removes the same view again.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
