/*
 * Fragment that only inflates the fragment_background_color layout and keeps the inflated view; it
 * adds no listeners or other behavior.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

import java.util.HashMap;

public final class BackgroundColorFragment extends androidx.fragment.app.Fragment{

    private HashMap viewCache;
    private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearViewCache copes with a null cache, so this is safe to reach at any point.
        this.clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        this.rootView = inflater.inflate(R.layout.fragment_background_color, container, false);
        return this.rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void clearViewCache() {
        // The map may be null, so the clear is guarded.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
