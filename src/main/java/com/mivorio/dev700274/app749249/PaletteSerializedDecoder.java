/*
 * Reads a Palette back through Java serialization, expecting the stream to hold one
 * SerializablePalette object; that object's readObject rebuilds the palette from stored swatches
 * and target keys.
 */
package com.mivorio.dev700274.app749249;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteSerializedDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return readPalette((InputStream) source);
    }

    @Override
    public final String getId() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }

    private static Resource<Palette> readPalette(InputStream inputStream) throws IOException {
        try {
            // Any failure, including a different class in the stream, is rethrown as IOException
            // with the original cause attached.
            final ObjectInputStream ois = new ObjectInputStream(inputStream);
            final SerializablePalette pal = (SerializablePalette) ois.readObject();
            return new SimpleResource<>(pal.palette);
        } catch (Exception e) {
            // *shrug*  You take us to the brink...
            throw new IOException("Cannot read palette", e);
        }
    }

}
