/*
 * Displays a fixed set of bundled photos in a swiping pager and lets the user toggle captions,
 * share the current photo or set it as wallpaper. The adapter builds one viewer fragment per index
 * of three parallel string-array resources and keeps weak references to the live fragments. The
 * caption toggle and the page callbacks use those references to push the shared captionsVisible
 * flag to each page. A wallpaper request first passes a runtime storage-permission check, then
 * copies the asset to public storage, finds or creates its media-store row and hands that to a
 * chooser. A receiver registered in onCreate and removed in onDestroy reports success.
 */
package com.mivorio.dev700274.app749249;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the photos of the gallery in a swipeable pager.
 */
public class Gallery129516_Content extends MivorioActivity  implements ViewPager.OnPageChangeListener {
    /**
     * Bundle key for caption visibility; onCreate and onRestoreInstanceState read it, and
     * onSaveInstanceState writes it, so a toggle survives recreation.
     */
    private static final String STATE_CAPTION_STATE = "CaptionState";

    /**
     * Intent extra that onCreate reads to pick the first page; when it is absent the default -1
     * leaves the pager on its normal first page.
     */
    private static final String KEY_INDEX_POSITION = "index_position";
    /**
     * Joined to each photo-files entry to form the asset path; for example, an entry "a.jpg"
     * becomes this prefix followed by "a.jpg", which is used for asset opening and sharing.
     */
    private static final String PHOTO_ASSET_BASE_PATH = "Gallery129516/gallery_749249_700274_129516/";
    /**
     * Put before an asset path when sharing, so the receiving app reads the photo through a
     * content URI instead of a file path.
     */
    private static final String FILE_URI_PREFIX = "content://com.mivorio.dev700274.app749249.provider.FileAssetProvider/";

    /**
     * onCreate honours the launching intent's start index only while this is true.
     */
    private boolean restoreIndexFromIntent = true;
    /**
     * Gates the wallpaper entries in both menus and the work inside setWallpaper; it is fixed from
     * FeatureFlags when the activity is constructed.
     */
    private boolean canSetWallpaper = !FeatureFlags.isAmazon();
    private boolean canShare = true;
    private boolean captionsEnabledByDefault = true;

    /**
     * Static, so it is shared by every instance of this activity; only isAdsEnabled consults it.
     */
    private static AdController adController = new AdController();

    int currentIndex = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

    // Permission request codes
    private static final int WRITE_EXTERNAL_STORAGE_CODE = 2;
    /**
     * Code that the rationale dialog's listener uses when it requests the permission later;
     * requestWallpaperPermission sets it before any dialog can read it.
     */
    private int permissionRequestCode;

    /**
     * Set just before this activity writes a wallpaper itself, and cleared by the receiver or on
     * failure, so the success toast appears only for changes started here.
     */
    private boolean wallpaperPending = false;
    /**
     * Read by getItem for pages created from now on and by the page callbacks for pages that
     * already exist.
     */
    private boolean captionsVisible = captionsEnabledByDefault;

