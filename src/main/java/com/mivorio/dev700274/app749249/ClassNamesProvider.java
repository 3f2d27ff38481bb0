/*
 * Contract for supplying an array of class names for a given context.
 */
package com.mivorio.dev700274.app749249;

import android.content.Context;

public interface ClassNamesProvider {

    String[] getClassNamesArray(Context context);
}
