/* Stand-in for AndEngine GLES1, written from this project's calls alone: runs its modifier the given number
 * of times, telling its listeners when it starts and finishes and when each loop does. */
package org.anddev.andengine.util.modifier;

public class LoopModifier<T> implements IModifier<T> {
	private final IModifierListener<T> mModifierListener;
	private final int mLoopCount;
	private final ILoopModifierListener<T> mLoopModifierListener;
	private final IModifier<T> mModifier;
	private int mLoop;
	private boolean mStarted, mFinished;

	public LoopModifier(final IModifierListener<T> pModifierListener, final int pLoopCount, final ILoopModifierListener<T> pLoopModifierListener, final IModifier<T> pModifier) {
		this.mModifierListener = pModifierListener;
		this.mLoopCount = pLoopCount;
		this.mLoopModifierListener = pLoopModifierListener;
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			// Both listeners are called without a null check, so a null one throws here, whereas
			// AndEngine's modifiers skip a null listener.
			this.mModifierListener.onModifierStarted(this, pItem);
			this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
		}
		float secondsRemaining = pSecondsElapsed;
		while(secondsRemaining > 0 && !this.mFinished) {
			secondsRemaining -= this.mModifier.onUpdate(secondsRemaining, pItem);
			if(!this.mModifier.isFinished()) {
				break;
			}
			this.mLoopModifierListener.onLoopFinished(this, this.mLoop, this.mLoopCount);
			this.mLoop++;
			if(this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				this.mModifierListener.onModifierFinished(this, pItem);
			} else {
				this.mModifier.reset();
				this.mLoopModifierListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
			}
		}
		return pSecondsElapsed - secondsRemaining;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mLoop = 0;
		this.mStarted = this.mFinished = false;
		this.mModifier.reset();
	}

	public interface ILoopModifierListener<T> {
		public void onLoopStarted(final LoopModifier<T> pLoopModifier, final int pLoop, final int pLoopCount);

		public void onLoopFinished(final LoopModifier<T> pLoopModifier, final int pLoop, final int pLoopCount);
	}
}
