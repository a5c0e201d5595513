/*
 * field reads private state by reflection, idle advances the main looper's clock, and touch turns
 * camera coordinates into screen pixels on the game view. tap, drag and press build on touch and
 * key. clickDialogButton idles after the click, so work the dialog posts has run before the test
 * checks it.
 */
package dk.fenneza.hjarl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.engine.camera.Camera;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user would: touches on the game view, keys, dialogs, and time passing. */
final class GameTestSupport {
	private GameTestSupport() {
	}

	/**
	 * Searches from the object's own class up through its superclasses, because fields such as
	 * mEngine are inherited; the first declaration found wins. The cast is unchecked, so a wrong T
	 * fails at the caller with a ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(final Object pObject, final String pName) {
		for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pObject);
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName + " in " + pObject.getClass());
	}

	static void idle(final double pSeconds) {
		// Seconds are rounded to whole milliseconds, e.g. 4.6 becomes 4600, and tasks due within
		// that time run before it returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	/** A touch at a point of the camera's view (0,0 is the screen's top left in camera units). */
	static void touch(final Activity pActivity, final int pAction, final float pCameraX, final float pCameraY) {
		// The game's view is taken to be the content frame's first child.
		final View view = ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		final Camera camera = field(field(field(pActivity, "mEngine"), "mEngineOptions"), "mCamera");
		final int[] location = new int[2];
		view.getLocationInWindow(location);
		final long now = SystemClock.uptimeMillis();
		// Camera units are scaled by view size over camera size, then shifted by the view's window
		// offset. For example, a 640-wide camera in a 1280-wide view at x 0 turns camera x 110
		// into 220.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, location[0] + pCameraX * view.getWidth() / camera.getWidth(), location[1] + pCameraY * view.getHeight() / camera.getHeight(), 0);
		pActivity.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(final Activity pActivity, final float pCameraX, final float pCameraY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pCameraX, pCameraY);
		touch(pActivity, MotionEvent.ACTION_UP, pCameraX, pCameraY);
	}

	static void drag(final Activity pActivity, final float pFromX, final float pFromY, final float pToX, final float pToY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pFromX, pFromY);
		// Sends ten evenly spaced moves, the last exactly on the target; from 0 to 100 they fall
		// every 10.
		for (int step = 1; step <= 10; step++) {
			touch(pActivity, MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * step / 10, pFromY + (pToY - pFromY) * step / 10);
		}
		touch(pActivity, MotionEvent.ACTION_UP, pToX, pToY);
	}

	static void key(final Activity pActivity, final int pAction, final int pKeyCode) {
		pActivity.dispatchKeyEvent(new KeyEvent(pAction, pKeyCode));
	}

	static void press(final Activity pActivity, final int pKeyCode) {
		key(pActivity, KeyEvent.ACTION_DOWN, pKeyCode);
		key(pActivity, KeyEvent.ACTION_UP, pKeyCode);
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void clickDialogButton(final int pWhich) {
		latestDialog().getButton(pWhich).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
