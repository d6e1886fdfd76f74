/*
 * Base for renderers that draw one layer onto a canvas under a given transform, each holding its
 * own Matrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
    public static final Matrix IDENTITY_MATRIX = new Matrix();

    public final Matrix matrix = new Matrix();

    public abstract void drawLayer(Matrix transform, DrawContext context, int layerId, Canvas layerCanvas);
}
