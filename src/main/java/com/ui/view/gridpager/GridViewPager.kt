package com.ui.view.gridpager

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.pager.GridPageChangeListener

/**
 * A grid of items laid out over swipeable pages (columns x rows a page) with a dot indicator under
 * it. Each cell is a picture with a corner badge, a name and a price; the owner binds them through
 * itemBindListener and hears taps through itemClickListener. The tapped cell is drawn selected (the
 * first one at start). With isLoop the first and last pages are repeated at the ends.
 */
class GridViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var itemCount = 0
    var columns = 4
    var rows = 2
    @JvmField var isLoop = false
    var imageSetListener: ((ImageView) -> Unit)? = null
    var itemBindListener: ((ImageView, ImageView, TextView, TextView, LinearLayout, Int) -> Unit)? = null
    var itemClickListener: ((Int) -> Unit)? = null

    /** What the page-item dispatcher (TargetAdapter) stands for; it names no member. */
    interface OnPageItemClickListener

    @JvmField val viewPager: ViewPager2 = ViewPager2(context)
    @JvmField val indicator: Indicator = Indicator(context)
    /** The item indices of each page, in pager order (with the end copies when looping). */
    @JvmField val pageList: MutableList<List<Int>> = ArrayList()
    private var selectedIndex = 0
    private val pageCallback = GridPageChangeListener(this)

    init {
        orientation = VERTICAL
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The number of pages of items (without the loop copies). */
    fun getPageSize(): Int {
        val perPage = columns * rows
        return (itemCount + perPage - 1) / perPage
    }

    /** Lays the items out again from the listeners and itemCount; selects the first item. */
    fun init() {
        val perPage = columns * rows
        val pages = (0 until getPageSize()).map { p -> (p * perPage until minOf(itemCount, (p + 1) * perPage)).toList() }
        pageList.clear()
        if (isLoop && pages.size > 1) pageList.add(pages.last())
        pageList.addAll(pages)
        if (isLoop && pages.size > 1) pageList.add(pages.first())
        selectedIndex = 0
        indicator.setCount(pages.size)
        viewPager.unregisterOnPageChangeCallback(pageCallback)
        viewPager.adapter = PageAdapter()
        viewPager.registerOnPageChangeCallback(pageCallback)
        if (isLoop && pages.size > 1) viewPager.setCurrentItem(1, false)
        indicator.setSelectPosition(0)
    }

    private fun select(index: Int) {
        selectedIndex = index
        viewPager.adapter?.notifyDataSetChanged()
        itemClickListener?.invoke(index)
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = pageList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = LinearLayout(parent.context)
            page.orientation = VERTICAL
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val page = holder.itemView as LinearLayout
            page.removeAllViews()
            val items = pageList[position]
            for (r in 0 until rows) {
                val row = LinearLayout(page.context)
                page.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
                for (c in 0 until columns) {
                    val k = r * columns + c
                    if (k < items.size) row.addView(cell(items[k]), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
                    else row.addView(View(page.context), LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
                }
            }
        }
    }

    private fun cell(index: Int): View {
        val itemLayout = LinearLayout(context)
        itemLayout.orientation = VERTICAL
        itemLayout.gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        val picture = FrameLayout(context)
        val ivGift = ImageView(context)
        val ivSuper = ImageView(context)
        picture.addView(ivGift, FrameLayout.LayoutParams((48 * density).toInt(), (48 * density).toInt()))
        picture.addView(ivSuper, FrameLayout.LayoutParams((14 * density).toInt(), (14 * density).toInt(), Gravity.END or Gravity.TOP))
        ivSuper.setImageDrawable(GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(0xFFFFC107.toInt()) })
        val tvName = TextView(context)
        val tvPrice = TextView(context)
        itemLayout.addView(picture)
        itemLayout.addView(tvName)
        itemLayout.addView(tvPrice)
        imageSetListener?.invoke(ivGift)
        itemBindListener?.invoke(ivGift, ivSuper, tvPrice, tvName, itemLayout, index)
        itemLayout.isSelected = index == selectedIndex
        itemLayout.setOnClickListener { select(index) }
        return itemLayout
    }

    /** The row of page dots; the current page's dot is drawn full. */
    class Indicator(context: Context) : LinearLayout(context) {
        init {
            gravity = Gravity.CENTER
        }

        fun setCount(count: Int) {
            removeAllViews()
            val size = (6 * resources.displayMetrics.density).toInt()
            repeat(if (count > 1) count else 0) {
                val dot = View(context)
                addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) })
            }
            setSelectPosition(0)
        }

        fun setSelectPosition(position: Int) {
            for (i in 0 until childCount) {
                getChildAt(i).background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (i == position) 0xFFFFFFFF.toInt() else 0x66FFFFFF)
                }
            }
        }
    }
}
