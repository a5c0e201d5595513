/* Stand-in for AndEngine GLES1, written from this project's calls alone: keeps the atlases it was
 * asked to load; nothing reaches a GPU. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final List<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public void loadTextures(final BitmapTextureAtlas ... pTextures) {
		Collections.addAll(this.mTexturesLoaded, pTextures);
	}
}
