/*
 * Makes a Palette storable through Java serialization by writing its swatches and targets by hand.
 * Swatches go out as RGB and population pairs. Targets go out as text keys built from their
 * settings, and on reading each key is looked up in a static table of the six standard targets and
 * the eight custom ones. The palette is then generated again from the stored swatches, using only
 * the targets that were found.
 */
package com.mivorio.dev700274.app749249;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {
    /**
     * Maps a settings key to its target and is filled once in the static block. Two targets with
     * identical settings would share a key, and the later put would win.
     */
    private static final Map<String, Target> keyToTarget = new HashMap<>();

    /**
     * Custom writeObject and readObject replace default serialization here, so this field travels
     * only as swatches and target keys, never as a Palette object.
     */
    Palette palette;

    static {
        // Key every known target by its settings
        keyToTarget.put(buildTargetKey(Target.VIBRANT), Target.VIBRANT);
        keyToTarget.put(buildTargetKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        keyToTarget.put(buildTargetKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        keyToTarget.put(buildTargetKey(Target.MUTED), Target.MUTED);
        keyToTarget.put(buildTargetKey(Target.DARK_MUTED), Target.DARK_MUTED);
        keyToTarget.put(buildTargetKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        keyToTarget.put(buildTargetKey(PaletteFilters.FIRST_TARGET), PaletteFilters.FIRST_TARGET);
        keyToTarget.put(buildTargetKey(PaletteFilters.SECOND_TARGET), PaletteFilters.SECOND_TARGET);
        keyToTarget.put(buildTargetKey(PaletteFilters.THIRD_TARGET), PaletteFilters.THIRD_TARGET);
        keyToTarget.put(buildTargetKey(PaletteFilters.FOURTH_TARGET), PaletteFilters.FOURTH_TARGET);
        keyToTarget.put(buildTargetKey(PaletteFilters.FIFTH_TARGET), PaletteFilters.FIFTH_TARGET);
        keyToTarget.put(buildTargetKey(PaletteFilters.SIXTH_TARGET), PaletteFilters.SIXTH_TARGET);
        keyToTarget.put(buildTargetKey(PaletteFilters.SEVENTH_TARGET), PaletteFilters.SEVENTH_TARGET);
        keyToTarget.put(buildTargetKey(PaletteFilters.EIGHTH_TARGET), PaletteFilters.EIGHTH_TARGET);
    }

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * Writes each swatch as its colour and population, then each target by its key.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final List<Palette.Swatch> swatches = palette.getSwatches();
        // Each count comes before its entries so readObject knows how many pairs and keys to read.
        // This order must match readObject exactly, or later fields are misread.
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        final List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(buildTargetKey(target));
        }
    }

    /**
     * Builds the palette again from the stored swatches, finding each target by its key. A key that
     * names no known target is skipped.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        final List<Palette.Swatch> swatches = new ArrayList<>();
        // Counts down from the stored size; a count of 0 gives an empty swatch list.
        for (int i = in.readInt(); i > 0; i--) {
            // Java evaluates arguments left to right, so the first int read is the RGB and the
            // second the population, matching the write order.
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        // clearTargets drops the builder's default targets, so only the stored targets are
        // applied.
        final Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            final Target target = keyToTarget.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        // generate assigns swatches to the targets again, working from the stored swatches.
        palette = builder.generate();
    }

    /**
     * The key is exclusive, the population and lightness weights, the minimum, target and maximum
     * lightness, the saturation weight, and the minimum, target and maximum saturation, joined by
     * underscores. Reordering changes every key.
     */
    private static String buildTargetKey(Target target) {
        // Booleans and floats use Java's default string form; for example, an exclusive target
        // with population weight 0.5 gives a key starting true_0.5_. The static table and stored
        // keys must be built by this same method to match.
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(target.isExclusive())
                .append("_").append(target.getPopulationWeight())
                .append("_").append(target.getLightnessWeight())
                .append("_").append(target.getMinimumLightness())
                .append("_").append(target.getTargetLightness())
                .append("_").append(target.getMaximumLightness())
                .append("_").append(target.getSaturationWeight())
                .append("_").append(target.getMinimumSaturation())
                .append("_").append(target.getTargetSaturation())
                .append("_").append(target.getMaximumSaturation());
        return keyBuilder.toString();
    }
}
