/*
 * Copies each opacity value the bar reports into the static selectedOpacity, which every
 * ColorPickerDialogFragment shares.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import com.larswerkman.holocolorpicker.OpacityBar;

class OpacityChangeListener implements OpacityBar.OnOpacityChangedListener {
    final ColorPickerDialogFragment parent;

    OpacityChangeListener(ColorPickerDialogFragment parent) {
        this.parent = parent;
    }

    public void onOpacityChanged(int opacity) {
        ColorPickerDialogFragment.selectedOpacity = opacity;
    }
}
