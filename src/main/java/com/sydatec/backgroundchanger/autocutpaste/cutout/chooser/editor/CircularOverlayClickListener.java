/*
 * Handles a tap on the circle crop button by restarting the crop in the activity with the CIRCULAR
 * shape. It then shows the selector drawable on the circle icon and the plain drawables on the
 * custom and rectangle icons.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.view.View;
import android.widget.ImageView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

final class CircularOverlayClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    CircularOverlayClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ImageCropActivity.startCrop(activity, CropShape.CIRCULAR);
        ((ImageView) activity.findCachedView(R.id.cropCustom)).setImageResource(R.drawable.crop_custom);
        ((ImageView) activity.findCachedView(R.id.cropCircle)).setImageResource(R.drawable.crop_circular_selector);
        ((ImageView) activity.findCachedView(R.id.cropRectangle)).setImageResource(R.drawable.zrop_rectangle);
    }
}
