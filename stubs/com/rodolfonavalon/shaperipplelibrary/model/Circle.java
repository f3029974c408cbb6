// Small replacement for ShapeRipple's Circle shape (com.rodolfonavalon.shaperipplelibrary), not the
// real library.
package com.rodolfonavalon.shaperipplelibrary.model;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Circle extends BaseShape {
    @Override
    public void onDraw(Canvas canvas, int x, int y, float radiusSize, int color, int rippleIndex,
                       Paint shapePaint) {
        shapePaint.setColor(color);
        canvas.drawCircle(x, y, radiusSize, shapePaint);
    }
}
