// Stand-in for MagicIndicator's CommonNavigator (not served): a row of the adapter's title views
// with its indicator under them; the selected title is told so.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import yc.a_2;
import yc.c_2;
import yc.d_2;

public class CommonNavigator extends FrameLayout {
    private a_2 adapter;
    private boolean adjustMode;
    private c_2 indicator;
    private final List<d_2> titles = new ArrayList<>();
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public a_2 getAdapter() {
        return adapter;
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        removeAllViews();
        titles.clear();
        LinearLayout row = new LinearLayout(getContext());
        int count = adapter.a();
        for (int i = 0; i < count; i++) {
            d_2 title = adapter.c(getContext(), i);
            titles.add(title);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // A plain, non-scrolling row; the library's navigator puts titles in a horizontal
            // scroll view outside adjust mode.
            row.addView((View) title, lp);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.b(getContext());
        if (indicator instanceof View) addView((View) indicator);
        onPageSelected(Math.max(selected, 0));
    }

    public boolean getAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public int getSelected() {
        return selected;
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) titles.get(i).onSelected(i, titles.size());
            else titles.get(i).onDeselected(i, titles.size());
        }
        // The indicator gets only the index, not the title positions and scroll offsets the
        // library passes it.
        if (indicator != null) indicator.onPageSelected(position);
    }
}
