// Stand-in for MagicIndicator's navigator adapter (CommonNavigatorAdapter, seen here under its
// shortened name); the library is not served. a() = count, b() = indicator, c() = title view.
package yc;

import android.content.Context;

public abstract class a_2 {
    public abstract int a();

    public abstract c_2 b(Context context);

    public abstract d_2 c(Context context, int index);
}
