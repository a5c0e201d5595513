/* Stand-in for AndEngine GLES1, written from this project's calls alone: keeps the loaded fonts. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FontManager {
	private final List<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}

	public void loadFonts(final Font ... pFonts) {
		Collections.addAll(this.mFonts, pFonts);
	}
}
