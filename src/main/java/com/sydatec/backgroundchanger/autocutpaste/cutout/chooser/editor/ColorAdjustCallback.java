/*
 * Contract the colour sliders call on their host activity, with one int setter per adjustment.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

public interface ColorAdjustCallback {
    void setBrightnessLevel(int brightness);

    void setContrastLevel(int contrast);

    void setHueLevel(int hueLevel);

    void setSaturationLevel(int saturation);

    void setWarmthLevel(int warmth);
}
