/*
 * Wraps a sprite around a Box2D dynamic body that is created once and stored as the sprite's user
 * data. init must run before set, because set reads that body back from the user data. init also
 * registers a connector so the body drives the sprite's position and rotation, then hides the
 * sprite, stops its updates and attaches it to the shared scene. set places and launches the body
 * and records the launch velocity. throwHardware spawns a separate physics box that uses this
 * sprite's texture.
 */
package dk.fenneza.hjarl;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BulletSprite extends Sprite {

	private final VelocityInitializer mVelocityInitializer = new VelocityInitializer(0);
	private final PointParticleEmitter mParticleEmitter = new PointParticleEmitter(0, 0);
	private final Vector2 mOldVelocity = new Vector2(0, 0);

	public BulletSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public void init(){
		final Body body = PhysicsFactory.createBoxBody(HjarlGameActivity.getmPhysicsWorld(), this, BodyType.DynamicBody, HjarlGameActivity.UNGUIDROCKET_FIXTURE_DEF);
		body.setLinearDamping(0.2f);
		// Box2D's bullet flag turns on continuous collision detection, so a fast body does not
		// pass through thin fixtures between steps.
		body.setBullet(true);
		// This overrides the damping set two lines above, so the body keeps a linear damping of
		// 0.1.
		body.setLinearDamping(0.1f);
		body.setActive(false);
		// The force is half of five times the body's mass along negative y. For example, a mass of
		// 2 gives (0, -5).
		final Vector2 force = Vector2Pool.obtain(0, -5 * body.getMass() * 0.5f);
		body.applyForce(force, body.getWorldCenter());
		// The pooled vector goes back to the pool as soon as applyForce has read it.
		Vector2Pool.recycle(force);
		HjarlGameActivity.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
		// The user data is the only handle set has to this body.
		this.setUserData(body);
		
		this.setIgnoreUpdate(true);
		this.setVisible(false);
		HjarlGameActivity.mScene.attachChild(this);
	}
	
	public void set(final float pLaunchCoordinatesX, final float pLaunchCoordinatesY, final float pVelocityX, final float pVelocityY, final float pRotation){
		final Body body = (Body)this.getUserData();

		/* Pixel coordinates to physics world meters. */
		body.setTransform(pLaunchCoordinatesX/32, pLaunchCoordinatesY/32, pRotation);

		body.setLinearVelocity(pVelocityX, pVelocityY);
		this.mOldVelocity.set(pVelocityX, pVelocityY);

		// Each axis gets a range of ten times the opposite of the bullet velocity, plus or minus
		// 10. For example, pVelocityX = 2 gives an x range of -30 to -10.
		this.mVelocityInitializer.setVelocity(-pVelocityX * 10 - 10, -pVelocityX * 10 + 10, -pVelocityY * 10 - 10, -pVelocityY * 10 + 10);
	}

	private void throwHardware(final float pX, final float pY){
		Sprite box  = null;

		/* Create the box fixture definition. */
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);

		float X;
		float Y;

		// Rounding random*3 yields 0 to 3. The ends 0 and 3 each cover half the input span of 1 or
		// 2. Every value builds the same sprite from this sprite's texture at (pX, pY).
		final int r = (int) Math.round(Math.random()*3);

		if(r > 2)
			box  = new Sprite(pX, pY, this.getTextureRegion());
		if(r == 2)
			box  = new Sprite(pX, pY, this.getTextureRegion());
		if(r <= 1)
			box  = new Sprite(pX, pY, this.getTextureRegion());
		if(r == 0)
			box  = new Sprite(pX, pY, this.getTextureRegion());

		final Body boxBody = PhysicsFactory.createBoxBody(HjarlGameActivity.getmPhysicsWorld(), box, BodyType.DynamicBody, boxFixtureDef);
		boxBody.setLinearDamping(0);
		boxBody.setAngularDamping(0);

		HjarlGameActivity.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(box, boxBody, true, true));
		HjarlGameActivity.mScene.attachChild(box);

		/* I select a random x velocity for the box. */
		X = (float) Math.random() * -30 - 10;
		Y = -10;

		final Vector2 velocity = Vector2Pool.obtain(X, Y);
		boxBody.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);

		HjarlGameActivity.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(box, boxBody, true, true));

		/* Create a second body for the same Sprite. */
		final Body boxBody2 = PhysicsFactory.createBoxBody(HjarlGameActivity.getmPhysicsWorld(), box, BodyType.DynamicBody, boxFixtureDef);
		boxBody2.setLinearDamping(0);
		boxBody2.setAngularDamping(0);

		HjarlGameActivity.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(box, boxBody2, true, true));

		// A high z-index followed by sortChildren moves the box to the end of the scene's draw
		// order, so it renders above children with lower z-index.
		box.setZIndex(50);

		/* Reorder the Scene's child entities by Z index. */
		HjarlGameActivity.mScene.sortChildren();
	}
}
