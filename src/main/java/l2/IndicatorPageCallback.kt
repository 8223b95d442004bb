package l2

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Keeps a MagicIndicator on the pager's current page.
 */
class IndicatorPageCallback(private val indicator: MagicIndicator?) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        indicator?.a(position)
    }
}
