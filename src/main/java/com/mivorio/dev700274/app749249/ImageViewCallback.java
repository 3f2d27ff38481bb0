/*
 * Delivers a loaded bitmap to an ImageView only while the view's tag still matches the tag the
 * load started with, so a view reused for another image does not show a stale one.
 */
package com.mivorio.dev700274.app749249;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewCallback implements AssetImageLoader.LoadCallback {
    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public ImageViewCallback(ImageView view, String tag)      {
        viewRef = new SoftReference<>(view);
        expectedTag = tag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable drawable) {
        final ImageView view = viewRef.get();
        if (view != null) {
            boolean canSet = false;
            final Object tag = view.getTag();
            // A missing or non-String tag leaves canSet false, so nothing is set. The match
            // ignores case.
            if (tag != null && tag instanceof String) {
                final String tagString = (String)tag;
                canSet = tagString != null
                        ? tagString.equalsIgnoreCase(expectedTag)
                        : true;
            }

            if (canSet) {
                view.setImageDrawable(drawable);
                // Clearing the tag means any later delivery finds null and is refused.
                view.setTag(null);
            }
        }
    }
}
