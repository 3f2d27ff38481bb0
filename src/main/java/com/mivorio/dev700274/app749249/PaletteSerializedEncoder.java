package com.mivorio.dev700274.app749249;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes the palette as a Java-serialized SerializablePalette, the format PaletteSerializedDecoder
 * reads.
 */
public class PaletteSerializedEncoder implements ResourceEncoder {
    @Override
    public final String getId() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object resource, OutputStream outputStream) {
        return writePalette((Resource<Palette>) resource, outputStream);
    }

    private static boolean writePalette(Resource<Palette> resource, OutputStream outputStream) {
        // Let's awkwardly pretend this isn't a sneaky way to serialize a Palette to make it easier to use with Target
        final SerializablePalette serializablePalette = new SerializablePalette(resource.get());

        try {
            final ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            oos.writeObject(serializablePalette);
            // Flushes buffered object data. The stream is not closed here, because the caller owns
            // it.
            oos.flush();
        } catch (IOException e) {
            // What, what, what, what, what is Java?
            return false;
        }

        return true;
    }

}
