package com.mivorio.dev700274.app749249;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper for Java serialization. The palette is kept in a package-visible field that
 * PaletteSerializedDecoder reads directly.
 */
final class SerializablePalette implements Serializable {
    private static final Map<String, android.support.v7.d.c> keyToSwatch = new HashMap<>();

    android.support.v7.d.b palette;

    static {
        // Key every known target by its settings
        keyToSwatch.put(buildSwatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        keyToSwatch.put(buildSwatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        keyToSwatch.put(buildSwatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        keyToSwatch.put(buildSwatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        keyToSwatch.put(buildSwatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        keyToSwatch.put(buildSwatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.FIRST_TARGET), PaletteFilters.FIRST_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.SECOND_TARGET), PaletteFilters.SECOND_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.THIRD_TARGET), PaletteFilters.THIRD_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.FOURTH_TARGET), PaletteFilters.FOURTH_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.FIFTH_TARGET), PaletteFilters.FIFTH_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.SIXTH_TARGET), PaletteFilters.SIXTH_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.SEVENTH_TARGET), PaletteFilters.SEVENTH_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.EIGHTH_TARGET), PaletteFilters.EIGHTH_TARGET);
    }

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * The key is j, i[2], i[1], h[0], h[1], h[2], i[0], g[0], g[1], g[2], joined by underscores,
     * like "j_i2_i1_h0_h1_h2_i0_g0_g1_g2". Reordering changes every key. Each array needs at least
     * three elements.
     */
    private static String buildSwatchKey(android.support.v7.d.c swatch) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(swatch.j)
                .append("_").append(swatch.i[2])
                .append("_").append(swatch.i[1])
                .append("_").append(swatch.h[0])
                .append("_").append(swatch.h[1])
                .append("_").append(swatch.h[2])
                .append("_").append(swatch.i[0])
                .append("_").append(swatch.g[0])
                .append("_").append(swatch.g[1])
                .append("_").append(swatch.g[2]);
        return keyBuilder.toString();
    }
}
