package com.mivorio.dev700274.app749249;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Decides which views and groups of a screen it handles, and in what order beside others.
 */
public abstract class ItemHandler {
    protected abstract boolean isEnabled();

    protected abstract boolean shouldHandleView(Activity activity, View view);

    public abstract boolean shouldHandleGroup(Activity activity, ViewGroup group, int index);

    protected abstract int getPriority();
}
