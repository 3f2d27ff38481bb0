/*
 * Receives a palette once it has been produced.
 */
package com.mivorio.dev700274.app749249;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {

    void onPaletteReady(Palette palette);
}
