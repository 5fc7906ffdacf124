/*
 * Host activity contract for blur radii, background paths and background choice.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

public interface ImageEffectCallback {
    void setBlurRadius(float blurRadius, int src);

    void setBackgroundPath(String path);

    void selectBackground(int index);
}
