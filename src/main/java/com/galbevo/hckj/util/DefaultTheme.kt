/*
 * Applies the default look to home-screen views by resolving color and drawable resource ids
 * through each view's own context. It pushes them into text colors, SRC_IN color filters, a tinted
 * compound drawable and solid backgrounds. The caller passes views that are already inflated, and
 * each method styles them in place. Extra styling for HcLinearLayout, HcRelativeLayout, HcTextView
 * and CommonIndicator is applied only when the passed View really is that type; otherwise that
 * part is skipped. The only mutable state is lastSelected, which lets styleHeaderIcons skip
 * repainting when it is called again with the same flag.
 */
package com.galbevo.hckj.util

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.galbevo.commonbase.widget.CommonIndicator
import com.galbevo.commonbase.widget.HcLinearLayout
import com.galbevo.commonbase.widget.HcRelativeLayout
import com.galbevo.commonbase.widget.HcTextView
import com.galbevo.hckj.R

class DefaultTheme : ThemeStyle {
    private val textColorRes = R.color.ad_badge_text
    private val solidColorRes = R.color.ad_badge_bg
    private val adImageRes = R.drawable.ic_home_ad

    private val unselectedColorRes = R.color.header_icon_light
    private val selectedColorRes = R.color.text_dark
    private val profitIconRes = R.drawable.ic_profit
    private val layoutSolidColorRes = R.color.profit_layout_bg

    private val tab0ActiveIconRes = R.drawable.ic_tab0_active
    private val tab0InactiveIconRes = R.drawable.ic_tab0_inactive
    private val tab1ActiveIconRes = R.drawable.ic_tab1_active
    private val tab1InactiveIconRes = R.drawable.ic_tab1_inactive
    private val tab2ActiveIconRes = R.drawable.ic_tab2_active
    private val tab2InactiveIconRes = R.drawable.ic_tab2_inactive
    private val tab3ActiveIconRes = R.drawable.ic_tab3_active
    private val tab3InactiveIconRes = R.drawable.ic_tab3_inactive
    private val tab4ActiveIconRes = R.drawable.ic_tab4_active
    private val tab4InactiveIconRes = R.drawable.ic_tab4_inactive
    private val activeLabelColorRes = R.color.tab_text_active
    private val inactiveLabelColorRes = R.color.tab_text_inactive
    /**
     * Null until the first styleHeaderIcons call, so that first call always paints; afterwards it
     * holds the last aggregatorOpen value applied by this instance.
     */
    private var lastSelected: Boolean? = null

