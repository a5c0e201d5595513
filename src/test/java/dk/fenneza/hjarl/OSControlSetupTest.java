/*
 * Drives the on-screen control layout screen through touches, keys and dialogs, and checks that
 * its pads and buttons can be dragged, snapped to a grid, scaled, bound to keys and saved. Each
 * test starts from a fresh OSControlSetup built in open(). The helpers reach the private control
 * array through field(), and exitWith answers the two dialogs that Back raises. Saved layouts are
 * read back through a new Controls or by building a second activity in the same test.
 */
package dk.fenneza.hjarl;

import static dk.fenneza.hjarl.GameTestSupport.clickDialogButton;
import static dk.fenneza.hjarl.GameTestSupport.drag;
import static dk.fenneza.hjarl.GameTestSupport.field;
import static dk.fenneza.hjarl.GameTestSupport.latestDialog;
import static dk.fenneza.hjarl.GameTestSupport.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OSControlSetupTest {
	private OSControlSetup setup;

	@Before
	public void open() {
		setup = Robolectric.buildActivity(OSControlSetup.class).setup().get();
	}

	/**
	 * Slots 0 to 3 hold pads and slots 4 on hold buttons, as the shown-count test below relies on.
	 */
	private Sprite control(final int pSlot) {
		return ((Sprite[]) field(setup, "control"))[pSlot];
	}

	/**
	 * Back first asks whether to leave. A positive answer opens a second dialog asking whether to
	 * save, and pSaveAnswer answers that one. The message check makes sure the second click lands
	 * on the save dialog and not on the first.
	 */
	private void exitWith(final int pSaveAnswer) {
		GameTestSupport.press(setup, KeyEvent.KEYCODE_BACK);
		clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Do you want to save these settings?", shadowOf(latestDialog()).getMessage());
		clickDialogButton(pSaveAnswer);
	}

	@Test
	public void aDraggedPadIsSavedAndShownThereAgain() {
		// 100,100 is inside pad 0, which starts unsaved at the top left.
		drag(setup, 100, 100, 300, 200);
		final float x = control(0).getX(), y = control(0).getY();
		exitWith(DialogInterface.BUTTON_POSITIVE);
		assertTrue(setup.isFinishing());

		// A second activity must load the stored layout and place the pad within 2 of where it was
		// dropped, so the stored units must convert back to pixels with no more loss than that.
		final OSControlSetup reopened = Robolectric.buildActivity(OSControlSetup.class).setup().get();
		final Sprite pad = ((Sprite[]) field(reopened, "control"))[0];
		assertEquals(x, pad.getX(), 2);
		assertEquals(y, pad.getY(), 2);
		final Controls controls = new Controls(setup);
		assertEquals(46, controls.getX(0), 0);
		assertEquals(52, controls.getY(0), 0);
		// Only dragging happened, so the scale stays at its default of 1.
		assertEquals(1, controls.getScale(0), 0);
	}

	@Test
	public void onlyTheSavedNumberOfPadsAndButtonsIsShown() {
		// Stores two pads and three buttons, then rebuilds the activity so the new one reads these
		// counts.
		new Options(setup).save(false, false, false, false, 2, 3, 100, 100);
		setup = Robolectric.buildActivity(OSControlSetup.class).setup().get();
		for (int slot = 0; slot < 10; slot++) {
			// Pads fill slots from 0 and buttons from 4, so 2 and 3 give slots 0, 1, 4, 5 and 6. A
			// control counts as shown when it has a parent entity.
			final boolean shown = slot < 2 || (slot >= 4 && slot < 7);
			assertEquals("slot " + slot, shown, field(control(slot), "mParent") != null);
		}
	}

	@Test
	public void aDraggedControlFollowsTheFingerTurnsGreenAndSnapsOnRelease() {
		touch(setup, MotionEvent.ACTION_DOWN, 100, 100);
		touch(setup, MotionEvent.ACTION_MOVE, 333, 201);
		// While the finger is held the control is centred on it: the 128-wide sprite's corner sits
		// 64 back, so 333 gives 269.
		assertEquals(333 - 64, control(0).getX(), 0.01f);
		assertEquals(201 - 64, control(0).getY(), 0.01f);
		// The control being dragged is tinted pure green.
		assertArrayEquals(new float[] { 0, 1, 0 }, new float[] { control(0).getRed(), control(0).getGreen(), control(0).getBlue() }, 0);
		touch(setup, MotionEvent.ACTION_UP, 333, 201);
		// On release the position snaps to hundredths: 6.4 per unit across the 640-wide screen and
		// 3.84 down it. 269 / 6.4 ≈ 42.03 gives 42, and 137 / 3.84 ≈ 35.7 gives 36, so the
		// rounding is to nearest.
		assertEquals(42 * 6.4f, control(0).getX(), 0.01f);
		assertEquals(36 * 3.84f, control(0).getY(), 0.01f);

		// Off the screen's edge, the control stays on it.
		drag(setup, 300, 200, 700, 500);
		// The right edge clamps the 128-wide control to 640 − 128 = 512.
		assertEquals(640 - 128, control(0).getX(), 0.01f);

		// With pad 0 moved away, a touch at 32,32 lands on button slot 5. The selection moves to
		// it, which keeps its red at 0, while the old pad's red returns to 1.
		drag(setup, 32, 32, 200, 300);
		assertEquals(0, control(5).getRed(), 0);
		assertEquals(1, control(0).getRed(), 0);
		assertEquals(5, (int) (Integer) field(setup, "selectedControl"));
	}

	@Test
	public void theSliderScalesTheSelectedControlInStepsWithinItsBounds() {
		// The test keeps this array and relies on the activity updating it in place, so each
		// drag's result shows here without fetching it again.
		final float[] scale = field(setup, "scale");
		// The slider at x 608 scales the selected control, which is slot 0 by default. A long drag
		// up pins the scale at its 1.5 top, and a long drag down pins it at its 0.5 floor.
		drag(setup, 608, 208, 608, 20);
		assertEquals(1.5f, scale[0], 0);
		assertEquals(1.5f, control(0).getScaleX(), 0);
		drag(setup, 608, 96, 608, 380);
		assertEquals(0.5f, scale[0], 0);
		// A shorter drag ends between the bounds, and the sprite's scale follows the stored value.
		drag(setup, 608, 288, 608, 200);
		assertEquals(0.95f, scale[0], 0.0001f);
		assertEquals(0.95f, control(0).getScaleX(), 0.0001f);
	}

	@Test
	public void menuBindsAPadsFourKeysInTurnAndAButtonsOne() {
		// Menu on a pad opens one key dialog per direction, in the order UP, DOWN, LEFT, RIGHT.
		// Each key closes its dialog and opens the next one, and the keys land at the pad's slot
		// in ControlKeyAction1 to 4.
		GameTestSupport.press(setup, KeyEvent.KEYCODE_MENU);
		final String[] titles = { "Control 0 UP key", "Control 0 DOWN key", "Control 0 LEFT key", "Control 0 RIGHT key" };
		final int[] keys = { KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_D };
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], shadowOf(latestDialog()).getTitle());
			latestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keys[i]));
			latestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keys[i]));
		}
		assertEquals(keys[0], ((int[]) field(setup, "ControlKeyAction1"))[0]);
		assertEquals(keys[1], ((int[]) field(setup, "ControlKeyAction2"))[0]);
		assertEquals(keys[2], ((int[]) field(setup, "ControlKeyAction3"))[0]);
		assertEquals(keys[3], ((int[]) field(setup, "ControlKeyAction4"))[0]);
		assertFalse(latestDialog().isShowing());

		// In this state a touch at 32,32 selects button slot 5, so the next Menu binds that
		// button.
		drag(setup, 32, 32, 64, 300);
		GameTestSupport.press(setup, KeyEvent.KEYCODE_MENU);
		assertEquals("Button 5", shadowOf(latestDialog()).getTitle());
		// A button needs one key, and a key down alone records it and closes the dialog.
		latestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
		assertEquals(KeyEvent.KEYCODE_SPACE, ((int[]) field(setup, "ControlKeyAction1"))[5]);
		assertFalse(latestDialog().isShowing());
	}

	@Test
	public void cancelFinishesWithoutSavingAndNoStays() {
		drag(setup, 100, 100, 300, 200);
		GameTestSupport.press(setup, KeyEvent.KEYCODE_BACK);
		// A negative answer to the first dialog keeps the screen open and the drag unsaved.
		clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(setup.isFinishing());

		// Leaving without saving finishes the activity, and Controls still reads slot 0 at its
		// unsaved x of 0.
		exitWith(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(setup.isFinishing());
		assertEquals(0, new Controls(setup).getX(0), 0);
	}
}
