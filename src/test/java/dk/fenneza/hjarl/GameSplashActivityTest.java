/*
 * Drives the splash on the main looper's clock and follows its stages by which single image its
 * texture atlas holds. A full run ends in ScrollMenu and finishes the splash; a back key down
 * skips straight there.
 */
package dk.fenneza.hjarl;

import static dk.fenneza.hjarl.GameTestSupport.field;
import static dk.fenneza.hjarl.GameTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {
	@Test
	public void splashPlaysTwoPassesThenOpensTheScrollMenu() {
		final GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
		final BitmapTextureAtlas texture = field(splash, "texture");
		assertEquals(Arrays.asList("gfx/startbox.png"), texture.getTextureAtlasSources());

		// After 4.6 s the second image is shown and no activity has started yet.
		idle(4.6);
		assertEquals(Arrays.asList("gfx/AndEngineText.png"), texture.getTextureAtlasSources());
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Another 4.5 s, 9.1 s in all, brings the third image together with the menu intent.
		idle(4.5);
		assertEquals(Arrays.asList("gfx/startbox2.png"), texture.getTextureAtlasSources());
		final Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ScrollMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Building ScrollMenu from that exact intent checks that it creates its scene.
		assertNotNull(field(Robolectric.buildActivity(ScrollMenu.class, next).setup().get(), "mScene"));
	}

	@Test
	public void backSkipsTheSplash() {
		final GameSplashActivity splash = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
		assertFalse(splash.isFinishing());

		// A key down alone is enough; no up event is sent.
		GameTestSupport.key(splash, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		assertEquals(ScrollMenu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
