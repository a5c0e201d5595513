/* Stand-in for the Box2D extension of AndEngine GLES1, written from this project's calls alone: centres its shape on its body's
 * position (metres times 32) and turns it with the body. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsConnector {
	private final Shape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(final Shape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	void onUpdate() {
		if(this.mUpdatePosition) {
			this.mShape.setPosition(this.mBody.getPosition().x * PhysicsFactory.PIXEL_TO_METER_RATIO - this.mShape.getWidth() / 2, this.mBody.getPosition().y * PhysicsFactory.PIXEL_TO_METER_RATIO - this.mShape.getHeight() / 2);
		}
		if(this.mUpdateRotation) {
			this.mShape.setRotation((float) Math.toDegrees(this.mBody.getAngle()));
		}
	}
}
