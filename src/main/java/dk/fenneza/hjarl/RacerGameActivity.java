/*
 * Builds a fixed 640 by 384 scene of grey walls, four box obstacles and a car, with a digital pad
 * attached as a child scene. The pad's listener sets the velocity of the car's PhysicsHandler.
 * After that handler moves the car each frame, a second handler tests every barrier and, on any
 * overlap, returns the car to the last position that touched none. mBarriers, mCarX and mCarY are
 * shared between the scene builders and that handler.
 */
package dk.fenneza.hjarl;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * A car driven by the on-screen pad around a racetrack laid along the screen's edges. The track's
 * walls and the obstacles on it stop the car.
 */
public class RacerGameActivity extends BaseGameActivity {
	private static final int CAMERA_WIDTH = 640;
	private static final int CAMERA_HEIGHT = 384;
	/**
	 * Car and obstacle sizes are in pixels; RACETRACK_WIDTH is the gap between the screen's edge
	 * and the infield.
	 */
	private static final int CAR_SIZE = 16;
	private static final int OBSTACLE_SIZE = 16;
	private static final int RACETRACK_WIDTH = 64;

	private Camera mCamera;
	private Scene mScene;
	private BitmapTextureAtlas mTexture;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private TextureRegion mCarTextureRegion;
	private TextureRegion mBoxTextureRegion;
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;

