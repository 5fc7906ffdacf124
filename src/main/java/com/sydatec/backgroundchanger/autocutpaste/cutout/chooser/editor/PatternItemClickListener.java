/*
 * Item click handler for the sheet's list. It takes the item at the clicked position from the
 * owner's adapter and passes it to the config's selection listener.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;
import android.widget.AdapterView;

class PatternItemClickListener implements AdapterView.OnItemClickListener {
    PatternItemClickListener(final PickerSheetView sheetView, final PickerSheetView.Config config) {
        super();
        owner = sheetView;
        this.config = config;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used unchanged, so it must index the same adapter the list shows.
        config.selectionListener.onItemSelected(owner.adapter.getItem(position));
    }

    final PickerSheetView owner;
    final PickerSheetView.Config config;
}
