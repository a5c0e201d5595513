/*
 * Checks Options, the stored settings: the values it gives before anything is saved, and that each
 * argument of save comes back from its own getter. The second test reads through a new Options, so
 * the values must be stored rather than held by the instance that saved them.
 */
package dk.fenneza.hjarl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Test
	public void unsavedOptionsAreOffAtFullVolumeWithOnePadAndTwoButtons() {
		final Options options = new Options(RuntimeEnvironment.getApplication());
		assertFalse(options.getSprite() || options.getMusic() || options.getSoundEffects() || options.getVibration());
		assertEquals(100, options.getMusicVolume());
		assertEquals(100, options.getSFXVolume());
		assertEquals(1, options.getControlPads());
		assertEquals(2, options.getButtons());
	}

	@Test
	public void savedOptionsReadBackInTheirOwnPlaces() {
		// Each slot gets a value of its own (3 pads, 5 buttons, sound 40, music 70), so swapped
		// arguments would fail.
		new Options(RuntimeEnvironment.getApplication()).save(true, false, true, false, 3, 5, 40, 70);
		final Options options = new Options(RuntimeEnvironment.getApplication());
		assertTrue(options.getSoundEffects());
		assertFalse(options.getMusic());
		assertTrue(options.getSprite());
		assertFalse(options.getVibration());
		assertEquals(3, options.getControlPads());
		assertEquals(5, options.getButtons());
		assertEquals(40, options.getSFXVolume());
		assertEquals(70, options.getMusicVolume());
	}
}
