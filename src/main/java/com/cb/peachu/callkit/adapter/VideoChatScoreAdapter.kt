package com.cb.peachu.callkit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.callkit.R
import com.net.httpworker.entity.VideoChatEvaluate

/**
 * The rating tags of the settlement screen: one list at a time (praise, type 0, or bad comments,
 * type -1); tapping a tag selects or unselects it.
 */
class VideoChatScoreAdapter(private val context: Context) : RecyclerView.Adapter<VideoChatScoreAdapter.Holder>() {
    private var type = 0
    private val items = mutableListOf<VideoChatEvaluate.Evaluate>()
    private val selected = linkedSetOf<Int>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.tvScoreTag)!!
    }

    fun setEvaluateList(type: Int, list: List<VideoChatEvaluate.Evaluate>?) {
        this.type = type
        items.clear()
        list?.let { items.addAll(it) }
        selected.clear()
        notifyDataSetChanged()
    }

    /** The chosen tags' ids, comma separated. */
    fun getSelectIdStr(): String = items.filter { it.id in selected }.joinToString(",") { it.id.toString() }

    /** The rating sent with the tags: 1 praise, 2 bad comment; -1 while no tag is chosen. */
    fun getSelectType(): Int = if (selected.isEmpty()) -1 else if (type == 0) 1 else 2

    fun getSelectContent(): List<String> = items.filter { it.id in selected }.mapNotNull { it.content }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_video_chat_score, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.content
        holder.text.isSelected = item.id in selected
        holder.itemView.setOnClickListener {
            if (!selected.remove(item.id)) selected.add(item.id)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}
