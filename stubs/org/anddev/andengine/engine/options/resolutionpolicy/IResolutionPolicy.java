/* Stand-in for AndEngine GLES1, written from this project's calls alone: sizes the game's view. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
	/** Returns {width, height} of the view within the space it is offered. */
	public int[] measure(final int pWidth, final int pHeight);
}
