/*
 * Shows five colour-adjust mode buttons, a reset button and one seek bar. The current mode decides
 * which adjustment the bar drives. A hand-made bar move goes through ColorBalanceSeekListener into
 * applyAdjustment, which stores the value in a static field and passes it to the host activity as
 * a ColorAdjustCallback. Because the values are static, a recreated fragment still sees the last
 * values set. refreshIcons redraws the buttons so that only the current mode's button shows its
 * selector drawable.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

public class ColorBalanceFragment extends Fragment {

    private ImageView resetButton, brightnessButton, contrastButton, saturationButton, hueButton, warmthButton;
    private View rootView;

    /**
     * Last value applied for each mode. These are static, so every instance of this fragment
     * shares them, and in this file only applyAdjustment writes them.
     */
    static int brightnessValue = 127;
    static int hueValue = 255;
    static int warmthValue = 255;
    static int saturationValue = 100;
    static int contrastValue = 1;


    enum AdjustMode {
        BRIGHTNESS, CONTRAST, SATURATION, HUE, WARMTH
    }

    /**
     * Picks which static value and callback applyAdjustment uses and which button refreshIcons
     * highlights; each new instance starts at BRIGHTNESS.
     */
    AdjustMode currentMode = AdjustMode.BRIGHTNESS;
    SeekBar colorBalanceSeekBar;


    /**
     * Stores the value for the current mode, then forwards it through the matching
     * ColorAdjustCallback setter. The result of getActivity() must implement ColorAdjustCallback, or the
     * cast throws ClassCastException. The value is passed unchanged, within the bar's 0..255
     * range.
     */
    void applyAdjustment(int value) {

        // Every AdjustMode constant has a case, so each value goes to exactly one field and one
        // callback.
        switch (currentMode) {
            case BRIGHTNESS:
                brightnessValue = value;
                ((ColorAdjustCallback) getActivity()).setBrightnessLevel(value);
                break;
            case CONTRAST:
                contrastValue = value;
                ((ColorAdjustCallback) getActivity()).setContrastLevel(value);
                break;
            case SATURATION:
                saturationValue = value;
                ((ColorAdjustCallback) getActivity()).setSaturationLevel(value);
                break;
            case HUE:
                hueValue = value;
                ((ColorAdjustCallback) getActivity()).setHueLevel(value);
                break;
            case WARMTH:
                warmthValue = value;
                ((ColorAdjustCallback) getActivity()).setWarmthLevel(value);
                break;
        }

    }

    /**
     * Must run after onViewCreated has looked up the views, because each listener is attached to
     * those fields and a missing view would throw here.
     */
    private void bindListeners() {
        brightnessButton.setOnClickListener(new BrightnessClickListener(this));
        contrastButton.setOnClickListener(new ContrastClickListener(this));
        saturationButton.setOnClickListener(new SaturationClickListener(this));
        hueButton.setOnClickListener(new HueClickListener(this));
        warmthButton.setOnClickListener(new WarmthClickListener(this));
        resetButton.setOnClickListener(new EffectModeClickListener(this));
        colorBalanceSeekBar.setOnSeekBarChangeListener(new ColorBalanceSeekListener(this));

        // Draws the first highlight for currentMode once the listeners are in place.
        refreshIcons();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container; the root is kept so that
        // onViewCreated can find the controls in it.
        rootView = inflater.inflate(R.layout.fragment_color_balance, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resetButton = rootView.findViewById(R.id.resetBtn);
        brightnessButton = rootView.findViewById(R.id.brightnessBtn);
        contrastButton = rootView.findViewById(R.id.constrastBtn);
        saturationButton = rootView.findViewById(R.id.saturationBtn);
        hueButton = rootView.findViewById(R.id.hueBtn);
        warmthButton = rootView.findViewById(R.id.warmthBtn);
        colorBalanceSeekBar = rootView.findViewById(R.id.colorBalanceSeekbar);


        // The listeners are bound before setProgress. A progress set from code reports fromUser as
        // false, so the initial value is not sent back through applyAdjustment.
        bindListeners();

        // 255 is the top of the range that applyAdjustment forwards. Only brightnessValue is read
        // here, which fits the default BRIGHTNESS mode; with the starting value of 127, the thumb
        // sits near the middle.
        colorBalanceSeekBar.setMax(255);
        colorBalanceSeekBar.setProgress(brightnessValue);


    }

    /**
     * Gives the current mode's button its selector drawable and the other four buttons their plain
     * drawables; the reset button is left alone. It reads the button fields, so it only works
     * after onViewCreated.
     */
    public void refreshIcons() {

        switch (currentMode) {
            case BRIGHTNESS:
                brightnessButton.setImageResource(R.drawable.brightness_selector);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation);
                hueButton.setImageResource(R.drawable.hue);
                warmthButton.setImageResource(R.drawable.warmth);
                break;
            case CONTRAST:
                brightnessButton.setImageResource(R.drawable.brightness);
                contrastButton.setImageResource(R.drawable.contrast_selector);
                saturationButton.setImageResource(R.drawable.saturation);
                hueButton.setImageResource(R.drawable.hue);
                warmthButton.setImageResource(R.drawable.warmth);
                break;
            case SATURATION:
                brightnessButton.setImageResource(R.drawable.brightness);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation_selector);
                hueButton.setImageResource(R.drawable.hue);
                warmthButton.setImageResource(R.drawable.warmth);
                break;
            case HUE:
                brightnessButton.setImageResource(R.drawable.brightness);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation);
                hueButton.setImageResource(R.drawable.hue_selector);
                warmthButton.setImageResource(R.drawable.warmth);
                break;
            case WARMTH:
                brightnessButton.setImageResource(R.drawable.brightness);
                contrastButton.setImageResource(R.drawable.contrast);
                saturationButton.setImageResource(R.drawable.saturation);
                hueButton.setImageResource(R.drawable.hue);
                warmthButton.setImageResource(R.drawable.warmth_selector);
                break;

        }

    }


}
