/*
 * Handles a click on a background list item. Paths that start with http go to
 * InternetCheckRunnable on a new thread, because the check does a blocking lookup. Any other path
 * is selected at once through the host activity's ImageEffectCallback.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BackgroundUtils;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ImageEffectCallback;

/**
 * Applies the clicked background; remote ones only after an internet check.
 */
class GalleryItemClickListener implements View.OnClickListener {
    final BackgroundContainerFragment.GalleryAdapter adapter; final int position; final BackgroundContainerFragment.GalleryAdapter.GalleryViewHolder viewHolder;

    GalleryItemClickListener( BackgroundContainerFragment.GalleryAdapter adapter,int position,  BackgroundContainerFragment.GalleryAdapter.GalleryViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        String path = BackgroundUtils.backgroundPaths.get(position);

        // Binding shows the overlay for any path that contains http, but only paths that start
        // with it take this checked route.
        if(path.startsWith("http")){
            new Thread(new InternetCheckRunnable(this)).start();
        } else {
             ((ImageEffectCallback) this.adapter.fragment.getActivity()).selectBackground(position);
        }
    }
}
