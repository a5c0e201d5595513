/*
 * Runs the main menu. It inflates the main layout, gives each text button a font loaded from
 * assets, and wires each button to open help, control setup, one of two games, options, a
 * highscore dialog or an exit confirmation. Back opens the same exit confirmation instead of
 * closing directly. Only Yes in that dialog finishes the activity.
 */
package dk.fenneza.hjarl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class MenuActivity2 extends Activity {
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
      
        // One typeface is created here and shared by all six buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), "font/pf_tempesta_five.ttf");
		
		TextView btnHelp = (TextView) findViewById(R.id.btnHelp);
		btnHelp.setTypeface(font);
		btnHelp.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent help = new Intent(MenuActivity2.this, HelpActivity.class);
				MenuActivity2.this.startActivity(help);
			}
		});
		
		TextView btnExit = (TextView) findViewById(R.id.btnExit);
		btnExit.setTypeface(font);
		btnExit.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Exit does not finish directly; it asks for confirmation first.
				showExitDialog();
			}
		});
		
		TextView btnStartGame = (TextView) findViewById(R.id.btnStartGame);
		btnStartGame.setTypeface(font);
		btnStartGame.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent game = new Intent(MenuActivity2.this, OSControlSetup.class);
				MenuActivity2.this.startActivity(game);
			}
		});
		
		TextView btnStartGame2 = (TextView) findViewById(R.id.btnStartGame2);
		btnStartGame2.setTypeface(font);
		btnStartGame2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent game = new Intent(MenuActivity2.this, HjarlGameActivity.class);
				MenuActivity2.this.startActivity(game);
			}
		});
		
		TextView btnStartGame3 = (TextView) findViewById(R.id.btnStartGame3);
		btnStartGame3.setTypeface(font);
		btnStartGame3.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent game = new Intent(MenuActivity2.this, RacerGameActivity.class);
				MenuActivity2.this.startActivity(game);
			}
		});
		
		TextView btnOptions = (TextView) findViewById(R.id.btnOptions);
		btnOptions.setTypeface(font);
		btnOptions.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent game = new Intent(MenuActivity2.this, OptionsActivity2.class);
				MenuActivity2.this.startActivity(game);
			}
		});
		
		TextView btnHighscore = (TextView) findViewById(R.id.btnHighscore);
		btnHighscore.setTypeface(font);
		btnHighscore.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				AlertDialog.Builder alertbox = new AlertDialog.Builder(MenuActivity2.this);
				alertbox.setTitle("HIGHSCORE");
				alertbox.setIcon(R.drawable.trophy);
				// The dialog cannot be cancelled, so only Close dismisses it.
				alertbox.setCancelable(false);
				
				// A new Highscore is built on every click, and its names and scores are read for
				// indexes 0 to 9.
				Highscore score = new Highscore(MenuActivity2.this);
				StringBuilder str = new StringBuilder();
				
				for(int i = 0; i < 10; ++i)
				{
					// Ranks 1 to 9 use a spaced separator while rank 10 does not, producing lines
					// such as "1  .  name  (n points)" and "10.  name  (n points)".
					if(i != 9)
						str.append((i+1) + "  .  " + score.getName(i) + "  (" + score.getScore(i) + " points)\n");
					else
						str.append((i+1) + ".  " + score.getName(i) + "  (" + score.getScore(i) + " points)\n");
				}
				
				alertbox.setMessage(str.toString());
				alertbox.setPositiveButton("Close", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) 
					{
						//Nothing.
					}
				});
				
				alertbox.show();
			}
		});
    }
	
	@Override 
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
		boolean pass_to_super = false;
		
		// Back opens the exit dialog and returns true so the key is consumed. Other keys go to the
		// default handling.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{	
			showExitDialog();
			
			pass_to_super = true;
		}
		else
		{
			pass_to_super = super.onKeyDown(pKeyCode, pEvent);
		}
		
		return pass_to_super;
	}
  
	public void showExitDialog()
	{
		// The dialog is not cancellable, so the user must choose Yes or No.
		AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity2.this);
		builder.setMessage("Are you sure you want to exit?")
		    	.setCancelable(false)
		    	.setTitle("EXIT")
		    	.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		    	{
		    		public void onClick(DialogInterface dialog, int id) 
		    		{
		    			MenuActivity2.this.finish();
		    		}
		    	})
		    	
		    	.setNegativeButton("No", new DialogInterface.OnClickListener() 
		    	{
		    		public void onClick(DialogInterface dialog, int id) 
		    		{
		    			// No only dismisses the dialog and leaves the menu open.
		    			dialog.cancel();
		    		}
		    	});
		    	
		AlertDialog alert = builder.create();
		// The icon is set on the created dialog rather than on the builder, before it is shown.
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
}
