/* Stand-in for AndEngine GLES1, written from this project's calls alone: a DOWN followed soon by an UP in
 * about the same place is a click. */
package org.anddev.andengine.input.touch.detector;

import android.os.SystemClock;

import org.anddev.andengine.input.touch.TouchEvent;

public class ClickDetector {
	private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS = 200;
	private static final float TRIGGER_CLICK_MAXIMUM_DISTANCE = 10;

	private final IClickDetectorListener mClickDetectorListener;
	private long mDownTimeMilliseconds = Long.MIN_VALUE;
	private float mDownX, mDownY;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		this.mClickDetectorListener = pClickDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getMotionEvent().getX();
		final float y = pTouchEvent.getMotionEvent().getY();
		if(pTouchEvent.isActionDown()) {
			// Time is read from the clock when the event is handled, whereas AndEngine takes the
			// MotionEvent's own down and event times.
			this.mDownTimeMilliseconds = SystemClock.uptimeMillis();
			this.mDownX = x;
			this.mDownY = y;
		} else if(pTouchEvent.getAction() == TouchEvent.ACTION_UP && this.mDownTimeMilliseconds != Long.MIN_VALUE) {
			final boolean click = SystemClock.uptimeMillis() - this.mDownTimeMilliseconds <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS
					&& Math.abs(x - this.mDownX) <= TRIGGER_CLICK_MAXIMUM_DISTANCE && Math.abs(y - this.mDownY) <= TRIGGER_CLICK_MAXIMUM_DISTANCE;
			this.mDownTimeMilliseconds = Long.MIN_VALUE;
			if(click) {
				this.mClickDetectorListener.onClick(this, pTouchEvent);
				return true;
			}
		}
		return false;
	}

	public interface IClickDetectorListener {
		public void onClick(final ClickDetector pClickDetector, final TouchEvent pTouchEvent);
	}
}
