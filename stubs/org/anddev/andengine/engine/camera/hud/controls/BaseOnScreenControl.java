/* Stand-in for AndEngine GLES1, written from this project's calls alone: a HUD scene with a base and a
 * knob. Touching the base moves the knob towards the touch and sets the control's values (-1 to 1
 * per axis, 0 on release); every secondsBetweenUpdates the listener is told the values. */
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BaseOnScreenControl extends HUD {
	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	protected float mControlValueX, mControlValueY;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
		this.setCamera(pCamera);
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				final int action = pSceneTouchEvent.getAction();
				if(action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
					BaseOnScreenControl.this.onUpdateControlKnob(0, 0);
				} else {
					BaseOnScreenControl.this.onUpdateControlKnob(relative(pTouchAreaLocalX, this.getWidth()), relative(pTouchAreaLocalY, this.getHeight()));
				}
				BaseOnScreenControl.this.refreshControlKnobPosition();
				return true;
			}
		};
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.registerTouchArea(this.mControlBase);
		this.setTouchAreaBindingEnabled(true);
		this.refreshControlKnobPosition();
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mControlValueX, BaseOnScreenControl.this.mControlValueY);
			}
		}));
	}

	/** -1 at the base's near edge, 0 at its centre, 1 at its far edge (kept within). */
	private static float relative(final float pLocal, final float pSize) {
		return Math.max(-1, Math.min(1, pLocal / pSize * 2 - 1));
	}

	public Sprite getControlBase() { return this.mControlBase; }
	public Sprite getControlKnob() { return this.mControlKnob; }

	protected void onUpdateControlKnob(final float pRelativeX, final float pRelativeY) {
		this.mControlValueX = pRelativeX;
		this.mControlValueY = pRelativeY;
	}

	/** Puts the knob's centre on the visible base's centre, moved by the values towards its rim. */
	public void refreshControlKnobPosition() {
		final float radius = (this.mControlBase.getWidthScaled() - this.mControlKnob.getWidthScaled()) / 2;
		final float centerX = this.mControlBase.getSceneLeft() + this.mControlBase.getWidthScaled() / 2 + this.mControlValueX * radius;
		final float centerY = this.mControlBase.getSceneTop() + this.mControlBase.getHeightScaled() / 2 + this.mControlValueY * radius;
		this.mControlKnob.setPosition(centerX - this.mControlKnob.getWidth() / 2, centerY - this.mControlKnob.getHeight() / 2);
	}

	public interface IOnScreenControlListener {
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY);
	}
}
