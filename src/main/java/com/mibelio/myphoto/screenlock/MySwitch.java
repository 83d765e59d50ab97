/*
 * Follows one finger on a track whose left square is the thumb. A press that lands on the thumb
 * drags it, clamped between the two ends, and the release decides whether to unlock, click or
 * spring back. All touch state lives in the fields below and is reset on every release, and each
 * event redraws from thumbOffset.
 */
package com.mibelio.myphoto.screenlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

/**
 * The lock screen's slide switch: a thumb dragged all the way across the track unlocks
 * (ScreenLock_Activity.OnFinish); a shorter drag springs back and does nothing.
 */
public class MySwitch extends CompoundButton {

	private final Paint trackPaint = new Paint();
	private final Paint thumbPaint = new Paint();
	private boolean clickDisabled;
	private boolean fixed;
	private boolean dragging;
	private float downX;
	private float thumbOffset;

	public MySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		trackPaint.setColor(Color.DKGRAY);
		thumbPaint.setColor(Color.GREEN);
	}

	/** A tap no longer changes the switch. */
	public void disableClick() {
		clickDisabled = true;
	}

	/** While fixed the checked state stays put: a full slide springs back instead of flipping it. */
	public void fixate(boolean fixate) {
		fixed = fixate;
	}

	// The thumb is a square as high as the track.
	private float travel() {
		// E.g. a switch 300 wide and 60 high gives 240 px of travel.
		return getWidth() - getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			// Only a press inside the thumb's square starts a drag; a press elsewhere leaves the
			// offset at 0.
			dragging = downX <= getHeight();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			if (dragging) {
				thumbOffset = Math.max(0, Math.min(travel(), event.getX() - downX));
			}
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				break;
			}
			// A drag released at 200 of 240 fails this test and springs back. The unlock fires
			// whether or not the checked state flips.
			if (dragging && thumbOffset >= travel()) {
				if (!fixed) {
					toggle();
				}
				ScreenLock_Activity.OnFinish();
			} else if (thumbOffset == 0 && !clickDisabled) {
				// Reached by a press off the thumb, or by a drag released back at its start.
				performClick();
			}
			dragging = false;
			thumbOffset = 0;
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
		canvas.drawRect(thumbOffset, 0, thumbOffset + getHeight(), getHeight(), thumbPaint);
	}
}