    override fun styleHeaderIcons(headerView: View, aggregatorOpen: Boolean) {
        val ctx = headerView.context
        val tvProfitTitle = headerView.findViewById<TextView>(R.id.tv_profit_title)
        val ivService = headerView.findViewById<ImageView>(R.id.iv_service)
        val ivMessage = headerView.findViewById<ImageView>(R.id.iv_message)
        // The views are looked up before this check but touched only after it, so calling with
        // true and then true again paints just once.
        if (lastSelected == aggregatorOpen) return
        // The open state paints the title text and both icons with selectedColorRes; the closed
        // state uses unselectedColorRes for the same three views.
        if (aggregatorOpen) {
            tvProfitTitle.setTextColor(ContextCompat.getColor(ctx, selectedColorRes))
            // SRC_IN keeps the icon's alpha shape and replaces its pixels with the solid color, so
            // whatever drawable the ImageView holds is recolored.
            ivService.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        ctx,
                        selectedColorRes
                    ), PorterDuff.Mode.SRC_IN
                )
            )
            ivMessage.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        ctx,
                        selectedColorRes
                    ), PorterDuff.Mode.SRC_IN
                )
            )
        } else {
            tvProfitTitle.setTextColor(ContextCompat.getColor(ctx, unselectedColorRes))
            ivService.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        ctx,
                        unselectedColorRes
                    ), PorterDuff.Mode.SRC_IN
                )
            )
            ivMessage.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        ctx,
                        unselectedColorRes
                    ), PorterDuff.Mode.SRC_IN
                )
            )
        }
        // Stored only after painting, so the next call with the same value returns early at the
        // check above.
        lastSelected = aggregatorOpen
    }

    /**
     * The two views are type-checked independently, so passing a plain View for either one skips
     * only that part.
     */
    override fun styleIndicators(iconContainer: View, pageIndicator: View) {
        if (iconContainer is HcLinearLayout) {
            val ctx = iconContainer.context
            iconContainer.setSolidColor(ContextCompat.getColor(ctx, R.color.home_top_bg))
            // refreshBackground follows setSolidColor here, the same order this class uses for
            // every Hc* background.
            iconContainer.refreshBackground()
        }
        if (pageIndicator is CommonIndicator) {
            pageIndicator.setIndicatorSelectedResId(R.drawable.indicator_selected)
            pageIndicator.setIndicatorUnSelectedResId(R.drawable.indicator_unselected)
        }

    }

    /**
     * The ad image is always replaced, and profitText is always recolored. profitBg gets a text
     * color, a solid background and a tinted right arrow only when it is an HcTextView.
     */
    override fun styleAdBadge(adImage: ImageView, profitBg: View, profitText: TextView) {
        adImage.setImageResource(adImageRes)
        if (profitBg is HcTextView) {
            val ctx = profitBg.context
            profitBg.setTextColor(ContextCompat.getColor(ctx, textColorRes))
            profitBg.setSolidColor(ContextCompat.getColor(ctx, solidColorRes))
            // 替换右侧图标
            val arrow = ctx.getDrawable(R.drawable.ic_arrow_right)
            arrow?.let { arrow ->
                DrawableCompat.setTint(arrow, ContextCompat.getColor(ctx, textColorRes))
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the
                // drawable's own bounds, so they are set to the intrinsic size first.
                arrow.setBounds(0, 0, arrow.intrinsicWidth, arrow.intrinsicHeight)
                // Only the right slot is filled; the nulls clear any left, top or bottom drawable
                // on the view.
                profitBg.setCompoundDrawables(null, null, arrow, null)
            }
            profitBg.refreshBackground()
        }
        // profitBg's context is used even when profitBg is not an HcTextView, so the text color is
        // set in every case.
        profitText.setTextColor(ContextCompat.getColor(profitBg.context, textColorRes))
    }

    /**
     * The label color is set for any index, but the icon changes only for indices 0 to 4; index 5
     * leaves the current icon as it is.
     */
    override fun styleTabActive(tabIcon: ImageView, tabLabel: TextView, index: Int) {
        val ctx = tabIcon.context
        tabLabel.setTextColor(ContextCompat.getColor(ctx, activeLabelColorRes))
        when (index) {
            0 -> tabIcon.setImageResource(tab0ActiveIconRes)
            1 -> tabIcon.setImageResource(tab1ActiveIconRes)
            2 -> tabIcon.setImageResource(tab2ActiveIconRes)
            3 -> tabIcon.setImageResource(tab3ActiveIconRes)
            4 -> tabIcon.setImageResource(tab4ActiveIconRes)
        }
    }

    /**
     * This mirrors styleTabActive with the inactive resources: the label is always recolored, and
     * the icon is swapped only for indices 0 to 4.
     */
    override fun styleTabInactive(tabIcon: ImageView, tabLabel: TextView, index: Int) {
        val ctx = tabIcon.context
        tabLabel.setTextColor(ContextCompat.getColor(ctx, inactiveLabelColorRes))
        when (index) {
            0 -> tabIcon.setImageResource(tab0InactiveIconRes)
            1 -> tabIcon.setImageResource(tab1InactiveIconRes)
            2 -> tabIcon.setImageResource(tab2InactiveIconRes)
            3 -> tabIcon.setImageResource(tab3InactiveIconRes)
            4 -> tabIcon.setImageResource(tab4InactiveIconRes)
        }
    }

    /**
     * The profit icon is always set; the background color applies only when bgView is an
     * HcRelativeLayout.
     */
    override fun styleLayoutBackground(icon: ImageView, bgView: View) {
        icon.setImageResource(profitIconRes)
        if (bgView is HcRelativeLayout) {
            val ctx = bgView.context
            bgView.setSolidColor(ContextCompat.getColor(ctx, layoutSolidColorRes))
            bgView.refreshBackground()
        }
    }
}
