/*
 * Delivers a loaded bitmap to a PhotoView only while the view's String tag still equals the tag
 * the load started with, ignoring case, so a view reused for another image does not show a stale
 * one.
 */
package com.mivorio.dev700274.app749249;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewCallback implements AssetImageLoader.LoadCallback {
    /**
     * Held softly so a pending load does not keep the view alive; if the reference has been
     * cleared, delivery is skipped.
     */
    private final SoftReference<PhotoView> viewRef;
    private final String expectedTag;

    public PhotoViewCallback(PhotoView view, String tag)      {
        viewRef = new SoftReference<>(view);
        expectedTag = tag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable drawable) {
        final PhotoView view = viewRef.get();
        if (view != null) {
            boolean canSet = false;
            final Object tag = view.getTag();
            if (tag != null && tag instanceof String) {
                final String tagString = (String)tag;
                canSet = tagString != null
                        ? tagString.equalsIgnoreCase(expectedTag)
                        : true;
            }

            if (canSet) {
                view.setImageDrawable(drawable);
                // The tag is cleared after setting the drawable, so any later delivery finds null
                // and is skipped.
                view.setTag(null);
            }
        }
    }
}
