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
    private val textColorRes = 2131099735
    private val solidColorRes = 2131099737
    private val adImageRes = 2131231250

    private val unselectedColorRes = 2131099918
    private val selectedColorRes = 2131099938
    private val profitIconRes = 2131231343
    private val layoutSolidColorRes = 2131099871

    private val tab0ActiveIconRes = 2131232036
    private val tab0InactiveIconRes = 2131232037
    private val tab1ActiveIconRes = 2131232050
    private val tab1InactiveIconRes = 2131232051
    private val tab2ActiveIconRes = 2131232042
    private val tab2InactiveIconRes = 2131232043
    private val tab3ActiveIconRes = 2131232056
    private val tab3InactiveIconRes = 2131232057
    private val tab4ActiveIconRes = 2131232048
    private val tab4InactiveIconRes = 2131232049
    private val activeLabelColorRes = 2131099692
    private val inactiveLabelColorRes = 2131099693
    /**
     * Holds the last aggregatorOpen value applied. Null means nothing has been painted yet, so the
     * first call always paints.
     */
    private var lastSelected: Boolean? = null

    override fun styleHeaderIcons(headerView: View, aggregatorOpen: Boolean) {
        val ctx = headerView.context
        val tvProfitTitle = headerView.findViewById<TextView>(R.id.tv_profit_title)
        val ivService = headerView.findViewById<ImageView>(R.id.iv_service)
        val ivMessage = headerView.findViewById<ImageView>(R.id.iv_message)
        // The cache belongs to this theme instance, not to headerView. A different header with the
        // same state is not restyled.
        if (lastSelected == aggregatorOpen) return
        // SRC_IN keeps each icon's shape (alpha) but replaces its colors with one flat color. The
        // title and both icons always get the same color.
        if (aggregatorOpen) {
            tvProfitTitle.setTextColor(ContextCompat.getColor(ctx, selectedColorRes))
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
        lastSelected = aggregatorOpen
    }

    override fun styleIndicators(iv1: View, iv2: View) {
        // Each view is styled only if it has the expected type; otherwise that part is skipped.
        if (iv1 is HcLinearLayout) {
            val ctx = iv1.context
            val bg1 = iv1 as HcLinearLayout
            bg1.setSolidColor(ContextCompat.getColor(ctx, 2131100015))
            bg1.refreshBackground()
        }
        if (iv2 is CommonIndicator) {
            val indicator = iv2 as CommonIndicator
            indicator.setIndicatorSelectedResId(2131231098)
            indicator.setIndicatorUnSelectedResId(2131231100)
        }

    }

    override fun styleAdBadge(adImage: ImageView, profitBg: View, profitText: TextView) {
        // The ad image and profitText color are set whatever type profitBg has.
        adImage.setImageResource(adImageRes)
        if (profitBg is HcTextView) {
            val ctx = profitBg.context
            (profitBg as HcTextView).setTextColor(ContextCompat.getColor(ctx, textColorRes))
            (profitBg as HcTextView).setSolidColor(ContextCompat.getColor(ctx, solidColorRes))
            // 替换右侧图标
            val arrow = ctx.getDrawable(2131231238)
            // If the drawable cannot be loaded, the existing arrow stays but the colors are still
            // applied.
            arrow?.let { arrow ->
                DrawableCompat.setTint(arrow, ContextCompat.getColor(ctx, textColorRes))
                // setCompoundDrawables uses the drawable's own bounds. Without them the arrow
                // would have zero size and not show.
                arrow.setBounds(0, 0, arrow.intrinsicWidth, arrow.intrinsicHeight)
                profitBg.setCompoundDrawables(null, null, arrow, null)
            }
            (profitBg as HcTextView).refreshBackground()
        }
        profitText.setTextColor(ContextCompat.getColor(profitBg.context, textColorRes))
    }

    override fun styleTabActive(tabIcon: ImageView, tabLabel: TextView, index: Int) {
        val ctx = tabIcon.context
        tabLabel.setTextColor(ContextCompat.getColor(ctx, activeLabelColorRes))
        // An index outside 0..4 recolors the label but leaves the icon unchanged.
        when (index) {
            0 -> tabIcon.setImageResource(tab0ActiveIconRes)
            1 -> tabIcon.setImageResource(tab1ActiveIconRes)
            2 -> tabIcon.setImageResource(tab2ActiveIconRes)
            3 -> tabIcon.setImageResource(tab3ActiveIconRes)
            4 -> tabIcon.setImageResource(tab4ActiveIconRes)
        }
    }

    override fun styleTabInactive(tabIcon: ImageView, tabLabel: TextView, index: Int) {
        val ctx = tabIcon.context
        tabLabel.setTextColor(ContextCompat.getColor(ctx, inactiveLabelColorRes))
        // Same index rule as styleTabActive: only 0..4 change the icon.
        when (index) {
            0 -> tabIcon.setImageResource(tab0InactiveIconRes)
            1 -> tabIcon.setImageResource(tab1InactiveIconRes)
            2 -> tabIcon.setImageResource(tab2InactiveIconRes)
            3 -> tabIcon.setImageResource(tab3InactiveIconRes)
            4 -> tabIcon.setImageResource(tab4InactiveIconRes)
        }
    }

    override fun styleLayoutBackground(icon: ImageView, bgView: View) {
        // The icon is always replaced. The background is recolored only when bgView is an
        // HcRelativeLayout.
        icon.setImageResource(profitIconRes)
        if (bgView is HcRelativeLayout) {
            val ctx = bgView.context
            bgView.setSolidColor(ContextCompat.getColor(ctx, layoutSolidColorRes))
            bgView.refreshBackground()
        }
    }
}
