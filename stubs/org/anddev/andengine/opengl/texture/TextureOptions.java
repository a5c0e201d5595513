/* Stand-in for AndEngine GLES1, written from this project's calls alone: the options are kept, no
 * texture is uploaded. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(false, true);
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);

	public final boolean mRepeating;
	public final boolean mPreMultipyAlpha;

	/**
	 * Only the repeat and premultiplied-alpha choices are kept, whereas AndEngine's TextureOptions
	 * also holds the OpenGL filter and wrap modes.
	 */
	public TextureOptions(final boolean pRepeating, final boolean pPreMultipyAlpha) {
		this.mRepeating = pRepeating;
		this.mPreMultipyAlpha = pPreMultipyAlpha;
	}
}
