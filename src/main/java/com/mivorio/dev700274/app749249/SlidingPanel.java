/*
 * LinearLayout panel that slides up from the bottom of a RelativeLayout parent to show and slides
 * down to hide. setShown tracks the requested state and acts only when it changes. Showing pins
 * the panel to the parent's bottom and makes it visible before optionally sliding it up. Hiding
 * either runs a slide with a fade and sets GONE when the animation ends, or sets GONE at once. The
 * animation duration comes from the slideDuration attribute.
 */
package com.mivorio.dev700274.app749249;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int animationDuration = 300;
    /**
     * Holds the requested state, not the measured visibility. It changes before any animation
     * runs, so a second call made mid-animation is judged against the new state.
     */
    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // When the duration attribute is absent, the fallback of 300 ms matches the field default.
        animationDuration = a.getInt(R.styleable.SlidingPanel_slideDuration, 300);
        a.recycle();

        // Loaded once and reused as the fade part of every animated hide.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setShown(boolean shown, boolean animate) {
        if (shown != this.shown) {
            Rect r = new Rect();
            // Whether any part of the panel is on screen now; a panel already off screen is hidden
            // at once, without animation.
            boolean visibleInitially = getLocalVisibleRect(r);

            TranslateAnimation anim = null;
            // true makes the set's interpolator apply to every animation added to it.
            AnimationSet animSet = new AnimationSet(true);
            this.shown = shown;
            if (this.shown) {
                // Position at the bottom and show.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(params);
                setVisibility(VISIBLE);

                if (animate) {
                    // Starts one panel height below its place and moves up to 0. A panel not yet
                    // laid out has height 0, so it appears without moving.
                    anim = new TranslateAnimation(0f, 0f, getHeight(), 0f);
                }
            } else {
                if (animate && visibleInitially) {
                    anim = new TranslateAnimation(0f, 0f, 0f, getHeight());
                    // Visibility becomes GONE only when the slide ends, so the panel stays drawn
                    // while it slides out.
                    anim.setAnimationListener(hideListener);
                    animSet.addAnimation(fadeAnimation);
                } else {
                    setVisibility(GONE);
                }
            }

            // When showing without animate, or hiding without a slide, anim stays null and no
            // animation starts.
            if (animate && anim != null) {
                animSet.addAnimation(anim);
                animSet.setDuration(animationDuration);
                animSet.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animSet);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Parcels the visibility after the base view state; the read order in the constructor must
     * match writeToParcel.
     */
    static class SavedState extends BaseSavedState {
        int visibility;

        private SavedState(Parcel in) {
            super(in);
            visibility = in.readInt();
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }
    }

}
