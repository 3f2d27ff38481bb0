package com.mivorio.dev700274.app749249;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper for Java serialization. The palette is kept in a package-visible field that
 * PaletteSerializedDecoder reads directly.
 */
final class SerializablePalette implements Serializable {
    private static final Map<String, android.support.v7.graphics.Target> keyToSwatch = new HashMap<>();

    android.support.v7.graphics.Palette palette;

    static {
        // Key every known target by its settings
        keyToSwatch.put(buildSwatchKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        keyToSwatch.put(buildSwatchKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        keyToSwatch.put(buildSwatchKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        keyToSwatch.put(buildSwatchKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        keyToSwatch.put(buildSwatchKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        keyToSwatch.put(buildSwatchKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.FIRST_TARGET), PaletteFilters.FIRST_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.SECOND_TARGET), PaletteFilters.SECOND_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.THIRD_TARGET), PaletteFilters.THIRD_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.FOURTH_TARGET), PaletteFilters.FOURTH_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.FIFTH_TARGET), PaletteFilters.FIFTH_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.SIXTH_TARGET), PaletteFilters.SIXTH_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.SEVENTH_TARGET), PaletteFilters.SEVENTH_TARGET);
        keyToSwatch.put(buildSwatchKey(PaletteFilters.EIGHTH_TARGET), PaletteFilters.EIGHTH_TARGET);
    }

    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Writes each swatch as its colour and population, then each target by its key.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final List<android.support.v7.graphics.Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (android.support.v7.graphics.Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        final List<android.support.v7.graphics.Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (android.support.v7.graphics.Target target : targets) {
            out.writeUTF(buildSwatchKey(target));
        }
    }

    /**
     * Builds the palette again from the stored swatches, finding each target by its key. A key that
     * names no known target is skipped.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        final List<android.support.v7.graphics.Palette.Swatch> swatches = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) {
            swatches.add(new android.support.v7.graphics.Palette.Swatch(in.readInt(), in.readInt()));
        }
        final android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            final android.support.v7.graphics.Target target = keyToSwatch.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        palette = builder.generate();
    }

    /**
     * The key is exclusive, the population and lightness weights, the minimum, target and maximum
     * lightness, the saturation weight, and the minimum, target and maximum saturation, joined by
     * underscores. Reordering changes every key.
     */
    private static String buildSwatchKey(android.support.v7.graphics.Target swatch) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(swatch.isExclusive())
                .append("_").append(swatch.getPopulationWeight())
                .append("_").append(swatch.getLightnessWeight())
                .append("_").append(swatch.getMinimumLightness())
                .append("_").append(swatch.getTargetLightness())
                .append("_").append(swatch.getMaximumLightness())
                .append("_").append(swatch.getSaturationWeight())
                .append("_").append(swatch.getMinimumSaturation())
                .append("_").append(swatch.getTargetSaturation())
                .append("_").append(swatch.getMaximumSaturation());
        return keyBuilder.toString();
    }
}
