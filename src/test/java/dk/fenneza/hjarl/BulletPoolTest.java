/*
 * Checks BulletPool's obtain and recycle cycle, and BulletSprite's init and set, against a freshly
 * built HjarlGameActivity. Bullets join that game's static physics world and scene, so setup
 * builds the game before making a pool from its box region.
 */
package dk.fenneza.hjarl;

import static dk.fenneza.hjarl.GameTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.List;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BulletPoolTest {
	private TextureRegion region;
	private BulletPool pool;

	@Before
	public void loadGame() {
		final HjarlGameActivity game = Robolectric.buildActivity(HjarlGameActivity.class).setup().get();
		region = field(game, "mBoxTextureRegion");
		pool = new BulletPool(region);
	}

	@Test
	public void anObtainedBulletGetsABodyInTheGameAndIsLaunchedBySet() {
		final BulletSprite bullet = pool.obtainPoolItem();
		// A newly obtained bullet starts parked at (540, 320), shown and updating.
		assertEquals(540, bullet.getX(), 0);
		assertEquals(320, bullet.getY(), 0);
		assertSame(region, bullet.getTextureRegion());
		assertTrue(bullet.isVisible());
		assertFalse(bullet.isIgnoreUpdate());

		// init creates an inactive dynamic body, stores it as the sprite's user data, adds the
		// sprite to the scene and hides it.
		bullet.init();
		final Body body = (Body) bullet.getUserData();
		assertEquals(BodyDef.BodyType.DynamicBody, body.getType());
		assertFalse(body.isActive());
		assertTrue(((List<?>) field(HjarlGameActivity.getmPhysicsWorld(), "mBodies")).contains(body));
		assertTrue(((List<?>) field(HjarlGameActivity.mScene, "mChildren")).contains(bullet));
		assertFalse(bullet.isVisible());

		// set takes pixels and converts the position at 32 pixels per metre (640 / 32 = 20, 320 /
		// 32 = 10); velocity and angle pass through unchanged.
		bullet.set(640, 320, 2, -1, 0.5f);
		assertEquals(20, body.getPosition().x, 0);
		assertEquals(10, body.getPosition().y, 0);
		assertEquals(2, body.getLinearVelocity().x, 0);
		assertEquals(-1, body.getLinearVelocity().y, 0);
		assertEquals(0.5f, body.getAngle(), 0);
	}

	@Test
	public void aRecycledBulletIsHiddenThenHandedBackReset() {
		final BulletSprite bullet = pool.obtainPoolItem();
		bullet.setPosition(100, 100);
		pool.recyclePoolItem(bullet);
		assertFalse(bullet.isVisible());
		assertTrue(bullet.isIgnoreUpdate());

		// The pool hands back the same recycled object, reset: shown, updating and at x 540 again
		// despite the earlier move to 100.
		assertSame(bullet, pool.obtainPoolItem());
		assertTrue(bullet.isVisible());
		assertFalse(bullet.isIgnoreUpdate());
		assertEquals(540, bullet.getX(), 0);
	}

	@Test(expected = IllegalArgumentException.class)
	public void aNullTextureRegionIsRefused() {
		new BulletPool(null);
	}
}
