/* Stand-in for libgdx Box2D, written from this project's calls alone: a body without shape or collisions.
 * A dynamic, active body moves by its velocity, which gravity and the applied force over its mass
 * change and linear damping slows, on each step of its world. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class Body {
	private final BodyDef.BodyType mType;
	private final Vector2 mPosition = new Vector2(), mLinearVelocity = new Vector2(), mForce = new Vector2();
	private final float mMass;
	private float mAngle, mLinearDamping, mAngularDamping;
	private boolean mBullet, mActive = true;

	public Body(final BodyDef pBodyDef, final float pMass) {
		this.mType = pBodyDef.type;
		this.mPosition.set(pBodyDef.position);
		this.mAngle = pBodyDef.angle;
		this.mMass = pMass;
	}

	public BodyDef.BodyType getType() { return this.mType; }
	public Vector2 getPosition() { return this.mPosition; }
	/**
	 * Gives the body's origin, whereas Box2D gives the centre of mass, which differs when the
	 * fixtures are off centre.
	 */
	public Vector2 getWorldCenter() { return this.mPosition; }
	public Vector2 getLinearVelocity() { return this.mLinearVelocity; }
	public float getAngle() { return this.mAngle; }
	public float getMass() { return this.mMass; }
	public boolean isActive() { return this.mActive; }

	public void setLinearDamping(final float pLinearDamping) { this.mLinearDamping = pLinearDamping; }
	public void setAngularDamping(final float pAngularDamping) { this.mAngularDamping = pAngularDamping; }
	public void setBullet(final boolean pBullet) { this.mBullet = pBullet; }
	public void setActive(final boolean pActive) { this.mActive = pActive; }

	public void setTransform(final float pX, final float pY, final float pAngle) {
		this.mPosition.set(pX, pY);
		this.mAngle = pAngle;
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.mLinearVelocity.set(pVelocity);
	}

	public void setLinearVelocity(final float pVelocityX, final float pVelocityY) {
		this.mLinearVelocity.set(pVelocityX, pVelocityY);
	}

	/**
	 * pPoint is ignored, so a force never turns the body, unlike Box2D, where a force at a point
	 * off the centre of mass also applies torque.
	 */
	public void applyForce(final Vector2 pForce, final Vector2 pPoint) {
		this.mForce.add(pForce);
	}

	public void step(final float pSeconds, final Vector2 pGravity) {
		if(this.mType == BodyDef.BodyType.DynamicBody && this.mActive) {
			final float forceScale = this.mMass > 0 ? pSeconds / this.mMass : 0;
			this.mLinearVelocity.add(pGravity.x * pSeconds + this.mForce.x * forceScale, pGravity.y * pSeconds + this.mForce.y * forceScale);
			this.mLinearVelocity.scl(1 / (1 + pSeconds * this.mLinearDamping));
			this.mPosition.add(this.mLinearVelocity.x * pSeconds, this.mLinearVelocity.y * pSeconds);
		}
		this.mForce.set(0, 0);
	}
}
