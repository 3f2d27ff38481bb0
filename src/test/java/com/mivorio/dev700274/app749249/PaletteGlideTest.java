/*
 * Exercises the palette pipeline and its Glide-facing pieces under Robolectric. Real loads go
 * through PaletteExample.loadPalette, while the shared decoder field decodes raw byte arrays
 * directly: both JPEG bytes and bytes that PaletteBitmapEncoder wrote earlier. Other tests check
 * PaletteTarget's callback and size rules, that a plain bitmap load comes back as ARGB_8888, and
 * how FilteredGifViewTarget filters, squares and starts drawables. Loads wait by polling and
 * idling the main looper, because Glide hands results back there.
 */
package com.mivorio.dev700274.app749249;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The palette decoders and encoders, PaletteTarget, GlideConfiguration and FilteredGifViewTarget,
 * with Glide 3.7.0 as their host.
 */
@RunWith(RobolectricTestRunner.class)
public class PaletteGlideTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One decoder takes both image streams and stored palettes, as the decode helper's callers
     * below show.
     */
    private final PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(new PaletteSerializedDecoder(), new StreamBitmapDecoder(context));
    /**
     * assertEquals on lists also compares order, so palettes must list their targets in exactly
     * this order.
     */
    private static final List<android.support.v7.graphics.Target> TARGETS = Arrays.asList(
            PaletteFilters.FIRST_TARGET, PaletteFilters.SECOND_TARGET, PaletteFilters.THIRD_TARGET, PaletteFilters.FOURTH_TARGET,
            PaletteFilters.FIFTH_TARGET, PaletteFilters.SIXTH_TARGET, PaletteFilters.SEVENTH_TARGET, PaletteFilters.EIGHTH_TARGET);

    @Test
    public void glideLoadsAPhotosPaletteOverTheEightTargets() throws Exception {
        final Palette palette = PaletteExample.loadPalette("Gallery129516/gallery_749249_700274_129516/green_triangle.jpg");
        assertEquals(TARGETS, palette.getTargets());
        // The pale yellow ground covers most of the photo.
        final int ground = palette.getDominantSwatch().getRgb();
        // A loose check of the dominant colour, with red above 220 and blue below 230; a pale
        // yellow such as 0xF0E8A0 passes with red 0xF0 = 240 and blue 0xA0 = 160.
        assertTrue(((ground >> 16) & 0xFF) > 220 && (ground & 0xFF) < 230);
    }

    @Test
    public void anImageWithOnlyFilteredColoursIsPalettedWithoutTheFilter() throws Exception {
        // Every pixel is white, and the test still expects a dominant swatch, so the decoder must
        // not return an empty palette when every colour would be filtered out.
        final Bitmap white = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        white.eraseColor(0xFFFFFFFF);
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        white.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        final Palette palette = decode(jpeg.toByteArray());
        assertEquals(0xF8F8F8, palette.getDominantSwatch().getRgb() & 0xFFFFFF);
    }

    @Test
    public void aStoredPaletteReadsBackWithTheSameSwatchesAndTargets() throws Exception {
        final Palette palette = PaletteExample.loadPalette("Gallery129516/gallery_749249_700274_129516/blue_square.jpg");
        final ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // encode returns true on success, and the stored form must start with byte 0, which JPEG
        // data never does because it begins with 0xFF.
        assertTrue(new PaletteBitmapEncoder(new PaletteSerializedEncoder()).encode(new SimpleResource<>(palette), stored));
        assertEquals(0, stored.toByteArray()[0]);

        final Palette read = decode(stored.toByteArray());
        // Swatch equality compares colour and population, so this checks that each swatch and
        // their order survive the round trip.
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(TARGETS, read.getTargets());
        // Each target must resolve to the same swatch after the read, so the per-target choices
        // survive storage as well.
        for (android.support.v7.graphics.Target target : TARGETS) {
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void aStreamThatIsNeitherImageNorPaletteFails() {
        try {
            // Three bytes that are neither a JPEG nor a stored palette, so any exception passes;
            // fail() throws an AssertionError, which is an Error and therefore escapes the catch
            // below.
            decode(new byte[]{1, 2, 3});
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void paletteTargetHandsOnThePaletteAndChecksItsSize() throws Exception {
        final AtomicReference<Palette> received = new AtomicReference<>();
        final PaletteTarget target = new PaletteTarget(received::set);
        final Palette palette = Palette.from(Arrays.asList(new Palette.Swatch(0xFF102030, 5)));
        // The animation argument is null, so the target must not depend on it.
        target.onResourceReady(palette, null);
        assertSame(palette, received.get());
        final int[] size = new int[2];
        // getSize reports through a callback, and the public constructor yields SIZE_ORIGINAL, so
        // Glide loads at source size.
        target.getSize((w, h) -> { size[0] = w; size[1] = h; });
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[0]);

        // The width-and-height constructor is not public, so reflection reaches it and
        // setAccessible allows newInstance to call it.
        final Constructor<PaletteTarget> sized = PaletteTarget.class.getDeclaredConstructor(PaletteCallback.class, int.class, int.class);
        sized.setAccessible(true);
        try {
            // Width 0 is neither positive nor SIZE_ORIGINAL. newInstance wraps constructor
            // failures in InvocationTargetException, so the IllegalArgumentException caught here
            // must come from getSize, and the size callback must never run.
            sized.newInstance(null, 0, 100).getSize((w, h) -> fail());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: 0 and height: 100, either provide dimensions in the constructor or call override()", e.getMessage());
        }
    }

    @Test
    public void theManifestsGlideModuleMakesGlideDecodeArgb8888() throws Exception {
        final AtomicReference<Bitmap> loaded = new AtomicReference<>();
        Glide.with(context).load("file:///android_asset/Gallery129516/gallery_749249_700274_129516/red_circle.jpg").asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                        loaded.set(resource);
                    }
                });
        // The same polling as PaletteExample: up to 250 rounds of 20 ms, with the main looper
        // idled each round.
        for (int i = 0; i < 250 && loaded.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Glide of this generation prefers RGB_565 by default, so ARGB_8888 here shows that the
        // app's Glide module took effect.
        assertEquals(Bitmap.Config.ARGB_8888, loaded.get().getConfig());
    }

    @Test
    public void gifTargetFiltersSquaresStillImagesAndStartsAnimatedOnes() {
        final ImageView view = new ImageView(context);
        // 200 by 205 is not exactly square, so the squaring check below must tolerate a ratio of
        // 200/205, about 0.976.
        view.layout(0, 0, 200, 205);
        // An identity ColorMatrix; the test checks only that some filter is applied, not its
        // colours.
        final FilteredGifViewTarget target = new FilteredGifViewTarget(view, new ColorMatrix());

        final ColorDrawable placeholder = new ColorDrawable(0xFF808080);
        // Drawables set directly, such as placeholders, get the colour filter too, and null clears
        // the view.
        target.setDrawable(placeholder);
        assertNotNull(placeholder.getColorFilter());
        target.setDrawable(null);
        assertNull(view.getDrawable());

        final Bitmap still = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A still 100 by 100 bitmap in a near-square view is wrapped in a SquaringDrawable sized
        // to the view's width, so it reports 200 rather than 100.
        target.onResourceReady(new GlideBitmapDrawable(context.getResources(), still), null);
        assertTrue(view.getDrawable() instanceof SquaringDrawable);
        assertEquals(200, view.getDrawable().getIntrinsicWidth());

        final Animated gif = new Animated();
        // An animated drawable is set as it is, then filtered and started; onStop and onStart stop
        // and restart it along with the host's lifecycle.
        target.onResourceReady(gif, null);
        assertSame(gif, view.getDrawable());
        assertNotNull(gif.filter);
        assertTrue(gif.running);
        target.onStop();
        assertFalse(gif.running);
        target.onStart();
        assertTrue(gif.running);
    }

    /**
     * Decodes at a requested 100 by 100 and unwraps the Resource; decoder exceptions pass straight
     * to the caller.
     */
    private Palette decode(byte[] data) throws Exception {
        final Resource<Palette> resource = decoder.decode(new ByteArrayInputStream(data), 100, 100);
        return resource.get();
    }

    /** An animated drawable such as a GIF, that records its filter and whether it runs. */
    static final class Animated extends GlideDrawable {
        ColorFilter filter;
        boolean running;

        /**
         * Returning true makes the target treat this as a GIF, which the test expects to be shown
         * unwrapped and started.
         */
        @Override public boolean isAnimated() { return true; }
        @Override public void setLoopCount(int loopCount) { }
        @Override public void start() { running = true; }
        @Override public void stop() { running = false; }
        @Override public boolean isRunning() { return running; }
        @Override public void draw(Canvas canvas) { }
        @Override public void setAlpha(int alpha) { }
        /**
         * Records the filter so the test can see that one was applied.
         */
        @Override public void setColorFilter(ColorFilter colorFilter) { filter = colorFilter; }
        @Override public int getOpacity() { return PixelFormat.OPAQUE; }
    }
}
