/* Stand-in for AndEngine GLES1, written from this project's calls alone: keeps whether it plays
 * and loops; no sound is made. */
package org.anddev.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;

	public boolean isPlaying() { return this.mPlaying; }
	public boolean isLooping() { return this.mLooping; }

	public void play() { this.mPlaying = true; }
	public void pause() { this.mPlaying = false; }

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
