/* Stand-in for AndEngine GLES1, written from this project's calls alone: nothing is drawn; the
 * text's size comes from its font and string. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	protected final Font mFont;
	protected String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.updateText(pText);
	}

	public String getText() {
		return this.mText;
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		int width = 0;
		final String[] lines = pText.split("\n", -1);
		for(final String line : lines) {
			width = Math.max(width, this.mFont.getStringWidth(line));
		}
		this.mBaseWidth = width;
		this.mBaseHeight = lines.length * this.mFont.getLineHeight();
		this.setWidth(this.mBaseWidth);
		this.setHeight(this.mBaseHeight);
	}
}
