/*
 * Drives Gallery129516_Content, the swipeable photo activity, under Robolectric; @Before opens it
 * on position 1 through the index_position extra. Tests read the current page's fragment view
 * through the adapter's fragmentRefs, and they idle or poll the main looper where image loads and
 * animations finish later. Menu items go straight to onOptionsItemSelected, and started activities
 * are read back from the shadow activity in the order they started. PhotosWithAnEmptyEntry swaps
 * in resources whose second photo is empty. MediaStoreOfOldDevices serves the media authority for
 * wallpaper saves, and WallpaperBranchesTest registers it as well.
 */
package com.mivorio.dev700274.app749249;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The swipeable photo screen, opened on the page that its intent names.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
    /**
     * Kept so a test can recreate the activity, after which activity must be reassigned to the new
     * instance.
     */
    private ActivityController<Gallery129516_Content> controller;
    private Gallery129516_Content activity;

    @Before
    public void openOnSecondPhoto() {
        // Pages count from zero, so position 1 is the second photo.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery129516_Content.class)
                .putExtra("index_position", 1);
        controller = Robolectric.buildActivity(Gallery129516_Content.class, intent).setup();
        activity = controller.get();
    }

    @Test
    public void showsThePhotoOfThePageAndSwipes() throws Exception {
        assertEquals(1, activity.pager.getCurrentItem());
        View page = currentPage();
        assertEquals("Green triangle", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("A green triangle on a pale yellow ground.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        final PhotoView photo = page.findViewById(R.id.photo);
        // The photo decodes asynchronously; up to 200 rounds of 20 ms, with the main looper idled
        // each time, let the drawable be posted.
        for (int i = 0; i < 200 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(600, photo.getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());

        // The looper is idled so posted work from the page change runs before the new page's title
        // is read.
        activity.pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue square", ((TextView) currentPage().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsToggleSlidesThePanelAndSurvivesRecreation() {
        final View panel = currentPage().findViewById(R.id.caption_panel);
        // The pager keeps neighbouring pages created, so the page at position 2 already has a view
        // whose panel can be checked.
        final View otherPanel = activity.pagerAdapter.fragmentRefs.get(2).get().getView().findViewById(R.id.caption_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.layout(0, 0, 100, 40);

        // The toggle hides the off-screen page's panel at once but animates the visible one, which
        // stays VISIBLE until its animation ends.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.GONE, otherPanel.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNotNull(panel.getAnimation());
        // Advancing the animation to one second past now runs it to its end, and the panel then
        // becomes GONE.
        panel.getAnimation().getTransformation(SystemClock.uptimeMillis() + Duration.ofSeconds(1).toMillis(), new android.view.animation.Transformation());
        assertEquals(View.GONE, panel.getVisibility());

        // Recreation builds a new activity instance; the hidden-captions choice must carry over,
        // and toggling again shows the panel.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, currentPage().findViewById(R.id.caption_panel).getVisibility());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, currentPage().findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void shareItemAndLongPressOfferTheCurrentPhoto() {
        // Both the menu item and the long press start a chooser whose EXTRA_INTENT wraps the send
        // intent, so the loop reads the two started activities in order.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        currentPage().findViewById(R.id.photo).performLongClick();
        // Picks the Share entry of the list that the long press opened.
        GalleryScreenTest.choose("Share");
        for (int i = 0; i < 2; i++) {
            final Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The stream is a content URI of the app's FileAssetProvider for the asset at position
            // 1, so the receiving app reads the photo through the provider.
            assertEquals(Uri.parse("content://com.mivorio.dev700274.app749249.provider.FileAssetProvider/Gallery129516/gallery_749249_700274_129516/green_triangle.jpg"),
                    send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void upGoesBackToTheGridAndAboutShowsTheAboutBox() {
        // Up explicitly starts the grid activity and finishes this screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Gallery129516.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.about));
        assertTrue(android.support.v7.app.AlertDialog.class.cast(org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void wallpaperItemCopiesThePhotoAndOffersSetAs() throws Exception {
        // Registers the nested provider under the media authority so the saved copy can be
        // inserted and queried by path; the granted permission means no request is shown.
        Robolectric.setupContentProvider(MediaStoreOfOldDevices.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertSetAsChooserFor(activity, "green_triangle.jpg");
    }

    @Test
    public void anEmptyPhotoEntryIsNeitherSharedNorSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Position 1 lands on the empty entry that the subclass's resources provide.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosWithAnEmptyEntry.class).putExtra("index_position", 1);
        final Gallery129516_Content photos = Robolectric.buildActivity(PhotosWithAnEmptyEntry.class, intent).setup().get();
        photos.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        photos.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        // Neither action may start any activity when the photo entry is empty.
        assertNull(shadowOf(photos).getNextStartedActivity());
    }

    /** The photo screen over a photo list whose second entry is empty. */
    public static class PhotosWithAnEmptyEntry extends Gallery129516_Content {
        private Resources resources;

        @Override
        public Resources getResources() {
            // Builds the wrapped resources on the first call and reuses them on every later call.
            return resources != null ? resources : (resources = GalleryScreenTest.withAnEmptySecondPhoto(super.getResources()));
        }
    }

    /** The photo stands copied as wallpaper.jpg in Pictures/Mini Wallpaper and offered to "set as". */
    static void assertSetAsChooserFor(Activity activity, String photo) throws Exception {
        // The copy has a fixed name, and WallpaperBranchesTest shows that a second save goes to
        // wallpaper1.jpg, so this check holds only for the first save in a test.
        final File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mini Wallpaper/wallpaper.jpg");
        try (InputStream asset = activity.getAssets().open("Gallery129516/gallery_749249_700274_129516/" + photo)) {
            // The copy must be byte-identical to the asset, so the photo is copied as it is rather
            // than re-encoded.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        // The chooser wraps an ATTACH_DATA intent with a wildcard image type and a read grant, so
        // the chosen app can open the copy's URI.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * The images table of a MediaStore that takes rows by file path, as before scoped storage
     * (Robolectric's own refuses _data): ids count from 1.
     */
    public static class MediaStoreOfOldDevices extends ContentProvider {
        /**
         * A row's id is its list position plus one, so the first inserted path gets id 1; for a
         * duplicate path, query reports the first id because indexOf finds the earliest entry.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            final MatrixCursor cursor = new MatrixCursor(projection);
            // Only the first selection argument is matched, as the file path, and the cursor holds
            // either one row with the id or no rows; the one-value row needs a projection of
            // exactly one column.
            if (paths.contains(args[0])) {
                cursor.addRow(new Object[]{paths.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The id is the list size after adding, which matches what query reports for a path's
            // first insert.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Looks up the fragment at the pager's current position through the adapter's references.
     */
    private View currentPage() {
        return activity.pagerAdapter.fragmentRefs.get(activity.pager.getCurrentItem()).get().getView();
    }
}
