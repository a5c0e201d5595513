/* Stand-in for libgdx Box2D, written from this project's calls alone: the material and collision filter
 * are kept; only the density is used (for a body's mass). */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	/**
	 * friction starts at 0 here, unlike libgdx, where it starts at 0.2.
	 */
	public float density, restitution, friction;
	public boolean isSensor;
	public short categoryBits = 1, maskBits = -1, groupIndex;
}
