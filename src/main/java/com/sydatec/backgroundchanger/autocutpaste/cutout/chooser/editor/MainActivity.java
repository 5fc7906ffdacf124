package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor.BackgroundActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The erase screen: shows the cut-out (drawingView) over a background pattern (backgroundView),
 * and a tap makes the region of one colour under the finger transparent.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set by the crop step before this screen starts, and replaced by the erased copy when the
     * result is handed on.
     */
    public static Bitmap bitmap;
    Bitmap workingBitmap, originalBitmap, lastBitmap;
    Canvas canvas;
    ImageView drawingView, backgroundView;
    View undoButton, redoButton, progressView, modePanel, controlPanel;
    CheckBox optionCheckBox;
    boolean optionChecked, hasChanges, pendingUpdate;
    int touchX, touchY, editMode;
    /**
     * States before each change, newest last; undo moves the newest to redoStates.
     */
    private final ArrayList<Bitmap> undoStates = new ArrayList<>();
    private final ArrayList<Bitmap> redoStates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawingView = (ImageView) findViewById(R.id.drawingView);
        backgroundView = (ImageView) findViewById(R.id.backgroundView);
        undoButton = findViewById(R.id.undo);
        redoButton = findViewById(R.id.redo);
        progressView = findViewById(R.id.progressView);
        modePanel = findViewById(R.id.modePanel);
        controlPanel = findViewById(R.id.controlPanel);
        optionCheckBox = (CheckBox) findViewById(R.id.optionCheckBox);

        originalBitmap = MainActivity.bitmap;
        workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(workingBitmap);
        lastBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawingView.setImageBitmap(workingBitmap);
        drawingView.setOnTouchListener(new DrawingTouchListener());

        undoButton.setOnClickListener(new UndoClickListener(this));
        redoButton.setOnClickListener(new RedoClickListener(this));
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        findViewById(R.id.done).setOnClickListener(new ApplyEffectClickListener(this));
        findViewById(R.id.background).setOnClickListener(new BackgroundPopupClickListener(this));
        findViewById(R.id.adjust).setOnClickListener(new OpenAdjustClickListener(this));
        findViewById(R.id.cutout).setOnClickListener(new OpenCutoutClickListener(this));
        optionCheckBox.setOnClickListener(new CheckBoxStateClickListener(this));
        findViewById(R.id.optionLabel).setOnClickListener(new ToggleCheckBoxClickListener(this));
        findViewById(R.id.reset).setOnClickListener(new ResetClickListener());

        // Positions 0 to 4 are the edit modes; the listener is added after the tabs so that adding
        // the first tab does not select a mode.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        for (int i = 1; i <= 5; i++) {
            tabLayout.addTab(tabLayout.newTab().setText("Mode " + i));
        }
        tabLayout.addOnTabSelectedListener(new EditorTabSelectedListener(this));
    }

    /**
     * Takes the change that saveUndoState left pending into lastBitmap.
     */
    void applyPendingUpdate() {
        if (lastBitmap != null) {
            lastBitmap.recycle();
        }
        lastBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        pendingUpdate = false;
    }

    /**
     * Scanline fill with a queue of span seeds instead of recursion. Nothing changes when the
     * target colour is already the replacement.
     */
    void fillRegion(Bitmap bitmap, Point start, int targetColor, int replacement) {
        if (targetColor == replacement) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean changed = false;
        ArrayDeque<Point> queue = new ArrayDeque<>();
        queue.add(start);
        while (!queue.isEmpty()) {
            Point point = queue.poll();
            int row = point.y * width;
            if (pixels[row + point.x] != targetColor) {
                continue;
            }
            int west = point.x;
            while (west > 0 && pixels[row + west - 1] == targetColor) {
                west--;
            }
            int east = point.x;
            while (east < width - 1 && pixels[row + east + 1] == targetColor) {
                east++;
            }
            // A seed is queued where a run of target pixels starts in the row above or below.
            boolean above = false;
            boolean below = false;
            for (int x = west; x <= east; x++) {
                pixels[row + x] = replacement;
                if (point.y > 0) {
                    boolean match = pixels[row - width + x] == targetColor;
                    if (match && !above) {
                        queue.add(new Point(x, point.y - 1));
                    }
                    above = match;
                }
                if (point.y < height - 1) {
                    boolean match = pixels[row + width + x] == targetColor;
                    if (match && !below) {
                        queue.add(new Point(x, point.y + 1));
                    }
                    below = match;
                }
            }
            changed = true;
        }
        if (changed) {
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            hasChanges = true;
            drawingView.invalidate();
        }
    }

    /**
     * Keeps lastBitmap, the state before the change, and leaves the change pending until the next
     * applyPendingUpdate. The change is then taken, so hasChanges is cleared.
     */
    void saveUndoState() {
        undoStates.add(lastBitmap.copy(Bitmap.Config.ARGB_8888, true));
        pendingUpdate = true;
        hasChanges = false;
    }

    void clearRedoStates() {
        for (Bitmap state : redoStates) {
            state.recycle();
        }
        redoStates.clear();
    }

    void clearHistory() {
        for (Bitmap state : undoStates) {
            state.recycle();
        }
        undoStates.clear();
        clearRedoStates();
    }

    /**
     * The current state goes to the redo stack and the newest undo state is drawn into
     * workingBitmap.
     */
    void undo() {
        if (undoStates.isEmpty()) {
            return;
        }
        if (pendingUpdate) {
            applyPendingUpdate();
        }
        redoStates.add(lastBitmap);
        lastBitmap = undoStates.remove(undoStates.size() - 1);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(lastBitmap, 0.0f, 0.0f, null);
        drawingView.invalidate();
        undoButton.setEnabled(!undoStates.isEmpty());
        redoButton.setEnabled(true);
    }

    void redo() {
        if (redoStates.isEmpty()) {
            return;
        }
        undoStates.add(lastBitmap);
        lastBitmap = redoStates.remove(redoStates.size() - 1);
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(lastBitmap, 0.0f, 0.0f, null);
        drawingView.invalidate();
        undoButton.setEnabled(true);
        redoButton.setEnabled(!redoStates.isEmpty());
    }

    void openPanel() {
        modePanel.setVisibility(View.VISIBLE);
    }

    /**
     * Hands a copy of the erased image on to the background editor.
     */
    void applyEffect() {
        MainActivity.bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        startActivity(new Intent(this, BackgroundActivity.class));
    }

    void onFirstTabSelected() {
        selectMode(0);
    }

    void onSecondTabSelected() {
        selectMode(1);
    }

    void onThirdTabSelected() {
        selectMode(2);
    }

    void onFourthTabSelected() {
        selectMode(3);
    }

    void onFifthTabSelected() {
        selectMode(4);
    }

    /**
     * The tab's position is the edit mode; modePanel shows in mode 4 only.
     */
    private void selectMode(int mode) {
        editMode = mode;
        modePanel.setVisibility(mode == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * On a tap, maps the finger through the inverse of drawingView's image matrix to the pixel of
     * workingBitmap, blocks input and posts the fill.
     */
    class DrawingTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Matrix inverse = new Matrix();
                drawingView.getImageMatrix().invert(inverse);
                float[] point = {event.getX() - drawingView.getPaddingLeft(), event.getY() - drawingView.getPaddingTop()};
                inverse.mapPoints(point);
                touchX = (int) Math.floor(point[0]);
                touchY = (int) Math.floor(point[1]);
                progressView.setVisibility(View.VISIBLE);
                modePanel.setVisibility(View.GONE);
                controlPanel.setEnabled(false);
                // PreviewUpdater clears the flag when the fill is done.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                new Handler().post(new PreviewUpdater(MainActivity.this));
            }
            return true;
        }
    }

    /**
     * Asks before drawing the original image back and dropping the history.
     */
    class ResetClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage("Reset the image to the original?")
                    .setPositiveButton("Reset", new ApplyDialogListener(MainActivity.this))
                    .setNegativeButton("Cancel", new CancelDialogListener(MainActivity.this))
                    .show();
        }
    }
}
