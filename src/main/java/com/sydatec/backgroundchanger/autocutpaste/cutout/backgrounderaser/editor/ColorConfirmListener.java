/*
 * When the confirm button is pressed, passes the last picked color to the host activity, which
 * must implement ColorSelectionCallback, then dismisses the dialog.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.view.View;

class ColorConfirmListener implements View.OnClickListener {
     final ColorPickerDialogFragment parent;

    ColorConfirmListener(ColorPickerDialogFragment parent) {
        this.parent = parent;
    }

    public void onClick( View v) {
         ((ColorPickerDialogFragment.ColorSelectionCallback) parent.getActivity()).onColorSelected(ColorPickerDialogFragment.selectedColor);
         parent.getDialog().dismiss();
    }
}
