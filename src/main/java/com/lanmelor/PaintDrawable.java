/*
 * Lazily creates one Paint on the first drawContent call. It is anti-aliased and opaque black
 * before the subclass's configurePaint adjusts it, and it is reused on later draws.
 */
package com.lanmelor;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class PaintDrawable extends TintedDrawable {

	public Paint paint;

	public abstract void configurePaint(Paint paint);

	public abstract void drawWithPaint(Canvas canvas, int w, int h,
			Paint paint);

	@Override
	public final void drawContent(Canvas canvas, int w, int h) {
		if (this.paint == null) {
			this.paint = new Paint();
			this.paint.setAntiAlias(true);
			this.paint.setColor(0xff000000);
			configurePaint(this.paint);
		}

		// Alpha and color filter are reapplied on every draw because they can change while the
		// cached paint stays the same.
		this.paint.setAlpha(this.alpha);
		
		this.paint.setColorFilter(getCurrentColorFilter());
		
		drawWithPaint(canvas, w, h, this.paint);
	}

}
