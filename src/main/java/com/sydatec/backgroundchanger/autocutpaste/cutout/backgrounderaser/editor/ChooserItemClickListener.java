/*
 * Click handler for the items of BackgroundGalleryFragment's adapter: it passes the gallery path
 * at its stored position to the host activity as the new background.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BackgroundUtils;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ImageEffectCallback;

class ChooserItemClickListener implements View.OnClickListener {
    /**
     * The position is fixed when the listener is made, so it must still be a valid index into
     * galleryPaths at click time.
     */
    final BackgroundGalleryFragment.GalleryAdapter adapter; final int position;

    ChooserItemClickListener(BackgroundGalleryFragment.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The host activity must implement ImageEffectCallback, or the cast throws.
     */
    public void onClick(View view) {
        ((ImageEffectCallback)this.adapter.fragment.getActivity()).setBackgroundPath(BackgroundUtils.galleryPaths.get(this.position));
    }
}
