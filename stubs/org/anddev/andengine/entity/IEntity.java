/* Stand-in for AndEngine GLES1, written from this project's calls alone: nothing is drawn. */
package org.anddev.andengine.entity;

public interface IEntity {
	public float getAlpha();

	public void setAlpha(final float pAlpha);
}
