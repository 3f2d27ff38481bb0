/*
 * Stand-in for the PhotoView library, which no package registry here serves: a plain ImageView
 * with the constructors that layout inflation uses. The app calls only ImageView members.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
