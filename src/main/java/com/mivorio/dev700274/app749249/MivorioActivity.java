package com.mivorio.dev700274.app749249;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout, bar, page view and the options shared by all.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setLayout();
        AnalyticsHelper.sendPageView(getAnalyticsScreenName());
    }

    protected abstract void setLayout();

    protected abstract String getTitleText();

    protected abstract String getAnalyticsScreenName();

    protected abstract boolean isAdsEnabled();

    public abstract String[] getActivityClasses();

    /**
     * Whether this screen shows ads; AdManager hides the ad layout otherwise.
     */
    protected boolean showsAds() {
        return isAdsEnabled();
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    public int getThemeResId() {
        return IndexStyles.getStyleId(this);
    }

    /**
     * Titles the bar, with an up arrow on screens below the top ones, or hides it.
     */
    protected void setupToolbar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isToolbarEnabled()) {
                actionBar.setTitle(getTitleText());
                actionBar.setDisplayHomeAsUpEnabled(NavigationHelper.findActivityIndex(this) == -1);
            } else {
                actionBar.hide();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.about, Menu.NONE, R.string.about);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
