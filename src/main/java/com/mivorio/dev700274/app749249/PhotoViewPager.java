package com.mivorio.dev700274.app749249;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that keeps the view state last restored into it until another page is selected.
 */
public class PhotoViewPager extends ViewPager {
    Parcelable lastViewState;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        lastViewState = state;
        super.onRestoreInstanceState(state);
    }
}
