/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view only
 * weakly, so the listener does not keep the view alive.
 */
package com.mivorio.dev700274.app749249;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnEndListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int visibility;

    public HideOnEndListener(final View view)
    {
        viewRef = new WeakReference<View>(view);
        visibility = View.GONE;
    }

    public void onAnimationEnd(final Animation animation)
    {
        final View view = viewRef.get();
        // The view may already have been collected by then, in which case the end event is
        // ignored.
        if (view != null)
        {
            view.setVisibility(visibility);
        }
    }

    public void onAnimationRepeat(final Animation animation)
    {
    }

    public void onAnimationStart(final Animation animation)
    {
    }
}
