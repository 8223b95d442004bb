// Stand-in for MagicIndicator's SimplePagerTitleView (not served): a centred title whose colour
// follows selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import yc.d_2;

public class SimplePagerTitleView extends TextView implements d_2 {
    private int selectedColor;
    private int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        // Only centres; the library's title also adds side padding and keeps to one ellipsized
        // line.
        setGravity(Gravity.CENTER);
    }

    public int getSelectedColor() { return selectedColor; }
    public void setSelectedColor(int selectedColor) { this.selectedColor = selectedColor; }
    public int getNormalColor() { return normalColor; }
    public void setNormalColor(int normalColor) { this.normalColor = normalColor; }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
