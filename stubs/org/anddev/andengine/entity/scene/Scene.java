/* Stand-in for AndEngine GLES1, written from this project's calls alone: the scene graph root.
 * Nothing is drawn; updates and touches run as the project expects them to. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private ColorBackground mBackground;
	private boolean mBackgroundEnabled = true;
	private final List<Shape> mTouchAreas = new ArrayList<Shape>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled, mOnSceneTouchListenerBindingEnabled;
	private Shape mBoundTouchArea;
	private boolean mOnSceneTouchListenerBound;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;

	public Scene() {
	}

	/**
	 * The layer count is ignored in this stub, so the scene starts with no children; AndEngine's
	 * Scene attaches that many empty child entities, which callers then reach through its child
	 * accessors.
	 */
	public Scene(final int pLayerCount) {
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	public void registerTouchArea(final Shape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingEnabled = pEnabled;
	}

	public void setOnSceneTouchListenerBindingEnabled(final boolean pEnabled) {
		this.mOnSceneTouchListenerBindingEnabled = pEnabled;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
			if(this.mChildSceneModalUpdate) {
				return;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/** The child scene first, then the touch areas under the touch (last registered first), then
	 * the scene's listener. With binding on, whoever took the DOWN gets the rest of the gesture. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mChildScene != null && (this.mChildScene.onSceneTouchEvent(pSceneTouchEvent) || this.mChildSceneModalTouch)) {
			return true;
		}
		final boolean down = pSceneTouchEvent.isActionDown();
		final boolean ends = pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL;
		if(down) {
			this.mBoundTouchArea = null;
			this.mOnSceneTouchListenerBound = false;
		} else if(this.mBoundTouchArea != null) {
			final Shape boundTouchArea = this.mBoundTouchArea;
			if(ends) {
				this.mBoundTouchArea = null;
			}
			return this.onAreaTouched(boundTouchArea, pSceneTouchEvent);
		} else if(this.mOnSceneTouchListenerBound) {
			this.mOnSceneTouchListenerBound = !ends;
			return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		for(int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Shape touchArea = this.mTouchAreas.get(i);
			if(touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && this.onAreaTouched(touchArea, pSceneTouchEvent)) {
				if(down && this.mTouchAreaBindingEnabled) {
					this.mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		if(this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			this.mOnSceneTouchListenerBound = down && this.mOnSceneTouchListenerBindingEnabled;
			return true;
		}
		return false;
	}

	private boolean onAreaTouched(final Shape pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float localX = (pSceneTouchEvent.getX() - pTouchArea.getSceneLeft()) / pTouchArea.getScaleX();
		final float localY = (pSceneTouchEvent.getY() - pTouchArea.getSceneTop()) / pTouchArea.getScaleY();
		return pTouchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}

	public interface IOnSceneTouchListener {
		public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent);
	}
}
