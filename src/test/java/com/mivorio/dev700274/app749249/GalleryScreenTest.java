/*
 * Robolectric tests that start Gallery129516 as the app does and work its photo grid. Before each
 * test the activity goes through setup, and the test waits until the RecyclerView's thumbnails
 * have loaded. Taps are followed through the next started intent. Long presses go through the
 * latest AlertDialog, which choose searches by title. GalleryWithAnEmptyEntry swaps in resources
 * whose second photo-file entry is empty, to check that the share and save actions skip it.
 */
package com.mivorio.dev700274.app749249;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The photo grid as the app starts it, and what its cells lead to.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryScreenTest {
    private Gallery129516 activity;
    private RecyclerView grid;

    @Before
    public void startGrid() throws Exception {
        activity = Robolectric.buildActivity(Gallery129516.class).setup().get();
        grid = activity.findViewById(R.id.recycler);
        // Without this wait, the cells' drawables may not be set yet when the tests read them.
        StartApp.waitForThumbnails(grid);
    }

    @Test
    public void showsOneSquareThumbnailPerPhoto() {
        assertEquals("Mini Wallpaper", activity.getSupportActionBar().getTitle());
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            final ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            assertNotNull(thumbnail.getDrawable());
            assertEquals(thumbnail.getWidth(), thumbnail.getHeight());
        }
        assertTrue(grid.getItemDecorationAt(0) instanceof SpacingItemDecoration);
        // This screen shows no ads, so AdManager has hidden its content ad layout.
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void tapOpensThePhotoScreenOnThatPage() {
        grid.getChildAt(2).performClick();
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery129516_Content.class.getName(), started.getComponent().getClassName());
        // The photo screen opens on the page of the tapped cell, here the third cell at position
        // 2.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressSharesThatPhoto() {
        // Cell 1 is the second photo. The shared stream is a provider URI for its asset path, so
        // the receiver reads it through the content resolver.
        longPressAndChoose(1, "Share");
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse("content://com.mivorio.dev700274.app749249.provider.FileAssetProvider/Gallery129516/gallery_749249_700274_129516/green_triangle.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void longPressSetsThatPhotoAsWallpaperOnceAllowed() throws Exception {
        Robolectric.setupContentProvider(PhotoScreenTest.MediaStoreOfOldDevices.class, "media");
        longPressAndChoose(2, "Set as wallpaper");
        // The screen first asks for the storage permission. The set-as chooser is checked only
        // after the grant is reported back through onRequestPermissionsResult.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A result of 0 is PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // Cell 2 is blue_square.jpg, the third photo in grid order.
        PhotoScreenTest.assertSetAsChooserFor(activity, "blue_square.jpg");
    }

    @Test
    public void anEmptyPhotoEntryIsNeitherSharedNorSaved() {
        final Gallery129516 gallery = Robolectric.buildActivity(GalleryWithAnEmptyEntry.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each action code goes in as the item's group id, and item id 1 points at the empty
        // second entry. Both items go straight to onContextItemSelected without opening a menu.
        for (int action : new int[]{3, 1}) {
            final RoboMenuItem item = new RoboMenuItem(1);
            item.setGroupId(action);
            gallery.onContextItemSelected(item);
        }
        // Neither action may start an activity for the empty entry.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    /** The grid over a photo list whose second entry is empty. */
    public static class GalleryWithAnEmptyEntry extends Gallery129516 {
        private Resources resources;

        @Override
        public Resources getResources() {
            // The altered resources are built on first use and then reused, so later calls see the
            // same array change.
            return resources != null ? resources : (resources = withAnEmptySecondPhoto(super.getResources()));
        }
    }

    /** The app's resources, but the second photo file is an empty string, as a resource gives it. */
    static Resources withAnEmptySecondPhoto(Resources base) {
        // Built over the base's assets, metrics and configuration, so it behaves like the base
        // except for getStringArray.
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                final String[] entries = super.getStringArray(id);
                // Only the photo file list is altered; other arrays pass through unchanged.
                if (id == R.array.Gallery129516_photo_files) {
                    entries[1] = new String();
                }
                return entries;
            }
        };
    }

    private void longPressAndChoose(int cell, String entry) {
        grid.getChildAt(cell).performLongClick();
        choose(entry);
    }

    /** Picks an entry of the context menu that a long press opened. */
    static void choose(String entry) {
        final AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Finds the entry by its title in the dialog's adapter, so tests name entries as shown
        // rather than by position. A title that is absent fails the test.
        for (int i = 0; i < shadowOf(menu).getAdapter().getCount(); i++) {
            // contentEquals compares against the title as a CharSequence, which need not be a
            // String.
            if (entry.contentEquals(((MenuItem) shadowOf(menu).getAdapter().getItem(i)).getTitle())) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(entry + " not in the menu");
    }
}
