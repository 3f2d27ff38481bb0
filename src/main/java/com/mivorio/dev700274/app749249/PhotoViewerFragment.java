package com.mivorio.dev700274.app749249;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo screen: the photo, and its title and caption in a sliding panel. A long
 * press on the photo opens the screen's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_SHOW_CAPTIONS = "show_captions";

    private SlidingPanel captionPanel;
    PreferenceStore preferenceStore;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean showCaptions, PreferenceStore preferenceStore) {
        final Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_SHOW_CAPTIONS, showCaptions);
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.preferenceStore = preferenceStore;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View page = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) page.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) page.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionPanel = page.findViewById(R.id.caption_panel);
        captionPanel.setShown(args.getBoolean(ARG_SHOW_CAPTIONS), false);

        final PhotoView photo = page.findViewById(R.id.photo);
        registerForContextMenu(photo);
        final String path = args.getString(ARG_PATH);
        // Same tag handshake as the grid: the callback sets the image only while the tag matches.
        photo.setTag(path);
        final BitmapDrawable drawable = AssetImageLoader.create(getActivity()).load(path, new PhotoViewCallback(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        return page;
    }

    /**
     * Slides the caption panel in or out; a page built later starts in the same state.
     */
    public void setCaptionsVisible(boolean show, boolean animate) {
        getArguments().putBoolean(ARG_SHOW_CAPTIONS, show);
        if (captionPanel != null) {
            captionPanel.setShown(show, animate);
        }
    }
}
