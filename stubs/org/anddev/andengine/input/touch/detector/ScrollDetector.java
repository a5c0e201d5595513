/* Stand-in for AndEngine GLES1, written from this project's calls alone: once a gesture has moved past a
 * small trigger distance, every MOVE reports how far it went since the last, in view coordinates. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mTriggered;
	private float mLastX, mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getMotionEvent().getX();
		final float y = pTouchEvent.getMotionEvent().getY();
		if(pTouchEvent.isActionDown()) {
			this.mLastX = x;
			this.mLastY = y;
			this.mTriggered = false;
		} else if(pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
			final float distanceX = x - this.mLastX;
			final float distanceY = y - this.mLastY;
			if(this.mTriggered || Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				this.mTriggered = true;
				this.mLastX = x;
				this.mLastY = y;
				this.mScrollDetectorListener.onScroll(this, pTouchEvent, distanceX, distanceY);
			}
		}
		return true;
	}

	public interface IScrollDetectorListener {
		public void onScroll(final ScrollDetector pScollDetector, final TouchEvent pTouchEvent, final float pDistanceX, final float pDistanceY);
	}
}
