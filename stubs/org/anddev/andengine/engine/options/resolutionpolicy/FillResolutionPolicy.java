/* Stand-in for AndEngine GLES1, written from this project's calls alone: the view takes all the
 * space it is offered. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
	@Override
	public int[] measure(final int pWidth, final int pHeight) {
		return new int[] { pWidth, pHeight };
	}
}
