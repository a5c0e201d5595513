/*
 * Holds on-screen control settings for ten slots: a position, a scale and four key bindings each.
 * They are loaded from the private "Controls" preferences at construction, with defaults of 0, 0,
 * 1 and 0. The setters change memory only. changeControl writes the given position and scale, plus
 * whatever key bindings are in memory, for that one slot. So a setKey change persists only once
 * changeControl later runs for the same slot. Any slot index outside 0 to 9 throws
 * ArrayIndexOutOfBoundsException.
 */
package dk.fenneza.hjarl;

import android.content.Context;
import android.content.SharedPreferences;

public class Controls {

	private float ControlX[];
	private float ControlY[];
	private float ControlScale[];
	private int ControlKeyAction1[];
	private int ControlKeyAction2[];
	private int ControlKeyAction3[];
	private int ControlKeyAction4[];
	private SharedPreferences controls;
	
	public Controls(Context c)
	{
		controls = c.getSharedPreferences("Controls", Context.MODE_PRIVATE);
		ControlX = new float[10];
		ControlY = new float[10];
		ControlScale = new float[10];
		ControlKeyAction1 = new int[10];
		ControlKeyAction2 = new int[10];
		ControlKeyAction3 = new int[10];
		ControlKeyAction4 = new int[10];
		for (int x =0; x<10; x++ )
		{
			// Each preference key is the field name followed by the slot index. For example, slot
			// 3's x position is stored under "ControlX3".
			ControlX[x] = controls.getFloat("ControlX"+x, 0);
			ControlY[x] = controls.getFloat("ControlY"+x, 0);
			ControlScale[x] = controls.getFloat("ControlScale"+x, 1);
			ControlKeyAction1[x] = controls.getInt("ControlKeyAction1"+x, 0);
			ControlKeyAction2[x] = controls.getInt("ControlKeyAction2"+x, 0);
			ControlKeyAction3[x] = controls.getInt("ControlKeyAction3"+x, 0);
			ControlKeyAction4[x] = controls.getInt("ControlKeyAction4"+x, 0);
		}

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
     * Each setter always returns true and saves nothing.
     */
    public boolean setX(int Control,float CX)
    {
            ControlX[Control] = CX;
            return true;
    }
    
    public boolean setY(int Control,float CY)
    {
            ControlY[Control] = CY;
            return true;
    }
    
    public boolean setScale(int Control,float SY)
    {
            ControlScale[Control] = SY;
            return true;
    }
    
    /**
     * Buttons 1 to 4 select a binding, and any other button value falls back to binding 1.
     */
    public int getKey(int Control,int Button)
    {
        if (Button == 1)
            return ControlKeyAction1[Control];
            
            else if (Button == 2) 
                return ControlKeyAction2[Control];
            
                else if (Button == 3)
                    return ControlKeyAction3[Control];
               
                    else if (Button == 4)
                        return ControlKeyAction4[Control];

        return ControlKeyAction1[Control];
    }

    /**
     * A button value outside 1 to 4 changes nothing, yet the method still returns true.
     */
    public boolean setKey(int Control,int Key,int Button)
    {
        if (Button == 1)
            ControlKeyAction1[Control] = Key;
    
        if (Button == 2)
            ControlKeyAction2[Control] = Key;
    
        if (Button == 3)
            ControlKeyAction3[Control] = Key;
    
        if (Button == 4)
            ControlKeyAction4[Control] = Key;
    
        return true;
    }

    public boolean changeControl(int control,float X,float Y,float S)
    {
            ControlX[control] = X;
            ControlY[control] = Y;
            ControlScale[control] = S;
            
            SharedPreferences.Editor edit = controls.edit();
    		edit.putFloat("ControlX"+control,ControlX[control]);
    		edit.putFloat("ControlY"+control,ControlY[control]);
    		edit.putFloat("ControlScale"+control, ControlScale[control]);
    		edit.putInt("ControlKeyAction1"+control,ControlKeyAction1[control]);
    		edit.putInt("ControlKeyAction2"+control,ControlKeyAction2[control]);
    		edit.putInt("ControlKeyAction3"+control,ControlKeyAction3[control]);
    		edit.putInt("ControlKeyAction4"+control,ControlKeyAction4[control]);
    		// commit writes the edits synchronously before returning.
    		edit.commit();
            return true;
    }
	
}
