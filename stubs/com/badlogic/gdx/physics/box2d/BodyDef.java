/* Stand-in for libgdx Box2D, written from this project's calls alone. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;

	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}
}
