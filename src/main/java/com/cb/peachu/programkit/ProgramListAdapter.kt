/*
 * Shows a list of programs as rows of name and price and hands a tapped row's program to the
 * onItemClick callback. Setting programs swaps in the whole list. Each bound row gets a
 * ProgramClickListener built from this adapter, its program and the number 3. onProgramClick takes
 * an adapter, a program and a view, and forwards the program to that adapter's onItemClick.
 */
package com.cb.peachu.programkit

import app.callkit.handlers.ProgramClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.net.httpworker.entity.ProgramList

/** The programs of a host; a tap on one hands it to onItemClick. */
class ProgramListAdapter(private val onItemClick: (ProgramList) -> Unit) : RecyclerView.Adapter<ProgramListAdapter.Holder>() {
    var programs: List<ProgramList> = emptyList()
        set(value) {
            field = value
            // Redraws every row, since the new list is not compared with the old one.
            notifyDataSetChanged()
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_program_name)
        val price: TextView = view.findViewById(R.id.tv_program_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_program_list, parent, false))

    override fun getItemCount() = programs.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val program = programs[position]
        holder.name.text = program.programName
        // programPrice is shown through toString, so it appears with no currency or formatting.
        holder.price.text = program.programPrice.toString()
        holder.itemView.setOnClickListener(ProgramClickListener(this, program, 3))
    }

    companion object {
        @JvmStatic
        fun onProgramClick(adapter: ProgramListAdapter, program: ProgramList, v: View?) {
            // Reaches the private onItemClick through the adapter passed in, since the companion
            // holds no adapter of its own.
            adapter.onItemClick(program)
        }
    }
}
