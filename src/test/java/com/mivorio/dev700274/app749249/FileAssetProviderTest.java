/*
 * Robolectric tests of the app's content provider as a receiving app sees it through a
 * ContentResolver. They check the openable-columns query, the MIME type, and the bytes from both
 * openInputStream and a typed asset descriptor. Each is compared with the asset read directly from
 * the app's assets. The second test checks what a path with no asset yields.
 */
package com.mivorio.dev700274.app749249;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * What an app that receives a shared photo reads through its content resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * Provider URIs are this authority followed by the asset's path inside the app's assets.
     */
    private static final String PREFIX = "content://com.mivorio.dev700274.app749249.provider.FileAssetProvider/";
    private static final String PHOTO = "Gallery129516/gallery_749249_700274_129516/red_circle.jpg";
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void servesTheAssetsNameSizeTypeAndBytes() throws Exception {
        final Uri uri = Uri.parse(PREFIX + PHOTO);
        final byte[] asset;
        // The expected bytes come straight from the asset manager, so any change the provider made
        // on the way would fail the array comparisons.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTO)) {
            asset = in.readAllBytes();
        }
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("red_circle.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        assertEquals("image/jpeg", resolver.getType(uri));
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(asset, in.readAllBytes());
        }
        try (AssetFileDescriptor afd = resolver.openTypedAssetFileDescriptor(uri, "image/*", null);
             InputStream in = afd.createInputStream()) {
            assertArrayEquals(asset, in.readAllBytes());
        }
    }

    @Test
    public void aMissingAssetIsReportedWithItsUri() {
        final Uri uri = Uri.parse(PREFIX + "Gallery129516/none.jpg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // The query still returns a cursor, but it has no size column. Opening the file then
            // fails with Unable to open followed by the full URI.
            assertFalse(cursor.getColumnIndex(OpenableColumns.SIZE) >= 0);
        }
        try {
            resolver.openInputStream(uri);
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open " + uri, e.getMessage());
        }
    }
}
