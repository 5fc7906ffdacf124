/*
 * Puts the shared colour slider into saturation mode, range 0 to 200, at the stored saturation
 * value.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class SaturationClickListener implements View.OnClickListener {

    final ColorBalanceFragment adjustmentPanel;

    SaturationClickListener(ColorBalanceFragment adjustmentPanel) {
        this.adjustmentPanel = adjustmentPanel;
    }

    @Override
    public void onClick(View v) {
        // Max first: setProgress clamps to whatever max is set, so the old mode's range would cut
        // the stored value.
        this.adjustmentPanel.colorBalanceSeekBar.setMax(200);
        this.adjustmentPanel.colorBalanceSeekBar.setProgress(ColorBalanceFragment.saturationValue);
        this.adjustmentPanel.currentMode = ColorBalanceFragment.AdjustMode.SATURATION;
        this.adjustmentPanel.refreshIcons();
    }
}
