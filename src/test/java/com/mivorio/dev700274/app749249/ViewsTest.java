/*
 * Checks the app's custom views and drawables one by one under Robolectric at xhdpi, where one dp
 * is two pixels. Attribute sets from Robolectric's builder supply the XML attributes each view
 * reads. The texture-size test writes static limits on BitmapDecoder and resets them to zero
 * afterwards, so other tests in the same run see them unset. The pixels helper renders a drawable
 * into an ARGB_8888 bitmap so its colour and alpha can be read back.
 */
package com.mivorio.dev700274.app749249;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The app's own views and drawables, each as its comments say.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void slidingPanelTakesItsDurationAndHidesAtOnceWhenOffScreen() {
        // slideDuration 500 must become the duration of the slide animation.
        final SlidingPanel panel = new SlidingPanel(context, Robolectric.buildAttributeSet().addAttribute(R.attr.slideDuration, "500").build());
        new RelativeLayout(context).addView(panel);
        // Shown inside a RelativeLayout, the panel pins itself to the parent's bottom.
        panel.setShown(true, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // getRules() is indexed by verb, and RelativeLayout.TRUE, which is -1, marks a boolean
        // rule as set.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(500, panel.getAnimation().getDuration());

        // With no layout pass the panel is off screen, so hiding it skips the animation and goes
        // straight to GONE.
        panel.clearAnimation();
        panel.setShown(false, true);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(panel.getAnimation());
    }

    @Test
    public void tintableImageViewTintsFromItsAttribute() {
        final TintableImageView inline = new TintableImageView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.tintColor, "#FF0000").build());
        // A literal colour becomes a SRC_IN filter, which keeps the drawable's alpha and paints it
        // in that colour.
        assertEquals(new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_IN), inline.getColorFilter());

        // A colour state list makes the filter follow the view's state, so disabling the view must
        // give a different filter.
        final TintableImageView stateful = new TintableImageView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.tintColor, "@android:color/primary_text_light").build());
        final PorterDuffColorFilter enabled = (PorterDuffColorFilter) stateful.getColorFilter();
        stateful.setEnabled(false);
        assertTrue(!enabled.equals(stateful.getColorFilter()));
    }

    @Test
    public void maxTextureSizeLayoutRecordsTheLimitsOfAHardwareCanvasOnce() {
        final MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(context, null);
        // This canvas claims hardware acceleration with limits of 4096 by 2048; the layout copies
        // them into BitmapDecoder's statics and then stops drawing, as willNotDraw confirms.
        layout.draw(new Canvas() {
            @Override public boolean isHardwareAccelerated() { return true; }
            @Override public int getMaximumBitmapWidth() { return 4096; }
            @Override public int getMaximumBitmapHeight() { return 2048; }
        });
        try {
            assertEquals(4096, BitmapDecoder.maxWidth);
            assertEquals(2048, BitmapDecoder.maxHeight);
            assertTrue(layout.willNotDraw());
        } finally {
            BitmapDecoder.maxWidth = 0;
            BitmapDecoder.maxHeight = 0;
        }
    }

    @Test
    public void spacingIsTwoDpAroundEachCellAndThePaddingOfTheGrid() {
        final RecyclerView grid = new RecyclerView(context);
        final Rect offsets = new Rect();
        new SpacingItemDecoration(context).getItemOffsets(offsets, new View(context), grid, new RecyclerView.State());
        // At xhdpi, 2 dp is 4 px on each side of every cell, and the grid's bottom padding is also
        // set to 4 px.
        assertEquals(new Rect(4, 4, 4, 4), offsets);
        assertEquals(4, grid.getPaddingBottom());
    }

    @Test
    public void menuIconTinterTintsTheIcon() {
        final RoboMenuItem item = new RoboMenuItem(R.id.share);
        item.setIcon(new ColorDrawable(0xFFFFFFFF));
        MenuIconTinter.tintIcon(item, 0xFF00FF00);
        // Tinting a white 1 by 1 icon must draw pure opaque green.
        assertEquals(0xFF00FF00, pixels(item.getIcon(), 1, 1).getPixel(0, 0));
    }

    @Test
    public void shadowFadesInDownwardsAndIsShared() {
        final Drawable shadow = ShadowDrawables.getShadowDrawable();
        assertSame(shadow, ShadowDrawables.getShadowDrawable());
        final Bitmap drawn = pixels(shadow, 1, 100);
        // Alpha rises from 0 at the top row to about 0xE5 at the bottom row, within a tolerance of
        // 4.
        assertEquals(0, drawn.getPixel(0, 0) >>> 24);
        assertEquals(0xE5, drawn.getPixel(0, 99) >>> 24, 4);
    }

    private static Bitmap pixels(Drawable drawable, int width, int height) {
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
