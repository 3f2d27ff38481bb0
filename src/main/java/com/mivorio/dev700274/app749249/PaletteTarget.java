/*
 * Glide target that takes a decoded Palette and hands it to a PaletteCallback instead of
 * displaying anything. It reports the original size at once, so the load starts without waiting
 * for a layout pass. The load-cleared and load-failed events only pass through to BaseTarget, so
 * the callback hears only of successful results.
 */
package com.mivorio.dev700274.app749249;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {
    private final int width;
    private final int height;

    /**
     * Package-visible and not final, so it can be swapped or set to null after construction.
     * onResourceReady reads it at delivery time and drops the palette when it is null.
     */
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        // The original size for both dimensions, which the size check accepts.
        this(callback, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /**
     * Private, so the only public way in fixes both dimensions to SIZE_ORIGINAL.
     */
    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation transition) {
        // The cast assumes the load produced a Palette; any other resource type throws
        // ClassCastException.
        Palette palette = (Palette) resource;

        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        // Answers synchronously within getSize, so the size is known as soon as Glide asks.
        cb.onSizeReady(width, height);
    }

}
