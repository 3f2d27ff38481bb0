/*
 * Wraps a context and an intent so that starting that activity can be handed off as a Runnable and
 * run later, for example on another thread's queue.
 */
package com.mivorio.dev700274.app749249;

import android.content.Context;
import android.content.Intent;

public final class ActivityStarter implements Runnable {
    private final Context context;
    private final Intent intent;

    public ActivityStarter(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }

}
