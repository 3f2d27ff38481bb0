package com.mivorio.dev700274.app749249;

import android.graphics.drawable.Drawable;

/**
 * Target that passes a loaded palette to a PaletteCallback. Placeholder and error calls go only to
 * the superclass.
 */
public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {
    private final int width;
    private final int height;

    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        // Integer.MIN_VALUE for both dimensions, which the size check accepts as the original
        // size.
        this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation transition) {
        // Assumes the load produces a palette. Any other resource type fails here with a
        // ClassCastException.
        android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;

        // A null callback is allowed. The palette is then dropped.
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
    public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        // Rejects invalid dimensions before reporting them to cb.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.onSizeReady(width, height);
    }

}
