/* Stand-in for AndEngine GLES1, written from this project's calls alone: logs the frame rate every five
 * seconds. */
package org.anddev.andengine.entity.util;

import android.util.Log;

public class FPSLogger extends FPSCounter {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if(this.mSecondsElapsed >= 5) {
			Log.d("AndEngine", "FPS: " + this.getFPS());
			this.reset();
		}
	}
}
