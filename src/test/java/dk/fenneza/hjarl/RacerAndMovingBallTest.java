/*
 * Runs the racing and moving-ball screens on the stub engine and lets time pass with idle(), then
 * checks where their sprites have got to. The racer is steered by touches on its on-screen pad.
 * The ball is taken as the first child of the engine's scene.
 */
package dk.fenneza.hjarl;

import static dk.fenneza.hjarl.GameTestSupport.field;
import static dk.fenneza.hjarl.GameTestSupport.idle;
import static dk.fenneza.hjarl.GameTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RacerAndMovingBallTest {
	@Test
	public void thePadDrivesTheCarUntilAWallOrAnObstacleStopsIt() {
		final RacerGameActivity racer = Robolectric.buildActivity(RacerGameActivity.class).setup().get();
		final Sprite car = field(racer, "mCar");
		assertEquals(64, car.getX(), 0);
		assertEquals(24, car.getY(), 0);

		// The pad is at the top left (slot 0 unsaved): up first, to the top wall.
		touch(racer, MotionEvent.ACTION_DOWN, 64, 10);
		idle(1);
		assertEquals(-90, car.getRotation(), 0);
		// One second of driving up reaches the top wall, and the car stops a few pixels below it.
		assertTrue(car.getY() > 2 && car.getY() < 6);
		touch(racer, MotionEvent.ACTION_UP, 64, 10);

		// Along the wall, the obstacle in the middle of the top straight stops it.
		touch(racer, MotionEvent.ACTION_DOWN, 120, 64);
		idle(4);
		assertEquals(0, car.getRotation(), 0);
		// The car's right edge, taken as x + 16, must stay short of 320 after the car has passed
		// 300.
		assertTrue(car.getX() > 300 && car.getX() + 16 < 320);
	}

	@Test
	public void theBallComesBackFromAnEdge() {
		final MovingBallExample example = Robolectric.buildActivity(MovingBallExample.class).setup().get();
		final List<Entity> children = field((Scene) field(field(example, "mEngine"), "mScene"), "mChildren");
		final Sprite ball = (Sprite) children.get(0);
		assertEquals(224, ball.getX(), 0);
		// Passing 280 and then rising more than 80 within a second shows that the ball turned at
		// the bottom edge.
		idle(1.5);
		final float nearBottom = ball.getY();
		assertTrue(nearBottom > 280);
		idle(1);
		assertTrue(ball.getY() < nearBottom - 80);
		idle(1);
		assertTrue(ball.getX() < 400);
	}
}
