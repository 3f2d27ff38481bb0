/*
 * Robolectric tests of the helpers the screens build on. They cover colour difference and
 * darkness, a bit test, the top-screen lookup, sampled bitmap decoding, tag-checked image
 * callbacks, and the asset loader's callbacks under timing pressure. They also cover the animation
 * helpers and the no-op item handlers. Most call a helper directly with small inputs whose results
 * are worked out beside them. The loader test runs the main looper itself to deliver callbacks.
 */
package com.mivorio.dev700274.app749249;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void ciede2000MatchesPublishedPairs() {
        // From Sharma, Wu and Dalal's CIEDE2000 test data.
        assertEquals(2.0425, ColorUtils.ciede2000(new double[]{50, 2.6772, -79.7751}, new double[]{50, 0, -82.7485}), 1e-4);
        assertEquals(7.1792, ColorUtils.ciede2000(new double[]{50, 2.49, -0.001}, new double[]{50, -2.49, 0.0009}), 1e-4);
        assertEquals(4.8045, ColorUtils.ciede2000(new double[]{50, -0.001, 2.49}, new double[]{50, 0.0009, -2.49}), 1e-4);
        assertEquals(27.1492, ColorUtils.ciede2000(new double[]{50, 2.5, 0}, new double[]{73, 25, -18}), 1e-4);
        assertEquals(1.4441, ColorUtils.ciede2000(new double[]{90.8027, -2.0831, 1.441}, new double[]{91.1528, -1.6435, 0.0447}), 1e-4);
        // Equal colours must give exactly zero, hence the zero tolerance.
        assertEquals(0, ColorUtils.ciede2000(new double[]{40, 10, 10}, new double[]{40, 10, 10}), 0);
    }

    @Test
    public void isDarkAndDarken() {
        // 0.691 * 156² = 16816.4 is dark, 0.691 * 157² = 17032.9 is not.
        assertTrue(ColorUtils.isDark(0xFF009C00));
        assertFalse(ColorUtils.isDark(0xFF009D00));
        assertTrue(ColorUtils.isDark(0xFFFF0000));
        assertFalse(ColorUtils.isDark(0xFFFFFFFF));
        // Half-transparent white darkens to opaque 0xCC grey, which is 204, or 80 percent of 255,
        // in each channel.
        assertEquals(0xFFCCCCCC, ColorUtils.darken(0x80FFFFFF));
    }

    @Test
    public void bitFlagsReadsBitThree() {
        // 12 is 1100 in binary, with bit three (value 8) set. 4 is 0100 and has only bit two.
        assertTrue(BitFlags.hasFlag(12));
        assertFalse(BitFlags.hasFlag(4));
    }

    @Test
    public void onlyTheTopScreensAreInTheActivityClasses() {
        // Gallery129516 is first in the activity classes, giving 0. The photo screen is not
        // listed, giving -1, which is the case in which MivorioActivity shows the up arrow.
        assertEquals(0, NavigationHelper.findActivityIndex(Robolectric.buildActivity(Gallery129516.class).get()));
        assertEquals(-1, NavigationHelper.findActivityIndex(Robolectric.buildActivity(Gallery129516_Content.class).get()));
    }

    @Test
    public void bitmapsAreSampledByPowersOfTwoToTheTextureLimit() {
        // Compressing to JPEG gives decodeSampled real encoded bounds to read: 2048 by 1000.
        final Bitmap big = Bitmap.createBitmap(2048, 1000, Bitmap.Config.RGB_565);
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        big.compress(Bitmap.CompressFormat.JPEG, 50, jpeg);
        // 2048 / 2 fits the default 1024 exactly; 2048 / 4 is still above 500, 2048 / 8 fits.
        assertEquals(1024, BitmapDecoder.decodeSampled(new ByteArrayInputStream(jpeg.toByteArray())).getWidth());
        // maxWidth is static and shared with other tests, so finally sets it back to 0 whatever
        // the assertion does.
        BitmapDecoder.maxWidth = 500;
        try {
            assertEquals(256, BitmapDecoder.decodeSampled(new ByteArrayInputStream(jpeg.toByteArray())).getWidth());
        } finally {
            BitmapDecoder.maxWidth = 0;
        }
    }

    @Test
    public void imageCallbacksSetTheImageOnlyWhileTheTagMatches() {
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        final BitmapDrawable first = new BitmapDrawable(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        view.setTag("Gallery/A.jpg");
        // The callback's path differs from the tag only in letter case, yet the image is set and
        // the tag cleared.
        new ImageViewCallback(view, "gallery/a.JPG").onBitmapLoaded(first);
        assertSame(first, view.getDrawable());
        assertNull(view.getTag());
        // With the tag now null, a second load for the same path is ignored and the first drawable
        // stays.
        new ImageViewCallback(view, "gallery/a.JPG").onBitmapLoaded(new BitmapDrawable(first.getBitmap()));
        assertSame(first, view.getDrawable());

        view.setTag("Gallery/B.jpg");
        // A different path leaves the image untouched, and so does a non-String tag whose text
        // equals the path.
        new ImageViewCallback(view, "Gallery/A.jpg").onBitmapLoaded(new BitmapDrawable(first.getBitmap()));
        view.setTag(7);
        new ImageViewCallback(view, "7").onBitmapLoaded(new BitmapDrawable(first.getBitmap()));
        assertSame(first, view.getDrawable());
    }

    /** A second photo is asked for at moments from just before to just after the loader runs dry. */
    @Test
    public void aRequestQueuedAsTheLoaderFinishesStillCallsBack() {
        // Counts callbacks over all rounds, so after round r exactly 2r + 2 must have arrived. A
        // lost callback shows as a shortfall in that round.
        final AtomicInteger loaded = new AtomicInteger();
        final Looper main = Looper.getMainLooper();
        for (int round = 0; round < 200; round++) {
            final AssetImageLoader loader = AssetImageLoader.create(RuntimeEnvironment.getApplication());
            final long end = System.currentTimeMillis() + 2000;
            loader.load("Gallery129516/gallery_749249_700274_129516/red_circle.jpg", drawable -> loaded.incrementAndGet());
            // Spins until something is posted to the main looper, which is around when the loader
            // runs dry.
            while (shadowOf(main).isIdle() && System.currentTimeMillis() < end) { }
            // Then waits round % 40 microseconds, from 0 to 39. Across rounds, this lands the
            // second request at different moments around the loader finishing.
            for (final long delay = System.nanoTime() + round % 40 * 1000L; System.nanoTime() < delay; ) { }
            loader.load("Gallery129516/gallery_749249_700274_129516/blue_square.jpg", drawable -> loaded.incrementAndGet());
            // Runs posted main-looper work until both of this round's callbacks arrive. It gives
            // up at the two-second deadline, so a lost callback fails the assertion instead of
            // hanging.
            while (loaded.get() < 2 * round + 2 && System.currentTimeMillis() < end) {
                shadowOf(main).idle();
            }
            assertEquals("round " + round, 2 * round + 2, loaded.get());
        }
    }

    @Test
    public void animationHelpersSkipGoneViewsAndHideAtTheEnd() {
        final View view = new View(RuntimeEnvironment.getApplication());
        final Animation fade = new AlphaAnimation(1, 0);
        new AnimationStarter(view, fade).run();
        assertSame(fade, view.getAnimation());

        new HideOnEndListener(view).onAnimationEnd(fade);
        assertEquals(View.GONE, view.getVisibility());
        view.clearAnimation();
        // Once the view is gone, starting the same animation again attaches nothing.
        new AnimationStarter(view, fade).run();
        assertNull(view.getAnimation());
    }

    @Test
    public void noopHandlersHandleNothing() {
        final Activity activity = Robolectric.buildActivity(Activity.class).get();
        for (ItemHandler handler : new ItemHandler[]{new NoopGridHandler(), new NoopLayoutHandler(), new NoopListHandler(),
                new NoopPagerHandler(), new NoopPanelHandler(), new NoopTabHandler()}) {
            assertFalse(handler.isEnabled());
            assertFalse(handler.shouldHandleView(activity, new View(activity)));
            assertFalse(handler.shouldHandleGroup(activity, null, 0));
            assertEquals(0, handler.getPriority());
        }
    }
}
