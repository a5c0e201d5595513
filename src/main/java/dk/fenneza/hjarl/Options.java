/*
 * Wraps one private preferences file: each getter reads a single key with its own default, and
 * save writes all eight values through one editor. Readers see the defaults until a save has
 * succeeded.
 */
package dk.fenneza.hjarl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Game settings backed by the "Options" preferences: four switches, two volumes (0 to 100) and how
 * many control pads (at most 4) and buttons (at most 6) OSControlSetup shows.
 */
public class Options {

	private SharedPreferences options;
	
	public Options(Context c)
	{
		options = c.getSharedPreferences("Options", Context.MODE_PRIVATE);
	}
	
	/**
	 * All four switches read false until saved.
	 */
	public boolean getSprite()
	{
		return options.getBoolean("Sprite", false);
	}
	
	public boolean getMusic()
	{
		return options.getBoolean("Music", false);
	}
	
	public boolean getSoundEffects()
	{
		return options.getBoolean("SoundEffects", false);
	}
	
	public boolean getVibration()
	{
		return options.getBoolean("Vibration", false);
	}
	
	public int getMusicVolume()
	{
		// Both volumes read 100 until saved.
		return options.getInt("MusicVolume", 100);
	}
	
	public int getSFXVolume()
	{
		return options.getInt("SFXVolume", 100);
	}
	
	/**
	 * Unsaved, one pad and two buttons: the game uses pad 0 and the button in slot 5.
	 */
	public int getControlPads()
	{
		return options.getInt("ControlPads", 1);
	}
	
	public int getButtons()
	{
		return options.getInt("Buttons", 2);
	}

	/**
	 * Writes every key in one batch and commits it synchronously, so the returned value tells
	 * whether the write reached storage. The values are stored as given, with no check against the
	 * limits above.
	 */
	public boolean save(boolean sfx, boolean music, boolean sprite, boolean vibrate, int controlpads, int buttons, int sfxvol, int musvol)
	{
		SharedPreferences.Editor edit = options.edit();
		edit.putBoolean("SoundEffects", sfx);
		edit.putBoolean("Music", music);
		edit.putBoolean("Sprite", sprite);
		edit.putBoolean("Vibration", vibrate);
		edit.putInt("ControlPads", controlpads);
		edit.putInt("Buttons", buttons);
		edit.putInt("SFXVolume", sfxvol);
		edit.putInt("MusicVolume", musvol);
		return edit.commit();
	}
}