    /**
     * We keep a single instance of our pager adapter so that we can interact with the most
     * recently created Fragment instances, rather than having to keep and update references here.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        // Keep track of our Fragment references so we can easily interact with all instances
        // of the Fragment class.
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a fresh fragment from the same index of the three arrays, so the arrays must be
         * of equal length. getCount counts only the files array, and a shorter titles or captions
         * array would throw ArrayIndexOutOfBoundsException.
         */
        @Override public Fragment getItem(int position) {
            Fragment retVal = null;
            Resources resources = getResources();
            if (resources != null) {
                final String[] photoFiles = resources.getStringArray(R.array.Gallery129516_photo_files);
                final String[] photoTitles = resources.getStringArray(R.array.Gallery129516_photo_titles);
                final String[] photoCaptions = resources.getStringArray(R.array.Gallery129516_photo_captions);

                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // The flag is copied when the fragment is created; later toggles reach the
                    // fragment through setCaptionsVisible instead.
                    final boolean showCaptions = captionsVisible;
                    retVal = PhotoViewerFragment.newInstance(PHOTO_ASSET_BASE_PATH + photoFiles[position],
                            photoTitles[position], photoCaptions[position], showCaptions, preferenceStore);
                }
            }
            return retVal;
        }

        /**
         * The page count follows the files array alone.
         */
        @Override public int getCount() {
            return getResources().getStringArray(R.array.Gallery129516_photo_files).length;
        }

        /**
         * The superclass returns the fragment the FragmentManager still holds for the position, or
         * creates one through getItem. Either way the map then points at the returned instance,
         * which is why applyFragmentState calls this method to fetch a page.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            Object retVal = super.instantiateItem(container, position);
            if (retVal != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) retVal;

                // Update our references
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                // Clears the previous reference so a replaced fragment can no longer be reached
                // through the map.
                if (ref != null) {
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }

            return retVal;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // Update our references
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            // The entry stays in the map but now returns null, which the caption loop in
            // onOptionsItemSelected checks for.
            if (ref != null) {
                ref.clear();
            }
        }
    }

    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Wallpaper changes made elsewhere arrive here too but are ignored, because only
            // changes started by this activity set wallpaperPending.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
     * unregisterReceiver throws IllegalArgumentException.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

    /**
     * Assigned in onCreate before the adapter is attached; getItem passes it to every new
     * fragment.
     */
    private PreferenceStore preferenceStore = null;

    @Override protected final boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getAnalyticsScreenName() { return "Photo"; }

    @Override
    protected final String getTitleText() { return getString(R.string.Gallery129516_activity_title); }

    @Override
    protected final boolean isAdsEnabled() {
        return adController.isEnabled(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public final int getThemeResId() {
        // Maps each unpinned detail theme to its pinned counterpart; any other theme passes
        // through unchanged.
        int retVal = super.getThemeResId();
        if (retVal == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            retVal = R.style.DetailOverrides_PinnedWithBackgroundImage;

        } else if (retVal == R.style.DetailOverrides_UnpinnedNoImage) {
            retVal = R.style.DetailOverrides_PinnedNoImage;
        }

        return retVal;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retVal = true;
        final int position = pager.getCurrentItem();
        if (position != -1) {
            // Group ids match those added in onCreateContextMenu, 1 for wallpaper and 3 for share.
            // Group 2 is consumed with no action, and any other group goes to the superclass.
            switch (item.getGroupId()) {
                case 1: // Wallpaper
                    if (canSetWallpaper) {
                        requestWallpaperPermission();
                    }
                    break;
                case 2:
                    break;
                case 3: // share
                    if (canShare) {
                        Intent intent = createShareIntent(position);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    retVal = super.onContextItemSelected(item);
                    break;
            }
        } else {
            retVal = super.onContextItemSelected(item);
        }
        return retVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // A saved flag wins over the default, so a toggle survives rotation; if the key is missing
        // the value is true.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean(STATE_CAPTION_STATE, true);
        } else {
            captionsVisible = captionsEnabledByDefault;
        }

        // Must come before setAdapter, because the adapter hands preferenceStore to each fragment
        // it creates.
        preferenceStore = PreferenceStore.getInstance(this);

        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // Converts 16dp to pixels for the screen density; at density 2.0 the gap between pages is
        // 32 px.
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        pager.setAdapter(pagerAdapter);
        // Routes the scroll and selection callbacks here so that each page shows the current
        // caption state.
        pager.setOnPageChangeListener(this);

        // Start at the index passed in by the launching intent, if any.
        if (restoreIndexFromIntent) {
            final Bundle extras = getIntent().getExtras();
            int index = -1;
            if (extras != null) {
                index = extras.getInt(KEY_INDEX_POSITION, -1);
            }
            // -1 means no index was passed; false jumps without animation, so the chosen photo
            // appears at once.
            if (index != -1) {
                pager.setCurrentItem(index, false);
            }
        }

        AdManager.setupAdLayout(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (canSetWallpaper) {
            // Every item id is 0, so onContextItemSelected tells the items apart by group id
            // alone.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            // The captions item is removed when captions are off by default, so no toggle is
            // offered in that setup.
            if (!captionsEnabledByDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (canShare) {
            // The share item is added in code, not taken from the menu resource; its R.id.share id
            // must match the case in onOptionsItemSelected.
            MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                requestWallpaperPermission();
                break;
            case R.id.share:
                final int position = pager.getCurrentItem();
                // Null when the current page has no photo path, in which case nothing is launched.
                final Intent shareIntent = createShareIntent(position);
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                break;
            case R.id.captions:
                // Toggle caption view
                captionsVisible = !captionsVisible;
                final int currentIndex = pager.getCurrentItem();
                // Configure the current page first, animating it if it's visible
                applyFragmentState(currentIndex, captionsVisible, true);
                // Configure all the other pages just in case, but no need to animate them
                // as they're currently invisible.
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    // Pages with a missing or cleared reference are skipped; they get the new
                    // state from getItem or from the page callbacks the next time they are created
                    // or shown.
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment fragment = (PhotoViewerFragment) ((ref != null) ? ref.get() : null);
                    if ((i != currentIndex) && (fragment != null)) {
                        fragment.setCaptionsVisible(captionsVisible, false);
                    }
                }
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // do nothing
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag the page at position and the one to its right are both partly visible, so
        // both get the current state without animation. On the last page, position + 1 equals
        // getCount and applyFragmentState ignores it.
        if (captionsVisible) {
            applyFragmentState(position, true, false);
            applyFragmentState(position + 1, true, false);
        } else {
            applyFragmentState(position, false, false);
            applyFragmentState(position + 1, false, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Reset the pager's stored state for the newly selected page
        pager.lastViewState = null;
        // Settles the newly selected page on the shared caption state without animating it.
        applyFragmentState(position, captionsVisible, false);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_CODE:
                // Only an explicit grant at index 0 goes on to set the wallpaper for the page
                // showing now; an empty results array means the request was interrupted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reapplies the saved flag, which onCreate already read from the same bundle; if the
            // key is missing the value is true.
            captionsVisible = savedInstanceState.getBoolean(STATE_CAPTION_STATE, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Save the visibility state of the caption
            outState.putBoolean(STATE_CAPTION_STATE, captionsVisible);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void applyFragmentState(int position, boolean showCaptions, boolean animate) {
        // Ignores positions outside 0 to getCount() - 1, such as position + 1 past the last page.
        // instantiateItem returns the page's existing fragment and also refreshes the
        // weak-reference map.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsVisible(showCaptions, animate);
            }
        }
    }

    /**
     * Returns "" when position is outside the files array or its entry is empty.
     */
    private String getPhotoPath(int position) {
        final String[] photoFiles = getResources().getStringArray(R.array.Gallery129516_photo_files);
        // For example, with entry "a.jpg" at the position it returns PHOTO_ASSET_BASE_PATH +
        // "a.jpg"; a negative position, one past the end or an empty entry gives "".
        return position >= 0 && position < photoFiles.length && !"".equals(photoFiles[position])
                ? PHOTO_ASSET_BASE_PATH + photoFiles[position] : "";
    }

    /**
     * Copies the photo at the given position to the public pictures folder and returns its file URI.
     */
    private Uri exportPhotoFile(int position, boolean forWallpaper) {
        File file = null;
        final String path = getPhotoPath(position);
        if (path != "") {
            Uri assetUri = Uri.parse(path);
            if (assetUri != null) {
                // The name is the last segment of the asset path; for "dir/photo.png" the name is
                // "photo.png" and the extension is ".png", including the dot.
                String name = assetUri.getLastPathSegment();
                String extension = name.substring(name.lastIndexOf("."));
                // Wallpaper exports keep the original extension under the base name "wallpaper";
                // "photo.png" becomes "wallpaper.png", or "wallpaper1.png" if that file already
                // exists.
                if (forWallpaper) {
                    if (name != null && !"".equals(name)) {
                        extension = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    } else {
                        name = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (name == null || "".equals(name)) {
                    name = "image";
                    extension = ".jpg";
                }

                File dir;
                // Uses the public Pictures directory from API 8 on; older versions build the same
                // path from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Mini Wallpaper");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Mini Wallpaper");
                }
                // Creates the folder and any missing parents on the first export.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String absolutePath = dir.getAbsolutePath();
                if (absolutePath != null) {
                    absolutePath = makeUniqueFileUri(absolutePath, name, extension);
                }

                Uri fileUri;
                if (absolutePath != null) {
                    fileUri = Uri.parse(absolutePath);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }

                if (file != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the APK; a
                        // compressed asset makes it throw an IOException, which the catch below
                        // handles.
                        copyAssetToFile(getResources().getAssets().openFd(path), file);
                        // Asks the media scanner to index the new file, so that it shows in
                        // galleries and setWallpaper's media-store query can find it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so it is neither indexed nor offered.
                        file.delete();
                    }
                }
                // The URI is returned even when the copy failed and the file was deleted, so
                // callers see whether the file exists, as setWallpaper checks before inserting a
                // row.
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Returns a file URI in the given folder that doesn't clash with an existing file,
     * appending a counter to the name where needed.
     */
    private static String makeUniqueFileUri(String dirPath, String name, String extension) {
        // The counter starts at 1 and rises until a name is free; if "photo.jpg" and "photo1.jpg"
        // exist, the result ends in "photo2.jpg".
        String fileName = name + extension;
        File file = new File(dirPath, fileName);
        int counter = 0;
        while (file.exists()) {
            counter++;
            fileName = name + counter + extension;
            file = new File(dirPath, fileName);
        }
        return "file://" + dirPath + File.separator + fileName;
    }

    private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            // Copies in 8 KB chunks until read returns -1. An IOException is logged and rethrown
            // after the finally block has tried to close both streams.
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.DONUT) private Intent createShareIntent(final int position) {
        // Returns null when sharing is off or the position has no photo. Otherwise it returns a
        // chooser that wraps an ACTION_SEND whose stream extra is the provider URI for the asset;
        // the MIME type is always image/jpeg.
        Intent retVal = null;
        if (canShare) {
            Intent intent = null;
            if (canShare) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                final String path = getPhotoPath(position);
                if (path != "") {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FILE_URI_PREFIX + path));
                } else {
                    intent = null;
                }
            }

            if (intent != null) {
                final String chooserTitle = getString(R.string.share_using);
                retVal = Intent.createChooser(intent, chooserTitle);
            }
        }

        return retVal;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void requestWallpaperPermission() {
        // Stored in a field so the dialog listener, which runs later, requests with the same code
        // that onRequestPermissionsResult matches.
        permissionRequestCode = WRITE_EXTERNAL_STORAGE_CODE;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // True when the user denied the permission before without choosing not to be asked
            // again. The dialog's OK button then requests it, and Cancel does nothing, because the
            // listener handles only the positive button.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery129516_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(Gallery129516_Content.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create()
                        .show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_EXTERNAL_STORAGE_CODE);
                // The callback method gets the result of the request.
            }
        } else {
            // The permission is already held, so the wallpaper is set at once for the current
            // page.
            setWallpaper(pager.getCurrentItem());
        }
    }

    private void setWallpaper(final int position) {
        if (canSetWallpaper) {
            // Sets the wallpaper straight from the asset only below API 9 when WallpaperCompat
            // reports no chooser support; every other case exports the file and offers a chooser.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
                    && !WallpaperCompat.supportsSetAsChooser()) {
                // Legacy Android
                final String path = getPhotoPath(position);
                if (path != "") {
                    try {
                        // Set before setStream so that the wallpaper-changed broadcast this
                        // triggers shows the success toast.
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(path);
                        WallpaperManager mgr = WallpaperManager.getInstance(this);
                        mgr.setStream(stream);
                        stream.close();
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (canSetWallpaper) {
                final String path = getPhotoPath(position);
                if (path != "") {
                    // forWallpaper receives canSetWallpaper, which is true inside this branch, so
                    // the exported file is named "wallpaper" plus the original extension.
                    final Uri fileUri = exportPhotoFile(position, canSetWallpaper);
                    final File filePath = new File(fileUri.getPath());
                    final String filePathStr = filePath.getAbsolutePath();
                    // Get the content URI for the image file
                    Uri finalUri = null;
                    // Looks for the media-store row whose DATA column equals the exported file's
                    // path, which the scanner broadcast may already have created.
                    Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{filePathStr}, null);
                    if ((cur != null) && cur.moveToFirst()) {
                        int id = cur.getInt(cur.getColumnIndex(MediaStore.MediaColumns._ID));
                        finalUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else {
                        // If the scanner has not indexed the file yet, a row is inserted directly
                        // to get a content URI; with no file there is no URI and nothing is
                        // launched.
                        if (filePath.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePathStr);
                            finalUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    }
                    if (cur != null) {
                        cur.close();
                    }
                    if (finalUri != null) {
                        // ACTION_ATTACH_DATA with an image type offers "set as" handlers, and the
                        // grant flags let the chosen app open the content URI.
                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                        intent.setDataAndType(finalUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            // When no activity can take the chooser, WallpaperCompat's fallback is
                            // used if it has one. Otherwise the wallpaper is set straight from the
                            // asset, as on the legacy path.
                            if (WallpaperCompat.canHandleFallback()) {
                                WallpaperCompat.handleFallback(this);
                            } else {
                                try {
                                    if (path != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream stream = getResources().getAssets().open(path);
                                            WallpaperManager mgr = WallpaperManager.getInstance(this);
                                            mgr.setStream(stream);
                                            stream.close();
                                        } catch (IOException e1) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e1) {
                                    // ignored
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
