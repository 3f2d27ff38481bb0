/*
 * ImageView that reads a colour or colour list from its tintColor attribute and applies it as a
 * colour filter in SRC_IN mode. The filter is applied once while the view is built, then applied
 * again on each drawable state change if the list varies by state. With no tintColor set, no
 * filter is applied.
 */
package com.mivorio.dev700274.app749249;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTint(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // 0 is the colour used when the list has no entry for the current drawable state.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadTint(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            if (context != null) {
                // Passing 0 as the default style resource means only the theme attribute and the
                // layout attributes supply values.
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                        R.styleable.TintableImageView, defStyleAttr, 0);

                // The tint may be a resource reference or an inline colour. The reference is
                // checked first.
                int tintResId = a.getResourceId(R.styleable.TintableImageView_tintColor, 0);
                if (tintResId != 0) {
                    tintList = AppCompatResources.getColorStateList(context, tintResId);
                } else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tintColor);
                }

                a.recycle();

                applyTint();
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateless list gives the same colour in every state, so only a stateful list needs
        // applying again.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
