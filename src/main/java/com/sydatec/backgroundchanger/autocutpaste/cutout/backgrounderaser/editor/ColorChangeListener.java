/*
 * Stores each color the picker reports in the dialog's static selectedColor, which
 * ColorConfirmListener later hands to the activity.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import com.larswerkman.holocolorpicker.ColorPicker;

class ColorChangeListener implements ColorPicker.OnColorChangedListener {
    final ColorPickerDialogFragment parent;

   ColorChangeListener(ColorPickerDialogFragment parent) {
        this.parent = parent;
    }

    public void onColorChanged(int color) {
        ColorPickerDialogFragment.selectedColor = color;
    }
}
