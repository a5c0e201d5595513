/* Stand-in for AndEngine GLES1, written from this project's calls alone: only its listener type is used
 * here. */
package org.anddev.andengine.engine.camera.hud.controls;

/**
 * Empty in this stub, unlike AndEngine, where the class is an on-screen analog stick extending
 * BaseOnScreenControl.
 */
public class AnalogOnScreenControl {
	public interface IAnalogOnScreenControlListener extends BaseOnScreenControl.IOnScreenControlListener {
		public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
