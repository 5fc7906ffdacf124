package com.sydatec.backgroundchanger.autocutpaste.cutout.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ColorFilterBuilder;

/**
 * Shows the cut-out over the background. The five colour levels are kept in one
 * ColorFilterBuilder, so each change rebuilds a single filter from all of them.
 */
public class CollageView extends ImageView {
    /**
     * Holds every level set so far; a fresh builder is the identity filter.
     */
    final ColorFilterBuilder filterBuilder = new ColorFilterBuilder();

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Level 0..255 with 127 as neutral, moved onto the builder's 0..510 scale with 255 as neutral.
     */
    public void setBrightness(int level) {
        filterBuilder.setBrightness((level - 127) * 2 + 255);
        setColorFilter(filterBuilder.buildColorFilter());
    }

    /**
     * Level 0..10 with 1 as neutral. For example, 0 gives the builder -0.2 and 10 gives 1.8.
     */
    public void setContrast(int level) {
        filterBuilder.setContrast((level - 1) / 5.0f);
        setColorFilter(filterBuilder.buildColorFilter());
    }

    /**
     * Level 0..200 with 100 as neutral, the builder's own scale.
     */
    public void setSaturation(int level) {
        filterBuilder.setSaturation(level);
        setColorFilter(filterBuilder.buildColorFilter());
    }

    /**
     * Level 0..510 with 255 as neutral, the builder's own scale.
     */
    public void setHue(int level) {
        filterBuilder.setHue(level);
        setColorFilter(filterBuilder.buildColorFilter());
    }

    /**
     * Level 0..510 with 255 as neutral, passed on as the builder's warmth.
     */
    public void setTemperature(int level) {
        filterBuilder.setWarmth(level);
        setColorFilter(filterBuilder.buildColorFilter());
    }
}
