/*
 * Paints a shadow for one arc by filling it with a radial gradient, using the paints, colours and
 * scratch path held by the ShadowPainter. A negative sweep reverses the colour order and draws the
 * arc in place. Any other sweep first records the arc's wedge as a path, then grows the oval by
 * the elevation. It clips that wedge out before drawing, so the gradient appears only outside it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class RadialShadowOperation extends ShadowDrawOperation
{
	public final ArcShape bounds;

	public RadialShadowOperation(ArcShape bounds)
	{
		this.bounds = bounds;
	}

	@Override
	public final void draw(Matrix matrix, ShadowPainter shadowRenderer, int shadowElevation, Canvas canvas)
	{
		final ArcShape bounds = this.bounds;
		final float startAngle = bounds.startAngle;
		final float sweepAngle = bounds.sweepAngle;
		final RectF oval = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
		final Paint paint = (Paint) shadowRenderer.cornerPaint;
		final boolean isInside = sweepAngle < 0;
		final Path shadowPath = (Path) shadowRenderer.scratchPath;
		// cornerColors and cornerPositions are static arrays shared by all instances and rewritten
		// on each call.
		final int[] colors = ShadowPainter.cornerColors;

		if(isInside)
		{
			colors[0] = 0;
			colors[1] = shadowRenderer.endColor;
			colors[2] = shadowRenderer.middleColor;
			colors[3] = shadowRenderer.startColor;
		}
		else
		{

			shadowPath.rewind();
			shadowPath.moveTo(oval.centerX(), oval.centerY());
			shadowPath.arcTo(oval, startAngle, sweepAngle);
			shadowPath.close();
			oval.inset(-shadowElevation, -shadowElevation);
			colors[0] = 0;
			colors[1] = shadowRenderer.startColor;
			colors[2] = shadowRenderer.middleColor;
			colors[3] = shadowRenderer.endColor;
		}

		final float radius = oval.width() / 2.0f;

		// A zero-width oval returns before drawing, which also avoids dividing by zero in
		// cornerRatio.
		if(radius <= 0.0f)
		{
			return;
		}

		// Example: radius 20 and elevation 10 give cornerRatio 0.5, so stops 1 and 2 land at 0.5
		// and 0.75, halfway from the ratio to the edge.
		final float cornerRatio = 1.0f - shadowElevation / radius;

		final float[] positions = ShadowPainter.cornerPositions;
		positions[1] = cornerRatio;
		positions[2] = ((1.0f - cornerRatio) / 2.0f + cornerRatio);

		paint.setShader(new RadialGradient(oval.centerX(), oval.centerY(), radius, colors, positions, Shader.TileMode.CLAMP));

		canvas.save();
		canvas.concat(matrix);
		// Scaling y by height over width fits the circular gradient to an elliptical oval. For
		// example, an oval 40 wide and 20 high scales y by 0.5.
		canvas.scale(1.0f, oval.height()/oval.width()/*scaleYFactor*/);

		if(!isInside)
		{
			// The wedge is removed from the clip and the path is drawn with clearPaint before the
			// arc is painted.
			canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
			canvas.drawPath(shadowPath, (Paint) shadowRenderer.clearPaint);
		}

		canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
		canvas.restore();
	}
}
