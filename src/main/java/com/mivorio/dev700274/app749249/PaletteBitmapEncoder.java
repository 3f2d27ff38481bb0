/*
 * Writes a palette as a single 0 byte followed by whatever the wrapped encoder writes.
 * PaletteBitmapDecoder checks for that leading 0 to recognise stored palette data instead of an
 * image.
 */
package com.mivorio.dev700274.app749249;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements ResourceEncoder {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteBitmapEncoder(ResourceEncoder<Palette> encoder) {
        paletteEncoder = encoder;
    }

    private boolean writePalette(Resource<Palette> resource, OutputStream outputStream) {
        try {
            // Magic is 0 here because we are writing a palette
            // We also expect the palette.
            outputStream.write(0);
            // Returns the wrapped encoder's result. An IOException from the marker write or from
            // the encoder is swallowed and reported as false.
            return paletteEncoder.encode(resource, outputStream);
        } catch (IOException e) {
            // *shrug* we did the best we could
        }

        return false;
    }

    @Override
    public final String getId() {
        return PaletteBitmapEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object resource, OutputStream outputStream) {
        return writePalette((Resource<Palette>) resource, outputStream);
    }
}
