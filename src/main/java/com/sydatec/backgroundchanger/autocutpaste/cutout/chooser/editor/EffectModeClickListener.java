/*
 * Click handler that resets the adjustment now shown on the colour slider. It writes that mode's
 * default into the shared static value, passes it to the activity through ColorAdjustCallback, and
 * moves the slider to it.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

class EffectModeClickListener implements View.OnClickListener {

    final ColorBalanceFragment adjustmentPanel;

    EffectModeClickListener(ColorBalanceFragment adjustmentPanel) {
        this.adjustmentPanel = adjustmentPanel;
    }

    @Override
    public void onClick(View v) {
        int progress;
        // The defaults are brightness 127, contrast 1, saturation 100, hue 255 and warmth 255; the
        // other stored values are left alone.
        switch (this.adjustmentPanel.currentMode) {
            case BRIGHTNESS:
                ColorBalanceFragment.brightnessValue = 127;
                ((ColorAdjustCallback) this.adjustmentPanel.getActivity()).setBrightnessLevel(ColorBalanceFragment.brightnessValue);
                progress = ColorBalanceFragment.brightnessValue;
                break;
            case CONTRAST:
                ColorBalanceFragment.contrastValue = 1;
                ((ColorAdjustCallback) this.adjustmentPanel.getActivity()).setContrastLevel(ColorBalanceFragment.contrastValue);
                progress = ColorBalanceFragment.contrastValue;
                break;
            case SATURATION:
                ColorBalanceFragment.saturationValue = 100;
                ((ColorAdjustCallback) this.adjustmentPanel.getActivity()).setSaturationLevel(ColorBalanceFragment.saturationValue);
                progress = ColorBalanceFragment.saturationValue;
                break;
            case HUE:
                ColorBalanceFragment.hueValue = 255;
                ((ColorAdjustCallback) this.adjustmentPanel.getActivity()).setHueLevel(ColorBalanceFragment.hueValue);
                progress = ColorBalanceFragment.hueValue;
                break;
            case WARMTH:
                ColorBalanceFragment.warmthValue = 255;
                ((ColorAdjustCallback) this.adjustmentPanel.getActivity()).setWarmthLevel(ColorBalanceFragment.warmthValue);
                progress = ColorBalanceFragment.warmthValue;
                break;
            // Any other mode returns before the slider is touched.
            default:
                return;
        }
        // The slider moves last, after the activity has its new level. The max isn't changed here,
        // so it stays the one set by the mode's click listener.
        this.adjustmentPanel.colorBalanceSeekBar.setProgress(progress);
    }
}
