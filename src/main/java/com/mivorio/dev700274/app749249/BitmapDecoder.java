package com.mivorio.dev700274.app749249;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
    static int maxWidth;
    static int maxHeight;

    /**
     * Returns a power of two, at least 1. Requested sizes are capped at maxWidth and maxHeight,
     * which default to 1024 when not positive. Example: a 3000x2000 image with 1024x1024 requested
     * gives 1 to 2 to 4, because 3000/2 is still above 1024 and 3000/4 = 750 fits.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Set defaults where no values have been provided.
        final int mw = maxWidth > 0 ? maxWidth : 1024;
        final int mh = maxHeight > 0 ? maxHeight : 1024;

        reqWidth = reqWidth <= mw ? reqWidth : mw;
        reqHeight = reqHeight <= mh ? reqHeight : mh;

        if (height > reqHeight || width > reqWidth) {
            // Halve until the bitmap fits within the requested bounds
            while (height / inSampleSize > reqHeight
                    || width / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream stream) {
        // First pass: get the width and height
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, 1024, 1024);

        // Second pass
        options.inJustDecodeBounds = false;

        // For streams, skip back to 0
        try {
            stream.reset();
        } catch (IOException e) {
            // Bad stream or doesn't support it.
        }

        return BitmapFactory.decodeStream(stream, null, options);
    }
}
