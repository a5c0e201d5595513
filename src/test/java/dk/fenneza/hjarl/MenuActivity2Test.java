/*
 * Clicks each main-menu button and checks the screen or dialog it opens, reading started intents
 * and the latest dialog through Robolectric shadows. It also checks the help screen's layout.
 */
package dk.fenneza.hjarl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivity2Test {
	private MenuActivity2 menu;

	@Before
	public void open() {
		menu = Robolectric.buildActivity(MenuActivity2.class).setup().get();
	}

	private String opens(final int pButton) {
		// performClick returns true only when a listener handled the click. getNextStartedActivity
		// takes the intent off the queue, so each call sees only its own button's screen.
		final TextView button = menu.findViewById(pButton);
		assertTrue(button.performClick());
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachButtonOpensItsScreen() {
		// The button labelled Start Game opens OSControlSetup; the game itself starts from
		// btnStartGame2.
		assertEquals(OSControlSetup.class.getName(), opens(R.id.btnStartGame));
		assertEquals(HjarlGameActivity.class.getName(), opens(R.id.btnStartGame2));
		assertEquals(RacerGameActivity.class.getName(), opens(R.id.btnStartGame3));
		assertEquals(OptionsActivity2.class.getName(), opens(R.id.btnOptions));
		assertEquals(HelpActivity.class.getName(), opens(R.id.btnHelp));
		assertEquals("Start Game", ((TextView) menu.findViewById(R.id.btnStartGame)).getText().toString());
	}

	@Test
	public void helpShowsItsTextInAScrollView() {
		final HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		final TextView text = help.findViewById(R.id.txtHelp);
		// The help text must be the scroll view's direct child.
		assertSame(help.findViewById(R.id.ScrollView01), text.getParent());
		assertTrue(help.findViewById(R.id.ScrollView01) instanceof ScrollView);
		assertTrue(text.getText().toString().contains("Move Jarl"));
	}

	@Test
	public void highscoreListsTheStoredEntriesAndEmptyOnes() {
		// Only entries 0 and 9 are stored; the other eight read an empty name and 0 points.
		menu.getSharedPreferences("Highscore", 0).edit().putString("Name0", "Ann").putInt("Score0", 120).putString("Name9", "Zed").putInt("Score9", 5).commit();
		menu.findViewById(R.id.btnHighscore).performClick();

		assertEquals("HIGHSCORE", shadowOf(GameTestSupport.latestDialog()).getTitle());
		// The dialog cannot be cancelled, so only its button closes it.
		assertFalse(shadowOf(GameTestSupport.latestDialog()).isCancelable());
		final String[] lines = shadowOf(GameTestSupport.latestDialog()).getMessage().toString().split("\n");
		assertEquals(10, lines.length);
		// Each line gives the rank, a dot, the name and the score. Ranks 1 to 9 have two spaces
		// before the dot and 10 has none, so rank 2 with an empty name reads "2  .    (0 points)".
		assertEquals("1  .  Ann  (120 points)", lines[0]);
		assertEquals("2  .    (0 points)", lines[1]);
		assertEquals("10.  Zed  (5 points)", lines[9]);
		GameTestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertFalse(GameTestSupport.latestDialog().isShowing());
	}

	@Test
	public void exitAndBackAskBeforeClosing() {
		menu.findViewById(R.id.btnExit).performClick();
		// Exit and back show the same question: the negative button keeps the menu open, and the
		// positive one finishes it.
		assertEquals("Are you sure you want to exit?", shadowOf(GameTestSupport.latestDialog()).getMessage());
		GameTestSupport.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());

		GameTestSupport.press(menu, android.view.KeyEvent.KEYCODE_BACK);
		GameTestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}
}
