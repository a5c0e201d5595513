/*
 * Sets up a fixed 480 by 320 landscape camera, loads one ball image into a small atlas, and builds
 * a scene whose only child is that ball. The engine calls onLoadEngine, onLoadResources and
 * onLoadScene in that order, so the texture region exists before the sprite uses it. Each frame,
 * an update handler on the ball chooses a direction for each axis from the ball's position, then
 * moves it by velocity times elapsed time.
 */
package dk.fenneza.hjarl;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * One ball that moves at a constant speed and bounces off the four edges of the camera.
 */
public class MovingBallExample extends BaseGameActivity {
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;
	/**
	 * Pixels per second on each axis, so the ball travels diagonally at about 141 pixels per
	 * second.
	 */
	private static final float DEMO_VELOCITY = 100.0f;

	private Camera mCamera;
	private BitmapTextureAtlas mTexture;
	private TextureRegion mBallTextureRegion;

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The atlas is 32 by 32, so ball.png must fit inside it at offset 0,0.
		this.mTexture = new BitmapTextureAtlas(32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "ball.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mTexture);
	}

	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		scene.setBackground(new ColorBackground(0.1f, 0.1f, 0.3f));

		// Centres the ball: for a 32-pixel ball this gives (480 - 32) / 2 = 224 across and (320 -
		// 32) / 2 = 144 down.
		final Sprite ball = new Sprite((CAMERA_WIDTH - this.mBallTextureRegion.getWidth()) / 2, (CAMERA_HEIGHT - this.mBallTextureRegion.getHeight()) / 2, this.mBallTextureRegion);
		ball.registerUpdateHandler(new IUpdateHandler() {
			private float mVelocityX = DEMO_VELOCITY;
			private float mVelocityY = DEMO_VELOCITY;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Past an edge, the ball turns back towards the middle.
				if (ball.getX() < 0) mVelocityX = DEMO_VELOCITY;
				else if (ball.getX() + ball.getWidth() > CAMERA_WIDTH) mVelocityX = -DEMO_VELOCITY;
				if (ball.getY() < 0) mVelocityY = DEMO_VELOCITY;
				else if (ball.getY() + ball.getHeight() > CAMERA_HEIGHT) mVelocityY = -DEMO_VELOCITY;
				// The direction is set rather than flipped, so a ball still past an edge on the
				// next frame keeps heading inward instead of turning back out. The check runs
				// before the move, so the ball can overshoot by one step, e.g. 100 × 0.02 s = 2
				// pixels.
				ball.setPosition(ball.getX() + mVelocityX * pSecondsElapsed, ball.getY() + mVelocityY * pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
		scene.attachChild(ball);
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}
}
