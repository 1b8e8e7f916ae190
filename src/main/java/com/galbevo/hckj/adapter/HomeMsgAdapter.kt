/*
 * Feeds an endless scrolling message line from a fixed list. The count is made very large and each
 * position is reduced modulo the list size. The list is taken at construction and never changes
 * inside the adapter.
 */
package com.galbevo.hckj.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbevo.hckj.R
import com.galbevo.hckj.entity.ScrollMsgDetail

/**
 * The scrolling news line. While there are messages it reports a very large count, so that the
 * auto-polling list never reaches an end; positions wrap round the messages.
 */
class HomeMsgAdapter(private val context: Context, private val list: List<ScrollMsgDetail>) :
    RecyclerView.Adapter<HomeMsgAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMsg: TextView = view.findViewById(R.id.tvMsg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_home_msg, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Wraps positions round the list; for example, with 3 messages, position 7 shows index 1.
        holder.tvMsg.text = list[position % list.size].msgContent
    }

    /**
     * An empty list reports 0 items, so onBindViewHolder never divides by a size of zero.
     */
    override fun getItemCount() = if (list.isEmpty()) 0 else Int.MAX_VALUE
}
