/* Stand-in for AndEngine GLES1, written from this project's calls alone. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
