package com.mivorio.dev700274.app749249;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a palette behind a 0 byte. PaletteBitmapDecoder checks for that byte to choose its
 * palette path.
 */
public class PaletteBitmapEncoder implements com.bumptech.glide.load.ResourceEncoder {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteBitmapEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
        paletteEncoder = encoder;
    }

    private boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream outputStream) {
        try {
            // Magic is 0 here because we are writing a palette
            // We also expect the palette.
            outputStream.write(0);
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
        return writePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) resource, outputStream);
    }
}
