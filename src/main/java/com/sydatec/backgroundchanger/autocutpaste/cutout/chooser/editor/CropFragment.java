package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor.BitmapScaler;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Shows the image of the "path" and "orientation" arguments in a CropImageView set up for the
 * "DEMO_PRESET" shape, and acts on it for ImageCropActivity's buttons.
 */
public class CropFragment extends androidx.fragment.app.Fragment {

    private CropImageView cropImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cropImageView = new CropImageView(getActivity());
        return cropImageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        CropShape preset = CropShape.valueOf(arguments.getString("DEMO_PRESET"));
        // RECT and CIRCULAR keep CropOptions' 1:1 ratio; CUSTOMIZED_OVERLAY leaves it free.
        CropOptions options = new CropOptions();
        if (preset == CropShape.CIRCULAR) {
            options.setCropShape(CropImageView.CropShape.OVAL);
        }
        options.setFixAspectRatio(preset != CropShape.CUSTOMIZED_OVERLAY);
        options.applyTo(cropImageView);
        cropImageView.setImageBitmap(BitmapScaler.decodeScaledBitmap(getActivity(), arguments.getString("path"), arguments.getInt("orientation")));
    }

    /**
     * Hands the cropped image to the erase screen through MainActivity.bitmap and opens it.
     */
    void applyCrop() {
        MainActivity.bitmap = cropImageView.getCroppedImage();
        startActivity(new Intent(getActivity(), MainActivity.class));
    }

    /**
     * Turns the image 90 degrees clockwise.
     */
    void rotateImage() {
        cropImageView.rotateImage(90);
    }

    /**
     * Mirrors the image left to right.
     */
    void flipImage() {
        cropImageView.flipImageHorizontally();
    }

    /**
     * Undoes turns, mirrors and window changes.
     */
    void resetCrop() {
        cropImageView.resetCropRect();
    }
}
