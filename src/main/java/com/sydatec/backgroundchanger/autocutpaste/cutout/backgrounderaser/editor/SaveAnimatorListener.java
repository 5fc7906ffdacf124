package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

/**
 * Swaps the save menu's icon when the icon starts growing back, so the new image appears as it
 * scales up.
 */
class SaveAnimatorListener extends AnimatorListenerAdapter {
    final BackgroundActivity activity;

    SaveAnimatorListener(BackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The menu flips its opened state only after its buttons have moved, which takes longer than
        // this animation, so isOpened() still tells the state being left: an opened menu is
        // closing and gets the closed image.
        activity.saveMenu.getMenuIconView().setImageResource(activity.saveMenu.isOpened() ? R.drawable.save_menu_closed : R.drawable.save_menu_open);
    }
}
