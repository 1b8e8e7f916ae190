/*
 * Inflates a new TextView from pos_item_tag for each tag the flow layout asks for, and shows the
 * tag's name.
 */
package com.galbevo.pos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.galbevo.commonbase.widget.FlowLayout.BaseFlowLayout
import com.galbevo.pos.R
import com.galbevo.pos.entity.TagInfo
import com.galbevo.commonbase.widget.FlowLayout.TagAdapter as FlowTagAdapter

/**
 * The merchant tags as tag views; a selected tag shows its selected colours.
 */
class TagAdapter(private val context: Context, tags: List<TagInfo>) : FlowTagAdapter<TagInfo>(tags) {

    override fun getView(parent: BaseFlowLayout, position: Int, t: TagInfo): View {
        // Inflated with attachToRoot false so the flow layout adds the view itself. The cast needs
        // the layout's root to be a TextView; any other root throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.pos_item_tag, parent, false) as TextView
        view.text = t.tagName
        return view
    }
}
