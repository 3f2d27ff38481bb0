/*
 * Runs one real Glide request that turns a bundled JPEG asset into a Palette and prints its
 * swatches, and PaletteGlideTest reuses loadPalette for its own loads. The request opens the asset
 * string as an InputStream and decodes it with PaletteBitmapDecoder, both fresh and from the
 * result cache, and stores the finished Palette through PaletteBitmapEncoder. A PaletteTarget then
 * hands the palette to an AtomicReference. Glide decodes off the main thread and delivers on the
 * main looper, so the caller polls and idles Robolectric's main looper until the reference fills.
 */
package com.mivorio.dev700274.app749249;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamStringLoader;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Plays the caller of the palette parts: one Glide load of a shipped photo's palette, through
 * PaletteBitmapDecoder and the palette encoders, into a PaletteTarget, printing its swatches.
 * Run with: mvn -q test -Dtest=PaletteExample
 */
@RunWith(RobolectricTestRunner.class)
public class PaletteExample {
    @Test
    public void printPalette() throws Exception {
        final Palette palette = loadPalette("Gallery129516/gallery_749249_700274_129516/red_circle.jpg");
        System.out.println("palette of red_circle.jpg: " + palette.getSwatches().size() + " swatches");
        for (Palette.Swatch swatch : palette.getSwatches()) {
            // Masking with 0xFFFFFF drops the alpha byte so %06X prints exactly six digits; an
            // opaque 0xFFFF0000 prints as #FF0000.
            System.out.printf("  #%06X  population %d%n", swatch.getRgb() & 0xFFFFFF, swatch.getPopulation());
        }
        // The palette keeps the targets it was generated against; PaletteGlideTest expects the
        // eight PaletteFilters targets here.
        System.out.println("targets: " + palette.getTargets().size());
    }

    /** Loads through Glide as an app would, waiting on the main looper for the target's callback. */
    @SuppressWarnings("unchecked")
    static Palette loadPalette(String asset) throws InterruptedException {
        final Context context = RuntimeEnvironment.getApplication();
        // One decoder instance serves as the source decoder and, wrapped in FileToStreamDecoder,
        // as the cache decoder, so a cached palette is read back by the same code that decodes the
        // photo.
        final PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(new PaletteSerializedDecoder(), new StreamBitmapDecoder(context));
        // The main thread writes this through the target callback and the loop below reads it;
        // null means nothing has been delivered yet.
        final AtomicReference<Palette> loaded = new AtomicReference<>();
        // With DiskCacheStrategy.RESULT the encoder stores the finished Palette, and the cache
        // decoder reads it back on a later load of the same asset.
        Glide.with(context)
                .using(new StreamStringLoader(context), InputStream.class)
                .from(String.class)
                .as(Palette.class)
                .decoder(decoder)
                .cacheDecoder(new FileToStreamDecoder<Palette>(decoder))
                .encoder(new PaletteBitmapEncoder(new PaletteSerializedEncoder()))
                .sourceEncoder(new StreamEncoder())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .load("file:///android_asset/" + asset)
                .into(new PaletteTarget(loaded::set));
        // Polls at most 250 times with 20 ms sleeps, about five seconds, and idles the main looper
        // each round so the posted delivery can run; on timeout the method returns null rather
        // than failing.
        for (int i = 0; i < 250 && loaded.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loaded.get();
    }
}
