/*
 * Exposes files from the app's bundled assets through content URIs, so that other apps can read an
 * image the app ships. The URI path, minus its leading slash, is used directly as the asset name.
 * openAssetFile and openTypedAssetFile both hand back an asset descriptor, and query reports a
 * name, an optional size and a MIME type. getType always answers "image/jpeg". Inserts, updates
 * and deletes change nothing, and openFile returns null, so reads must go through the
 * asset-descriptor methods.
 */
package com.mivorio.dev700274.app749249;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate; every open and query below reads through it.
     */
    private AssetManager assets;

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Drops the leading '/', so "/Gallery129516/x/a.jpg" becomes the asset name
        // "Gallery129516/x/a.jpg".
        String filename = uri.getPath().substring(1);

        if (filename != null) {
            try {
                return assets.openFd(filename);
            } catch (IOException e) {
                // Any read failure from openFd is reported as not found, with a localized message
                // that includes the URI.
                throw new FileNotFoundException(fileNotFoundMessage(uri));
            }
        } else {
            throw new FileNotFoundException(fileNotFoundMessage(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // not supported
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType,
                                                  Bundle opts) throws FileNotFoundException {
        // Resolves the name the same way as openAssetFile; the requested MIME type and options are
        // not consulted.
        String filename = uri.getPath().substring(1);

        if (filename != null) {
            try {
                return assets.openFd(filename);
            } catch (IOException e) {
                throw new FileNotFoundException(fileNotFoundMessage(uri));
            }
        } else {
            throw new FileNotFoundException(fileNotFoundMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        String filename = uri.getPath().substring(1);

        // Stays 0 when the asset cannot be opened, and that zero decides which columns the cursor
        // gets.
        long filesize = 0;

        if (filename != null) {
            try {
                AssetFileDescriptor afd = assets.openFd(filename);
                if (afd != null) {
                    filesize = afd.getLength();
                    afd.close();
                }

            } catch (IOException e) {
                // keep whatever size was read
            }
        }

        String[] columns = null;
        // The SIZE column appears only when a positive length was read, so callers must look
        // columns up by name.
        if (filesize == 0) {
            columns = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            columns = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(columns);

        if (filesize == 0) {
            // Display name and DATA both hold the last path segment, e.g. "a.jpg", not a
            // filesystem path.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), Long.valueOf(
                    filesize), "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Builds the exception text from the application instance's resources, because this static
     * helper has no context of its own.
     */
    private static String fileNotFoundMessage(Uri uri) {
        final MivorioApplication application = MivorioApplication.getInstance();
        return application.getString(R.string.unable_to_open_file, uri);
    }
}
