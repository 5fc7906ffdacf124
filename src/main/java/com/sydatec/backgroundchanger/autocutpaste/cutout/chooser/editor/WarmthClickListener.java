/*
 * Puts the shared colour slider into warmth mode, range 0 to 510, at the stored warmth value.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class WarmthClickListener implements View.OnClickListener {

    final ColorBalanceFragment adjustmentPanel;

    WarmthClickListener(ColorBalanceFragment adjustmentPanel) {
        this.adjustmentPanel = adjustmentPanel;
    }

    @Override
    public void onClick(View v) {
        // Max first, so a stored value above the previous mode's max isn't clamped by setProgress.
        this.adjustmentPanel.colorBalanceSeekBar.setMax(510);
        this.adjustmentPanel.colorBalanceSeekBar.setProgress(ColorBalanceFragment.warmthValue);
        this.adjustmentPanel.currentMode = ColorBalanceFragment.AdjustMode.WARMTH;
        this.adjustmentPanel.refreshIcons();
    }
}
