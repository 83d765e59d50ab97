/*
 * Builds a dialog around one custom view that draws both colour areas itself and turns a release
 * point into a colour. The listener is called once for that release, and then the dialog dismisses
 * itself.
 */
package com.mibelio.myphoto.screenlock.setting;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

/**
 * Picks the name's colour: a strip of all hues above a bar of the initial colour. A touch on
 * either hands its colour to the listener and closes the dialog.
 */
public class ColorPicker extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * With red at both ends, the gradient spans hues 0 to 360 evenly across the width, matching
	 * the x-to-hue formula in onTouchEvent.
	 */
	private static final int[] HUES = { Color.RED, Color.YELLOW, Color.GREEN,
			Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED };

	public ColorPicker(Context context, final OnColorChangedListener listener,
			final int initialColor) {
		super(context);
		setTitle("Text Color...");
		View colors = new View(context) {
			private final Paint paint = new Paint();

			private int stripHeight() {
				return getHeight() * 3 / 4;
			}

			@Override
			protected void onDraw(Canvas canvas) {
				paint.setShader(new LinearGradient(0, 0, getWidth(), 0, HUES, null,
						Shader.TileMode.CLAMP));
				canvas.drawRect(0, 0, getWidth(), stripHeight(), paint);
				// Clears the gradient so the lower bar paints in the solid initial colour.
				paint.setShader(null);
				paint.setColor(initialColor);
				canvas.drawRect(0, stripHeight(), getWidth(), getHeight(), paint);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				// Every event is consumed so that the release is delivered to this view; only the
				// release picks a colour.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// x is clamped to the view, so a release outside it maps to 0 or 360. At x 100
					// of a width of 300 the hue is 120, which is full green.
					float hue = 360f * Math.max(0, Math.min(event.getX(), getWidth())) / getWidth();
					listener.colorChanged(event.getY() < stripHeight()
							? Color.HSVToColor(new float[] { hue, 1f, 1f }) : initialColor);
					dismiss();
				}
				return true;
			}
		};
		setContentView(colors, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (160 * context.getResources().getDisplayMetrics().density)));
	}
}
