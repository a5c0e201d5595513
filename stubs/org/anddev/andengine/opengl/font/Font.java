/* Stand-in for AndEngine GLES1, written from this project's calls alone: no glyphs are rendered, so
 * a line is as tall as the font's size and each character as wide as 0.6 of it (about a sans
 * font's average advance). */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final BitmapTextureAtlas mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
	}

	public int getLineHeight() {
		return (int) Math.ceil(this.mSize);
	}

	public int getStringWidth(final String pText) {
		return (int) Math.ceil(pText.length() * this.mSize * 0.6f);
	}
}
