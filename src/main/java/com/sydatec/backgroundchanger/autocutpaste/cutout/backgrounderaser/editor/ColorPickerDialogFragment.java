/*
 * Dialog that shows a color wheel linked to opacity and saturation bars. Listeners copy every
 * color and opacity change into static fields, which start from the picker's initial values. The
 * confirm button sends the color to the host activity through ColorSelectionCallback.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SaturationBar;

public class ColorPickerDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Because it is static, all dialog instances share this value, and it persists between
     * openings until the next onCreateView resets it.
     */
    static int selectedColor;
    static int selectedOpacity;
    ColorPicker colorPicker;
    ImageButton confirmButton;
    OpacityBar opacityBar;
    SaturationBar saturationBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.color_fragment, container);
        getDialog().setTitle("Select Background Color");

        colorPicker = view.findViewById(R.id.picker);
        opacityBar = view.findViewById(R.id.opacitybar);
        saturationBar = view.findViewById(R.id.saturationbar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.addSaturationBar(saturationBar);
        // Seeding the shared values means that confirming without touching the picker sends its
        // starting color.
        selectedColor = colorPicker.getColor();
        selectedOpacity = opacityBar.getOpacity();

        colorPicker.setOnColorChangedListener(new ColorChangeListener(this));
        opacityBar.setOnOpacityChangedListener(new OpacityChangeListener(this));

        confirmButton = view.findViewById(R.id.colorselected);
        confirmButton.setOnClickListener(new ColorConfirmListener(this));

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The host activity must implement this, because ColorConfirmListener casts getActivity to it.
     */
    public interface ColorSelectionCallback {
        void onColorSelected(int color);
    }
}
