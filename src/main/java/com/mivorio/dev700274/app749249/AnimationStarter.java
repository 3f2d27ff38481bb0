/*
 * Runnable that starts an animation on a view later; it holds the view weakly, so a queued task
 * does not keep the view alive.
 */
package com.mivorio.dev700274.app749249;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

	private final WeakReference<View> viewRef;
	private final Animation animation;

	public AnimationStarter(View view, Animation animation) {
		viewRef = new WeakReference<>(view);
		this.animation = animation;
	}

	@Override
	public final void run() {
		View view = viewRef.get();
		// Skips when the view was collected, no animation was given, or the view is GONE.
		if (view != null && animation != null && view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}
}
