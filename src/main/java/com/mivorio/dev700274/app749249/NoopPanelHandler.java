/*
 * ItemHandler that opts out of everything: isEnabled is false, every view and every group at any
 * index is declined, and the priority it reports is 0.
 */
package com.mivorio.dev700274.app749249;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopPanelHandler extends ItemHandler {

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean shouldHandleView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean shouldHandleGroup(Activity activity, ViewGroup group, int index) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }
}
