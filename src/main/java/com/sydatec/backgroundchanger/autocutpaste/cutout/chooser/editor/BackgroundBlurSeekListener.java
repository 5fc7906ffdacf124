/*
 * Slider listener that turns user drags into background blur calls on the host activity, passing
 * src 0.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.widget.SeekBar;

class BackgroundBlurSeekListener implements SeekBar.OnSeekBarChangeListener {

    final BlurFragment blurFragment;

    BackgroundBlurSeekListener(BlurFragment blurFragment) {
        this.blurFragment = blurFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count, so setProgress from code is ignored. Progress is scaled by 0.1,
        // so 25 becomes a radius of 2.5.
        if (fromUser) {
            ((ImageEffectCallback) blurFragment.getActivity()).setBlurRadius(progress * 0.1f , 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
