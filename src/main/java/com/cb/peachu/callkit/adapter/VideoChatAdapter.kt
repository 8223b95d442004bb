/*
 * Keeps a growing list of chat lines over the call video and drops each one about SHOW_MILLIS
 * after it was added. items and shownAt are parallel lists, index for index, so every add and
 * every removal touches both together. A once-a-second timer started by startDismissMessageTask
 * does the removing until stopDismissMessageTask ends it.
 */
package com.cb.peachu.callkit.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.Message2
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** The call screen's chat over the video: texts and bought programs; each line goes away after a while. */
class VideoChatAdapter(val context: Context?) : RecyclerView.Adapter<VideoChatAdapter.Holder>() {
    private val items = mutableListOf<Message2>()
    private val shownAt = mutableListOf<Long>()
    private var dismissTask: Disposable? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun add(message: Message2) {
        items.add(message)
        shownAt.add(System.currentTimeMillis())
        notifyItemInserted(items.size - 1)
    }

    /** Every second the lines shown longer than SHOW_MILLIS are removed. */
    fun startDismissMessageTask() {
        // Disposing any earlier timer first keeps a single timer running even if start is called
        // twice.
        dismissTask?.dispose()
        dismissTask = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val old = System.currentTimeMillis() - SHOW_MILLIS
                // Times are appended in order, so the oldest line is at index 0 and the loop stops
                // at the first young one; with lines added at 0 and 4000 ms, the tick at 11000 ms
                // (old = 1000) removes only the first.
                while (shownAt.isNotEmpty() && shownAt[0] < old) {
                    shownAt.removeAt(0)
                    items.removeAt(0)
                    notifyItemRemoved(0)
                }
            }
    }

    fun stopDismissMessageTask() {
        dismissTask?.dispose()
        dismissTask = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.setTextColor(Color.WHITE)
        text.setPadding(16, 8, 16, 8)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = when (val body = items[position].outgoing) {
            is TextMessage -> body.message_content
            is ProgramMessage -> body.programName
            else -> ""
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        const val SHOW_MILLIS = 10_000L
    }
}
