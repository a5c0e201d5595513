/* Stand-in for AndEngine GLES1, written from this project's calls alone: the visible rectangle of
 * the scene and the HUD over it. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.Shape;

public class Camera {
	private float mMinX, mMaxX, mMinY, mMaxY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMaxX = pX + pWidth;
		this.mMinY = pY;
		this.mMaxY = pY + pHeight;
	}

	public float getMinX() { return this.mMinX; }
	public float getMinY() { return this.mMinY; }
	public float getWidth() { return this.mMaxX - this.mMinX; }
	public float getHeight() { return this.mMaxY - this.mMinY; }
	public float getCenterX() { return (this.mMinX + this.mMaxX) / 2; }
	public float getCenterY() { return (this.mMinY + this.mMaxY) / 2; }

	public void offsetCenter(final float pX, final float pY) {
		this.mMinX += pX;
		this.mMaxX += pX;
		this.mMinY += pY;
		this.mMaxY += pY;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		pHUD.setCamera(this);
	}

	public boolean isRectangularShapeVisible(final Shape pShape) {
		// Rotation is ignored here, unlike AndEngine, whose check tests the shape's transformed
		// corners against the camera.
		final float left = pShape.getSceneLeft(), top = pShape.getSceneTop();
		return left < this.mMaxX && left + pShape.getWidthScaled() > this.mMinX && top < this.mMaxY && top + pShape.getHeightScaled() > this.mMinY;
	}
}
