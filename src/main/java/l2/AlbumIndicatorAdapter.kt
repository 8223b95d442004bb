/*
 * Indicator adapter for the album preview: a() returns the photo count, b() builds a line
 * indicator that stays hidden, and c() makes one plain view per index that turns white when
 * selected.
 */
package l2

import android.content.Context
import android.graphics.Color
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import yc.a_2
import yc.c_2
import yc.d_2

/**
 * The album preview's indicator: one bar per photo, the current one bright.
 */
class AlbumIndicatorAdapter(private val count: Int) : a_2() {
    override fun a(): Int = count

    /**
     * Hidden, so only the per-photo views show the position.
     */
    override fun b(context: Context): c_2 = LinePagerIndicator(context).apply { visibility = View.GONE }

    override fun c(context: Context, index: Int): d_2 = object : View(context), d_2 {
        override fun onSelected(index: Int, totalCount: Int) = setBackgroundColor(Color.WHITE)
        // Deselected views are white at alpha 0x66, about 40% opaque.
        override fun onDeselected(index: Int, totalCount: Int) = setBackgroundColor(0x66FFFFFF)
    }
}
