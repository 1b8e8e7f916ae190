/*
 * Shows each string as one line of formatted text, parsed with Html.fromHtml.
 */
package com.galbevo.hckj.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.hckj.R

/**
 * The bonus lines under the home header; each line is inline HTML (coloured, bold amounts).
 */
class HomeAdAdapter : RecyclerView.Adapter<HomeAdAdapter.Holder>() {

    private var data: List<String> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAd: TextView = view.findViewById(R.id.tvAd)
    }

    fun setData(data: List<String>) {
        this.data = data
        // The whole list is redrawn on every setData.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_ad, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // FROM_HTML_MODE_LEGACY follows the legacy layout rules, which put block elements such as
        // paragraphs apart with blank lines.
        holder.tvAd.text = Html.fromHtml(data[position], Html.FROM_HTML_MODE_LEGACY)
    }

    override fun getItemCount() = data.size
}
