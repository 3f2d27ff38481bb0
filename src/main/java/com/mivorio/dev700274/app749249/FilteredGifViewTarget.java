/*
 * Glide target that shows drawables in an ImageView and applies an optional colour-matrix filter
 * to placeholders and results. onResourceReady squares near-square still images, tints the result
 * and passes it to the parent. It then keeps the drawable, so onStart and onStop can run or halt
 * its animation and setColorMatrix can retint it later. Each filter is applied after mutate(), so
 * the tint does not spread to other drawables that share the same state.
 */
package com.mivorio.dev700274.app749249;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class FilteredGifViewTarget extends ImageViewTarget {
    
	/**
	 * Null until onResourceReady runs; after that, onStart, onStop and setColorMatrix read it.
	 */
	private GlideDrawable gifDrawable;
	private ColorMatrix colorMatrix;
	/**
	 * Passed to setLoopCount whenever the drawable is stored or retinted.
	 */
	private int loopCount = GlideDrawable.LOOP_FOREVER;
	
	public FilteredGifViewTarget(ImageView imageView, ColorMatrix colorMatrix) {
		super(imageView);
		this.colorMatrix = colorMatrix;
	}

	@Override
	public void onLoadCleared(Drawable errorDrawable) {
		super.onLoadCleared(errorDrawable);
	}
	
	/**
	 * Sets the drawable with no filtering, unlike the public overload. setResource and
	 * setColorMatrix use it because their drawables are already tinted.
	 */
	private void setDrawable(GlideDrawable drawable) {
		((ImageView) view).setImageDrawable(drawable);
	}

	@Override
	protected final void setResource(Object resource) {
		setDrawable((GlideDrawable) resource);
	}
	
	/**
	 * A null matrix is stored and only stops later filtering; a filter already on the drawable
	 * stays in place.
	 */
	public final void setColorMatrix(ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;
		if (gifDrawable != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			gifDrawable.mutate();
			gifDrawable.setColorFilter(colorFilter);
			gifDrawable.setLoopCount(loopCount);
			setDrawable(gifDrawable);
		}
	}


	/**
	 * Placeholder, error and cleared drawables arrive here. They are tinted when a matrix is set,
	 * and a null drawable empties the view.
	 */
	@Override
	public final void setDrawable(Drawable placeholderDrawable) {
		if (colorMatrix != null && placeholderDrawable != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			placeholderDrawable.mutate();
			placeholderDrawable.setColorFilter(colorFilter);
		}
		((ImageView) view).setImageDrawable(placeholderDrawable);
		

	}

	public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
		boolean animated = resource.isAnimated();

		// a nearly square drawable in a nearly square view is wrapped to the view's width
		if (!animated) {
			// Example: a 100 by 102 view gives 0.98 and a 64 by 64 image gives 1.0, both within
			// 0.05 of 1, so the image is wrapped. A zero height gives infinity or NaN, which fails
			// the test.
			float viewRatio = (float) ((ImageView) view).getWidth() / ((ImageView) view).getHeight();
			float drawableRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
			if (Math.abs(viewRatio - 1.0f) <= 0.05f && Math.abs(drawableRatio - 1.0f) <= 0.05f) {
				resource = new SquaringDrawable(resource, ((ImageView) view).getWidth());
			}
		}

		if (resource != null && colorMatrix != null) {
			ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
			resource.mutate();
			resource.setColorFilter(colorFilter);
		}

		// The parent shows the resource through setResource before it is stored and started here.
		super.onResourceReady(resource, glideAnimation);
		this.gifDrawable = resource;
		gifDrawable.setLoopCount(loopCount);
		gifDrawable.start();
	}

	@Override
	public final void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
	}

	/**
	 * onStop and onStart pause and resume the stored drawable's animation; both do nothing before
	 * a resource is ready.
	 */
	@Override
	public final void onStop() {
		if (gifDrawable != null)
			gifDrawable.stop();
	}

	@Override
	public final void onStart() {
		if (gifDrawable != null)
			gifDrawable.start();
	}

	/**
	 * Raw-typed entry point that casts its arguments and forwards them to the typed overload.
	 */
	@Override
	public void onResourceReady(Object resource,
	              GlideAnimation glideAnimation) {
		onResourceReady((GlideDrawable) resource, (GlideAnimation<? super GlideDrawable>) glideAnimation);
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
	}
}
