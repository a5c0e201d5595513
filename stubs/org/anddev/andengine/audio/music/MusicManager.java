/* Stand-in for AndEngine GLES1, written from this project's calls alone: makes no sound. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
