/*
 * Full-screen crop screen that reads an image path and orientation from the launching intent,
 * shows a CropFragment built from them, and wires the crop toolbar buttons to listener classes.
 * onCreate must read the extras before showCropFragment runs, because the fragment's arguments
 * copy imagePath and orientation at that moment. startCrop and getFragment are static entry points
 * that take the activity as a parameter: startCrop replaces the fragment with one for a given
 * CropShape, and getFragment returns the latest one. findCachedView looks each view up once and
 * keeps it in a map.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

import java.util.HashMap;

public final class ImageCropActivity extends AppCompatActivity {
    /**
     * Latest fragment made by showCropFragment; each call replaces it, and it is null until
     * onCreate shows the first one.
     */
    private CropFragment fragment;
    private HashMap<Integer, View> viewCache;
    /**
     * Overwritten in onCreate from the intent extras before the first fragment is built.
     */
    private String imagePath = "";
    private int orientation = 90;

    public static final CropFragment getFragment(ImageCropActivity activity) {
        return activity.fragment;
    }

    public static final void startCrop(ImageCropActivity activity, CropShape cropShape) {
        activity.showCropFragment(cropShape);
    }

    /**
     * A fresh fragment is built on every call. The shape travels as its enum name under
     * DEMO_PRESET, for example "RECT", together with the current path and orientation.
     */
    private final void showCropFragment(CropShape cropShape) {
        androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        fragment = new CropFragment();
        Bundle arguments = new Bundle();
        arguments.putString("DEMO_PRESET", cropShape.name());
        arguments.putString("path", this.imagePath);
        arguments.putInt("orientation", this.orientation);
        fragment.setArguments(arguments);
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace, not add, keeps a single crop fragment in the container after repeated shape
        // changes.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Runs after the first fragment exists, so any listener that reads getFragment finds it set.
     */
    private final void setupClickListeners() {
        findCachedView(R.id.next).setOnClickListener(new CropPrimaryClickListener(this));
        findCachedView(R.id.nextmove).setOnClickListener(new CropSecondaryClickListener(this));
        findCachedView(R.id.rotateImage).setOnClickListener(new CropRotateClickListener(this));
        findCachedView(R.id.flipVertical).setOnClickListener(new CropFlipClickListener(this));
        findCachedView(R.id.flipHorizontal).setOnClickListener(new CropResetClickListener(this));
        findCachedView(R.id.cropCustom).setOnClickListener(new CustomOverlayClickListener(this));
        findCachedView(R.id.cropCircle).setOnClickListener(new CircularOverlayClickListener(this));
        findCachedView(R.id.cropRectangle).setOnClickListener(new RectOverlayClickListener(this));
    }

    /**
     * Creates the map on first use, then returns the cached view or finds it with findViewById and
     * stores it. A null result is stored too, but get returns null for it, so the search repeats
     * on the next call. Example: the first call for R.id.next searches the layout, and later calls
     * return that same object.
     */
    public View findCachedView(int viewId) {
        if(viewCache == null) {
            viewCache = new HashMap<>();
        }

        View cachedView = viewCache.get(viewId);
        if(cachedView == null) {
            View foundView = this.findViewById(viewId);
            viewCache.put(viewId, foundView);
            return foundView;
        } else {
            return cachedView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_image_crop);
        Intent intent = this.getIntent();
        // getExtras() must be non-null, so the launching intent needs extras. A missing
        // orientation reads as 0, replacing the default 90, and a missing path reads as null.
        imagePath = intent.getExtras().getString("path");
        orientation = intent.getExtras().getInt("orientation");
        ((ImageView) findCachedView(R.id.cropCustom)).setImageResource(R.drawable.crop_custom);
        ((ImageView) findCachedView(R.id.cropCircle)).setImageResource(R.drawable.crop_circular);
        ((ImageView) findCachedView(R.id.cropRectangle)).setImageResource(R.drawable.zrop_rectangle_selector);
        // The rectangle preset is shown first. This happens only after the extras are read and the
        // content view is set.
        this.showCropFragment(CropShape.RECT);
        this.setupClickListeners();
    }
}