	private Sprite mCar;
	private PhysicsHandler physicsHandler;
	// Walls and obstacles; the car is put back where it was when it runs into one.
	private final List<Shape> mBarriers = new ArrayList<Shape>();
	/**
	 * Last position that overlapped no barrier. initCar sets it before the first frame, and the
	 * collision handler updates it after every frame's check.
	 */
	private float mCarX, mCarY;

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The 64 by 32 atlas holds car.png at x 0 and box.png at x 32, so each image must be at
		// most 32 by 32.
		this.mTexture = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mCarTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "car.png", 0, 0);
		this.mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "box.png", 32, 0);

		this.mOnScreenControlTexture = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);

		this.mEngine.getTextureManager().loadTextures(this.mTexture, this.mOnScreenControlTexture);
	}

	@Override
	public Scene onLoadScene() {
		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground(0, 0.5f, 0));

		// The order matters: every init step attaches to mScene, and initOnScreenControls uses the
		// physicsHandler that initCar creates. The car is attached after the barriers, so it is
		// drawn over them.
		initRacetrack();
		initObstacles();
		initCar();
		initOnScreenControls();

		// Runs after the car's physicsHandler has moved it.
		this.mCar.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				for (Shape barrier : mBarriers) {
					if (mCar.collidesWith(barrier)) {
						// Any overlap undoes the frame's move. For example, a car at x 100 moving
						// right at 100 px/s over a 0.1 s frame reaches 110, hits a box and goes
						// back to 100. The velocity is kept, so the car keeps pressing against the
						// barrier until the pad changes, and the point recorded below is the
						// reverted one.
						mCar.setPosition(mCarX, mCarY);
						break;
					}
				}
				mCarX = mCar.getX();
				mCarY = mCar.getY();
			}

			@Override
			public void reset() {
			}
		});
		return this.mScene;
	}

	@Override
	public void onLoadComplete() {
	}

	private void initRacetrack() {
		// The outer walls are the screen's edges; the infield leaves a track RACETRACK_WIDTH wide.
		addBarrier(new Rectangle(0, 0, CAMERA_WIDTH, 2));
		addBarrier(new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2));
		addBarrier(new Rectangle(0, 0, 2, CAMERA_HEIGHT));
		addBarrier(new Rectangle(CAMERA_WIDTH - 2, 0, 2, CAMERA_HEIGHT));
		addBarrier(new Rectangle(RACETRACK_WIDTH, RACETRACK_WIDTH, CAMERA_WIDTH - 2 * RACETRACK_WIDTH, CAMERA_HEIGHT - 2 * RACETRACK_WIDTH));
	}

	private void initObstacles() {
		// One obstacle on each side of the track, against a wall so that the car can pass it.
		addBarrier(new Sprite(CAMERA_WIDTH / 2, 2, OBSTACLE_SIZE, OBSTACLE_SIZE, this.mBoxTextureRegion));
		// The right box at x 576 rests on the infield's right side. The bottom box at y 384 - 2 -
		// 16 = 366 rests on the bottom wall. The left box at x 48 ends at the infield's left side,
		// x 64.
		addBarrier(new Sprite(CAMERA_WIDTH - RACETRACK_WIDTH, CAMERA_HEIGHT / 2, OBSTACLE_SIZE, OBSTACLE_SIZE, this.mBoxTextureRegion));
		addBarrier(new Sprite(CAMERA_WIDTH / 2, CAMERA_HEIGHT - 2 - OBSTACLE_SIZE, OBSTACLE_SIZE, OBSTACLE_SIZE, this.mBoxTextureRegion));
		addBarrier(new Sprite(RACETRACK_WIDTH - OBSTACLE_SIZE, CAMERA_HEIGHT / 2, OBSTACLE_SIZE, OBSTACLE_SIZE, this.mBoxTextureRegion));
	}

	private void addBarrier(Shape barrier) {
		barrier.setColor(0.5f, 0.5f, 0.5f);
		this.mScene.attachChild(barrier);
		this.mBarriers.add(barrier);
	}

	private void initCar() {
		// The car starts in the middle of the top straight, left of its obstacle, facing right.
		mCarX = RACETRACK_WIDTH;
		// (64 - 16) / 2 = 24, so the car spans y 24 to 40, centred in the top lane and clear of
		// both the top wall and the infield.
		mCarY = (RACETRACK_WIDTH - CAR_SIZE) / 2;
		this.mCar = new Sprite(mCarX, mCarY, CAR_SIZE, CAR_SIZE, this.mCarTextureRegion);
		physicsHandler = new PhysicsHandler(this.mCar);
		this.mCar.registerUpdateHandler(physicsHandler);
		this.mScene.attachChild(this.mCar);
	}

	private void initOnScreenControls() {
		// Placed and scaled from control slot 0, as HjarlGameActivity places its pad.
		Controls controls = new Controls(this);
		float scale = controls.getScale(0);
		// Slot values are percentages of the free space: x 50 at scale 1 gives 50 × (640 - 128) /
		// 100 = 256.
		float x = controls.getX(0) * (CAMERA_WIDTH - 128 * scale) / 100;
		// The base scales about its bottom-left corner, so subtracting 128 × (1 - scale) puts the
		// scaled base's visible top at the percentage. For example, y 100 at scale 0.5 gives 320 -
		// 64 = 256, and the base then shows from 320 to 384, flush with the bottom.
		float y = (controls.getY(0) / 100) * (CAMERA_HEIGHT - 128 * scale) - 128 * (1 - scale);

		// 0.1f is the time in seconds between listener calls while the pad is held.
		final DigitalOnScreenControl digitalOnScreenControl = new DigitalOnScreenControl(x, y, this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, new BaseOnScreenControl.IOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
				// A digital pad reports -1, 0 or 1 per axis, so the car moves at 100 px/s along an
				// axis and about 141 px/s on a diagonal.
				physicsHandler.setVelocity(pValueX * 100, pValueY * 100);
				// The car turns to face where it goes, and keeps facing there when it stops.
				if (pValueX != 0 || pValueY != 0) {
					// atan2 works in screen terms with y pointing down: right is 0°, down (0, 1)
					// is 90° and left is 180°.
					mCar.setRotation((float) Math.toDegrees(Math.atan2(pValueY, pValueX)));
				}
			}
		});
		digitalOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		digitalOnScreenControl.getControlBase().setAlpha(0.5f);
		// (0, 128) is the base's bottom-left corner, which the y formula above relies on; the knob
		// is scaled by the same factor.
		digitalOnScreenControl.getControlBase().setScaleCenter(0, 128);
		digitalOnScreenControl.getControlBase().setScale(scale);
		digitalOnScreenControl.getControlKnob().setScale(scale);
		digitalOnScreenControl.refreshControlKnobPosition();

		this.mScene.setChildScene(digitalOnScreenControl);
	}
}
