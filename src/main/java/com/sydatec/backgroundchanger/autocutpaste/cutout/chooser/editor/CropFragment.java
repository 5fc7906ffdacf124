package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import androidx.fragment.app.Fragment;

// SKELETON: replaced by issue 4.
public class CropFragment extends Fragment {
    void applyCrop() {}
    void rotateImage() {}
    void flipImage() {}
    void resetCrop() {}
}
