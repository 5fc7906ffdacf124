/*
 * Dialog button handler that only cancels the dialog it is called for; the stored activity isn't
 * used in onClick.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
