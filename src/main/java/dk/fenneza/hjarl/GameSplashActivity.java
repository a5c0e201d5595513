/*
 * Shows a splash image centred on a black 470x270 landscape camera, fading it in and out in a loop
 * that runs twice. It then opens ScrollMenu and finishes. After each pass, the loop listener
 * reloads a different asset into the same atlas at (0, 0), so the existing region and sprite show
 * a new picture without being rebuilt. Pressing Back skips straight to the menu.
 */
package dk.fenneza.hjarl;

import android.content.Intent;
import android.view.KeyEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

/*  
 * Splash BaseGameActivity
 */
public class GameSplashActivity extends BaseGameActivity
{
	private static final int CAMERA_WIDTH = 470;
	private static final int CAMERA_HEIGHT = 270;

	private Camera camera;
	private BitmapTextureAtlas texture;
	private TextureRegion pictureRegion;

	@Override
	public Engine onLoadEngine() 
	{
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.camera);

		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() 
	{
		// The 512x512 atlas uses bilinear filtering, and every splash image is loaded into it at
		// (0, 0).
		this.texture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);

		// The base path is a static setting, so the later swaps in the loop listener also resolve
		// their file names under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.pictureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture, this, "startbox.png", 0, 0);

		// The atlas must be loaded into the texture manager before the scene draws it. Later
		// source swaps reuse this same loaded atlas.
		this.mEngine.getTextureManager().loadTexture(this.texture);
	}

	@Override
	public Scene onLoadScene() 
	{
		final Scene scene = new Scene(1);
		scene.setBackground(new ColorBackground(0, 0, 0));
		
		// Integer division centres the image. For example, a region 300 wide gives x = (470 - 300)
		// / 2 = 85.
		final int x = (CAMERA_WIDTH - this.pictureRegion.getWidth()) / 2;
		final int y = (CAMERA_HEIGHT - this.pictureRegion.getHeight()) / 2;
		
	    final Sprite picture = new Sprite(x, y, this.pictureRegion);
	    // The picture starts fully transparent, so nothing shows until the first fade-in.
	    picture.setAlpha(0);

	    // The arguments are a listener for the whole modifier, a loop count of 2, a per-pass
	    // listener and the sequence. Each pass lasts 1 + 0.5 + 2 + 0.5 + 0.5 = 4.5 seconds, so the
	    // splash runs about 9 seconds.
	    LoopEntityModifier entityModifier = new LoopEntityModifier(new IEntityModifier.IEntityModifierListener()
		{
			@Override
	        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
	        {
				// The posted task is empty, so starting the modifier changes nothing.
				GameSplashActivity.this.runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
	    			}
	    		});
	        }

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) 
			{
				// Starting an activity is handed to the UI thread rather than done inside the
				// engine's modifier callback.
				GameSplashActivity.this.runOnUiThread(new Runnable() 
				{
            		@Override
            		public void run() 
            		{
            			/* Will now switch to the menu Activity */
         			   Intent switchMenu = new Intent(GameSplashActivity.this, ScrollMenu.class);
         			   GameSplashActivity.this.startActivity(switchMenu);
         			   
         			   //Make this Activity disappear (so it doesnt launch when we click the Back Button on the phone).
         			   GameSplashActivity.this.finish();
            		}
            	});
			}
		}, 2, new LoopEntityModifier.ILoopEntityModifierListener()
		{	
			@Override
			public void onLoopStarted(LoopModifier<IEntity> pLoopModifier, final int pLoop, int pLoopCount) 
			{
				GameSplashActivity.this.runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
					}
				});
			}
			
			@Override
			public void onLoopFinished(LoopModifier<IEntity> pLoopModifier, final int pLoop, int pLoopCount) 
			{
				// After each pass the next image is swapped in on the update thread, which drawing
				// never overlaps, chosen by the pass index. Clearing the sources first leaves only
				// the new image at (0, 0).
				GameSplashActivity.this.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run() 
					{
						// Each pass index loads a different file into the atlas. An index with no
						// branch leaves the current image in place.
						if(pLoop == 0)
						{
							//Change to second logo.
							GameSplashActivity.this.texture.clearTextureAtlasSources();
							BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameSplashActivity.this.texture, GameSplashActivity.this, "AndEngineText.png", 0, 0);
						}
						if(pLoop == 1)
						{
							GameSplashActivity.this.texture.clearTextureAtlasSources();
							BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameSplashActivity.this.texture, GameSplashActivity.this, "startbox2.png", 0, 0);
						}
						if(pLoop == 2)
						{
							GameSplashActivity.this.texture.clearTextureAtlasSources();
							BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameSplashActivity.this.texture, GameSplashActivity.this, "startbox3.png", 0, 0);
						}
						if(pLoop == 3)
						{
							GameSplashActivity.this.texture.clearTextureAtlasSources();
							BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameSplashActivity.this.texture, GameSplashActivity.this, "AndEngineText.png", 0, 0);
						}
					}
				});
			}
		}, new SequenceEntityModifier
		(
				new DelayModifier(1),
		        new AlphaModifier(0.5f, 0, 1),
		        new DelayModifier(2),
		        new AlphaModifier(0.5f, 1, 0),
		        new DelayModifier(0.5f)
		));

	    // The modifier runs from the sprite's updates once it is attached to the scene below.
	    picture.registerEntityModifier(entityModifier);
	    
	    scene.attachChild(picture);
	    
		return scene;
	}

	@Override
	public void onLoadComplete() 
	{
	}
	
	@Override 
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent)
	{
		boolean pass_to_super = false;
		
		// Only the down action of Back is handled. It opens the menu, finishes this activity and
		// returns true so the key is consumed. Every other key goes to the default handling.
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN)
		{	
			//Will now switch to the menu Activity
			Intent switchMenu = new Intent(this, ScrollMenu.class);
			startActivity(switchMenu);
			finish();
			
			pass_to_super = true;
		}
		else
		{
			pass_to_super = super.onKeyDown(pKeyCode, pEvent);
		}
		
		return pass_to_super;
	}
}
