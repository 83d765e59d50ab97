/*
 * Stand-in for the outside library com.meg7.widget, which no registry serves: a square view that
 * shows a bitmap masked by an SVG shape. com.caverock:androidsvg parses and draws the shape.
 */
package com.meg7.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class CustomShapeSquareImageView extends ImageView {

	private final Bitmap bitmap;
	private final int svgRawResourceId;
	private Bitmap masked;

	/** shape 3 is the kind that masks with the SVG of svgRawResourceId, the only kind here. */
	public CustomShapeSquareImageView(Context context, Bitmap bitmap, int shape,
			int svgRawResourceId) {
		super(context);
		this.bitmap = bitmap;
		this.svgRawResourceId = svgRawResourceId;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int size = width == 0 || height == 0 ? Math.max(width, height) : Math.min(width, height);
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int size = getWidth();
		if (bitmap == null || size == 0) {
			return;
		}
		if (masked == null || masked.getWidth() != size) {
			masked = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas maskCanvas = new Canvas(masked);
			try {
				SVG.getFromResource(getResources(), svgRawResourceId)
						.renderToCanvas(maskCanvas, new RectF(0, 0, size, size));
			} catch (SVGParseException e) {
				throw new IllegalStateException(e);
			}
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			maskCanvas.drawBitmap(bitmap, null, new Rect(0, 0, size, size), paint);
		}
		canvas.drawBitmap(masked, 0, 0, null);
	}
}
