package com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: replaced by issue 3.
public class PickerImageActivity extends AppCompatActivity {
}
