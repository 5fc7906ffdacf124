/*
 * Puts the shared colour slider into brightness mode, range 0 to 255, at the stored brightness
 * value.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class BrightnessClickListener implements View.OnClickListener {

   final ColorBalanceFragment adjustmentPanel;

   BrightnessClickListener(ColorBalanceFragment adjustmentPanel) {
      this.adjustmentPanel = adjustmentPanel;
   }

   @Override
   public void onClick(View view) {
      // The max is set first because setProgress clamps to the current max; after contrast mode,
      // with max 10, a stored 200 would become 10.
      this.adjustmentPanel.colorBalanceSeekBar.setMax(255);
      this.adjustmentPanel.colorBalanceSeekBar.setProgress(ColorBalanceFragment.brightnessValue);
      this.adjustmentPanel.currentMode = ColorBalanceFragment.AdjustMode.BRIGHTNESS;
      this.adjustmentPanel.refreshIcons();
   }
}
