/*
 * Passes seek bar changes to ColorBalanceFragment.applyAdjustment, but only when the user made the
 * change. Calls to setProgress from code do nothing here, and touch start and stop are ignored.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.widget.SeekBar;

class ColorBalanceSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ColorBalanceFragment fragment;

    ColorBalanceSeekListener(ColorBalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.applyAdjustment(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
