// Small replacement for ShapeRipple's BaseShape (com.rodolfonavalon.shaperipplelibrary), not the
// real library: a shape that draws one ripple of a given radius and colour on a Canvas.
package com.rodolfonavalon.shaperipplelibrary.model;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BaseShape {
    public abstract void onDraw(Canvas canvas, int x, int y, float radiusSize, int color, int rippleIndex,
                                Paint shapePaint);
}
