package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

/**
 * Receives raw seek bar levels. Each mode has its own range and default value.
 */
public interface ColorAdjustCallback {
    void setBrightnessLevel(int i);

    void setContrastLevel(int i);

    void setHueLevel(int i);

    void setSaturationLevel(int i);

    void setWarmthLevel(int i);
}
