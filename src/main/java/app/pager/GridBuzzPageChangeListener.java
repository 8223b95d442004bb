/*
 * Keeps a GridViewPager's indicator in step with its ViewPager2. In loop mode it jumps, without
 * animation, from the first item to the second-to-last and from the last item to the second. Only
 * page selection does any work; the scroll callbacks just defer to the base class.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

import com.ui.view.gridpager.GridViewPager;

public final class GridBuzzPageChangeListener extends ViewPager2.OnPageChangeCallback {
  public final GridViewPager pager;

  public GridBuzzPageChangeListener(GridViewPager page) {
    super();

    this.pager = page;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    super.onPageScrollStateChanged(state);
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  @Override
  public final void onPageSelected(int position) {
    super.onPageSelected(position);

    int adapterSize = pager.getPageSize();
    // In loop mode, wrap around from the edge items and offset the indicator by one.
    if (pager.isLoop && adapterSize > 1) {
      if (position == 0) {
        pager.viewPager.setCurrentItem(pager.pageList.size() - 2, false);
      } else if (position == pager.pageList.size() - 1) {
        pager.viewPager.setCurrentItem(1, false);
      }
      pager.indicator.setSelectPosition(position-1);
    } else {
      pager.indicator.setSelectPosition(position);
    }
  }
}
