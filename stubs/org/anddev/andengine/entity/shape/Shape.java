/* Stand-in for AndEngine GLES1, written from this project's calls alone: a rectangular shape that
 * nothing draws. Its bounds in the scene follow its position, size, scale and scale centre. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity {
	protected float mBaseWidth, mBaseHeight, mWidth, mHeight;
	protected int mSourceBlendFunction, mDestinationBlendFunction;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mBaseWidth = this.mWidth = pWidth;
		this.mBaseHeight = this.mHeight = pHeight;
		this.setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.mScaleCenterX = pWidth / 2;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
		this.mScaleCenterY = pHeight / 2;
	}

	public float getWidthScaled() { return this.mWidth * this.mScaleX; }
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	/** The visible left and top edges in the scene, after scaling about the scale centre. */
	public float getSceneLeft() { return this.getSceneX() + this.mScaleCenterX * (1 - this.mScaleX); }
	public float getSceneTop() { return this.getSceneY() + this.mScaleCenterY * (1 - this.mScaleY); }

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/**
	 * This stub tests the axis-aligned scaled box and ignores rotation, unlike AndEngine, whose
	 * check converts the corners to scene coordinates and so follows a rotated shape.
	 */
	public boolean contains(final float pX, final float pY) {
		final float left = this.getSceneLeft();
		final float top = this.getSceneTop();
		return pX >= left && pX <= left + this.getWidthScaled() && pY >= top && pY <= top + this.getHeightScaled();
	}

	/**
	 * This stub tests two axis-aligned scaled boxes and ignores rotation, unlike AndEngine, which
	 * compares the shapes' corners in scene coordinates.
	 */
	public boolean collidesWith(final Shape pOtherShape) {
		final float left = this.getSceneLeft(), top = this.getSceneTop();
		final float otherLeft = pOtherShape.getSceneLeft(), otherTop = pOtherShape.getSceneTop();
		return left <= otherLeft + pOtherShape.getWidthScaled() && otherLeft <= left + this.getWidthScaled()
				&& top <= otherTop + pOtherShape.getHeightScaled() && otherTop <= top + this.getHeightScaled();
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public void reset() {
		super.reset();
		this.setWidth(this.mBaseWidth);
		this.setHeight(this.mBaseHeight);
	}
}
