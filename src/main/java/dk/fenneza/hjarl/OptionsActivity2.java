/*
 * Builds a scrollable options screen with AndEngine, loads the saved settings into it and saves
 * them back when the user leaves. The engine calls onLoadEngine, then onLoadResources, then
 * onLoadScene. Those build the camera, the fonts and textures, and the table of menu rows, and
 * CreateMenuBoxes then turns each row into a label plus an on/off toggle or a slider. Two
 * index-aligned arrays carry the live state. MenuValue holds each toggle's 0/1 state or each
 * slider's maximum, and MenuItemValue holds each slider's current value. Scene touches pass
 * through onSceneTouchEvent to a click detector and a scroll detector, and BACK or the exit dialog
 * writes both arrays to Options before finishing.
 */
package dk.fenneza.hjarl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * The activity is its own scroll, click and scene-touch listener, so the single scene listener set
 * in onLoadScene feeds both detectors, which call back onScroll and onClick here.
 */
public class OptionsActivity2 extends BaseGameActivity implements
		ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener,
		ClickDetector.IClickDetectorListener {
	public static Controls controls;
	// Scene Size Definitions
	protected static int CAMERA_WIDTH = 480;
	/**
	 * All layout below is in this 480x320 world space, and onScroll moves the camera over it only
	 * vertically.
	 */
	protected static int CAMERA_HEIGHT = 320;
	protected static int FONT_SIZE = 20;
	protected static int PADDING = 50;
	protected static int MENUITEMS = 7;
	// Define options Class (Start Options, Save Options)
	public static Options options;

	public static boolean save = true;

	// -----------------------------------------
	// This section will apply to the Main menu
	// -----------------------------------------
	HUD hud = new HUD();
	// Camers & Scene Variables
	private Camera mCamera;
	private Scene mScene;
	// Scrollwork Variables
	private float mMinX = 0, mMaxX = 0, mMinY = 0, mMaxY = 0, mCurrentX = 0,
			mCurrentY = 0;

	// Scroll detector
	private SurfaceScrollDetector mScrollDetector;
	// Click Detector
	private ClickDetector mClickDetector;
	// For Clicked Menu Item
	private int iItemClicked = -1;
	/**
	 * MenuItem and MenuType are parallel lists holding a row's label and kind at the same index,
	 * and that index also selects the row's slot in MenuValue, MenuItemValue and ToggleButton.
	 */
	private List<String> MenuItem = new ArrayList<String>();
	private List<String> MenuType = new ArrayList<String>();
	private List<TextureRegion> columns = new ArrayList<TextureRegion>();

	// Background Variable
	private BitmapTextureAtlas BackgroundTexture;
	private TextureRegion BackgroundTextureRegion;
	private Sprite background;

	// Title Variable
	private BitmapTextureAtlas TitleTexture;
	private TextureRegion TitleTextureRegion;
	private Sprite title;

	// Font Variables
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;

	// Scroll Bar Variables
	private Rectangle scrollBar;

	// --------------------------------------------
	// This section will apply to the options menu
	// --------------------------------------------

	// Vars for On/Off Switches
	private BitmapTextureAtlas mMenuTextureAtlas;
	private AnimatedSprite[] ToggleButton;
	private TextureRegion mMenuLeftTextureRegion, mMenuRightTextureRegion,
			SoundButtonTextureRegion, PauseButtonTextureRegion;
	private Sprite menuleft, menuright;

	// Variable to hold resolution item selected value
	private int[] MenuItemValue, MenuValue;
	private TiledTextureRegion ToggleButtonTextureRegion, TButton;

	/**
	 * Creates a fresh Options in the static field each time, so settings are read anew whenever
	 * the screen opens. The row table built here must exist before onLoadScene calls
	 * CreateMenuBoxes.
	 */
	@Override
	public void onLoadResources() {

		//Reinstantiate Options
		options = new Options(this);

		// Set Font Asset base Path to read from
		FontFactory.setAssetBasePath("font/");
		// Set the Asset Base path to read gfx from
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Load Font
		mFontTexture = new BitmapTextureAtlas(256, 256);
		mFont = FontFactory.createFromAsset(mFontTexture, this,
				"DIRTYDOZ.TTF", FONT_SIZE, true, Color.RED);

		// The font's atlas must be in the texture manager and the font in the font manager before
		// any Text using mFont can draw.
		mEngine.getTextureManager().loadTextures(mFontTexture);
		mEngine.getFontManager().loadFonts(mFont);

		// Load Background Texture, Set texture resgion in object
		BackgroundTexture = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// The background image sits at the atlas origin. CreateMenuBoxes later places the toggle
		// tiles in this same atlas at y 900.
		BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(BackgroundTexture, this, "baggrund.jpg", 0, 0);

		// Load Title Texture, Set texture resgion in object
		TitleTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TitleTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(TitleTexture, this, "menu/title.png", 0, 0);

		// Initialize Menu variables
		MenuValue = new int[10];
		// MenuValue and ToggleButton get 10 slots, exactly one per row added below. Each MenuValue
		// write uses MenuItem.size() - 1, the index of the row just added, giving Sprite 1, Music
		// 2, Music Volume 3 (max 100), Sound 4, Sound Volume 5, Controlpads 6 (max 4), buttons 7
		// (max 6) and Vibration 8. The trailing Empty row at 9 only adds space at the bottom.
		ToggleButton = new AnimatedSprite[10];
		MenuItem.add("Options");
		MenuType.add("Title");
		MenuItem.add("Sprite");
		MenuType.add("OnOff");
		MenuValue[MenuItem.size() - 1] = 0;
		MenuItem.add("Music");
		MenuType.add("OnOff");
		MenuValue[MenuItem.size() - 1] = 0;
		MenuItem.add("Music Volume");
		MenuType.add("Slider");
		MenuValue[MenuItem.size() - 1] = 100;
		MenuItem.add("Sound");
		MenuType.add("OnOff");
		MenuValue[MenuItem.size() - 1] = 0;
		MenuItem.add("Sound Volume");
		MenuType.add("Slider");
		MenuValue[MenuItem.size() - 1] = 100;
		MenuItem.add("Controlpads");
		MenuType.add("Slider");
		MenuValue[MenuItem.size() - 1] = 4;
		MenuItem.add("buttons");
		MenuType.add("Slider");
		MenuValue[MenuItem.size() - 1] = 6;
		MenuItem.add("Vibration");
		MenuType.add("OnOff");
		MenuValue[MenuItem.size() - 1] = 0;
		MenuItem.add("");
		MenuType.add("Empty");

		// Apply saved options here
		if (options.getSprite() == true)
			MenuValue[1] = 1;
		// These fixed indexes (1, 2, 4, 8) must match the row order above and the indexes read
		// back in onKeyDown and showExitDialog, or a saved flag lands on the wrong row.
		if (options.getMusic() == true)
			MenuValue[2] = 1;
		if (options.getSoundEffects() == true)
			MenuValue[4] = 1;
		if (options.getVibration() == true)
			MenuValue[8] = 1;

		// Load menu assets
		mMenuTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMenuLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mMenuTextureAtlas, this,
						"menu/menu_left.png", 0, 0);
		// The two 64-pixel-wide images sit side by side in the 128-pixel atlas, and the x offset
		// of 64 keeps them from overlapping.
		mMenuRightTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mMenuTextureAtlas, this,
						"menu/menu_right.png", 64, 0);

		mEngine.getTextureManager().loadTextures(mMenuTextureAtlas,
				BackgroundTexture, TitleTexture);
	}

	@Override
	public Engine onLoadEngine() {
		// The camera starts at the top-left of the content, and onScroll shifts its center
		// downward from there.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new FillResolutionPolicy(), this.mCamera);
		// Touch callbacks run on the engine's update thread, so handlers may move scene entities
		// directly. UI-thread work such as the Toast in loadLevel must be posted with
		// runOnUiThread.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		final Engine engine = new Engine(engineOptions);
		return engine;
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();

		// Set background color
		this.mScene.setBackground(new ColorBackground(255, 255, 255));

		// Instantiate and read background texture
		final int x = (CAMERA_WIDTH - this.BackgroundTextureRegion.getWidth()) / 2;
		// Centers the background image on the screen, with any overflow split evenly between
		// opposite sides.
		final int y = (CAMERA_HEIGHT - this.BackgroundTextureRegion.getHeight()) / 2;
		this.background = new Sprite(x, y, this.BackgroundTextureRegion);
		this.background.setScale(1.25f);
		this.mScene.attachChild(this.background);

		// Instantiate and read title texture
		final int xx = (CAMERA_WIDTH - this.TitleTextureRegion.getWidth()) / 2;
		// Centers the title horizontally and places it half its own height below the top.
		final int yy = this.TitleTextureRegion.getHeight() / 2;
		this.title = new Sprite(xx, yy, this.TitleTextureRegion);
		this.title.setScale(0.80f);

		this.mScene.attachChild(this.title);

		// Add Scroll and Click detectors
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mClickDetector = new ClickDetector(this);
		// *** This will map all touch functions to this class ***
		// (it will go through the onSceneTouch Function)
		this.mScene.setOnSceneTouchListener(this);
		// Binding keeps delivering the moves and the release of a gesture to the area it started
		// on, so a dragged slider knob keeps following the finger after leaving the knob's bounds.
		this.mScene.setTouchAreaBindingEnabled(true);
		this.mScene.setOnSceneTouchListenerBindingEnabled(true);

		// Needs mScene from above and the font, textures and options from onLoadResources, so it
		// must come last.
		CreateMenuBoxes();

		return this.mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// The click detector runs before the reset below, so onClick still sees the row index
		// recorded by a label's onAreaTouched on this same touch.
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		// A gesture that ends without a click (a drag) forgets the row it began on.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) iItemClicked = -1;
		return true;
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		// mCurrentY tracks the camera's total downward offset, limited to 0..mMaxY. A step that
		// would leave that range is dropped whole, so a fast drag near an edge stops short of it.
		if ((mCurrentY - pDistanceY) < mMinY
				|| (mCurrentY - pDistanceY) > mMaxY) {
			// avoid scrolling under background
		} else {

			this.mCamera.offsetCenter(0, -pDistanceY);
			this.mCurrentY -= pDistanceY;

			// The scroll bar lives in scene coordinates, so its y is the view top plus a share of
			// one screen proportional to the scroll. With 950 of content and the view top at 315,
			// tempY = 315 + 315 / 950 * 320 ≈ 421.
			float tempX = this.mCamera.getCenterX() - CAMERA_WIDTH / 2;
			float tempY = this.mCamera.getCenterY() - CAMERA_HEIGHT / 2;
			tempX = tempX + tempX / (mMaxX + CAMERA_WIDTH) * CAMERA_WIDTH;
			tempY = tempY + tempY / (mMaxY + CAMERA_HEIGHT) * CAMERA_HEIGHT;

			// upadted the position of scrollbar image
			scrollBar.setPosition(scrollBar.getX(), tempY);
			// Scroll to mid-screen when doing srcoll
			background
					.setPosition(mCamera.getCenterX() - background.getWidth()
							/ 2, background.getY());
			title.setPosition(mCamera.getCenterX() - title.getWidth() / 2,
					title.getY());

			if (mCamera.getMinX() < 0) {
				mCamera.offsetCenter(0, 0);
				mCurrentX = 0;
			}
		}

	}

	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent) {
		// Shows the row recorded by the touched label. When the tap hit nothing that records a
		// row, iItemClicked is -1 and loadLevel does nothing.
		loadLevel(iItemClicked);
	}

	private void CreateMenuBoxes() {

		// One slot per row, but only slider rows 3, 5, 6 and 7 get saved values. Every other slot
		// stays 0.
		this.MenuItemValue = new int[MenuItem.size()];

		this.MenuItemValue[3] = this.options.getMusicVolume();
		this.MenuItemValue[5] = this.options.getSFXVolume();
		this.MenuItemValue[6] = this.options.getControlPads();
		this.MenuItemValue[7] = this.options.getButtons();

		// iItem runs one ahead of x, so itemToLoad is x + 1 and MenuValue[itemToLoad - 1] in the
		// toggle handler is this row's own slot.
		int iItem = 1;
		int SpriteX = PADDING;
		int SpriteY = PADDING;

		// Each row is drawn at y = 80 + SpriteY - 15, so the first row sits at 115 and each later
		// row moves down by the step added at the bottom of the loop.
		for (int x = 0; x < MenuItem.size(); x++) {
			Text menuitemtext = null;
			final int itemToLoad = iItem;
			// Title
			if (this.MenuType.get(x) == "Title") {
				menuitemtext = new Text(SpriteX,
						(CAMERA_HEIGHT / 4) + SpriteY - 15, this.mFont,
						this.MenuItem.get(x)) {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						iItemClicked = itemToLoad;
						return false;
					}
				};

			}

			// On/Off
			if (this.MenuType.get(x) == "OnOff") {
				menuitemtext = new Text(SpriteX,
						CAMERA_HEIGHT / 4 + SpriteY - 15, this.mFont,
						this.MenuItem.get(x)) {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						iItemClicked = itemToLoad;
						return false;
					}
				};

				// Splits ToggleBox.png into 2 columns and 1 row. Tile 0 shows off and tile 1 shows
				// on.
				this.ToggleButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createTiledFromAsset(BackgroundTexture, this,
								"buttons/ToggleBox.png", 0, 900, 2, 1);
				// Each toggle sits at x 300 (five eighths of the width), level with its label.
				this.ToggleButton[x] = new AnimatedSprite(CAMERA_WIDTH * 5 / 8,
						(CAMERA_HEIGHT / 4) + SpriteY - 15,
						this.ToggleButtonTextureRegion) {
					@Override
					public boolean onAreaTouched(
							final TouchEvent pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY) {
						// The state flips only on ACTION_DOWN, so moving or lifting the finger
						// does not flip it again. Returning true consumes the touch, so a toggle
						// tap neither scrolls nor triggers onClick.
						if (pSceneTouchEvent.isActionDown()) {
							if (MenuValue[itemToLoad - 1] == 0) {
								setCurrentTileIndex(1);
								MenuValue[itemToLoad - 1] = 1;
							} else {
								MenuValue[itemToLoad - 1] = 0;
								setCurrentTileIndex(0);
							}
						}
						return true;
					}
				};
				// Set ON button if values stored in defaults is 1.
				if (MenuValue[x] == 1)
					this.ToggleButton[x].setCurrentTileIndex(1);

				this.mScene.attachChild(this.ToggleButton[x]);
				this.mScene.registerTouchArea(this.ToggleButton[x]);

			}

			// Slider
			if (this.MenuType.get(x) == "Slider") {
				menuitemtext = new Text(SpriteX,
						CAMERA_HEIGHT / 4 + SpriteY - 15, this.mFont,
						this.MenuItem.get(x));

				// The slider bar starts at x 300 and is 160 wide, a third of the screen.
				Slider(CAMERA_WIDTH * 5 / 8, (CAMERA_HEIGHT / 4) + SpriteY - 15,
						CAMERA_WIDTH * 1 / 3, x);

			}

			// Create Default Query
			if (menuitemtext == null) {
				// Rows of any other kind, here the Empty row, get only a label at PADDING.
				menuitemtext = new Text(PADDING,
						(CAMERA_HEIGHT / 4) + SpriteY - 15, this.mFont,
						this.MenuItem.get(x));
			}

			iItem++;
			this.mScene.attachChild(menuitemtext);
			this.mScene.registerTouchArea(menuitemtext);

			// Each row advances SpriteY by 70 plus the text height. If the text were 20 high, the
			// step would be 90, and ten rows would leave SpriteY at 950.
			SpriteY += PADDING + 20 + menuitemtext.getHeight();
		}
		// mMaxY is the content height minus one screen, the furthest the camera may scroll. With
		// SpriteY 950 it is 630.
		mMaxX = SpriteX - CAMERA_WIDTH;
		mMaxY = SpriteY - CAMERA_HEIGHT;
		// Create ScrollBar
		// Bar height = screen height * screen height / content height, a 20-wide bar at the right edge.
		float scrollbarsize = CAMERA_HEIGHT / ((mMaxY + CAMERA_HEIGHT) / CAMERA_HEIGHT);

		// With 950 of content the bar is 320 / (950 / 320) ≈ 107.8 high. At full scroll onScroll
		// places it at 630 + 212 ≈ 842, so its bottom meets the content bottom at 950.
		this.scrollBar = new Rectangle(CAMERA_WIDTH - 20, 0, 20, scrollbarsize);
		this.scrollBar.setColor(1f, 0f, 0f);
		this.mScene.attachChild(this.scrollBar);
		

	}

	/**
	 * A value of -1 means no row. Otherwise the Toast goes through the UI thread because touches
	 * arrive on the update thread, and iItemClicked is cleared there afterwards.
	 */
	private void loadLevel(int iLevel) {
		if (iLevel != -1) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(OptionsActivity2.this,
							"Load Item" + String.valueOf(iLevel),
							Toast.LENGTH_SHORT).show();
					iItemClicked = -1;
				}
			});

		}
	}

	/**
	 * Draws the bar, the value text and the draggable knob for row i. MenuValue[i] is the slider
	 * maximum and must be nonzero, because the knob position divides by it.
	 */
	public void Slider(float x, float y, float size, int i) {

		// The bar is size wide and a ninth of that tall, which is about 17.8 for a 160 bar.
		Rectangle sliderbar = new Rectangle(x, y, size, size / 9);
		sliderbar.setColor(0.6f, 0.6f, 0.6f);
		// The value text sits left of the bar by a third of its width and is sized for three
		// characters, enough for "100".
		final ChangeableText hudtxt = new ChangeableText(sliderbar.getX()
				- sliderbar.getWidth() / 3, sliderbar.getY(), mFont,
				MenuItemValue[i] + "", ("100").length());

		this.mScene.attachChild(hudtxt);

		// The knob's left edge is at bar x + value / max * width, so Music Volume 50 of 100 gives
		// 300 + 80 = 380. The knob is size/10 wide and size/5 tall (16x32) and sits raised by
		// size/36.
		final Rectangle sliderknob = new Rectangle(sliderbar.getX()
				+ (MenuItemValue[i] * sliderbar.getWidth())
				/ MenuValue[i], y - size / 36, size / 10, size / 5) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				float TouchX;
				int MaxValue = MenuValue[i];

				TouchX = pSceneTouchEvent.getX();
				// Clamps the touch to the bar's span so the knob and the value cannot leave the
				// range.
				if (TouchX > sliderbar.getX() + sliderbar.getWidth())
					TouchX = sliderbar.getX() + sliderbar.getWidth();
				if (TouchX < sliderbar.getX())
					TouchX = sliderbar.getX();
				// Shifting by half the knob's height (16) instead of its width puts the knob's
				// center 8 left of the touch, which is 5% of a 160 bar.
				this.setPosition(TouchX - (this.getHeight() / 2), this.getY());
				float MaxX = sliderbar.getX() + sliderbar.getWidth(), MinX = sliderbar
						.getX();
				float Mypos = this.getX() + (this.getWidth() / 2);
				// The value comes from the distance to the right end and is then subtracted from
				// 1.05 times the maximum, and that 5% cancels the shift. For max 100, a touch at
				// the right end 460 gives center 452, so 5 and then 100. The left end 300 gives
				// 292, so 105 and then 0. For max 4 the ends give 4 and 0.
				MenuItemValue[i] = Math.round(((MaxX - Mypos) * MaxValue)
						/ sliderbar.getWidth());

				MenuItemValue[i] = Math.round(MaxValue * 1.05f
						- MenuItemValue[i]);

				// Resets the text entity before changing its string.
				hudtxt.reset();
				hudtxt.setText(MenuItemValue[i] + "");

				// User Lifted finger - update text with actual value
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					hudtxt.reset();
					hudtxt.setText(MenuItemValue[i] + "");
				}

				return true;
			}
		};
		sliderknob.setColor(0f, 0f, 0f);

		// Collect objects
		mScene.attachChild(sliderbar);
		mScene.attachChild(sliderknob);
		// Register touch on items that require it
		mScene.registerTouchArea(sliderknob);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent){
		// BACK on key-down saves and closes, and returning true keeps the system from handling it
		// again. All other keys get the default handling.
		boolean res = true;
		
		//If we get the BACK key from the system then use this; else just do the normal onKeyDown()
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN){
			
			//// Add Variables to be stored in defaults ////
			boolean sfx = false;
			boolean music = false;
			boolean sprite = false;
			boolean vibrate = false;
			// These indexes must match the row order built in onLoadResources, with slider values
			// from MenuItemValue and flags from MenuValue.
			int controlpads = this.MenuItemValue[6];
			int buttons = this.MenuItemValue[7];
			int sfxvol = this.MenuItemValue[5];
			int musvol = this.MenuItemValue[3];
			//Set Boolean values of the On/Off options
			if(this.MenuValue[1] == 1 )
				sprite = true;
			if(this.MenuValue[2] == 1 )
				music = true;
			if(this.MenuValue[4] == 1 )
				sfx = true;
			if(this.MenuValue[8] == 1 )
				vibrate = true;
			
			// Arguments follow the save parameter order, with the booleans first and then control
			// pads, buttons, sound volume and music volume.
			options.save(sfx, music, sprite, vibrate, controlpads, buttons, sfxvol, musvol);
			
			//Close this Activity
			finish();
		}else{
			res = super.onKeyDown(pKeyCode, pEvent);
		}

		return res;
	}

	/**
	 * Asks for confirmation, then saves exactly as BACK does. Because setCancelable(false) is set,
	 * only Yes or No can close the dialog.
	 */
	public void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage("Are you sure you want to exit?")
		.setCancelable(false)
		.setTitle("EXIT")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				//// Add Variables to be stored in defaults ////
				boolean sfx = false;
				boolean music = false;
				boolean sprite = false;
				boolean vibrate = false;
				int controlpads = OptionsActivity2.this.MenuItemValue[6];
				int buttons = OptionsActivity2.this.MenuItemValue[7];
				int sfxvol = OptionsActivity2.this.MenuItemValue[5];
				int musvol = OptionsActivity2.this.MenuItemValue[3];
				//Set Boolean values of the On/Off options
				if(OptionsActivity2.this.MenuValue[1] == 1 )
					sprite = true;
				if(OptionsActivity2.this.MenuValue[2] == 1 )
					music = true;
				if(OptionsActivity2.this.MenuValue[4] == 1 )
					sfx = true;
				if(OptionsActivity2.this.MenuValue[8] == 1 )
					vibrate = true;
				
				options.save(sfx, music, sprite, vibrate, controlpads, buttons, sfxvol, musvol);
				
				
				OptionsActivity2.this.finish();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// No only closes the dialog, leaving the screen open and the values unsaved.
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon);  // Set R.drawable.icon to the id of the icon you want
		alert.show();
	}
}
