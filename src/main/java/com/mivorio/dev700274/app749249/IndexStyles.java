package com.mivorio.dev700274.app749249;

import android.content.Context;

final class IndexStyles {
    /**
     * The theme of the app's screens.
     */
    static int getStyleId(Context context) {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }
}
