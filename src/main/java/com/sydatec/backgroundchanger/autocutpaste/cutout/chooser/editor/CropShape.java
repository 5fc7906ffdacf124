/*
 * Crop modes for ImageCropActivity.startCrop; the listeners here pass RECT, CIRCULAR or
 * CUSTOMIZED_OVERLAY.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

public enum CropShape {
        RECT,
        CIRCULAR,
        CUSTOMIZED_OVERLAY,
        MIN_MAX_OVERRIDE,
        SCALE_CENTER_INSIDE,
        CUSTOM

    }
