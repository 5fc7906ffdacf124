/*
 * Builds a colour filter from six separate colour matrices. Each setter clamps its input and
 * rewrites only its own matrix. buildColorFilter multiplies the matrices into one and wraps it in
 * a new filter, so setters can run in any order and any number of times before a build.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterBuilder {
    private final ColorMatrix resultMatrix = new ColorMatrix();
    private final ColorMatrix alphaMatrix = new ColorMatrix();
    private final ColorMatrix saturationMatrix = new ColorMatrix();
    private final ColorMatrix contrastMatrix = new ColorMatrix();
    private final ColorMatrix brightnessMatrix = new ColorMatrix();
    private final ColorMatrix warmthMatrix = new ColorMatrix();
    private final ColorMatrix hueMatrix = new ColorMatrix();

    /**
     * The constructor doesn't call setHue, so hueMatrix starts as the identity a new ColorMatrix
     * holds.
     */
    private int alpha = 255;
    private float saturation = 100, brightness = 255, warmth = 255;
    private float hue = 1;

    /**
     * Each value here is neutral. Saturation 100 gives scale 1, brightness and warmth 255 give
     * shift 0, contrast 0 gives scale 1 with offset 0, and alpha 255 gives 1.
     */
    public ColorFilterBuilder() {
        setAlpha(alpha);
        setSaturation(saturation);
        setBrightness(brightness);
        setWarmth(warmth);
        setContrast(0);
    }

    public final ColorMatrixColorFilter buildColorFilter() {
        // The reset stops repeated builds from compounding. The matrices apply in order:
        // brightness, warmth, saturation, hue, contrast, alpha.
        resultMatrix.reset();
        resultMatrix.postConcat(brightnessMatrix);
        resultMatrix.postConcat(warmthMatrix);
        resultMatrix.postConcat(saturationMatrix);
        resultMatrix.postConcat(hueMatrix);
        resultMatrix.postConcat(contrastMatrix);
        resultMatrix.postConcat(alphaMatrix);
        return new ColorMatrixColorFilter(resultMatrix);
    }

    public final void setContrast(float contrast) {
        // The offset keeps mid-grey fixed. Contrast 1 gives scale 2 and offset -127.5, so 127.5
        // stays 127.5 and 200 becomes 272.5, which the filter limits to 255.
        float scale = contrast + 1.0f;
        float offset = (-0.5f * scale + 0.5f) * 255.0f;
        contrastMatrix.set(new float[]{scale, 0.0f, 0.0f, 0.0f, offset, 0.0f, scale, 0.0f, 0.0f, offset, 0.0f, 0.0f, scale, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        // Only the alpha channel is scaled; 128 gives about 0.502.
        float scale = Math.min(Math.max(alpha, 0), 255) / 255.0f;
        alphaMatrix.set(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, scale, 0.0f});
    }

    public final void setWarmth(float warmth) {
        this.warmth = warmth;
        float clamped = Math.min(Math.max(warmth, 0.0f), 510.0f);
        // Maps 0..510 to a shift of -0.2..0.2; at 510, red is scaled by 1.2, green by 0.8 and blue
        // by 1.4.
        float shift = ((clamped - 255) / 255.0f) / 5.0f;
        warmthMatrix.set(new float[]{shift + 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f - shift, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, (shift * 2.0f) + 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    public final void setSaturation(float saturation) {
        this.saturation = saturation;
        // 0..200 becomes 0..2, where 0 gives greyscale and 100 leaves colours unchanged.
        float scale = Math.min(Math.max(saturation, 0.0f), 200.0f) / 100.0f;
        saturationMatrix.reset();
        saturationMatrix.setSaturation(scale);
    }

    public final void setBrightness(float brightness) {
        this.brightness = brightness;
        float clamped = Math.min(Math.max(brightness, 0.0f), 510.0f);
        // Uses the same shift as warmth, but only red and blue change; at 0 the shift is -0.2, so
        // red is scaled by 0.8 and blue by 1.2.
        float shift = ((clamped - 255) / 255.0f) / 5.0f;
        brightnessMatrix.set(new float[]{shift + 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f - shift, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }

    public final void setHue(float hue) {
        this.hue = hue;
        float clamped = Math.min(Math.max(hue, 0.0f), 510.0f);
        // Same 0..510 scale, turned about the grey axis keeping luminance. For example, 0 and 510
        // turn by -180 and 180 degrees, and 255 leaves the colours as they are.
        double angle = Math.toRadians(((clamped - 255) / 255.0f) * 180.0f);
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        // With c 1 and s 0, each row collapses to the identity; on red, for example, 0.213 plus
        // 0.787 gives 1.
        hueMatrix.set(new float[]{0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0.0f, 0.0f, 0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0.0f, 0.0f, 0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
    }
}
