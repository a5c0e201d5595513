/*
 * Builds and runs a single-screen Android game on AndEngine. A player sprite slides left and right
 * along the floor, hardware pieces are thrown in from the right edge, and a virtual pad, hardware
 * keys and HUD buttons drive it. The engine lifecycle calls onLoadEngine, onLoadResources and
 * onLoadScene in that order: textures and music load first, then the scene, two Box2D worlds,
 * walls, sprites and controls are built. Player motion comes from a PhysicsHandler velocity that
 * the pad listener sets from the knob and from the JarlAction state written by the key handlers.
 * Thrown hardware lives in the gravity world, and its sprites follow their bodies through
 * connectors.
 */
package dk.fenneza.hjarl;

import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;

import me.trifunovic.spaceassault.game.hud.HudScore;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class HjarlGameActivity extends BaseGameActivity{
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 640;
	private static final int CAMERA_HEIGHT = 480;
	private static final int DIALOG_ALLOWDIAGONAL_ID = 0;
	public static final short CATEGORYBIT_OBJECT = 32;
	public static final short CATEGORYBIT_PLAYER = 4;
	public static final short CATEGORYBIT_UNGUIDROCKET = 8;
	/**
	 * Mask value 32 + 1 = 33, so fixtures using it collide only with object and wall categories;
	 * CATEGORYBIT_WALL is a compile-time constant, so its later declaration is already resolved
	 * here.
	 */
	public static final short MASKBITS_UNGUIDROCKET = CATEGORYBIT_OBJECT + HjarlGameActivity.CATEGORYBIT_WALL;
	/**
	 * Density 300, elasticity 1, friction 999, not a sensor, category 8, mask 33 and group index
	 * 0.
	 */
	public static final FixtureDef UNGUIDROCKET_FIXTURE_DEF = PhysicsFactory.createFixtureDef(300, 1, 999, false, CATEGORYBIT_UNGUIDROCKET, MASKBITS_UNGUIDROCKET, (short)0);
	
	/**
	 * Static so getmPhysicsWorld can be called without an instance; holds the zero-gravity world,
	 * which also carries every physics connector registered in this class.
	 */
	private static PhysicsWorld mPhysicsWorld;
	/**
	 * Second world with downward gravity; thrown hardware bodies and the invisible floor live
	 * here.
	 */
	private PhysicsWorld mPhysicsWorldg;
	
	public static final short CATEGORYBIT_WALL = 1;
	public static final short CATEGORYBIT_WALL_AIR = 2;
	
	private BitmapTextureAtlas mTexture;
	private BitmapTextureAtlas mOnScreenControlTexture;
	private BitmapTextureAtlas mBoxTexture;
	
	private TextureRegion mBox1TextureRegion;
	private TextureRegion mBox2TextureRegion;
	private TextureRegion mBox3TextureRegion;
	
	private TextureRegion mHardware2TextureRegion;
	private TextureRegion mHardware1TextureRegion;
	private TextureRegion mHardware3TextureRegion;
	private TextureRegion mVanTextureRegion;
	
	private TextureRegion SoundButtonTextureRegion;
	private TextureRegion MusicButtonTextureRegion;
	
	private TiledTextureRegion mHjarlTextureRegion;
	private BitmapTextureAtlas BackgroundTexture;
	private TextureRegion BackgroundTextureRegion;
	
	private TextureRegion PauseButtonTextureRegion;
	private TextureRegion mPausedTextureRegion;
	
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	
	private TextureRegion mBoxTextureRegion;
	
	private Sprite[] control;
	/**
	 * Per-control screen positions, key codes and scales, filled in onLoadScene from Controls and
	 * indexed 0 to 9; index 0 is the pad and index 5 the throw button.
	 */
	float[] ControlX;
	float[] ControlY;
	int[] ControlKeyAction1;
	int[] ControlKeyAction2;
	int[] ControlKeyAction3;
	int[] ControlKeyAction4;
	float[] scale;
	final boolean ControlLocked=false;
	int zIndex = 0;
    HUD hud = new HUD();
	
	// ===========================================================
	// Fields
	// ===========================================================
	static Scene mScene;
	private TiledSprite mJarl;
	private Body mJarlBody;
	static boolean Sound;
	private Music mMusic;
	private CameraScene  mPauseScene;
	private Camera mCamera;
	private DigitalOnScreenControl mDigitalOnScreenControl;
	public static Options options;
	public static Controls controls;
	public static final HudScore score = new HudScore();
	
	/**
	 * Key-driven movement state: 4 means move right, 6 means move left and 0 means none; written
	 * by onKeyDown and onKeyUp, read by the pad listener.
	 */
	int JarlAction=0;
	public static Sprite Button;//Box button
	private Sprite music;
	private Sprite sound;
	
	PhysicsHandler physicsHandler;
	private Sprite[] mHardware;
	private Body[] mHardwareBody;
	private boolean[] hwactive;
	
	/**
	 * Creates Options and Controls before anything else, because onLoadScene later reads control
	 * positions, scales and key codes from controls.
	 */
	@Override
	public Engine onLoadEngine() {
		options = new Options(this);
		controls = new Controls(this);
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        this.mCamera.setHUD(hud);
		
		// Landscape, fullscreen, with a ratio policy that keeps the 640x480 aspect on any screen.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		engineOptions.setNeedsMusic(true);
		engineOptions.setNeedsSound(true);
		final Engine engine = new Engine(engineOptions);
		
		try {
			// The multi-touch controller is installed only when the device supports it; otherwise
			// the engine keeps its default single-touch handling and only a toast is shown.
			if(MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
				if(!MultiTouch.isSupportedDistinct(this)) {
					Toast.makeText(this, "MultiTouch detected --> Drag multiple Sprites with multiple fingers!\n\n(Your device might have problems to distinguish between separate fingers.)", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
			}
		} catch (final MultiTouchException e) {
			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
		}
		
		return engine;
	}
	@Override
	public void onLoadResources() {

		
		//hardware
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// All sprite regions below share this 1024x1024 atlas, so their pixel offsets must not
		// overlap; changing an image size may need new offsets.
		this.mTexture = new BitmapTextureAtlas(1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mHjarlTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mTexture, this, "jarl.png", 0, 0, 5, 1);
		this.mBox1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "kasse_cpu.png", 220, 0);
		this.mBox2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "kasse_gfx.png", 220, 123);
		this.mBox3TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "kasse_ram.png", 220, 250);
		
		this.mHardware1TextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "obj_cpu.png", 366, 128);
		this.mHardware2TextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "obj_gfx.png", 366, 188);
		this.mHardware3TextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "obj_ram.png", 366, 256);
		mVanTextureRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "van.png", 366, 281);
		
		this.MusicButtonTextureRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "buttons/MusicButton.png", 366, 0);
		this.SoundButtonTextureRegion =BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "buttons/SoundButton.png", 412, 0);
		
		
		this.mPausedTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTexture, this, "buttons/PAUSE.png", 220, 400);
		
		
		this.BackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		this.BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "baggrund.jpg", 0, 0);
		
		
		this.mOnScreenControlTexture = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "onscreen_control_knob.png", 128, 0);
		
		this.mBoxTexture=new BitmapTextureAtlas(32,32,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBoxTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBoxTexture, this, "box.png", 0, 0);
		
		
		// A load failure is only logged, which leaves mMusic without a value.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "wagner_the_ride_of_the_valkyries.ogg");
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		// Regions are only usable once their atlases are loaded here, so new atlases must be added
		// to this call.
		this.mEngine.getTextureManager().loadTextures(this.mTexture, this.BackgroundTexture, this.mOnScreenControlTexture, this.mBoxTexture);
	
	}
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mScene =new Scene();
		mScene.setBackground(new ColorBackground(0,0,0)); 
		
		/* Make Pause BAckground */
		this.mPauseScene = new CameraScene(mCamera);
		// Centres the pause image: x = (640 - width) / 2, so a 200-pixel-wide image sits at x 220.
		final Sprite pausedSprite = new Sprite(CAMERA_WIDTH / 2 - this.mPausedTextureRegion.getWidth() / 2, CAMERA_HEIGHT / 2 - this.mPausedTextureRegion.getHeight() / 2, this.mPausedTextureRegion);
		this.mPauseScene.attachChild(pausedSprite);
		this.mPauseScene.setBackgroundEnabled(false);
		
		
		/*Games Physics*/
		this.setmPhysicsWorld(new FixedStepPhysicsWorld(30, new Vector2(0, 0), false, 8, 1));
		this.mPhysicsWorldg =  new FixedStepPhysicsWorld(30, new Vector2(0, 10), true, 10, 10);
		
		
		
		/*Init Game */
		initBackground();
		initBorders();
		initJarl();
		initHardware();
		
		// This handler is the one the pad listener sets velocities on, so player motion goes
		// through this field.
		physicsHandler = new PhysicsHandler(this.mJarl);
		this.mJarl.registerUpdateHandler(physicsHandler);
		
		/*Init OnScreen Controls*/
		control = new Sprite[10];
		ControlX = new float [10];
		ControlY = new float [10];
		scale = new float [10];
		
		ControlKeyAction1 = new int [10];
		ControlKeyAction2 = new int [10];
		ControlKeyAction3 = new int [10];
		ControlKeyAction4 = new int [10];
		for (int i = 0; i < 10; i++)
		{
			int s= 64;
			// The first four controls are treated as 128 pixels wide, the rest as 64.
			if(i<4) s=128;
			
			scale[i] = controls.getScale(i);
			// stored positions are percentages of the free camera area
			ControlX[i] = (controls.getX(i) * (CAMERA_WIDTH - s*scale[i])/100);
			ControlY[i] = ((controls.getY(i)/100) * (CAMERA_HEIGHT - s*scale[i])) ;
			// Raises the control by the distance that shrinking around its lower-left corner moves
			// it down; with s 128 and scale 0.5 that is 64 pixels, so getY 100 gives 416 - 64 =
			// 352.
			ControlY[i] = ControlY[i] - (s*(1-scale[i]));
			
			//Key Mapping
			ControlKeyAction1[i] = controls.getKey(i,1);
			ControlKeyAction2[i] = controls.getKey(i,2);
			ControlKeyAction3[i] = controls.getKey(i,3);
			ControlKeyAction4[i] = controls.getKey(i,4);
		}

		// Must run after the loop, since it reads ControlX, ControlY and scale.
		initOnScreenControls();
		
		/* Music Button */
		final int x = CAMERA_WIDTH - this.MusicButtonTextureRegion.getWidth() * 2;
				
		music = new Sprite(x, 0, this.MusicButtonTextureRegion) {
				@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()) {
						
						// The shadowed, shrunk look marks music playing; a tap flips between
						// playing and paused.
						if(mMusic.isPlaying()){
							mMusic.pause();
							setColor(1.0f, 1.0f, 1.0f); //normal
							setScale(1f);
						}else{
							mMusic.play();
							setColor(0.7f, 0.7f, 0.7f); //shadow
							setScale(0.9f);
						}
					}
					return true;
				}
			};
			hud.attachChild(music);
			hud.registerTouchArea(music);
		
		
			/* Sound Button */
			sound = new Sprite(x-SoundButtonTextureRegion.getWidth()*2, 0, this.SoundButtonTextureRegion) {
				@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionDown()) {
						// The red channel doubles as the toggle state: 0.7 means sound was on, so
						// a tap turns the static Sound flag off, and any other value turns it on.
						if(getRed()==0.7f){
							Sound =false;
							setColor(1.0f, 1.0f, 1.0f); //normal
							setScale(1f);
						}else{
							Sound =true;
							setColor(0.7f, 0.7f, 0.7f); //shadow
							setScale(0.9f);
						}
					}
					return true;
				}
			};
			hud.attachChild(sound);
			hud.registerTouchArea(sound);
		
			// Both worlds must be registered so each one steps with the scene; the zero-gravity
			// world also updates the connectors that move the hardware sprites.
			mScene.registerUpdateHandler(getmPhysicsWorld());
			mScene.registerUpdateHandler(this.mPhysicsWorldg);
			mScene.registerUpdateHandler(new IUpdateHandler() {

				@Override
				public void reset() {
					
				}

				@Override
				public void onUpdate(float pSecondsElapsed) {
					
					mJarl.collidesWith(mJarl);
					if (mCamera.isRectangularShapeVisible(mJarl))
					{ 
						
					}
					
				}
			});
		return mScene;
	}
	@Override
	public void onLoadComplete() {
		
	}
	private void initOnScreenControls() {
		// The Controls and Highscore instances created here are not kept.
		new Controls(this);
		new Highscore(this);
		
		Toast.makeText(this, "Scale:" + scale[0], Toast.LENGTH_SHORT).show();
		
		
		
		// The 0.1 argument is the seconds between listener callbacks, so onControlChange runs
		// about ten times a second even while the knob is still, and key-driven movement relies on
		// that.
		final DigitalOnScreenControl digitalOnScreenControl = new DigitalOnScreenControl(ControlX[0], ControlY[0], this.mCamera, this.mOnScreenControlBaseTextureRegion, this.mOnScreenControlKnobTextureRegion, 0.1f, new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
						float ValX = pValueX;
						
						
						// Hard limits: past x 25 moving left the player snaps to x 50, and past x
						// 550 moving right it snaps to x 500, with horizontal input cancelled.
						if(mJarl.getX() < 25 && (ValX< 0)) {ValX = 0; mJarl.setPosition(50, mJarl.getY());   }
						if(mJarl.getX() > CAMERA_WIDTH-90 && (ValX> 0)) {ValX = 0; mJarl.setPosition(CAMERA_WIDTH-90-50, mJarl.getY());  }
						
						// Key state overrides the knob's horizontal value, so a held key moves at
						// full speed either way.
						if (JarlAction == 4) ValX = 1;
						if (JarlAction == 6) ValX = -1;
						
						// The softer limits run after the key override, so a key press cannot push
						// the player below x 50 or beyond x 500.
						if(mJarl.getX() < 50 && (ValX< 0)) ValX = 0;
						if(mJarl.getX() > CAMERA_WIDTH-90-50 && (ValX> 0)) ValX = 0;	
						
						// Horizontal speed is ValX * 250 pixels per second, for example 250 at
						// full right; the vertical value is multiplied by zero, so the pad never
						// moves the player vertically.
						physicsHandler.setVelocity( ValX * 250, pValueY * 0);
						  
			}
			@Override
			public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) { }
		});
		digitalOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		digitalOnScreenControl.getControlBase().setAlpha(0.5f);
		// Scaling around (0, 128), the base's lower-left corner, keeps the pad anchored at the
		// bottom when scale is below 1; onLoadScene's y offset assumes this.
		digitalOnScreenControl.getControlBase().setScaleCenter(0, 128);
		digitalOnScreenControl.getControlBase().setScale(scale[0]);
		
		digitalOnScreenControl.getControlKnob().setScale(scale[0]);
		// Re-centres the knob after scaling so it lines up with the scaled base.
		digitalOnScreenControl.refreshControlKnobPosition();

		// The pad is installed as the HUD's child scene, so it stays fixed on screen apart from
		// the game scene.
		this.hud.setChildScene(digitalOnScreenControl);
		
		Button = new Sprite(ControlX[5], ControlY[5], this.mOnScreenControlKnobTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()) {
					// Red 0.7 marks the pressed state, so taps alternate between shadowed and
					// normal; hardware is thrown only on the tap that shadows the button, so every
					// second tap throws.
					if(getRed()==0.7f){
						
						setColor(1.0f, 1.0f, 1.0f); //normal
						setScale(scale[5]);
						
					}else{
						setColor(0.7f, 0.7f, 0.7f); //shadow
						
						setScale(scale[5]*0.9f);
						// x 645 lies just past the 640-pixel camera edge, so the piece enters from
						// off screen on the right.
						throwHardware(645,240);
					}
				}
				return true;
			}
		};
		

		this.hud.attachChild(Button);
		this.hud.registerTouchArea(Button);
		
	}
	
	private void initJarl() {
		// Starts on tile 0 of the five-frame strip at (100, 160).
		this.mJarl = new TiledSprite (100, 160, this.mHjarlTextureRegion);
		mJarl.setCurrentTileIndex(0);
		
		PhysicsFactory.createFixtureDef(50, 0, 0);
		
		
		mScene.attachChild(this.mJarl);
		PhysicsHandler physicsHandler = new PhysicsHandler(mJarl);
		this.mJarl.registerUpdateHandler(physicsHandler);
		
		
		// Fully transparent child rectangle at (16, 80) relative to the player, 96 by 32 pixels,
		// so it moves with the sprite while staying invisible.
		final Rectangle grabRectangle = new Rectangle(16, 80, 96, 32);
		grabRectangle.setAlpha(0); // invisible
		this.mJarl.attachChild(grabRectangle);
		
		
	}
	private void initHardware() {
		/* Hardware boxes and the van. */ 
		final Sprite BoxHardware1 = new Sprite(64, 320, this.mBox1TextureRegion);
		final Sprite BoxHardware2 = new Sprite(224, 320, this.mBox2TextureRegion);
		final Sprite BoxHardware3 = new Sprite(384, 320, this.mBox3TextureRegion);
		final Sprite Van = new Sprite(CAMERA_WIDTH-mVanTextureRegion.getWidth(), 120, this.mVanTextureRegion);
		
		mHardware = new Sprite[10];
		mHardwareBody = new Body[10];
		hwactive = new boolean[10];
		for (int i = 0; i < 10; i++) hwactive[i]=false;
		// Z indices 40 to 42 for crates, 50 for thrown hardware and 100 for the van, so hardware
		// draws in front of the crates and behind the van once sortChildren runs.
		mScene.attachChild(BoxHardware1);BoxHardware1.setZIndex(40);
		mScene.attachChild(BoxHardware2);BoxHardware2.setZIndex(41);
		mScene.attachChild(BoxHardware3);BoxHardware3.setZIndex(42);
		mScene.attachChild(Van);Van.setZIndex(100);
		

		// Throws one piece at load time so the scene starts with hardware in motion.
		throwHardware(645,320);
	}
	/**
	 * Creates a 32x32 box in the gravity world with an initial velocity of (30, 10).
	 */
	private void addObstacle(final float pX, final float pY) { 
		/* Create the box and add it to the scene. */
		final Sprite box = new Sprite(pX, pY, 32, 32, this.mBoxTextureRegion);
		
		// Density 0.1, elasticity 0.5 and friction 0.5; damping 0 keeps speed and spin until
		// something collides.
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		final Body boxBody = PhysicsFactory.createBoxBody(this.mPhysicsWorldg,box, BodyDef.BodyType.DynamicBody, boxFixtureDef);
		boxBody.setLinearDamping(0);
		boxBody.setAngularDamping(0);
		this.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(box, boxBody, true, true));
		
		mScene.attachChild(box);
		// Vectors from the pool must be recycled after use; setLinearVelocity reads the values
		// during the call, so recycling right after is enough.
		final Vector2 velt = Vector2Pool.obtain(30, 10);
		

		boxBody.setLinearVelocity(velt);
		Vector2Pool.recycle(velt);
		
		}
	
	private void throwHardware(float Px, float Py) {
		// Same fixture values as addObstacle: density 0.1, elasticity 0.5, friction 0.5.
		final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.5f, 0.5f);
		int active = 0;
		for (int i = 0; i < 10; i++) hwactive[i]=false;
		
         // Rounding random * 3 gives 0 to 3 with end values half as likely: 3 (about 1 in 6) picks
         // the first hardware image, 2 (about 1 in 3) the second, and 0 or 1 (about 1 in 2) the
         // third.
         int randInt = (int)Math.round(Math.random()*3);
		
		if (randInt>2) mHardware[active] = new Sprite (Px,Py, this.mHardware1TextureRegion); 
		if (randInt==2) mHardware[active] = new Sprite (Px,Py, this.mHardware2TextureRegion); 
		if (randInt<=1) mHardware[active] = new Sprite (Px,Py, this.mHardware3TextureRegion); 
		if (randInt==0) mHardware[active] = new Sprite (Px,Py, this.mHardware3TextureRegion); 
		
		// The body goes into the gravity world, which has a floor, top and left wall but no right
		// wall, so a piece starting at x 645 can fly in from the right.
		mHardwareBody[active] = PhysicsFactory.createBoxBody( this.mPhysicsWorldg, mHardware[active], BodyDef.BodyType.DynamicBody, boxFixtureDef);
		mHardwareBody[active].setLinearDamping(0);
		mHardwareBody[active].setAngularDamping(0);
		this.getmPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(mHardware[active], mHardwareBody[active], true, true));
		
		mScene.attachChild( mHardware[active]);
		
		// Horizontal speed lies between -20 and -10, for example random 0.5 gives -15, and Y -10
		// sends it upward before gravity pulls it down.
		float X = (float)Math.random()*-10 - 10;
		float Y=-10;
		
		final Vector2 velt = Vector2Pool.obtain(X, Y );
		mHardwareBody[active].setLinearVelocity(velt);
		Vector2Pool.recycle(velt);
		// sortChildren applies the new z index at once so the piece draws behind the van.
		mHardware[active].setZIndex(50); mScene.sortChildren(); 
	}
	
	
	
	@Override
	public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {
		boolean pass = false;
		
		// Clears movement only when the released key matches the current direction, so releasing
		// the other direction key leaves movement unchanged.
		if (pKeyCode == ControlKeyAction3[0] && JarlAction == 6 && pEvent.getAction() == KeyEvent.ACTION_UP)
		{
			pass=true;
			JarlAction = 0;
		}
		else if (pKeyCode == ControlKeyAction4[0] && JarlAction == 4 && pEvent.getAction() == KeyEvent.ACTION_UP)
		{
			pass=true;
			JarlAction = 0;
		}
		
		// Returns false for every other key, leaving it to default handling.
		return pass;
	}
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean p = true;
		if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			
			// Menu toggles pause: it shows the pause overlay as a child scene and stops the
			// engine, or clears it and starts the engine again.
			if(this.mEngine.isRunning()) {
				mScene.setChildScene(this.mPauseScene, false, true, true);
				this.mEngine.stop();
			} else {
				mScene.clearChildScene();
				this.mEngine.start();
			}
		}
		else if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		else if(pKeyCode == ControlKeyAction1[4] && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			throwHardware(645,240);
		}
		else if(pKeyCode == ControlKeyAction4[0] && pEvent.getAction() == KeyEvent.ACTION_DOWN && mJarl.getX() < (CAMERA_WIDTH - 90 - 50)) {
			JarlAction = 4;
		}
		else if(pKeyCode == ControlKeyAction3[0] && pEvent.getAction() == KeyEvent.ACTION_DOWN && mJarl.getX() > 50) {
			JarlAction = 6;
		}
		else{
			// Keys not handled here go to the default activity handling, so Back is still handled
			// above before this branch.
			p = super.onKeyDown(pKeyCode, pEvent);
		}
		
		return p;
	}
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public void setmPhysicsWorld(PhysicsWorld mPhysicsWorld) {
		HjarlGameActivity.mPhysicsWorld = mPhysicsWorld;
	}
	public static PhysicsWorld getmPhysicsWorld() {
		return mPhysicsWorld;
	}
	
	private void initBackground() {
		
		// Centres the background: a region 800 pixels wide would sit at x = (640 - 800) / 2 = -80.
		final int x = (CAMERA_WIDTH - BackgroundTextureRegion.getWidth())/2;
		final int y = (CAMERA_HEIGHT - BackgroundTextureRegion.getHeight())/2;
	
		final Sprite Picture = new Sprite(x, y, this.BackgroundTextureRegion);
		mScene.attachChild(Picture);
		
	}
	private void initBorders() {
		// Two-pixel borders around the whole 640x480 area in the zero-gravity world.
		final Shape BorderBottom = new Rectangle(0, 478, CAMERA_WIDTH, 2);
		final Shape BorderTop = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		final Shape BorderLeft = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		final Shape BorderRight = new Rectangle(CAMERA_WIDTH-2, 0, 2, CAMERA_HEIGHT);
		
		// In the gravity world the floor is 40 pixels thick from y 440, so falling hardware rests
		// 40 pixels above the screen bottom.
		final Shape BorderBottomg = new Rectangle(0, 440, CAMERA_WIDTH, 40);
		final Shape BorderTopg = new Rectangle(0, 0, CAMERA_WIDTH, 2);
		final Shape BorderLeftg = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
		final Shape BorderRightg = new Rectangle(CAMERA_WIDTH-2, 0, 2, CAMERA_HEIGHT);
		// Density 0 with elasticity 0.5 and friction 0.5; static bodies ignore density.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		
		PhysicsFactory.createBoxBody(getmPhysicsWorld(), BorderBottom, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(getmPhysicsWorld(), BorderTop, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(getmPhysicsWorld(), BorderLeft, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(getmPhysicsWorld(), BorderRight, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
		PhysicsFactory.createBoxBody(this.mPhysicsWorldg, BorderBottomg, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorldg, BorderTopg, BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorldg, BorderLeftg, BodyDef.BodyType.StaticBody, wallFixtureDef);
		
		mScene.attachChild(BorderBottom);
		mScene.attachChild(BorderTop);
		mScene.attachChild(BorderLeft);
		mScene.attachChild(BorderRight);
		
		// Only the thick floor is hidden; the other gravity-world borders are attached and remain
		// visible.
		BorderBottomg.setVisible(false);
	
		mScene.attachChild(BorderBottomg);
		mScene.attachChild(BorderTopg);
		mScene.attachChild(BorderLeftg);
		
	}
	
	private class HardwareControl {

	}
}
