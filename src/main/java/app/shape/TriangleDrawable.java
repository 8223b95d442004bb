/*
 * Draws a downward arrow filled with the inherited paint. The path runs through the bottom tip,
 * two diagonal wings and a vertical shaft, and is rebuilt only when the bounds size changes.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawable.ShapeBase;

/** 向下箭头Drawable */
public final class TriangleDrawable extends ShapeBase {
  public int cachedWidth = 0;
  public int cachedHeight = 0;
  public Path path;
  public TriangleDrawable() {
    path = new Path();
  }
  @Override
  public final void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    int width = bounds.width();
    int height = bounds.height();

    // 只有当大小变发生变化时才重新计算路径
    if (cachedWidth != width || cachedHeight != height) {
      // Integer arithmetic: a width of 225 gives 30 and a width of 100 gives 13. This value sets
      // both the wing thickness and the shaft width.
      int triangleHeight = 30 * width / 225;
      // 清空之前的路径
      path.reset();
      // 计算箭头各顶点的坐标（nsqt 约为 √2/2）
      float nsqt = 0.70710677F;
      float nsqt1  = triangleHeight * nsqt;
      float nsqt2 = triangleHeight / nsqt;
      // The tip sits at bottom centre, then the path goes out to the left wing point at mid-height
      // and up the wing's outer diagonal.
      path.moveTo(width / 2f, height);
      path.lineTo(0f, height / 2f);
      path.lineTo(nsqt1, height / 2f - nsqt1);

      // Half the shaft width. With triangleHeight 30 the shaft spans 15 px on each side of centre,
      // and its lower end sits about 42.4 + 15 ≈ 57 px above the tip.
      float sizeOfOneTenth = triangleHeight / 2f;
      float offset = triangleHeight / 2f;
      path.lineTo(width / 2f - sizeOfOneTenth, height - nsqt2 - offset);
      path.lineTo(width / 2f - sizeOfOneTenth, 0f);
      path.lineTo(width / 2f + sizeOfOneTenth, 0f);
      path.lineTo(width / 2f + sizeOfOneTenth, height - nsqt2 - offset);

      path.lineTo(width - nsqt1, height / 2f - nsqt1);
      path.lineTo(width, height / 2f);
      path.close();

      // 记录当前的大小变
      cachedWidth = width;
      cachedHeight = height;
    }
    canvas.drawPath(path, paint);
  }
}
