/*
 * Checks how Controls and UIElement store control slots. Setters change only memory; changeControl
 * writes the slot's position, scale and pending keys to one store that both classes share. Only
 * key numbers 1 to 4 are kept.
 */
package dk.fenneza.hjarl;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void changeControlSavesTheSlotWithTheKeysSetBefore() {
		final Controls controls = new Controls(context);
		// setKey takes the slot, then the key code, then the key number; getKey(slot, number)
		// reads it back.
		controls.setKey(3, 29, 3);
		controls.setKey(3, 32, 4);
		controls.changeControl(3, 25, 75, 0.5f);

		final Controls reread = new Controls(context);
		assertEquals(25, reread.getX(3), 0);
		assertEquals(75, reread.getY(3), 0);
		assertEquals(0.5f, reread.getScale(3), 0);
		assertEquals(29, reread.getKey(3, 3));
		assertEquals(32, reread.getKey(3, 4));
		// A key number that was never set reads 0.
		assertEquals(0, reread.getKey(3, 1));
	}

	@Test
	public void unsavedSlotsAndUnsavedChangesReadAsDefaults() {
		final Controls controls = new Controls(context);
		controls.setX(2, 40);
		controls.setY(2, 60);
		controls.setScale(2, 1.5f);
		controls.setKey(2, 62, 1);
		assertEquals(40, controls.getX(2), 0);

		// A fresh instance reads only stored values, so the unsaved changes show as the defaults:
		// x and y 0, scale 1, keys 0.
		final UIElement reread = new UIElement(context);
		assertEquals(0, reread.getX(2), 0);
		assertEquals(0, reread.getY(2), 0);
		assertEquals(1, reread.getScale(2), 0);
		assertEquals(0, reread.getKey(2, 1));
	}

	@Test
	public void keyNumbersOutsideOneToFourReadTheFirstAndChangeNothing() {
		final Controls controls = new Controls(context);
		controls.setKey(1, 62, 1);
		// Numbers 0 and 5 are ignored when setting, and any number outside 1 to 4 reads key 1 when
		// getting, e.g. getKey(1, 7) gives 62.
		controls.setKey(1, 99, 0);
		controls.setKey(1, 99, 5);
		assertEquals(62, controls.getKey(1, 0));
		assertEquals(62, controls.getKey(1, 7));
		assertEquals(0, controls.getKey(1, 2));

		final UIElement element = new UIElement(context);
		element.setKey(1, 62, 1);
		element.setKey(1, 99, 5);
		assertEquals(62, element.getKey(1, 5));
		assertEquals(0, element.getKey(1, 4));
	}

	@Test
	public void controlsAndUIElementShareOneStore() {
		final UIElement element = new UIElement(context);
		element.setKey(6, 66, 2);
		element.changeControl(6, 10, 20, 0.75f);
		final Controls controls = new Controls(context);
		assertEquals(10, controls.getX(6), 0);
		assertEquals(0.75f, controls.getScale(6), 0);
		assertEquals(66, controls.getKey(6, 2));

		controls.changeControl(7, 30, 40, 1.25f);
		assertEquals(40, new UIElement(context).getY(7), 0);
	}
}
