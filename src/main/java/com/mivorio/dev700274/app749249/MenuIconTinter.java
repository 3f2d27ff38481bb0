/*
 * Tints a menu item's icon in place with a single colour, doing nothing when the item or its icon
 * is null.
 */
package com.mivorio.dev700274.app749249;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = DrawableCompat.wrap(icon);
                // mutate keeps the tint from spreading to other drawables that share the same
                // state.
                DrawableCompat.setTint(icon.mutate(), color);
                item.setIcon(icon);
            }
        }
    }
}
