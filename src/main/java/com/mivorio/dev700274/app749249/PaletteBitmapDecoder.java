package com.mivorio.dev700274.app749249;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * The stream is either an encoded image, from which a palette is computed, or a stored palette
 * written by PaletteBitmapEncoder behind a leading 0 byte.
 */
public class PaletteBitmapDecoder implements com.bumptech.glide.load.e {
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
                                com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream inputStream, int width, int height) throws IOException {
        // Peeking at the first byte needs mark and reset. The buffered wrapper adds them when the
        // source lacks them.
        if (!inputStream.markSupported()) {
            inputStream = new BufferedInputStream(inputStream);
        }

        if (!inputStream.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A cached palette starts with a 0 magic byte, anything else is decoded as a bitmap
        inputStream.mark(1);

        // Any first byte other than 0, including end of stream (-1), is treated as image data.
        final boolean readingBitmap = inputStream.read() != 0;
        // Rewinds so the image decoder sees the stream from its first byte.
        inputStream.reset();

        if (readingBitmap) {
            // Palette from the bitmap subsampled and then reduced
            final com.bumptech.glide.load.b.l<Bitmap> bitmapResult = bitmapDecoder.a(inputStream, width, height);
            // The finally block runs whether a palette is returned or building one throws.
            try {
                final android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmapResult.a());
                final android.support.v7.d.b palette = builder
                        .a()
                        .a(PaletteFilters.FIRST_TARGET)
                        .a(PaletteFilters.SECOND_TARGET)
                        .a(PaletteFilters.THIRD_TARGET)
                        .a(PaletteFilters.FOURTH_TARGET)
                        .a(PaletteFilters.FIFTH_TARGET)
                        .a(PaletteFilters.SIXTH_TARGET)
                        .a(PaletteFilters.SEVENTH_TARGET)
                        .a(PaletteFilters.EIGHTH_TARGET)
                        .b();
                // We may have filtered them out... try again without the black/white filtering
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    // Built afresh from the same bitmap result, so the first attempt's settings do
                    // not carry over.
                    final android.support.v7.d.b.a builder2 = new android.support.v7.d.b.a(bitmapResult.a());
                    builder2.a.clear();
                    final android.support.v7.d.b palette2 = builder2
                            .a()
                            .a(PaletteFilters.FIRST_TARGET)
                            .a(PaletteFilters.SECOND_TARGET)
                            .a(PaletteFilters.THIRD_TARGET)
                            .a(PaletteFilters.FOURTH_TARGET)
                            .a(PaletteFilters.FIFTH_TARGET)
                            .a(PaletteFilters.SIXTH_TARGET)
                            .a(PaletteFilters.SEVENTH_TARGET)
                            .a(PaletteFilters.EIGHTH_TARGET)
                            .b();

                    return new c_2<>(palette2);
                }

                return new c_2<>(palette);
            } finally {
                bitmapResult.c();
            }
        }

        // Not reading a bitmap, check if we are reading our custom magic from byte 0
        if (inputStream.read() != 0) {
            // Wrong magic
            throw new IOException("Cannot read palette magic.");
        }

        // Read the palette
        return paletteDecoder.a(inputStream, width, height);
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object o, int i, int i2) throws IOException {
        // The source must be an InputStream. i and i2 are forwarded as width and height.
        return decodePalette((InputStream) o, i, i2);
    }

    @Override
    public final String a() {
        // The simple class name is returned, so renaming the class changes this value.
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
