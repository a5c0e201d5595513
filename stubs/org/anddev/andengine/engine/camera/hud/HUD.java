/* Stand-in for AndEngine GLES1, written from this project's calls alone: the scene that the
 * camera keeps over the game, in camera coordinates. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super(null);
	}
}
