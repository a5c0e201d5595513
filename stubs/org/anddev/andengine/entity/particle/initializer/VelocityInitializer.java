/* Stand-in for AndEngine GLES1, written from this project's calls alone: the velocity ranges are kept; no
 * particles are drawn. */
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer {
	private float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityInitializer(final float pVelocity) {
		this.setVelocity(pVelocity, pVelocity, pVelocity, pVelocity);
	}

	public void setVelocity(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}
}
