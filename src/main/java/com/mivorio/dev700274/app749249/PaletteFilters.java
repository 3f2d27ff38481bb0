package com.mivorio.dev700274.app749249;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, one for each eighth of the lightness range. The weights sum to 1, so
 * the palette's normalising leaves them, and SerializablePalette's keys, unchanged.
 */
final class PaletteFilters {
    static final Target FIRST_TARGET = band(0);
    static final Target SECOND_TARGET = band(1);
    static final Target THIRD_TARGET = band(2);
    static final Target FOURTH_TARGET = band(3);
    static final Target FIFTH_TARGET = band(4);
    static final Target SIXTH_TARGET = band(5);
    static final Target SEVENTH_TARGET = band(6);
    static final Target EIGHTH_TARGET = band(7);

    private static Target band(int eighth) {
        return new Target.Builder()
                .setMinimumLightness(eighth / 8f)
                .setTargetLightness((eighth + 0.5f) / 8f)
                .setMaximumLightness((eighth + 1) / 8f)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .build();
    }
}
