/*
 * Shows a grid of photo thumbnails loaded from the app's assets. From each photo, the user can
 * open a detail screen or use a context menu to set the photo as wallpaper or share it. The
 * adapter position is the single index shared by the thumbnail name array, the asset path array,
 * the menu item id and the detail screen's "index_position" extra. The wallpaper path runs from
 * onContextItemSelected through a storage-permission check, possibly through
 * onRequestPermissionsResult, to applyAsWallpaper. That method copies the asset to public storage,
 * finds or creates its MediaStore row and offers a "Set as" chooser, or falls back to
 * WallpaperManager. wallpaperPending links the direct wallpaper calls to the broadcast receiver,
 * which is registered in onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev700274.app749249;

import android.Manifest;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery129516 extends MivorioActivity {

    /**
     * Reacts to the system wallpaper-changed broadcast. The success toast appears only while
     * wallpaperPending is set, so wallpaper changes not started here show nothing. The flag is
     * cleared so that one request yields one toast.
     */
    private final class WallpaperResultReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Supplies grid cells whose thumbnails come from the asset loader. Item positions index the
     * photo index array and also serve as indexes for the full-size asset array used by
     * getAssetPath, so the two arrays must list the same photos in the same order.
     */
    public final class PhotoGridAdapter extends RecyclerView.Adapter {

        private AssetImageLoader imageCache = null;

        /**
         * Thumbnail names come from the index array, while wallpaper and share actions read the
         * separate photo files array.
         */
        int photoArrayId = R.array.Gallery129516_photo_index_files;
        private Context context;
        private final LayoutInflater inflater;
        Resources resources;
        String[] fileNames;

        /**
         * Each cell opens the detail screen on tap and, when enabled, builds the context menu
         * handled by onContextItemSelected.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener, android.view.View.OnCreateContextMenuListener {

            ImageView thumbnail = null;

            public PhotoViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                // The context menu is attached only when at least one of its actions can be
                // offered, so an empty menu never appears.
                if (canSetWallpaper || canShare) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes every thumbnail a square of thumbnailSize, which onCreate computes
                    // before it creates the adapter.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                int position = getAdapterPosition();
                try {
                    // The detail screen class is looked up by name; if it cannot be found, the tap
                    // does nothing.
                    Class contentClass = Class.forName("com.mivorio.dev700274.app749249.Gallery129516_Content");
                    Intent contentActivity = new Intent(Gallery129516.this, contentClass);

                    // CLEAR_TOP reuses an existing detail screen in the task instead of stacking a
                    // new one.
                    contentActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    contentActivity.putExtra("index_position", position);
                    new ActivityStarter(Gallery129516.this, contentActivity).run();
                } catch (ClassNotFoundException e) {

                }

            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, android.view.ContextMenu.ContextMenuInfo menuInfo) {

                // The menu item id carries the adapter position and the group id selects the
                // action, 1 for wallpaper and 3 for share. onContextItemSelected decodes both, and
                // it passes an id of -1 to the superclass.
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

        public PhotoGridAdapter(Context ctx) {
            resources = getResources();
            context = ctx;
            inflater = LayoutInflater.from(ctx);
            imageCache = AssetImageLoader.create(ctx);
            fileNames = resources.getStringArray(photoArrayId);
        }

        @Override
        public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;

            if (null != viewHolder && null != viewHolder.thumbnail) {
                ImageView thumbnail = viewHolder.thumbnail;

                // This prefix must match the one in getAssetPath, because both resolve names
                // inside the same asset folder.
                String photoUrl = "Gallery129516/gallery_749249_700274_129516/" + fileNames[position];

                ImageViewCallback callback = new ImageViewCallback(thumbnail, photoUrl);
                // The view is tagged with the URL it is waiting for. When the loader returns a
                // drawable at once, the drawable is shown and the tag is cleared. A null result
                // leaves the tag and the callback, which holds the same view and URL, in place.
                thumbnail.setTag(photoUrl);
                BitmapDrawable bitmapDrawable = imageCache.load(photoUrl, callback);
                if (null != bitmapDrawable) {
                    thumbnail.setImageDrawable(bitmapDrawable);
                    thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with attachToRoot false, because RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);

            return new PhotoViewHolder(view);
        }
    }

    /**
     * Shared across all instances; isAdsEnabled asks it with the placement "none".
     */
    private static AdController adController = new AdController();

    /**
     * -1 means not looked up yet; onCreate fills it from IndexStyles.
     */
    int styleId = -1;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoGridAdapter adapter;
    private int savedIndex = -1;
    /**
     * Turned off by FeatureFlags.isAmazon(), which hides the wallpaper menu entry and makes
     * applyAsWallpaper do nothing.
     */
    private boolean canSetWallpaper = !FeatureFlags.isAmazon();
    private boolean canShare = true;
    /**
     * Set just before a direct WallpaperManager write and cleared on failure or by the receiver's
     * toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperResultReceiver();
    /**
     * Edge length in pixels of each square thumbnail, derived from the display in onCreate.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects the grid with spacing decoration; 0 or any other value selects a single-column
     * list.
     */
    private int layoutType  =1;

    private Uri saveAssetToStorage(int imageIndex, boolean newFileName) {

        String assetPath = getAssetPath(imageIndex);
        if (assetPath != "") {
            Uri imageUri = Uri.parse(assetPath);
            if (imageUri != null) {
                String imageFile = imageUri.getLastPathSegment();
                // Keeps the dot, so "sunset.jpg" gives ".jpg".
                String fileExt = imageFile.substring(imageFile.lastIndexOf("."));

                String baseName;
                // With newFileName set, the copy is named "wallpaper" plus the asset's extension.
                // Otherwise the whole last path segment is the base name, and fileExt still holds
                // the extension.
                if (newFileName) {
                    if (imageFile != null && !"".equals(imageFile)) {
                        fileExt = imageFile.substring(imageFile.lastIndexOf("."));
                        baseName = "wallpaper";

                    } else {
                        baseName = "wallpaper";
                        fileExt = ".jpg";
                    }
                } else {
                    if (imageFile != null && !"".equals(imageFile)) {
                        baseName = imageFile;
                    } else {
                        baseName = "image";
                        fileExt = ".jpg";
                    }
                }


                File folder;
                // From API 8 the platform's public Pictures directory is used; older devices build
                // the same path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Mini Wallpaper");
                } else {
                    folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Mini Wallpaper");
                }

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                String path = folder.getAbsolutePath();
                String destPath = null;
                if (path != null) {
                    destPath = uniqueFilePath(path, baseName, fileExt);
                }

                Uri destUri = null;
                File destFile = null;
                if (destPath != null) {
                    destUri = Uri.parse(destPath);
                    if (destUri != null) {
                        destFile = new File(destUri.getPath());
                    }
                }

                if (destFile != null) {
                    try {
                        copyStream(getResources().getAssets().openFd(assetPath), destFile);
                        // The media scan lets MediaStore index the new file. The scan may finish
                        // after applyAsWallpaper queries MediaStore, which is why that method
                        // inserts a row when none is found.
                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
                        sendBroadcast(scanFileIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A partial copy is removed, so it is neither indexed nor offered.
                        destFile.delete();
                    }
                }

                return destUri;
            }
        }

        return null;
    }

    /**
     * Maps a position to its asset path through the photo files array, returning "" when that
     * entry is empty. Callers treat "" as meaning no photo.
     */
    private String getAssetPath(int imageIndex) {
        String[] imageFiles = getResources().getStringArray(R.array.Gallery129516_photo_files);
        return !"".equals(imageFiles[imageIndex]) ? "Gallery129516/gallery_749249_700274_129516/" + imageFiles[imageIndex] : "";
    }

    private static String uniqueFilePath(String folder, String baseName, String extension) {
        int counter = 0;
        String fileName = baseName + extension;
        File destFile = new File(folder, fileName);
        while (destFile.exists()) {
            fileName = baseName + ++counter + extension;
            destFile = new File(folder, fileName);
        }

        return "file://" + folder + File.separator + fileName;
    }

    /**
     * Copies the asset in 8 KB chunks and closes both streams in the finally block. Errors are
     * printed and rethrown, so saveAssetToStorage can delete the partial file.
     */
    private static void copyStream(AssetFileDescriptor afd, File destinationFile) throws IOException {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            byte[] buf = new byte[8192];
            inputStream = new BufferedInputStream(afd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
            int c;
            while ((c = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, c);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Holds the adapter position chosen from the context menu until the permission result arrives.
     */
    private int selectedItemId;
    /**
     * Request code for the storage permission. It is set to 2, which is the case
     * onRequestPermissionsResult handles.
     */
    int pendingPermissionAction;

    /**
     * Sets a photo as wallpaper. On API 9 and later, or when WallpaperCompat reports chooser
     * support, it copies the asset to storage, gets a MediaStore content URI for the copy and
     * starts a "Set as" chooser. Other devices write the asset straight to WallpaperManager.
     */
    private void applyAsWallpaper(int imageIndex) {

        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.supportsSetAsChooser()) {
                if (canSetWallpaper) {
                    Intent intent = null;
                    Uri destUri = null;
                    String assetPath = getAssetPath(imageIndex);
                    if (assetPath != "") {
                        // canSetWallpaper is always true at this point, so the copy is named
                        // "wallpaper".
                        destUri = saveAssetToStorage(imageIndex, canSetWallpaper);
                        File file = new File(destUri.getPath());
                        String absolutePath = file.getAbsolutePath();

                        // Looks for a MediaStore row whose _data column equals the copy's absolute
                        // path, so that an existing row is reused.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID}, "_data=? ",
                                new String[]{absolutePath}, null);

                        // An indexed file gets a content URI built from its row id. An unindexed
                        // file that exists gets a new row holding only its path. A missing file,
                        // for example after a failed copy, leaves destUri null, and no chooser is
                        // shown.
                        if ((cursor != null) && (cursor.moveToFirst())) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            destUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (file.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, absolutePath);

                            destUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            destUri = null;
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (destUri != null) {
                            intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(destUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // NEW_TASK is added to the chooser intent itself, because
                            // createChooser returns a new intent without the earlier flags.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // WallpaperCompat gets the first chance to handle a missing
                                // chooser. The direct write below sets wallpaperPending first, so
                                // that the broadcast receiver can confirm success.
                                if (WallpaperCompat.canHandleFallback()) {
                                    WallpaperCompat.handleFallback(Gallery129516.this);
                                } else {
                                    // no chooser available: set the wallpaper directly
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                wallpaperPending = true;
                                                InputStream is = getResources().getAssets().open(assetPath);
                                                WallpaperManager.getInstance(this).setStream(is);
                                                is.close();
                                            } catch (IOException e1) {
                                                wallpaperPending = false;
                                                Toast.makeText(Gallery129516.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                    }
                                }
                            }

                        }
                    }

                }
            } else {
                // Pre-API 9 path without a chooser: the asset stream goes directly to
                // WallpaperManager, with the same pending-flag handling as the fallback above.
                if (canSetWallpaper) {
                    String assetPath = getAssetPath(imageIndex);
                    if (assetPath != "") {
                        try {
                            wallpaperPending = true;
                            InputStream imageInputStream = getResources().getAssets().open(assetPath);
                            WallpaperManager.getInstance(this).setStream(imageInputStream);
                            imageInputStream.close();
                        } catch (IOException e) {
                            wallpaperPending = false;
                            Toast.makeText(Gallery129516.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final boolean showsAds() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getAnalyticsScreenName() {
        return "Photo Index";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery129516_activity_title);
    }

    @Override
    protected final boolean isAdsEnabled() {
        return adController.isEnabled(this, "none");
    }

    @Override
    protected final void setLayout() {

        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Handles the context menu items. The group id picks the action and the item id is the photo's
     * adapter position. Items with id -1, or with unknown groups, go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean retVal = false;
        int id = item.getItemId();
        if (id != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (canSetWallpaper) {
                        // The request code and the position are stored before any permission
                        // request, because the result arrives later in onRequestPermissionsResult,
                        // which reads selectedItemId.
                        pendingPermissionAction = 2;
                        selectedItemId = id;
                        int checkPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an explanation first; the permission is requested
                                // again once the user confirms the dialog.

                                String message = getString(R.string.file_save_permission_request);
                                // One listener serves both dialog buttons, but only the positive
                                // button requests the permission; cancel just closes the dialog.
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery129516.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        pendingPermissionAction);
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();

                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {

                            // The permission is already granted, so the wallpaper is applied at
                            // once.
                            applyAsWallpaper(selectedItemId);
                        }
                    }

                    retVal = true;
                    break;
                case 3:
                    if (canShare) {
                        Intent intent = null;
                        if (canShare) {
                            intent = new Intent(Intent.ACTION_SEND);
                            // The share type matches the provider's fixed getType answer.
                            intent.setType("image/jpeg");
                            String assetPath = getAssetPath(id);
                            if (assetPath != "") {
                                // The content URI's path is the asset path. FileAssetProvider
                                // strips the leading slash and opens that asset for the receiving
                                // app.
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev700274.app749249.provider.FileAssetProvider/" + assetPath));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    retVal = true;
                    break;
                // Group 2 is consumed without doing anything; no menu item above is added in that
                // group.
                case 2:
                    retVal = true;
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

    /**
     * Registers the wallpaper receiver, sizes the grid from the display and attaches the adapter.
     * thumbnailSize must be computed before PhotoGridAdapter is created, because its view holders
     * read the value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (styleId == -1) {
            styleId = IndexStyles.getStyleId(this);
        }

        setupToolbar();
        recyclerView = findViewById(R.id.recycler);

        if (null != recyclerView) {
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter screen side, so at least three cells fit across
            // either dimension.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            int cc = display.getWidth() / thumbnailSize;
            if (cc < ((double) display.getWidth() / (double) thumbnailSize)) {
                cc++;
            }

            columnCount = cc;
            // Recomputes the size from the final column count, so that the columns fill the full
            // width.
            thumbnailSize = display.getWidth() / cc;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoGridAdapter(this);
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this));
            }
            recyclerView.setAdapter(adapter);
        }
        // Sets up the content ad area regardless of whether a recycler view was found.
        AdManager.setupAdLayout(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver must not outlive the activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Finishes a wallpaper request started from the context menu. It applies to the position
     * stored in selectedItemId, and only when the first result grants the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    applyAsWallpaper(selectedItemId);

                }

                return;

            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
