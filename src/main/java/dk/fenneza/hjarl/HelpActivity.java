/*
 * Inflates the help layout once on creation; the activity holds no state and handles no input of
 * its own.
 */
package dk.fenneza.hjarl;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the help text (txtHelp) in a scroll view.
 */
public class HelpActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
