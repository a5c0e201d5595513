/* Stand-in for AndEngine GLES1, written from this project's calls alone. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
