package com.mivorio.dev700274.app749249;

import android.graphics.drawable.Drawable;

/**
 * Target that passes a loaded palette to a PaletteCallback. Placeholder and error calls go only to
 * the superclass.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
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
    public void a(Object resource, com.bumptech.glide.f.a.c transition) {
        // Assumes the load produces a palette. Any other resource type fails here with a
        // ClassCastException.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;

        // A null callback is allowed. The palette is then dropped.
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public void a(com.bumptech.glide.f.b.g cb) {
        // Rejects invalid dimensions before reporting them to cb.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height
                    + ", either provide dimensions in the constructor or call override()");
        }
        cb.a(width, height);
    }

}
