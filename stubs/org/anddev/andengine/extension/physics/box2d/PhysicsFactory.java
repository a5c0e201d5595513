/* Stand-in for the Box2D extension of AndEngine GLES1, written from this project's calls alone: fixture definitions and box
 * bodies in metres (32 pixels each). */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsFactory {
	public static final float PIXEL_TO_METER_RATIO = 32;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false, (short) 1, (short) -1, (short) 0);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.categoryBits = pCategoryBits;
		fixtureDef.maskBits = pMaskBits;
		fixtureDef.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/** A body at the shape's centre; a dynamic one weighs the density times the box's area in
	 * square metres. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float width = pShape.getWidthScaled() / PIXEL_TO_METER_RATIO;
		final float height = pShape.getHeightScaled() / PIXEL_TO_METER_RATIO;
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pShape.getSceneLeft() / PIXEL_TO_METER_RATIO + width / 2, pShape.getSceneTop() / PIXEL_TO_METER_RATIO + height / 2);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
		return pPhysicsWorld.createBody(bodyDef, pBodyType == BodyType.DynamicBody ? pFixtureDef.density * width * height : 0);
	}
}
