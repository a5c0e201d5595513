/*
 * Reads numbered entries from one private preferences file, building each key from a prefix and
 * the entry number. Nothing here writes, and any int i simply reads its key or gets the default.
 */
package dk.fenneza.hjarl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ten highscore entries, 0 to 9, read from the "Highscore" preferences under "Name" and
 * "Score" followed by the entry, e.g. "Name3". An entry never stored has an empty name and 0.
 */
public class Highscore {

	private SharedPreferences highscore;
	
	public Highscore(Context c)
	{
		highscore = c.getSharedPreferences("Highscore", Context.MODE_PRIVATE);
	}
	
	public String getName(int i)
	{
		return highscore.getString("Name"+i, "");
	}
	
	public int getScore(int i)
	{
		return highscore.getInt("Score"+i, 0);
	}
}
