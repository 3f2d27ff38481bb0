/*
 * Shared activity helpers: finding where the current activity sits in the configured class-name
 * array, and routing the home and about menu items.
 */
package com.mivorio.dev700274.app749249;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {
    static int findActivityIndex(final Context context) {
        final String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        final String contextClass = context.getClass().getName();
        final String packageName = context.getPackageName() + ".";
        // Each entry is a class name relative to the app package; for example, entry Main under
        // package a.b matches class a.b.Main. The first match wins, and -1 means none matched.
        for (int i = 0, cl = classNames.length; i < cl; i++) {
            final String activityClass = packageName + classNames[i];
            if (contextClass.equals(activityClass)) {
                return i;
            }
        }

        return -1;
    }

    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        boolean handled = false;

        // Any other item id leaves handled false, so the caller can pass the item on.
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = ActivityLauncher.navigateUp(activity);
                break;
            case R.id.about:
                handled = ActivityLauncher.showAbout(activity);
                break;
        }

        return handled;
    }
}
