/*
 * Builds the on-screen row for one queued gift: a 48 dp square picture loaded by Glide from the
 * item's address, followed by a count text such as "x3", with the gift id kept as the row's tag.
 */
package giftadapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import giftmodel.GiftShowItem

/** Makes the view of one shown gift: its picture and "x count". */
class GiftViewAdapter {
    fun createView(context: Context, item: GiftShowItem): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // Converts dp to pixels: at density 2.0 the picture is 96 px square.
        val size = (48 * context.resources.displayMetrics.density).toInt()
        val pic = ImageView(context)
        row.addView(pic, LinearLayout.LayoutParams(size, size))
        Glide.with(context).load(item.pic).into(pic)
        val count = TextView(context)
        count.text = "x${item.count}"
        row.addView(count)
        row.tag = item.giftId
        return row
    }
}
