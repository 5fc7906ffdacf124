package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.animation.AnimatorListenerAdapter;

// SKELETON: replaced by issue 6.
class SaveAnimatorListener extends AnimatorListenerAdapter {
    SaveAnimatorListener(BackgroundActivity activity) {}
}
