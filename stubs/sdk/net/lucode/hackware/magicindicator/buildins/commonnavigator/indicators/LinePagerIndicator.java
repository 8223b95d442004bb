// Stand-in for MagicIndicator's LinePagerIndicator (not served): a line of the given size and
// colour, drawn at the bottom.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import yc.c_2;

public class LinePagerIndicator extends View implements c_2 {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public float getLineHeight() { return lineHeight; }
    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }
    public float getRoundRadius() { return roundRadius; }
    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float yOffset) { this.yOffset = yOffset; }

    public void setColors(Integer... colors) {
        // Takes just the first colour; the library blends its colours during scrolling.
        if (colors.length > 0) paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - yOffset;
        // Drawn lineWidth wide from the left edge whatever the mode; the library's line sits under
        // the selected title.
        canvas.drawRoundRect(0, bottom - lineHeight, lineWidth, bottom, roundRadius, roundRadius, paint);
    }
}
