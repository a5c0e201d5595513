/*
 * Runs an AndEngine screen for arranging on-screen controls: four pads (indices 0 to 3, base
 * texture, 128 px layout size) and six buttons (indices 4 to 9, knob texture, 64 px). Their stored
 * percentage positions, scales and key codes are read from Controls and turned into pixel
 * positions in a 640 by 384 camera. Dragging a control moves it, snaps it to a whole-percent grid
 * on release and selects it by tinting it green, so the selection lives in the sprite colour and
 * is mirrored in selectedControl. The right-hand slider changes the selected control's scale, MENU
 * runs key-capture dialogs for it, and BACK opens an exit dialog that can convert pixels back to
 * percentages and write them through Controls. The engine calls onLoadEngine, onLoadResources and
 * onLoadScene in that order, and the scene step uses the options and textures the first two
 * create.
 */
package dk.fenneza.hjarl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class OSControlSetup extends BaseGameActivity{
	/**
	 * Set in onLoadEngine; initOnScreenControls reads from it how many pads and buttons to show.
	 */
	public static Options options;
	
	public static Controls controls;

	/**
	 * Camera size in scene units; every clamp, percentage conversion and slider mapping below is
	 * computed against these two values.
	 */
	private static final int CAMERA_WIDTH = 640;
	private static final int CAMERA_HEIGHT = 384;
	private static final int CAR_SIZE = 16;
	private static final int OBSTACLE_SIZE = 16;
	private static final int RACETRACK_WIDTH = 64;
	/**
	 * When true, confirming exit first asks whether to save the layout; when false, the activity
	 * finishes without writing anything.
	 */
	public static boolean save = true;

	
	private Camera mCamera;

	private Scene mScene;
	
	/**
	 * Indices 0 to 3 are pads and 4 to 9 are buttons; all ten are built even if fewer are attached
	 * to the scene.
	 */
	private Sprite[] control;
	/**
	 * Key codes per control, one array per slot: slot 1 holds UP for pads or the single key for
	 * buttons, and slots 2 to 4 hold DOWN, LEFT and RIGHT for pads.
	 */
	int[] ControlKeyAction1;
	int[] ControlKeyAction2;
	int[] ControlKeyAction3;
	int[] ControlKeyAction4;
	/**
	 * Pixel positions of each sprite, filled from stored percentages at start and refreshed for
	 * all controls whenever a drag is released.
	 */
	float[] ControlX;
	float[] ControlY;
	float[] scale;
	private Sprite sliderknob, sliderbar; 

	/**
	 * Index of the control that the slider, the debug text and the key dialogs act on; it starts
	 * at the first pad.
	 */
	private int selectedControl = 0;

	/**
	 * Shared by all control handlers: C1X and C1Y end up as the dragged sprite's position in whole
	 * percent of the camera size.
	 */
	private float C1X = 0;
	private float C1Y = 0;
	private float C1TX = 0;
	private float C1TY = 0;

	private Font mFont,mFontTiny;

	private BitmapTextureAtlas mFontTexture,mFontTexture2;
	private TextureRegion sliderTextureRegion;

	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	private BitmapTextureAtlas mOnScreenControlTexture;
	HUD hud=new HUD();

	@Override
	public Engine onLoadEngine() {
		options=new Options(this);
		
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The ratio policy keeps the 640 by 384 coordinate space on any screen, so the fixed pixel
		// limits used later hold everywhere.
		this.mCamera.setHUD(hud);
		
		final Engine engine = new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
		// If multi-touch is unavailable, the engine keeps its default single-touch controller and
		// only a toast tells the user.
		try {
			if (MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			} else {
				Toast.makeText(
						this,
						"Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.",
						Toast.LENGTH_LONG).show();
			}
		} catch (final MultiTouchException e) {
			Toast.makeText(
					this,
					"Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.",
					Toast.LENGTH_LONG).show();
		}

		return engine;
	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mFontTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontTexture2 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 10, true, Color.WHITE);
		this.mFontTiny = new Font(mFontTexture2, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 12, true, Color.WHITE);
		

		// One atlas holds three regions at x 0, 128 and 196, so the images packed there must fit
		// side by side without overlapping.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 128, 0);
		this.sliderTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"sliderbar2.png", 196, 0);
		
		// Textures and fonts must be loaded here because onLoadScene builds sprites and text from
		// them straight away.
		this.mEngine.getTextureManager().loadTextures(this.mFontTexture,mFontTexture2,
				this.mOnScreenControlTexture);

		this.mEngine.getFontManager().loadFont(this.mFont);
		this.mEngine.getFontManager().loadFont(this.mFontTiny);

	}

	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.mScene = new Scene();
		this.mScene.setBackground(new ColorBackground(0, 0, 0));
		// Needs mScene to exist already, since it attaches the sliders and controls to it.
		this.initOnScreenControls();
		
		final FPSCounter fpsCounter=new FPSCounter();
		this.mEngine.registerUpdateHandler(fpsCounter);
		// The length of the template string sets the largest text this label can hold.
		final ChangeableText fpsText=new ChangeableText(5, 5, mFont, "FPS:", "FPS: XXXXXX X: XXXXX Y: XXXXXXX TX: XXXXXX TY: XXXXXXX".length());
		mScene.attachChild(fpsText);
		// Every 0.05 seconds the label is rewritten with the selected control's position, height,
		// scale and red channel, which is 0 while it is tinted green.
		this.mScene.registerUpdateHandler( new TimerHandler(0.05f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				fpsText.setText("FPS: "+Math.round(fpsCounter.getFPS())+" X: "+control[selectedControl].getX()+" Y: "+ControlY[selectedControl]+" H: "+control[selectedControl].getHeight()+" GY: "+control[selectedControl].getY()+" Scale: "+scale[selectedControl]+" "+control[selectedControl].getRed());

			}
		}));

		return this.mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	private void initOnScreenControls() {
		// Read once to seed the arrays; the save path in showExitDialog creates its own Controls
		// for writing.
		Controls controls=new Controls(this);

		
		control = new Sprite[10];
		ControlX = new float[10];
		ControlY = new float[10];
		scale = new float[10];
		ControlKeyAction1 = new int[10];
		ControlKeyAction2 = new int[10];
		ControlKeyAction3 = new int[10];
		ControlKeyAction4 = new int[10];
		
		ChangeableText hudtxt=new ChangeableText(11, 11, mFontTiny, "SCALE", "SCALE: XXXXX".length());
		mScene.attachChild(hudtxt);
		
		int i=0;
		int s;
		for(i=0;i<10;i++){
			// Layout size s is 128 for pads and 64 for buttons; the stored percentages are
			// relative to the screen space left after the scaled size.
			s=64;
			if(i<4) s=128;
			scale[i] = controls.getScale(i);
			// A stored X of 0 puts the sprite at the left edge and 100 puts its scaled right edge
			// at the screen edge.
			ControlX[i] = controls.getX(i)*(CAMERA_WIDTH-(s*scale[i]))/100;
			ControlY[i] = controls.getY(i)/100*(CAMERA_HEIGHT-(s*scale[i]));
			// Scaling pivots on the bottom-left, so the drawn top lies s*(1-scale) below getY;
			// subtracting that places the drawn top at the computed spot. Example: pad at 50% with
			// scale 0.5 gives 0.5*(384-64)=160, minus 64 is 96, drawn top 160.
			ControlY[i] = ControlY[i] - s*(1-scale[i]);
			
			ControlKeyAction1[i] = controls.getKey(i,1);
			ControlKeyAction2[i] = controls.getKey(i,2);
			ControlKeyAction3[i] = controls.getKey(i,3);
			ControlKeyAction4[i] = controls.getKey(i,4);
		}
		
		
		// Starts at y 192, the middle of the 96 to 288 slider track.
		sliderknob=new Sprite(CAMERA_WIDTH - this.mOnScreenControlKnobTextureRegion.getWidth(), 192, this.mOnScreenControlKnobTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				float TouchY = pSceneTouchEvent.getY();

				// The clamp matches the slider bar, which spans y 96 to 288.
				if(TouchY<96) TouchY=96;
				if(TouchY>288) TouchY=288;
				setPosition(this.getX(), TouchY-getHeightScaled()/2);
				
				// Map the knob height to a scale, rounded to steps of 0.05
				scale[selectedControl] = 2 - ((getY()+getHeightScaled()/2)/CAMERA_HEIGHT)*2;
				scale[selectedControl] = scale[selectedControl]*20;
				scale[selectedControl] = Math.round(scale[selectedControl]);
				scale[selectedControl] = scale[selectedControl]/20;
				hudtxt.setText(""+scale[selectedControl]);
				// The value label follows the knob, 20 units to its left.
				hudtxt.setPosition(this.getX() - 20, this.getY());
				// On release, the selected control's own handler is called with an ACTION_UP event
				// at its current centre, so its clamp, percent snap, array refresh and selection
				// run for the new size.
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
					pSceneTouchEvent.set(control[selectedControl].getX()+control[selectedControl].getWidthScaled()/2, control[selectedControl].getY()+(control[selectedControl].getHeight()*(2-scale[selectedControl]))/2);
					control[selectedControl].onAreaTouched(pSceneTouchEvent, control[selectedControl].getX()+control[selectedControl].getWidthScaled()/2, control[selectedControl].getY()+(control[selectedControl].getHeight()*(2-scale[selectedControl]))/2);
				}
				// Applied on every slider move so the control resizes live while the knob is
				// dragged.
				control[selectedControl].setScale(scale[selectedControl]);
				return true;
			}
		};
		// Forcing 64 by 32 makes getHeightScaled 32, so the knob centre lands exactly on the
		// clamped touch Y.
		sliderknob.setWidth(64);
		sliderknob.setHeight(32);
		sliderbar=new Sprite(587, 96, this.sliderTextureRegion);
		sliderbar.setWidth(32);
		sliderbar.setHeight(192);
		sliderbar.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		sliderbar.setAlpha(0.2f);
		this.mScene.attachChild(sliderbar);
		this.mScene.attachChild(sliderknob);
		// Only the knob is touchable; the bar is a faint guide drawn at alpha 0.2.
		mScene.registerTouchArea(sliderknob);
		
		
		
		
		for(i=0;i<4;i++){
			control[i] = new Sprite(ControlX[i], ControlY[i], this.mOnScreenControlBaseTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					float TouchX=pSceneTouchEvent.getX();
					float TouchY=pSceneTouchEvent.getY();
					// Clamps the touch so the scaled sprite stays fully on screen. Example: scaled
					// width 64 limits TouchX to 32..608.
					if(TouchX+(getWidth()*getScaleX())/2>CAMERA_WIDTH) TouchX = CAMERA_WIDTH-(getWidth()*getScaleX())/2;
					if(TouchY+(getHeight()*getScaleY())/2>CAMERA_HEIGHT) TouchY = CAMERA_HEIGHT-(getHeight()*getScaleY())/2;
					
					if(TouchX-(getWidth()*getScaleX())/2<0) TouchX = (getWidth()*getScaleX())/2;
					if(TouchY-(getHeight()*getScaleY())/2<0) TouchY = (getHeight()*getScaleY())/2;
					
					// The drawn top is h*(1-s) below getY because of the scale centre set below,
					// so subtracting h*(2-s)/2 centres the drawn sprite on the touch. Example: h
					// 128, s 0.5 gives offset 96, drawn top TouchY-32, drawn height 64.
					setPosition(TouchX-getWidthScaled()/2, TouchY-(getHeight()*(2-getScaleY()))/2);
					C1TX=pTouchAreaLocalX;
					C1TY=pTouchAreaLocalY;
					// Position as a whole percent of the camera size. Example: x 317 gives 49.53,
					// rounded to 50.
					C1X = (getX()*100)/CAMERA_WIDTH;
					C1X = Math.round(C1X);
					C1Y = (getY()*100)/CAMERA_HEIGHT;
					C1Y = Math.round(C1Y);
					// A red value of 1 means this pad is still white, so every control is reset to
					// white before this one turns green, which leaves only one selected.
					if(getRed()==1){
						for(int i=0;i<10;i++){
							control[i].setColor(1, 1, 1);
						}
					}
					this.setColor(0, 1, 0);
					// On release the sprite snaps to the whole-percent grid (50% becomes x 320),
					// then all pixel positions are recorded.
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
						this.setPosition((C1X*CAMERA_WIDTH)/100,(C1Y*CAMERA_HEIGHT)/100);
						for(int i=0;i<10;i++){
							control[i].setColor(1, 1, 1);
							ControlX[i] = control[i].getX();
							ControlY[i] = control[i].getY();
						}
						this.setColor(0, 1, 0);
						// After the reset only this sprite has red 0, so the scan makes it the
						// selected control.
						for(int i=0;i<10;i++){
							if(control[i].getRed()==0){
								selectedControl = i;
							}
						}

						return true;
					}
					return true;
				}
			};
			control[i].setScale(scale[i]);
			control[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			control[i].setAlpha(0.5f);
			// Pads scale about (0, 128) and buttons about (0, 64), the bottom-left of each layout
			// size, which the Y offsets in init, the handlers and the save code rely on.
			control[i].setScaleCenter(0,128);
			}
		
		for(i=4;i<10;i++){
			final Controls controller=controls;
			control[i] = new Sprite(ControlX[i], ControlY[i], this.mOnScreenControlKnobTextureRegion){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					C1X = getX();
					C1Y = getY();
					float TouchX=pSceneTouchEvent.getX();
					float TouchY=pSceneTouchEvent.getY();
					// setScale sets both axes alike, so the Y scale is also used for the width
					// here.
					if(TouchX+(getWidth()*getScaleY())/2>CAMERA_WIDTH) TouchX = CAMERA_WIDTH-(getWidth()*getScaleY())/2;
					if(TouchY+(getHeight()*getScaleY())/2>CAMERA_HEIGHT) TouchY = CAMERA_HEIGHT-(getHeight()*getScaleY())/2;
					
					if(TouchX-(getWidth()*getScaleY())/2<0) TouchX = (getWidth()*getScaleY())/2;
					if(TouchY-(getHeight()*getScaleY())/2<0) TouchY = (getHeight()*getScaleY())/2;
					
					setPosition(TouchX-getWidthScaled()/2, TouchY-(getHeight()*(2-getScaleY()))/2);
					controller.setX(0, this.getX());
					controller.setY(0, this.getY());
					C1TX=pTouchAreaLocalX;
					C1TY=pTouchAreaLocalY;
					C1X = (getX()*100)/CAMERA_WIDTH;
					C1X = Math.round(C1X);
					C1Y = (getY()*100)/CAMERA_HEIGHT;
					C1Y = Math.round(C1Y);
					// A nonzero red value means this button is not yet the green one, so the
					// others are reset first.
					if(getRed()!=0){
						for(int i=0;i<10;i++){
							control[i].setColor(1, 1, 1);
						}
						this.setColor(0, 1, 0);
					}
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP){
						this.setPosition((C1X*CAMERA_WIDTH)/100,(C1Y*CAMERA_HEIGHT)/100);
						for(int i=0;i<10;i++){
							control[i].setColor(1, 1, 1);
							ControlX[i] = control[i].getX();
							ControlY[i] = control[i].getY();
						}
						this.setColor(0, 1, 0);
						for(int i=0;i<10;i++){
							if(control[i].getRed()==0){
								selectedControl = i;
							}
						}

						return true;
					}
					return true;
				}
			};
			control[i].setScale(scale[i]);
			control[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			control[i].setAlpha(0.5f);
			control[i].setScaleCenter(0,64);
			}

		// With binding on, move and up events keep going to the sprite that took the touch-down,
		// even if the finger leaves it, which dragging needs.
		this.mScene.setTouchAreaBindingEnabled(true);

		Toast.makeText(this,"Scale:"+scale, Toast.LENGTH_SHORT).show();
		// Only the first controlpads pads and the first buttons buttons are attached and
		// touchable; the rest keep their values and are still written on save.
		int controlpads=options.getControlPads();
		int buttons=options.getButtons();
		for(i=0;i<controlpads;i++){
			this.mScene.attachChild(control[i]);
			mScene.registerTouchArea(control[i]);
		}
		for(i=4;i<4+buttons;i++){
			this.mScene.attachChild(control[i]);
			mScene.registerTouchArea(control[i]);
		}
	}
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean backkey;
	    // BACK on key-down opens the exit dialog and consumes the key, so the superclass never
	    // sees it.
	    if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
	    	this.showExitDialog();
	    	backkey=true;
	    }else{
		    if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
		    	// MENU binds keys for the selected control. Pads (0 to 3) get four keys and
		    	// buttons get one.
		    	if(selectedControl<4) this.BindkeysDialog(1);
		    	else this.BindkeysDialog(0);
		    	
		    }
	    	// Every key other than BACK is shown in a toast and then passed to the superclass.
	    	Toast.makeText(this,"Keycode:"+pKeyCode, Toast.LENGTH_SHORT).show();
	    	backkey=super.onKeyDown(pKeyCode, pEvent);
	    }
		return backkey;
	}
	/**
	 * With i 0 it captures one key for a button into slot 1; with i 1 it starts a chain that fills
	 * slots 1 to 4 as UP, DOWN, LEFT and RIGHT.
	 */
	public void BindkeysDialog(final int i) {
	AlertDialog.Builder keygetter = new AlertDialog.Builder(this);
		if(i==0){
			keygetter.setMessage("Press button "+selectedControl)
			       .setCancelable(false)
			       .setTitle("Button "+selectedControl)
			       .setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						boolean result = false;
						// Only key-down is taken, and the listener consumes it; the dialog is not
						// cancelable, so it closes through this listener.
						if(event.getAction()==KeyEvent.ACTION_DOWN){
							ControlKeyAction1[selectedControl] = keyCode;
							Toast.makeText(OSControlSetup.this,"Keycode0:"+keyCode, Toast.LENGTH_SHORT).show();
							dialog.cancel();
							result = true;
						}						
						return result;
					}	   
			       });
		}
		if(i==1){
			keygetter.setMessage("Press UP key")
			       .setCancelable(false)
			       .setTitle("Control "+selectedControl+" UP key")
			       .setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						boolean result = false;
						if(event.getAction()==KeyEvent.ACTION_DOWN){
							ControlKeyAction1[selectedControl] = keyCode;
							Toast.makeText(OSControlSetup.this,"Keycode1:"+keyCode, Toast.LENGTH_SHORT).show();
							dialog.cancel();
							// The next dialog is opened only after this key is stored, so the four
							// pad keys are always asked in order.
							BindkeysDialog(2);
							result = true;
						}						
						return result;
					}	   
			       });
		}
		if(i==2){
			keygetter.setMessage("Press DOWN key")
			       .setCancelable(false)
			       .setTitle("Control "+selectedControl+" DOWN key")
			       .setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						boolean result = false;
						if(event.getAction()==KeyEvent.ACTION_DOWN){
							ControlKeyAction2[selectedControl] = keyCode;
							Toast.makeText(OSControlSetup.this,"Keycode2:"+keyCode, Toast.LENGTH_SHORT).show();
							dialog.cancel();
							BindkeysDialog(3);
							result = true;
						}						
						return result;
					}	   
			       });
		}
		if(i==3){
			keygetter.setMessage("Press LEFT key")
			       .setCancelable(false)
			       .setTitle("Control "+selectedControl+" LEFT key")
			       .setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						boolean result = false;
						if(event.getAction()==KeyEvent.ACTION_DOWN){
							ControlKeyAction3[selectedControl] = keyCode;
							Toast.makeText(OSControlSetup.this,"Keycode3:"+keyCode, Toast.LENGTH_SHORT).show();
							dialog.cancel();
							BindkeysDialog(4);
							result = true;
						}						
						return result;
					}	   
			       });
		}
		if(i==4){
			keygetter.setMessage("Press RIGHT key")
			       .setCancelable(false)
			       .setTitle("Control "+selectedControl+" RIGHT key")
			       .setOnKeyListener(new DialogInterface.OnKeyListener(){
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						boolean result = false;
						if(event.getAction()==KeyEvent.ACTION_DOWN){
							ControlKeyAction4[selectedControl] = keyCode;
							Toast.makeText(OSControlSetup.this,"Keycode4:"+keyCode, Toast.LENGTH_SHORT).show();
							dialog.cancel();
							// Last step of the pad chain, so no further dialog follows.
							result = true;
						}						
						return result;
					}	   
			       });
		}

	AlertDialog alert = keygetter.create();
	alert.setIcon(R.drawable.icon);
	alert.show();
    }
	public void showExitDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?")
		       .setCancelable(false)
		       .setTitle("EXIT")
		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		           public void onClick(final DialogInterface dialog, final int id) {
						// Created before the save prompt so the save handler below can write
						// through it.
						Controls control = new Controls(getApplicationContext());
		        	   if(save){
		        		   runOnUiThread(new Runnable(){

							@Override
							public void run() {
			        		   AlertDialog.Builder alert = new AlertDialog.Builder(OSControlSetup.this);
			        		   alert.setTitle("Notice");
			        		   alert.setIcon(R.drawable.trophy);
			        		   	alert.setMessage("Do you want to save these settings?");
			        		   	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	                                public void onClick(final DialogInterface dialog, final int whichButton) {
	                                	
				        				float x;
				        				float y;
				        				float s;
				        				for(int i=0;i<10;i++){
				        					// Positions are rounded to whole pixels before the
				        					// percentage conversion.
				        					x = Math.round(ControlX[i]);
				            				y = Math.round(ControlY[i]);
				            				s = 64;
				            				if(i<4) s = 128;
				        					// Store positions as percentages of the free screen space
				        					float maxX = CAMERA_WIDTH - (scale[i]*s);
				        					float maxY = CAMERA_HEIGHT - (scale[i]*s); 
				        					x = Math.round((x*100)/maxX);
				        					y = Math.round((y+(1-scale[i])*s)*100/maxY);
				        					
				        					if(i==0){
				        						Toast.makeText(OSControlSetup.this, i+" X:"+x+"% Y:"+y+"% S:"+scale[i], Toast.LENGTH_SHORT).show();
				        					}
				        					// All four key slots are written for every control,
				        					// buttons included, even though buttons only bind slot
				        					// 1.
				        					control.setKey(i, ControlKeyAction1[i], 1);
				        					control.setKey(i, ControlKeyAction2[i], 2);
				        					control.setKey(i, ControlKeyAction3[i], 3);
				        					control.setKey(i, ControlKeyAction4[i], 4);
				        					if(i==4){
				        						Toast.makeText(OSControlSetup.this, i+" Button 4:"+ControlKeyAction1[i], Toast.LENGTH_SHORT).show();
				        					}
				        					// Stores the percentage position and scale for the
				        					// control; the next setup session reads these back in
				        					// initOnScreenControls.
				        					control.changeControl(i, x, y, scale[i]);
				        				}
				        				
				        				// Finishes only after all ten controls have been written.
				        				OSControlSetup.this.finish();
	                                }
	                              });
			           
			           alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                                public void onClick(final DialogInterface dialog, final int whichButton) {
	                                                        // Cancel leaves the stored layout unchanged and
	                                                        // still closes the setup screen.
	                                                        OSControlSetup.this.finish();
	                                }
	                              });
			           alert.show();
							}
		        		   });
		        	   }else{
                           OSControlSetup.this.finish();

		        	   }
		           }
		       })
		       .setNegativeButton("No", new DialogInterface.OnClickListener() {
		           public void onClick(final DialogInterface dialog, final int id) {
		                // Dismisses the dialog and keeps the setup screen open.
		                dialog.cancel();
		           }
		       });
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}
}
