package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

public interface ImageEffectCallback {
    void setBlurRadius(float f, int mode);

    void setBackgroundPath(String str);

    void setBlurMode(int i);
}
