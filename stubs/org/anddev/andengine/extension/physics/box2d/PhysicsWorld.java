/* Stand-in for the Box2D extension of AndEngine GLES1, written from this project's calls alone: steps its bodies (no collision
 * solving), then puts each connected shape where its body is. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	private final Vector2 mGravity;
	private final List<Body> mBodies = new ArrayList<Body>();
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		// Only the gravity is kept, and pAllowSleep and both iteration counts are ignored, whereas
		// AndEngine's PhysicsWorld passes them on to the Box2D World it steps.
		this.mGravity = new Vector2(pGravity);
	}

	public Body createBody(final BodyDef pBodyDef, final float pMass) {
		final Body body = new Body(pBodyDef, pMass);
		this.mBodies.add(body);
		return body;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	protected void step(final float pSeconds) {
		for(final Body body : this.mBodies) {
			body.step(pSeconds, this.mGravity);
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.step(pSecondsElapsed);
		this.updateConnectors();
	}

	protected void updateConnectors() {
		for(final PhysicsConnector physicsConnector : this.mPhysicsConnectors) {
			physicsConnector.onUpdate();
		}
	}

	@Override
	public void reset() {
	}
}
