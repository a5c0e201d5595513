/*
 * Runs HjarlGameActivity with a saved control layout and checks Jarl's movement, the pad's place,
 * the throw, music and sound buttons, and menu and back. It reads the game's private fields and
 * scene children and advances the looper clock. Slot 0 at x 0, y 100 and scale 1 puts the
 * 128-pixel base at 0 to 128 across and 352 to 480 down. Its centre is therefore (64, 416), so
 * holdPad(110) presses right of centre and holdPad(18) left of it.
 */
package dk.fenneza.hjarl;

import static dk.fenneza.hjarl.GameTestSupport.field;
import static dk.fenneza.hjarl.GameTestSupport.idle;
import static dk.fenneza.hjarl.GameTestSupport.tap;
import static dk.fenneza.hjarl.GameTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HjarlGameActivityTest {
	private static final int RIGHT_KEY = KeyEvent.KEYCODE_D;
	private static final int LEFT_KEY = KeyEvent.KEYCODE_A;
	private static final int THROW_KEY = KeyEvent.KEYCODE_SPACE;

	private HjarlGameActivity game;
	private TiledSprite jarl;

	/** A layout as OSControlSetup saves it: the pad at the bottom left, the throw button at the bottom right. */
	@Before
	public void startGameWithSavedControls() {
		final Controls controls = new Controls(RuntimeEnvironment.getApplication());
		// Binds key numbers 3 and 4 of slot 0 to A and D, and key 1 of slot 4 to space; each
		// changeControl then saves its slot together with those keys.
		controls.setKey(0, LEFT_KEY, 3);
		controls.setKey(0, RIGHT_KEY, 4);
		controls.changeControl(0, 0, 100, 1);
		controls.setKey(4, THROW_KEY, 1);
		// Slot 4 at the top middle carries only the throw key; slot 5 at x 90, y 100 is the throw
		// button tapped at (550, 448).
		controls.changeControl(4, 50, 0, 1);
		controls.changeControl(5, 90, 100, 1);
		game = Robolectric.buildActivity(HjarlGameActivity.class).setup().get();
		jarl = field(game, "mJarl");
	}

	private List<Entity> sceneChildren() {
		return field(HjarlGameActivity.mScene, "mChildren");
	}

	private void holdPad(final float pX) {
		touch(game, MotionEvent.ACTION_DOWN, pX, 416);
	}

	@Test
	public void holdingThePadRightOfItsCentreMovesJarlRight() {
		holdPad(110);
		idle(0.5);
		// Jarl starts at x 100; 100 + 250 × 0.4 = 200 means about 0.4 s of travel at 250 pixels
		// per second, within 10 pixels.
		assertEquals(100 + 250 * 0.4f, jarl.getX(), 10);

		touch(game, MotionEvent.ACTION_UP, 110, 416);
		idle(0.2);
		// Jarl gets 0.2 s after release to settle, and after that he must not move at all.
		final float stopped = jarl.getX();
		idle(0.5);
		assertEquals(stopped, jarl.getX(), 0.01f);
	}

	@Test
	public void theSceneLoadsAndTheFirstPieceFliesLeftUpThenFalls() {
		assertEquals(100, jarl.getX(), 0);
		assertEquals(160, jarl.getY(), 0);
		assertEquals(0, jarl.getCurrentTileIndex());
		int boxes = 0;
		Sprite van = null;
		for (final Entity child : sceneChildren()) {
			// Z-indices 40 to 42 mark the three boxes and 100 marks the van, whose right edge sits
			// on the camera's right edge at 640.
			if (child.getZIndex() >= 40 && child.getZIndex() <= 42) boxes++;
			if (child.getZIndex() == 100) van = (Sprite) child;
		}
		assertEquals(3, boxes);
		assertEquals(640, van.getX() + van.getWidth(), 0);

		final Sprite piece = ((Sprite[]) field(game, "mHardware"))[0];
		// The first piece starts at x 645, just off screen. Half a second later it is left of that
		// and above y 320, and 1.3 s after that it is further left and lower, so it follows an
		// arc.
		assertEquals(645, piece.getX(), 0);
		idle(0.5);
		final float highX = piece.getX(), highY = piece.getY();
		assertTrue(highX < 645 && highY < 320);
		idle(1.3);
		assertTrue(piece.getX() < highX);
		assertTrue(piece.getY() > highY);
	}

	@Test
	public void thePadStandsWhereItsSlotSaysAtItsScale() {
		// This is saved before the second activity is built, which reads the slot on startup. At
		// scale 0.5 the base is 64 wide, so it sits 50% of (640 - 64) = 288 across and 50% of (480
		// - 64) = 208 down.
		new Controls(game).changeControl(0, 50, 50, 0.5f);
		game = Robolectric.buildActivity(HjarlGameActivity.class).setup().get();
		final DigitalOnScreenControl pad = (DigitalOnScreenControl) ((Scene) field(game, "hud")).getChildScene();

		assertEquals(0.5f, pad.getControlBase().getScaleX(), 0);
		assertEquals(288, pad.getControlBase().getSceneLeft(), 0.01f);
		assertEquals(208, pad.getControlBase().getSceneTop(), 0.01f);
	}

	@Test
	public void jarlStopsAtTheEdgesAndIsPutBackInsidePastThem() {
		holdPad(110);
		idle(3);
		// Held right for 3 s, Jarl stops between 500 and 530; held left, he stops between 20 and
		// 50.
		assertTrue(jarl.getX() >= 500 && jarl.getX() < 530);
		touch(game, MotionEvent.ACTION_UP, 110, 416);

		holdPad(18);
		idle(3);
		assertTrue(jarl.getX() <= 50 && jarl.getX() > 20);
		touch(game, MotionEvent.ACTION_UP, 18, 416);

		// Placed past either limit, Jarl is moved back within 0.15 s to about 500 on the right or
		// 50 on the left.
		jarl.setPosition(560, 160);
		holdPad(110);
		idle(0.15);
		assertEquals(500, jarl.getX(), 5);
		touch(game, MotionEvent.ACTION_UP, 110, 416);

		jarl.setPosition(20, 160);
		holdPad(18);
		idle(0.15);
		assertEquals(50, jarl.getX(), 5);
	}

	@Test
	public void boundKeysMoveJarlUntilTheirOwnRelease() {
		GameTestSupport.key(game, KeyEvent.ACTION_DOWN, RIGHT_KEY);
		idle(0.5);
		final float movedRight = jarl.getX();
		assertTrue(movedRight > 180);
		// Releasing a key that is not held changes nothing; only D's own release stops the move.
		GameTestSupport.key(game, KeyEvent.ACTION_UP, LEFT_KEY);
		idle(0.3);
		assertTrue(jarl.getX() > movedRight + 50);
		GameTestSupport.key(game, KeyEvent.ACTION_UP, RIGHT_KEY);
		idle(0.2);
		final float stopped = jarl.getX();
		idle(0.3);
		assertEquals(stopped, jarl.getX(), 0.01f);

		GameTestSupport.key(game, KeyEvent.ACTION_DOWN, LEFT_KEY);
		idle(0.5);
		assertTrue(jarl.getX() < stopped - 80);
	}

	@Test
	public void theButtonThrowsOnEveryOtherPressAndTheKeyOnEveryPress() {
		final int before = sceneChildren().size();
		tap(game, 550, 448);
		// Red 0.7 marks the pressed button, and the first tap adds one piece to the scene at (645,
		// 240) as mHardware[0].
		assertEquals(0.7f, HjarlGameActivity.Button.getRed(), 0);
		assertEquals(before + 1, sceneChildren().size());
		final Sprite thrown = ((Sprite[]) field(game, "mHardware"))[0];
		assertEquals(645, thrown.getX(), 0);
		assertEquals(240, thrown.getY(), 0);

		tap(game, 550, 448);
		// The second tap only restores red to 1 and adds nothing. Each key press throws, so two
		// presses add two pieces and replace mHardware[0].
		assertEquals(1f, HjarlGameActivity.Button.getRed(), 0);
		assertEquals(before + 1, sceneChildren().size());

		GameTestSupport.press(game, THROW_KEY);
		GameTestSupport.press(game, THROW_KEY);
		assertEquals(before + 3, sceneChildren().size());
		assertNotSame(thrown, ((Sprite[]) field(game, "mHardware"))[0]);
	}

	@Test
	public void musicAndSoundButtonsToggle() {
		final Music music = field(game, "mMusic");
		// Taps at the top: (574, 22) toggles looping music and (486, 22) toggles the static Sound
		// flag, each tinting its icon to 0.7 red while on.
		tap(game, 574, 22);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		assertEquals(0.7f, ((Sprite) field(game, "music")).getRed(), 0);
		tap(game, 574, 22);
		assertFalse(music.isPlaying());

		tap(game, 486, 22);
		assertTrue(HjarlGameActivity.Sound);
		assertEquals(0.7f, ((Sprite) field(game, "sound")).getRed(), 0);
		tap(game, 486, 22);
		assertFalse(HjarlGameActivity.Sound);
	}

	@Test
	public void menuPausesAndResumesAndBackFinishes() {
		final Engine engine = field(game, "mEngine");
		holdPad(110);
		idle(0.2);
		// Menu stops the engine and shows mPauseScene as the scene's child scene; Jarl's position
		// stays fixed through a second of idling.
		GameTestSupport.press(game, KeyEvent.KEYCODE_MENU);
		assertFalse(engine.isRunning());
		assertSame(field(game, "mPauseScene"), HjarlGameActivity.mScene.getChildScene());
		final float paused = jarl.getX();
		idle(1);
		assertEquals(paused, jarl.getX(), 0);

		// A second menu press resumes the engine, and the pad still held from before moves Jarl
		// again.
		GameTestSupport.press(game, KeyEvent.KEYCODE_MENU);
		assertTrue(engine.isRunning());
		idle(0.3);
		assertTrue(jarl.getX() > paused + 20);

		// A back key down alone finishes the game.
		GameTestSupport.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(game.isFinishing());
	}
}
