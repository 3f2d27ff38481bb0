package com.mivorio.dev700274.app749249;

public interface PaletteCallback {

    /**
     * Called with the palette that a PaletteTarget receives.
     */
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
