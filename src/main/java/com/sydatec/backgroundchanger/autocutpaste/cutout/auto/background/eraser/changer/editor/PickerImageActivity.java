package com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BackgroundUtils;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ImageCropActivity;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.PickerSheetView;

import java.io.IOException;

/**
 * Shows the device's images as listed in BackgroundUtils.galleryPaths (newest first) and hands
 * the picked one to ImageCropActivity.
 */
public class PickerImageActivity extends AppCompatActivity {
    PickerSheetView sheetView;

    /**
     * Degrees the image must turn to stand upright, from its EXIF orientation; 0 when it has none
     * or cannot be read. Mirrored orientations also give 0.
     */
    static int getOrientation(String path) {
        try {
            final ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException ex) {
        }
        return 0;
    }

    final void startCrop(String path) {
        final Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("orientation", getOrientation(path));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read as it stands now; a gallery load still running adds nothing here.
        sheetView = new PickerSheetView.Config(this, BackgroundUtils.galleryPaths)
                .setSelectionListener(new PickerSheetView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String item) {
                        startCrop(item);
                    }
                })
                .create();
        setContentView(sheetView);
    }
}
