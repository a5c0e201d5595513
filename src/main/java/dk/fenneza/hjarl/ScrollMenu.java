/*
 * A horizontally scrolling launcher menu built on AndEngine. onLoadEngine sets up a 480x320
 * landscape camera. onLoadResources loads the font, background, title, MENUITEMS item images and
 * two arrow images into textures. onLoadScene places these, and CreateMenuBoxes lays the items out
 * in one row with a scroll bar and arrows. A touch on an item records its number in iItemClicked,
 * then onSceneTouchEvent feeds the click and scroll detectors: a drag moves the camera and
 * overlays in onScroll, while a click passes the recorded number to loadLevel, which starts the
 * matching activity on the UI thread.
 */
package dk.fenneza.hjarl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import org.anddev.andengine.entity.sprite.Sprite;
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
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Acts as its own listener for scene touches, scrolls and clicks, so the detectors built in
 * onLoadScene call back into this activity.
 */
public class ScrollMenu extends BaseGameActivity implements  ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener, ClickDetector.IClickDetectorListener {
	protected static int CAMERA_WIDTH = 480;
	protected static int CAMERA_HEIGHT = 320;
	protected static int FONT_SIZE = 28;
	/**
	 * Gap left of the first item, base of the spacing between items (PADDING + 20) and part of
	 * their vertical offset.
	 */
	protected static int PADDING = 50;
	/**
	 * Number of item images loaded as menu/menu0.png onward; CreateMenuBoxes numbers the resulting
	 * items from 1.
	 */
	protected static int MENUITEMS = 7;

	// ===========================================================
	// Fields
	// ===========================================================
	HUD hud = new HUD();

	private Font mFont;
	private Camera mCamera;
	private Scene mScene;

	private BitmapTextureAtlas mMenuTextureAtlas,BackgroundTexture,TitleTexture;
	private TextureRegion mMenuLeftTextureRegion, mMenuRightTextureRegion, BackgroundTextureRegion, TitleTextureRegion;
	private Sprite menuleft, menuright, background, title;

	private SurfaceScrollDetector mScrollDetector;

	private ClickDetector mClickDetector;

	private Rectangle scrollBar;

	/**
	 * Bounds for mCurrentX; mMaxX stays 0 until CreateMenuBoxes sets it to the row width less one
	 * screen.
	 */
	private float mMinX = 0, mMaxX = 0;

	/**
	 * Horizontal distance the camera has been dragged from its start, kept in step with the camera
	 * offset in onScroll.
	 */
	private float mCurrentX = 0;

	// ===========================================================
	// MY VARIABLES
	// ===========================================================
	private int iItemClicked = -1;

	/**
	 * Item images in load order; CreateMenuBoxes places them left to right.
	 */
	private List<TextureRegion> columns = new ArrayList<TextureRegion>();

