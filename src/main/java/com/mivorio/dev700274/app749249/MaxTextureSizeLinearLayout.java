/*
 * Captures the hardware canvas's maximum bitmap width and height into BitmapDecoder's static
 * fields during its first draw, then turns its own drawing off.
 */
package com.mivorio.dev700274.app749249;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default, so this is needed for the capture to run at all.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // On software canvases or below API 14 the sizes are not recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                BitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
                BitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }
        // Drawing is switched off after the first pass.
        setWillNotDraw(true);
    }
}
