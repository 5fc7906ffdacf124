package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: replaced by issue 5.
public class MainActivity extends AppCompatActivity {
    public static Bitmap bitmap;
    Bitmap workingBitmap, originalBitmap, lastBitmap;
    Canvas canvas;
    ImageView drawingView, backgroundView;
    View undoButton, redoButton, progressView, modePanel, controlPanel;
    CheckBox optionCheckBox;
    boolean optionChecked, hasChanges, pendingUpdate;
    int touchX, touchY, editMode;
    void applyPendingUpdate() {}
    void fillRegion(Bitmap bitmap, Point start, int targetColor, int replacement) {}
    void saveUndoState() {}
    void clearRedoStates() {}
    void clearHistory() {}
    void undo() {}
    void redo() {}
    void openPanel() {}
    void applyEffect() {}
    void onFirstTabSelected() {}
    void onSecondTabSelected() {}
    void onThirdTabSelected() {}
    void onFourthTabSelected() {}
    void onFifthTabSelected() {}
}
