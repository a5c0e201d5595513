/*
 * Exercises the horizontal scrolling main menu: seven item sprites in a row, arrows and a scroll
 * bar that follow the camera, taps that start a screen, and the exit dialog. Each test opens a new
 * ScrollMenu. Taps use screen coordinates, so an item's scene x is shifted by the camera's min x.
 * Started screens come from Robolectric's record of started activities, and each item's tap also
 * shows a "Load Item" toast numbered from 1.
 */
package dk.fenneza.hjarl;

import static dk.fenneza.hjarl.GameTestSupport.field;
import static dk.fenneza.hjarl.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScrollMenuTest {
	private ScrollMenu menu;
	private Camera camera;

	@Before
	public void openMenu() {
		menu = Robolectric.buildActivity(ScrollMenu.class).setup().get();
		camera = field(menu, "mCamera");
	}

	private String started() {
		// Robolectric removes the intent it returns, so each call sees the next screen started.
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void tapOnAnItemOpensIt() {
		// Items start at x 50 and are 230 apart, so item 1 runs from 280, and 360,195 falls on its
		// middle.
		tap(menu, 360, 195);

		assertEquals("Load Item2", ShadowToast.getTextOfLatestToast());
		assertEquals(RacerGameActivity.class.getName(), started());
	}

	@Test
	public void itemsStandInOneRowWithTheRightArrowShown() {
		final Scene scene = field(menu, "mScene");
		final List<Entity> children = field(scene, "mChildren");
		float x = 50;
		int items = 0;
		for (final Entity child : children) {
			// Items are the sprites at y 115, and each one starts 70 after the right edge of the
			// one before.
			if (child instanceof Sprite && ((Sprite) child).getY() == 115) {
				assertEquals(x, child.getX(), 0.01f);
				x += ((Sprite) child).getWidth() + 70;
				items++;
			}
		}
		assertEquals(7, items);
		assertTrue(((Sprite) field(menu, "menuright")).isVisible());
		assertFalse(((Sprite) field(menu, "menuleft")).isVisible());
	}

	@Test
	public void eachItemOpensItsScreen() {
		// Items 5 and 6 both open MovingBallExample.
		final Class<?>[] screens = { HjarlGameActivity.class, RacerGameActivity.class, OSControlSetup.class, OptionsActivity2.class, HelpActivity.class, MovingBallExample.class, MovingBallExample.class };
		for (int item = 0; item < 7; item++) {
			// 80 past an item's left edge is taken as its centre. For example, item 3 centres at
			// 50 + 690 + 80 = 820.
			final float itemCenterX = 50 + item * 230 + 80;
			// Each drag scrolls right by 150 until the centre is within 440 of the screen's left
			// edge, so the tap stays on screen.
			while (itemCenterX - camera.getMinX() > 440) {
				GameTestSupport.drag(menu, 400, 60, 250, 60);
			}
			tap(menu, itemCenterX - camera.getMinX(), 195);
			assertEquals("Load Item" + (item + 1), ShadowToast.getTextOfLatestToast());
			assertEquals(screens[item].getName(), started());
		}
	}

	@Test
	public void draggingScrollsTheCameraWithinItsRangeAndTheDecorFollows() {
		final float maxX = field(menu, "mMaxX");
		// Dragging right at the start cannot scroll below 0.
		GameTestSupport.drag(menu, 200, 60, 300, 60);
		assertEquals(0, camera.getMinX(), 0.01f);

		GameTestSupport.drag(menu, 400, 60, 100, 60);
		final float minX = camera.getMinX();
		assertTrue(minX > 15);
		assertEquals(minX, ((Sprite) field(menu, "menuleft")).getX(), 0.01f);
		// The arrows are pinned to the camera's left and right edges (480 wide), and the title and
		// background are centred on it.
		assertEquals(minX + 480 - ((Sprite) field(menu, "menuright")).getWidth(), ((Sprite) field(menu, "menuright")).getX(), 0.01f);
		assertEquals(camera.getCenterX() - ((Sprite) field(menu, "title")).getWidth() / 2, ((Sprite) field(menu, "title")).getX(), 0.01f);
		assertEquals(camera.getCenterX() - ((Sprite) field(menu, "background")).getWidth() / 2, ((Sprite) field(menu, "background")).getX(), 0.01f);
		// The scroll bar sits minX plus minX's share of the whole scene width (maxX + 480), taken
		// of the 480 screen width. For example, minX 100 and maxX 1000 give 100 + 100/1480 × 480 ≈
		// 132.4.
		assertEquals(minX + minX / (maxX + 480) * 480, ((Entity) field(menu, "scrollBar")).getX(), 0.01f);
		GameTestSupport.drag(menu, 400, 60, 380, 60);
		assertTrue(((Sprite) field(menu, "menuleft")).isVisible());

		// Ten further scrolls never pass maxX, end within 200 of it, and hide the right arrow.
		for (int i = 0; i < 10; i++) {
			GameTestSupport.drag(menu, 400, 60, 100, 60);
			assertTrue(camera.getMinX() <= maxX);
		}
		assertTrue(camera.getMinX() > maxX - 200);
		assertFalse(((Sprite) field(menu, "menuright")).isVisible());
	}

	@Test
	public void tapBesideTheItemsOpensNothing() {
		// Scrolls by 70 first, so the taps above (y 40) and below (y 300) the item row are checked
		// with the camera moved.
		GameTestSupport.drag(menu, 130, 195, 60, 195);
		tap(menu, 240, 40);
		tap(menu, 240, 300);

		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExiting() {
		GameTestSupport.press(menu, KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = GameTestSupport.latestDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
		// A negative answer keeps the menu open, and a positive answer finishes it.
		GameTestSupport.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		GameTestSupport.press(menu, KeyEvent.KEYCODE_BACK);
		GameTestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}
}
