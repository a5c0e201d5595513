/* Stand-in for AndEngine GLES1, written from this project's calls alone. */
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
	public MultiTouchException() {
		super("MultiTouch is not supported on this Android version");
	}
}
