/* Stand-in for AndEngine GLES1, written from this project's calls alone: an on-screen control whose values
 * are -1, 0 or 1 per axis, in eight directions. */
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class DigitalOnScreenControl extends BaseOnScreenControl {
	public DigitalOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pOnScreenControlListener);
	}

	@Override
	protected void onUpdateControlKnob(final float pRelativeX, final float pRelativeY) {
		final float x = Math.abs(pRelativeX) * 2 > Math.abs(pRelativeY) ? Math.signum(pRelativeX) : 0;
		final float y = Math.abs(pRelativeY) * 2 > Math.abs(pRelativeX) ? Math.signum(pRelativeY) : 0;
		super.onUpdateControlKnob(x, y);
	}
}
