/*
 * Exercises the options screen, a vertically scrolling list of rows drawn as entities in one
 * scene. Taps and drags are aimed at screen points worked out from the row layout minus the
 * camera's scroll. The helpers turn a row number into its on-screen y, scroll until a row is near
 * the top, and find a slider knob among the scene's children. Results are read from the activity's
 * MenuItemValue, MenuValue and ToggleButton arrays and, after saving, from a new Options over the
 * same context.
 */
package dk.fenneza.hjarl;

import static dk.fenneza.hjarl.GameTestSupport.drag;
import static dk.fenneza.hjarl.GameTestSupport.field;
import static dk.fenneza.hjarl.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivity2Test {
	// Rows are 90 apart from y 115: 0 Options, 1 Sprite, 2 Music, 3 Music Volume, 4 Sound,
	// 5 Sound Volume, 6 Controlpads, 7 buttons, 8 Vibration. Toggles and sliders start at x 300.
	private OptionsActivity2 options;
	/**
	 * Read once: the test relies on the activity scrolling this same camera, so getMinY stays
	 * current.
	 */
	private Camera camera;

	@Before
	public void open() {
		options = Robolectric.buildActivity(OptionsActivity2.class).setup().get();
		camera = field(options, "mCamera");
	}

	private float rowY(final int pRow) {
		// The scene y minus the scroll. For example, row 3 sits at 115 + 270 = 385 in the scene
		// and at 285 once the camera has scrolled by 100.
		return 115 + 90 * pRow - camera.getMinY();
	}

	private void scrollToRow(final int pRow) {
		// Each upward drag of 100 scrolls the list further down, until the row's top is within 250
		// of the screen's top. A row already that high needs no drag.
		while (rowY(pRow) > 250) {
			drag(options, 100, 300, 100, 200);
		}
	}

	private List<Entity> children() {
		return field((Scene) field(options, "mScene"), "mChildren");
	}

	/** Drags a slider's knob from where it stands to pToX. */
	private void slide(final int pRow, final float pToX) {
		scrollToRow(pRow);
		final float rowSceneY = 115 + 90 * pRow;
		for (final Entity child : children()) {
			// Knobs are the rectangles 16 wide that stand less than 5 above the row's scene y. A
			// row with no such rectangle gets no drag.
			if (child instanceof Rectangle && ((Rectangle) child).getWidth() == 16 && child.getY() < rowSceneY && child.getY() > rowSceneY - 5) {
				// Starts at the knob's centre (x + 8), 10 below the row's top on screen.
				drag(options, child.getX() + 8, rowY(pRow) + 10, pToX, rowY(pRow) + 10);
			}
		}
	}

	private AnimatedSprite toggle(final int pRow) {
		return ((AnimatedSprite[]) field(options, "ToggleButton"))[pRow];
	}

	@Test
	public void toggleAndSlideThenBackSavesThem() {
		// x 316 is 16 into the toggle column that starts at 300, so this taps row 1's toggle, and
		// tile 1 means on.
		tap(options, 316, rowY(1) + 16);
		assertEquals(1, toggle(1).getCurrentTileIndex());
		slide(3, 380);
		assertEquals(50, ((int[]) field(options, "MenuItemValue"))[3]);

		// Back saves and finishes straight away, with no dialog in between.
		GameTestSupport.key(options, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(options.isFinishing());
		final Options saved = new Options(options);
		assertTrue(saved.getSprite());
		// Music was never tapped, and the untouched values keep their defaults of 100, 1 and 2.
		assertFalse(saved.getMusic());
		assertEquals(50, saved.getMusicVolume());
		assertEquals(100, saved.getSFXVolume());
		assertEquals(1, saved.getControlPads());
		assertEquals(2, saved.getButtons());

		// A new activity must show the stored toggles and slider value.
		options = Robolectric.buildActivity(OptionsActivity2.class).setup().get();
		assertEquals(1, toggle(1).getCurrentTileIndex());
		assertEquals(0, toggle(2).getCurrentTileIndex());
		assertEquals(50, ((int[]) field(options, "MenuItemValue"))[3]);
	}

	@Test
	public void theRowsAreListedInOrder() {
		final StringBuilder rows = new StringBuilder();
		for (final Entity child : children()) {
			// Row labels are the plain Text entities at x 50; ChangeableText entities are left
			// out.
			if (child instanceof Text && !(child instanceof ChangeableText) && child.getX() == 50) {
				rows.append(((Text) child).getText()).append('|');
			}
		}
		assertEquals("Options|Sprite|Music|Music Volume|Sound|Sound Volume|Controlpads|buttons|Vibration||", rows.toString());
	}

	@Test
	public void slidersRunFromZeroAtTheLeftEndToTheirMaximumAtTheRight() {
		final int[] values = field(options, "MenuItemValue");
		// Rows 5, 6 and 7 are Sound Volume, Controlpads and buttons. Dragging to 200, left of the
		// slider start at 300, gives 0, and dragging to 600 gives each row's top: 100, 4 and 6.
		slide(5, 200);
		assertEquals(0, values[5]);
		slide(5, 600);
		assertEquals(100, values[5]);
		slide(6, 200);
		assertEquals(0, values[6]);
		slide(6, 600);
		assertEquals(4, values[6]);
		slide(7, 600);
		assertEquals(6, values[7]);
	}

	@Test
	public void aSecondTapTurnsAToggleBackOff() {
		scrollToRow(8);
		// Row 8 is Vibration: the first tap turns it on and the second turns it off, so both the
		// tile and MenuValue end at 0.
		tap(options, 316, rowY(8) + 16);
		tap(options, 316, rowY(8) + 16);
		assertEquals(0, toggle(8).getCurrentTileIndex());
		assertEquals(0, ((int[]) field(options, "MenuValue"))[8]);
	}

	@Test
	public void verticalDragsScrollWithinTheListAndTapsOnRowTextToast() {
		final float maxY = field(options, "mMaxY");
		// Dragging down while at the top cannot scroll above 0.
		drag(options, 100, 100, 100, 300);
		assertEquals(0, camera.getMinY(), 0);

		// Tapping row 1's text shows the toast numbered by row index + 1.
		tap(options, 60, rowY(1) + 10);
		assertEquals("Load Item2", ShadowToast.getTextOfLatestToast());

		// Cleared before the drags, so the final null also shows that none of the ten drags was
		// taken as a tap.
		ShadowToast.reset();
		for (int i = 0; i < 10; i++) {
			drag(options, 60, 250, 60, 150);
			assertTrue(camera.getMinY() <= maxY);
		}
		// Ten drags of 100 never pass mMaxY and end within 20 of it.
		assertTrue(camera.getMinY() > maxY - 20);
		tap(options, 440, 10);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theExitDialogsYesSavesAndNoStays() {
		// Turns the Music toggle (row 2) on, so the positive answer has a change to save.
		tap(options, 316, rowY(2) + 16);
		options.showExitDialog();
		GameTestSupport.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(options.isFinishing());

		options.showExitDialog();
		GameTestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(options.isFinishing());
		assertTrue(new Options(options).getMusic());
	}
}
