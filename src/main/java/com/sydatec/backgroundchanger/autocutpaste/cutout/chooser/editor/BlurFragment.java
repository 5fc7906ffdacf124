/*
 * Fragment that inflates the blur layout and gives its two sliders listeners. The listeners send
 * blur radii to the host activity: src 0 for the background slider and src 1 for the image slider.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

/**
 * Hosts the two blur sliders. Whatever getActivity() returns must implement ImageEffectCallback, or the
 * slider casts fail.
 */
public class BlurFragment extends androidx.fragment.app.Fragment {

    /**
     * Kept from onCreateView so onViewCreated can find the sliders in it.
     */
    private View rootView;
    private SeekBar backgroundBlurSeekBar, imageBlurSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blur, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both slider ids must exist in fragment_blur, or setting the listeners below fails.
        backgroundBlurSeekBar = rootView.findViewById(R.id.backgroundBlur);
        imageBlurSeekBar = rootView.findViewById(R.id.imageBlur);

        backgroundBlurSeekBar.setOnSeekBarChangeListener(new BackgroundBlurSeekListener(this));
        imageBlurSeekBar.setOnSeekBarChangeListener(new ImageBlurSeekListener(this));
    }
}
