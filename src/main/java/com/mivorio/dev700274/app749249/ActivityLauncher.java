/*
 * Menu actions that report the item as handled by returning true. navigateUp reopens the screen
 * named first in activity_000_classes and finishes the current one. showAbout opens a dialog whose
 * OK button only closes it.
 */
package com.mivorio.dev700274.app749249;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class ActivityLauncher {
    /**
     * Goes back to the app's first screen, closing the ones above it.
     */
    static boolean navigateUp(AppCompatActivity activity) {
        final String[] classNames = activity.getResources().getStringArray(R.array.activity_000_classes);
        // Array entries hold class names without the package, so the package name and a dot are
        // put in front.
        final Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + classNames[0]);
        // CLEAR_TOP brings an existing instance of that screen forward and closes the screens
        // above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        return true;
    }

    static boolean showAbout(AppCompatActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
