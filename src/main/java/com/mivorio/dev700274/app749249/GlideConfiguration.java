package com.mivorio.dev700274.app749249;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * ARGB_8888 stores 4 bytes per pixel. For example, a 1080x1920 image takes 8,294,400 bytes.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        // Ensure we use the best quality decoder
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
