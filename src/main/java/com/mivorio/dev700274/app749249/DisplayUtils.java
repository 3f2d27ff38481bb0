/*
 * Converts dp to pixels by the display density, dropping the fraction: 10 dp at density 1.5 gives
 * 15.
 */
package com.mivorio.dev700274.app749249;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {
    static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