	private BitmapTextureAtlas mFontTexture;

	



	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public void onLoadResources() {
		// These are prefixes, so later names such as menu/title.png resolve under gfx/.
		FontFactory.setAssetBasePath("font/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mFontTexture = new BitmapTextureAtlas(256, 256);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"DIRTYDOZ.TTF", FONT_SIZE, true, Color.RED);
		this.mEngine.getTextureManager().loadTextures(this.mFontTexture);
		this.mEngine.getFontManager().loadFonts(this.mFont);
		this.BackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		this.BackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "baggrund.jpg", 0, 0);
		
		this.TitleTexture = new BitmapTextureAtlas(512, 512, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		this.TitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.TitleTexture, this, "menu/title.png", 0, 0);
		

		// Each item image gets its own 256x256 atlas, loaded right away, so each image must fit in
		// 256x256.
		for (int i = 0; i < MENUITEMS; i++) {
			BitmapTextureAtlas mMenuBitmapTextureAtlas = new BitmapTextureAtlas(256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			TextureRegion mMenuTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuBitmapTextureAtlas, this, "menu/menu"+i+".png", 0, 0);
			this.mEngine.getTextureManager().loadTexture(mMenuBitmapTextureAtlas);
			columns.add(mMenuTextureRegion);
		}
		// Both arrows share one atlas, the right one placed at x 64, so the left image must be at
		// most 64 pixels wide to keep them apart.
		this.mMenuTextureAtlas = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this, "menu/menu_left.png", 0, 0);
		this.mMenuRightTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTextureAtlas, this, "menu/menu_right.png", 64, 0);
		this.mEngine.getTextureManager().loadTextures(this.mMenuTextureAtlas, this.BackgroundTexture, this.TitleTexture);
		

	}

	@Override
	public Engine onLoadEngine() {
		// The camera starts at the scene's left edge; scrolling only ever moves it right of there.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				this.mCamera);
		// run touch handling on the update thread
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		final Engine engine = new Engine(engineOptions);
		return engine;
	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground(0, 0, 0));
		
		// Centres the background with integer division; for an image 800 wide, x = (480 - 800) / 2
		// = -160.
		int x = (CAMERA_WIDTH - BackgroundTextureRegion.getWidth())/2;
		int y = (CAMERA_HEIGHT - BackgroundTextureRegion.getHeight())/2;
		this.background = new Sprite(x,y,BackgroundTextureRegion);
		background.setScale(1.25f);
		this.mScene.attachChild(background);
		
		x = (CAMERA_WIDTH - TitleTextureRegion.getWidth())/2;
		// The title is centred horizontally and set down by half its own height.
		y = TitleTextureRegion.getHeight()/2;
		this.title = new Sprite(x,y,TitleTextureRegion);
		title.setScale(0.8f);
		this.mScene.attachChild(title);

		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mClickDetector = new ClickDetector(this);
		this.mScene.setOnSceneTouchListener(this);
		// Binding sends the later events of a gesture to the area or listener that received its
		// down event.
		this.mScene.setTouchAreaBindingEnabled(true);
		this.mScene.setOnSceneTouchListenerBindingEnabled(true);

		// Must run after the detectors exist and after onLoadResources has filled columns and the
		// arrow regions.
		CreateMenuBoxes();

		return this.mScene;
	}

	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// The click detector runs before the reset below, so on ACTION_UP onClick still sees the
		// item number set by onAreaTouched.
		this.mClickDetector.onTouchEvent(pSceneTouchEvent);
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		// A gesture that ends without a click (a drag) forgets the item it began on.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) iItemClicked = -1;
		return true;
	}

	public void onScroll(final ScrollDetector pScollDetector,
			final TouchEvent pTouchEvent, final float pDistanceX,
			final float pDistanceY) {

		// Arrow visibility uses the camera position before this step's move, with 15 pixels of
		// slack at each end.
		if (this.mCamera.getMinX() <= 15) {
			menuleft.setVisible(false);
		} else {
			menuleft.setVisible(true);
		}

		if (this.mCamera.getMinX() > (mMaxX - 15)) {
			menuright.setVisible(false);
		} else {
			menuright.setVisible(true);
		}

		// A step that would push mCurrentX past either bound is dropped entirely, not clamped, so
		// a fast drag can stop short of the end.
		if (this.mCurrentX - pDistanceX >= mMinX
				&& this.mCurrentX - pDistanceX <= mMaxX) {
			this.mCamera.offsetCenter(-pDistanceX, 0);
			this.mCurrentX -= pDistanceX;

			// Starts at the camera's left edge and adds the same fraction of a screen width; with
			// mMaxX 760 and left edge 380, 380 + 380 / 1240 * 480 ≈ 527, and at 760 the bar's
			// right edge meets the row's end.
			float tempX = (this.mCamera.getCenterX() - CAMERA_WIDTH / 2);
			tempX += ((tempX / (mMaxX + CAMERA_WIDTH)) * CAMERA_WIDTH);
			scrollBar.setPosition(tempX, scrollBar.getY());
			// The arrows, background and title are scene children, so they are moved with the
			// camera to stay fixed on screen.
			menuright.setPosition((this.mCamera.getCenterX() + CAMERA_WIDTH / 2) - menuright.getWidth(), menuright.getY());
			menuleft.setPosition((this.mCamera.getCenterX() - CAMERA_WIDTH / 2), menuleft.getY());
			background.setPosition(this.mCamera.getCenterX() - background.getWidth() / 2, background.getY());
			title.setPosition(this.mCamera.getCenterX() - title.getWidth() / 2, title.getY());

			if (this.mCamera.getMinX() < 0) {
				this.mCamera.offsetCenter(0, 0);
				this.mCurrentX = 0;
			}
		}

	}
	/**
	 * iItemClicked is -1 when the click began outside every item, and loadLevel then does nothing.
	 */
	public void onClick(final ClickDetector pClickDetector, TouchEvent pTouchEvent) {

		loadLevel(iItemClicked);

	}
	
	/**
	 * Items sit in one row at y = 320 / 4 + 50 - 15 = 115, each PADDING + 20 after the previous
	 * one's right edge; with seven items 100 wide, spriteX ends at 50 + 7 * 170 = 1240, so mMaxX =
	 * 760 and the bar is 480 / (1240 / 480) ≈ 186 wide.
	 */
	private void CreateMenuBoxes() {
		int spriteX = PADDING;
		int spriteY = PADDING;
		int iItem = 1;

		for (int x = 0; x < columns.size(); x++) {
			// A per-item final copy is needed because the anonymous sprite captures it, while
			// iItem keeps changing.
			final int itemToLoad = iItem;
			Sprite sprite = new Sprite(spriteX, ((CAMERA_HEIGHT / 4) + spriteY) - 15, columns.get(x)) {
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// remember the touched item; the click detector loads it
					iItemClicked = itemToLoad;
					// Returning false lets the event go on to onSceneTouchEvent, where the click
					// and scroll detectors see it.
					return false;
				}
			};
			iItem++;
			this.mScene.attachChild(sprite);
			this.mScene.registerTouchArea(sprite);

			spriteX += PADDING + 20 + sprite.getWidth();
		}

		// If the row is narrower than the screen, mMaxX is negative and onScroll never moves the
		// camera.
		mMaxX = spriteX - CAMERA_WIDTH;

		float scrollbarsize = CAMERA_WIDTH
				/ ((mMaxX + CAMERA_WIDTH) / CAMERA_WIDTH);

		scrollBar = new Rectangle(0, CAMERA_HEIGHT - 20, scrollbarsize, 20);
		scrollBar.setColor(1, 0, 0);
		this.mScene.attachChild(scrollBar);

		menuleft = new Sprite(0, (CAMERA_HEIGHT / 2) - (this.mMenuLeftTextureRegion.getHeight() / 2), this.mMenuLeftTextureRegion);
		menuright = new Sprite(CAMERA_WIDTH - this.mMenuRightTextureRegion.getWidth(),
				(CAMERA_HEIGHT / 2) - (this.mMenuRightTextureRegion.getHeight() / 2), this.mMenuRightTextureRegion);
		this.mScene.attachChild(menuright);	

		// The left arrow starts hidden because the camera starts at the left end.
		menuleft.setVisible(false);

		this.mScene.attachChild(menuleft);
	}

	public void onLoadComplete() {
	}

	/**
	 * iLevel is copied before onSceneTouchEvent resets iItemClicked, so the Runnable sees the
	 * right number; touch runs on the update thread, hence the hop to the UI thread for Toast and
	 * startActivity.
	 */
	private void loadLevel(final int iLevel) {

		if (iLevel != -1) {
			this.runOnUiThread(new Runnable() {
				public void run() {

					Toast.makeText(ScrollMenu.this, "Load Item" + String.valueOf(iLevel), Toast.LENGTH_SHORT).show();
					if (iLevel == 1)
					{
						Intent i = new Intent(ScrollMenu.this, HjarlGameActivity.class);
						startActivity(i);
					}
					if (iLevel == 2)
					{
						Intent i = new Intent(ScrollMenu.this, RacerGameActivity.class);
						startActivity(i);
					}
					if (iLevel == 3)
					{
						Intent i = new Intent(ScrollMenu.this, OSControlSetup.class);
						startActivity(i);
					}
					if (iLevel == 4)
					{
						Intent i = new Intent(ScrollMenu.this, OptionsActivity2.class);
						startActivity(i);
					}
					
					if (iLevel == 5)
					{
						Intent i = new Intent(ScrollMenu.this, HelpActivity.class);
						startActivity(i);
					}

					if (iLevel == 6)
					{
						Intent i = new Intent(ScrollMenu.this, MovingBallExample.class);
						// Items 6 and 7 both open MovingBallExample.
						startActivity(i);
					}
					if (iLevel == 7)
					{
						Intent i = new Intent(ScrollMenu.this, MovingBallExample.class);
						startActivity(i);
					}
					if (iLevel == 8)
					{
						Intent i = new Intent(ScrollMenu.this, MovingBallExample.class);
						startActivity(i);
					}
					
					// Clears the selection after the launch so a later click outside the items
					// loads nothing.
					iItemClicked = -1;
				}

			});

		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean bExit = true;
		// Back opens the exit dialog and is reported handled, D-pad left is swallowed, and other
		// keys go to the default handling.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			showExitDialog();
		} else if(pKeyCode == KeyEvent.KEYCODE_DPAD_LEFT && pEvent.getAction() ==  KeyEvent.ACTION_DOWN) {
			// consume D-pad left
		} else {
			bExit = super.onKeyDown(pKeyCode, pEvent);
		}
		
		return bExit;
	}
	
	public void showExitDialog() {
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
		// Not cancelable, so Back or a touch outside won't close it; only Yes, which finishes the
		// activity, or No does.
		exitDialog.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setTitle("EXIT")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								ScrollMenu.this.finish();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = exitDialog.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
}
