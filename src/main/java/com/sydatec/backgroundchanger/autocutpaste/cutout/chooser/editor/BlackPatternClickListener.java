/*
 * Click handler that gives the owner activity's backgroundView the black pattern drawable and then
 * calls m() on the popup passed in.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

class BlackPatternClickListener implements View.OnClickListener {
    BlackPatternClickListener(final BackgroundPopupClickListener popupListener, final d.a.a.a.p popup) {
        super();
        owner = popupListener;
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        // The view is reached through the owning popup listener's activity field, so that listener
        // must hold its activity when the click arrives.
        owner.activity.backgroundView.setBackgroundResource(R.drawable.black_pattern);
        popup.m();
    }

    private final d.a.a.a.p popup;
    private final BackgroundPopupClickListener owner;
}
