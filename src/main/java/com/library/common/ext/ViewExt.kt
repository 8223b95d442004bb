package com.library.common.ext

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Gives the list its layout and adapter; fixedSize when its size does not follow its items. */
fun androidx.recyclerview.widget.RecyclerView.setup(
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    fixedSize: Boolean
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
    setHasFixedSize(fixedSize)
}
