package org.solvera.afp.afpbytopic;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells the list's click listeners whether the touch that ended in the click was a horizontal
 * swipe.
 */
public class SwipeDetector implements View.OnTouchListener {

	private static final int MIN_DISTANCE = 100;
	private float downX;
	private boolean swipeDetected;

	public boolean swipeDetected() {
		return swipeDetected;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				swipeDetected = false;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				if (Math.abs(event.getX() - downX) > MIN_DISTANCE) {
					swipeDetected = true;
				}
				break;
		}
		// False lets the list go on to deliver its clicks.
		return false;
	}
}
