/*
 * Glide decoder that turns an input stream into a Palette, telling two formats apart by the first
 * byte. A leading 0 marks a stored palette: that byte is consumed and the rest goes to the palette
 * decoder. Any other first byte means image data: the stream goes to the bitmap decoder, a palette
 * is built from the bitmap with eight custom targets, and the bitmap is then recycled. The stream
 * must support mark and reset so the first byte can be peeked and put back.
 */
package com.mivorio.dev700274.app749249;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteBitmapDecoder implements ResourceDecoder {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                                ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodePalette(InputStream inputStream, int width, int height) throws IOException {
        // Wrapping in a BufferedInputStream gives mark and reset support, so the peeked byte can
        // be returned to the stream.
        if (!inputStream.markSupported()) {
            inputStream = new BufferedInputStream(inputStream);
        }

        // The peek below needs mark support; without it, decoding fails with
        // IllegalArgumentException rather than IOException.
        if (!inputStream.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A cached palette starts with a 0 magic byte, anything else is decoded as a bitmap
        inputStream.mark(1);

        // read returns -1 at end of stream, which is also non-zero, so an empty stream is sent to
        // the bitmap decoder.
        final boolean readingBitmap = inputStream.read() != 0;
        // reset puts the peeked byte back, so the bitmap decoder sees the image from its first
        // byte.
        inputStream.reset();

        if (readingBitmap) {
            // Palette from the bitmap subsampled and then reduced
            final Resource<Bitmap> bitmapResult = bitmapDecoder.decode(inputStream, width, height);
            try {
                final Palette.Builder builder = new Palette.Builder(bitmapResult.get());
                final Palette palette = builder
                        .clearTargets()
                        .addTarget(PaletteFilters.FIRST_TARGET)
                        .addTarget(PaletteFilters.SECOND_TARGET)
                        .addTarget(PaletteFilters.THIRD_TARGET)
                        .addTarget(PaletteFilters.FOURTH_TARGET)
                        .addTarget(PaletteFilters.FIFTH_TARGET)
                        .addTarget(PaletteFilters.SIXTH_TARGET)
                        .addTarget(PaletteFilters.SEVENTH_TARGET)
                        .addTarget(PaletteFilters.EIGHTH_TARGET)
                        .generate();
                // We may have filtered them out... try again without the black/white filtering
                if (Collections.unmodifiableList(palette.getSwatches()).isEmpty()) {
                    // The same eight targets are added again; only clearFilters differs, so this
                    // second attempt also considers colours that the builder's default filters
                    // drop.
                    final Palette.Builder builder2 = new Palette.Builder(bitmapResult.get());
                    builder2.clearFilters();
                    final Palette palette2 = builder2
                            .clearTargets()
                            .addTarget(PaletteFilters.FIRST_TARGET)
                            .addTarget(PaletteFilters.SECOND_TARGET)
                            .addTarget(PaletteFilters.THIRD_TARGET)
                            .addTarget(PaletteFilters.FOURTH_TARGET)
                            .addTarget(PaletteFilters.FIFTH_TARGET)
                            .addTarget(PaletteFilters.SIXTH_TARGET)
                            .addTarget(PaletteFilters.SEVENTH_TARGET)
                            .addTarget(PaletteFilters.EIGHTH_TARGET)
                            .generate();

                    // The fallback palette is returned even if it is empty too; there is no third
                    // attempt.
                    return new SimpleResource<>(palette2);
                }

                return new SimpleResource<>(palette);
            } finally {
                // Runs on every path out of the bitmap branch, including exceptions, since only
                // the palette leaves this method and the bitmap is no longer needed.
                bitmapResult.recycle();
            }
        }

        // Not reading a bitmap, check if we are reading our custom magic from byte 0
        if (inputStream.read() != 0) {
            // Wrong magic
            throw new IOException("Cannot read palette magic.");
        }

        // Read the palette
        return paletteDecoder.decode(inputStream, width, height);
    }

    /**
     * Glide passes an untyped source here; anything other than an InputStream fails with
     * ClassCastException.
     */
    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        // The source must be an InputStream.
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String getId() {
        // The simple class name serves as this decoder's identifier, so renaming the class changes
        // it.
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
