// Stand-in for the ycuwq DatePicker widget (com.ycuwq.datepicker, not served): three number wheels
// (year, month 1-12, day) with the members the app calls; colours and spacing are kept as set.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Builds the date from three NumberPicker wheels and caps the day wheel at the chosen month's
 * length; unlike the ycuwq widget, its curtain, colour, spacing and visible-count setters only
 * store values and change nothing on screen.
 */
public class DatePicker extends LinearLayout {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private int curtainColor;
    private int curtainBorderColor;
    private int textColor;
    private int selectedItemTextColor;
    private int itemHeightSpace;
    private int halfVisibleItemCount;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        year = wheel(1900, now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        month = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        day = wheel(1, 31, now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fixDays = (p, o, n) -> {
            Calendar c = Calendar.getInstance();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        addView(p, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return p;
    }

    public int getYear() {
        return year.getValue();
    }

    public int getMonth() {
        return month.getValue();
    }

    public int getDay() {
        return day.getValue();
    }

    public void setHalfVisibleItemCount(int count) {
        halfVisibleItemCount = count;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setCurtainBorderColor(int color) {
        curtainBorderColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
    }

    public void setItemHeightSpace(int space) {
        itemHeightSpace = space;
    }
}
