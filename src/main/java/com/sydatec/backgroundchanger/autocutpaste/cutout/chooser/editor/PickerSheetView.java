package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

// SKELETON: replaced by issue 3.
public class PickerSheetView extends FrameLayout {
    ArrayAdapter<String> adapter;
    public PickerSheetView(Context context) { super(context); }
    public interface OnItemSelectedListener { void onItemSelected(String item); }
    public static class Config { OnItemSelectedListener selectionListener; }
}
