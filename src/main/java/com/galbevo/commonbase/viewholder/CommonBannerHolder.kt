/*
 * Holds a banner item's view, typed as an ImageView.
 */
package com.galbevo.commonbase.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A banner page whose view is one ImageView.
 */
class CommonBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The cast throws at construction if the item view is not an ImageView.
     */
    val imageView: ImageView = view as ImageView
}
