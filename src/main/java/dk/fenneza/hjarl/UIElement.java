/*
 * Holds the on-screen control layout for ten slots, read from the "Controls" shared preferences
 * when constructed: position, scale and four key codes per slot, kept in parallel arrays indexed
 * by slot. Getters and setters work only on the in-memory copies. changeControl sets a slot's
 * position and scale and then writes all seven of its values back, so earlier setKey changes for
 * that slot are saved then too. Slot numbers outside 0 to 9 throw ArrayIndexOutOfBoundsException.
 */
package dk.fenneza.hjarl;

import android.content.Context;
import android.content.SharedPreferences;

public class UIElement {

	private float ControlX[];
	private float ControlY[];
	private float ControlScale[];
	private int ControlKeyAction1[];
	private int ControlKeyAction2[];
	private int ControlKeyAction3[];
	private int ControlKeyAction4[];

	private SharedPreferences controls;
	
	public UIElement(Context context)
	{
		// Mode 0 is Context.MODE_PRIVATE.
		controls = context.getSharedPreferences("Controls", 0);
		
		this.ControlX = new float[10];
		this.ControlY = new float[10];
		this.ControlScale = new float[10];

		this.ControlKeyAction1 = new int[10];
		this.ControlKeyAction2 = new int[10];
		this.ControlKeyAction3 = new int[10];
		this.ControlKeyAction4 = new int[10];

		// Keys are the value name plus the slot number, such as ControlX3; missing keys give
		// position 0, scale 1 and key code 0.
		for (int x = 0; x < 10; x++) {
			this.ControlX[x] = controls.getFloat("ControlX" + x, 0);
			this.ControlY[x] = controls.getFloat("ControlY" + x, 0);
			this.ControlScale[x] = controls.getFloat("ControlScale" + x, 1);
			this.ControlKeyAction1[x] = controls.getInt("ControlKeyAction1"	+ x, 0);
			this.ControlKeyAction2[x] = controls.getInt("ControlKeyAction2"	+ x, 0);
			this.ControlKeyAction3[x] = controls.getInt("ControlKeyAction3"	+ x, 0);
			this.ControlKeyAction4[x] = controls.getInt("ControlKeyAction4"	+ x, 0);
		}
	}
	
	public void Slider(float X, float Y, float Width)
	{
	}
	
	public float getX(int Control)
	{
		return ControlX[Control];
	}
	
	public float getY(int Control)
	{
		return ControlY[Control];
	}
	
	public float getScale(int Control)
	{
		return ControlScale[Control];
	}
	
	/**
	 * Changes memory only; the value is lost unless changeControl for this slot writes it, and
	 * that call replaces X, Y and scale with its own arguments.
	 */
	public boolean setX(int Control, float CX)
	{
		ControlX[Control] = CX;
		return true;
	}
	
	public boolean setY(int Control, float CY)
	{
		ControlY[Control] = CY;
		return true;
	}

	public boolean setScale(int Control, float SY)
	{
		ControlScale[Control] = SY;
		return true;
	}
	
	/**
	 * Event 1 to 4 picks the key list; any other value falls back to the first.
	 */
	public int getKey(int Control, int Event)
	{
		
		if (Event == 1) return ControlKeyAction1[Control];
		if (Event == 2) return ControlKeyAction2[Control];
		if (Event == 3) return ControlKeyAction3[Control];
		if (Event == 4) return ControlKeyAction4[Control];
		return ControlKeyAction1[Control];
	}

	/**
	 * Unlike getKey, an Event outside 1 to 4 changes nothing, yet true is still returned.
	 */
	public boolean setKey(int Control, int KeyEvent, int Event)
	{
	
		if (Event == 1) ControlKeyAction1[Control] = KeyEvent;
		if (Event == 2) ControlKeyAction2[Control] = KeyEvent;
		if (Event == 3) ControlKeyAction3[Control] = KeyEvent;
		if (Event == 4) ControlKeyAction4[Control] = KeyEvent;
		return true;
	}
	
	
	public boolean changeControl(int control, float X, float Y, float S) {
		this.ControlX[control] = X;
		this.ControlY[control] = Y;
		this.ControlScale[control] = S;

		// Save Control Properties
		SharedPreferences.Editor editor = controls.edit();
		editor.putFloat("ControlX" + control, this.ControlX[control]);
		editor.putFloat("ControlY" + control, this.ControlY[control]);
		editor.putFloat("ControlScale" + control, this.ControlScale[control]);
		editor.putInt("ControlKeyAction1" + control, this.ControlKeyAction1[control]);
		editor.putInt("ControlKeyAction2" + control, this.ControlKeyAction2[control]);
		editor.putInt("ControlKeyAction3" + control, this.ControlKeyAction3[control]);
		editor.putInt("ControlKeyAction4" + control, this.ControlKeyAction4[control]);
		// commit writes synchronously; its success flag is ignored, so the method returns true
		// either way.
		editor.commit();

		return true;
	}
	
}
