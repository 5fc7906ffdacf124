/*
 * Puts the shared colour slider into contrast mode, range 0 to 10, at the stored contrast value.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class ContrastClickListener implements View.OnClickListener {

    final ColorBalanceFragment adjustmentPanel;

    ContrastClickListener(ColorBalanceFragment adjustmentPanel) {
        this.adjustmentPanel = adjustmentPanel;
    }

    @Override
    public void onClick(View v) {
        // Max before progress, since setProgress clamps to the max in force at the time.
        this.adjustmentPanel.colorBalanceSeekBar.setMax(10);
        this.adjustmentPanel.colorBalanceSeekBar.setProgress(ColorBalanceFragment.contrastValue);
        this.adjustmentPanel.currentMode = ColorBalanceFragment.AdjustMode.CONTRAST;
        this.adjustmentPanel.refreshIcons();
    }
}
