/*
 * Covers the branches of the photo screen's set-as-wallpaper item: naming the saved copy, the
 * storage permission request and its rationale, and the fallback when no app takes the set-as
 * chooser. Each test registers MediaStoreOfOldDevices as the media provider and opens
 * Gallery129516_Content without an index extra. Permissions and resolvable activities are set on
 * the application shadow before the menu item goes to onOptionsItemSelected. Copies land in
 * Pictures/Mini Wallpaper on Robolectric's external storage, and request code 2 links the
 * permission request to its result.
 */
package com.mivorio.dev700274.app749249;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The branches that setting a wallpaper rests on, from the photo screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperBranchesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests that save nothing expect this folder to be absent.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mini Wallpaper");
    private Gallery129516_Content activity;

    @Before
    public void openPhotoScreen() {
        Robolectric.setupContentProvider(PhotoScreenTest.MediaStoreOfOldDevices.class, "media");
        activity = Robolectric.buildActivity(Gallery129516_Content.class).setup().get();
    }

    @Test
    public void aTakenNameGetsTheNextNumber() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The second save finds wallpaper.jpg taken and writes wallpaper1.jpg instead, and no
        // third name is used.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertTrue(new File(folder, "wallpaper.jpg").exists());
        assertTrue(new File(folder, "wallpaper1.jpg").exists());
        assertFalse(new File(folder, "wallpaper2.jpg").exists());
    }

    @Test
    public void aDeniedPermissionSetsNothing() {
        // No permission is granted, so the item asks for WRITE_EXTERNAL_STORAGE with request code
        // 2 instead of saving.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denied result and an empty result, which Android sends when a request is interrupted,
        // must both leave nothing saved.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        // Only the permission request itself was started, and nothing follows it in the queue of
        // started activities.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(folder.exists());
    }

    @Test
    public void theRationaleAsksOnlyThroughItsPositiveButton() {
        // With the rationale flag set, the item first shows an explanation dialog and requests
        // nothing until the positive button is pressed.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        final android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        // The dialog's click handling is posted to the main looper, so each click is followed by
        // an idle before the check.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoSetAsAppThePhotoIsSetDirectlyWithOneToast() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes startActivity fail when nothing resolves the intent, so the
        // chooser has no taker and the screen sets the wallpaper itself through WallpaperManager.
        shadowOf(app).checkActivities(true);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The system's broadcast of the change: the first gives the toast, a later one none.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Idling delivers each broadcast; only the first change toasts, so two broadcasts still
        // give a single toast.
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoSetAsAppTheSystemPickerIsOpenedWhereThereIsOne() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).checkActivities(true);
        final ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "WallpaperPicker";
        // A resolvable ACTION_SET_WALLPAPER activity makes the fallback open the system picker
        // instead of writing the bitmap.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        // The wallpaper bitmap stays unset, because the picker is left to set it.
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
