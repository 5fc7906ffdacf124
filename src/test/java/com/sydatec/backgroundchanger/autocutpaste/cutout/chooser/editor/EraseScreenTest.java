/*
 * Robolectric tests of the erase screen, MainActivity, run with native graphics so bitmap pixels
 * can be read back. Each test starts from the two-colour image built in setUp. It drives the
 * screen through touches on drawingView and clicks on its buttons, then checks workingBitmap, the
 * undo and redo buttons and other views. A tap erases the whole connected area of the touched
 * colour, so a tap anywhere in one half clears that half and leaves the other. The last test calls
 * fillRegion directly to pin down which pixels count as connected.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.Screenshots;
import com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor.BackgroundActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The erase screen, started as the crop step starts it: MainActivity.bitmap holds a 40x20 image,
 * red on the left half and blue on the right.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseScreenTest {
    /**
     * Built fresh by setUp for each test, after the static bitmap is in place.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // Columns 20 to 39 turn blue, so the halves meet between x 19 and x 20; the assertions on
        // (19, y) and (20, y) check that an erase stops at that edge.
        for (int y = 0; y < 20; y++) {
            for (int x = 20; x < 40; x++) {
                image.setPixel(x, y, Color.BLUE);
            }
        }
        // Set before the activity is built, because the intent below carries no image and the
        // screen starts with the image already in this static field.
        MainActivity.bitmap = image;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() takes the activity through to resumed and visible() attaches its window, so
        // drawingView has a size and an image matrix before any tap.
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
    }

    /** Taps drawingView where it shows pixel (x, y) of the image, or at a view point if raw. */
    private void tap(float x, float y, boolean raw) {
        // Adding half a pixel aims the tap at the centre of the pixel rather than its corner.
        float[] point = {x + 0.5f, y + 0.5f};
        if (!raw) {
            // The image matrix maps image pixels to view pixels; without it a bitmap coordinate
            // would land elsewhere on the scaled-up image.
            activity.drawingView.getImageMatrix().mapPoints(point);
        }
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one time and one point, which makes a tap with no movement.
        activity.drawingView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        activity.drawingView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point[0], point[1], 0));
        // Runs any work the touch posted to the main looper, so the erase has finished when tap
        // returns.
        ShadowLooper.idleMainLooper();
    }

    private int pixel(int x, int y) {
        return activity.workingBitmap.getPixel(x, y);
    }

    @Test
    public void tapErasesTheTouchedRegionOnly() throws Exception {
        // The image is scaled up, so view and bitmap coordinates differ.
        assertTrue(activity.drawingView.getWidth() > 100);
        // (5, 5) is in the red half. The erase spreads to every connected red pixel, so both
        // corners of that half clear, while (20, 0), the first blue column, is kept.
        tap(5, 5, false);
        assertEquals(Color.TRANSPARENT, pixel(0, 0));
        assertEquals(Color.TRANSPARENT, pixel(19, 19));
        assertEquals(Color.BLUE, pixel(20, 0));
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());
        // No busy state is left after the erase: the progress view is hidden and window flag bit
        // 16 is not set.
        assertEquals(View.INVISIBLE, activity.progressView.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & 16);
        Screenshots.save(activity, "erase");

        // A tap in the empty band above the image erases nothing and adds no undo step.
        activity.undoButton.performClick();
        // The raw view point (width/2 + 0.5, 1.5) lies outside where the image is drawn.
        tap(activity.drawingView.getWidth() / 2f, 1, true);
        assertEquals(Color.RED, pixel(0, 0));
        // The undo click above emptied the undo stack, so a still-disabled button shows that the
        // missed tap pushed no step.
        assertFalse(activity.undoButton.isEnabled());
    }

    @Test
    public void undoBringsTheRegionBackAndRedoErasesItAgain() {
        // (30, 10) is in the blue half, so this tap clears columns 20 to 39.
        tap(30, 10, false);
        activity.undoButton.performClick();
        assertEquals(Color.BLUE, pixel(30, 10));
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        activity.redoButton.performClick();
        // Redo re-applies only that step: the blue half clears again and red (0, 0) is untouched.
        assertEquals(Color.TRANSPARENT, pixel(30, 10));
        assertEquals(Color.RED, pixel(0, 0));
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());

        // Two erasures undo one at a time, newest first.
        tap(0, 0, false);
        // The first undo reverts the newer red erase and keeps the older blue one.
        activity.undoButton.performClick();
        assertEquals(Color.RED, pixel(0, 0));
        assertEquals(Color.TRANSPARENT, pixel(30, 10));
        activity.undoButton.performClick();
        assertEquals(Color.BLUE, pixel(30, 10));
    }

    @Test
    public void resetDialogRestoresTheOriginal() {
        tap(0, 0, false);
        tap(30, 10, false);
        // After this undo each stack holds one step, so the reset must empty both the undo and the
        // redo stack.
        activity.undoButton.performClick();
        activity.findViewById(R.id.reset).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the reset; idling the looper lets posted work finish before the pixels are
        // read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.RED, pixel(0, 0));
        assertEquals(Color.BLUE, pixel(30, 10));
        assertFalse(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test
    public void backgroundSwatchesSetTheBackground() {
        // Each pair holds a swatch view id and the drawable resource the background view should
        // then be created from.
        int[][] swatches = {{R.id.white_bg, R.drawable.white_pattern}, {R.id.black_bg, R.drawable.black_pattern},
                {R.id.transparent_bg, R.drawable.pattern}};
        for (int[] swatch : swatches) {
            activity.findViewById(R.id.background).performClick();
            // The swatches live in the popup that the background button opens, so the popup is
            // opened again on every pass.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(swatch[0]).performClick();
            assertEquals(swatch[1], shadowOf(activity.backgroundView.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void fifthTabShowsTheModePanelAndFirstHidesIt() {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        // Index 4 is the fifth and last tab. Selecting it sets editMode to 4 and shows modePanel;
        // index 0 sets 0 and hides the panel with GONE.
        assertEquals(5, tabs.getTabCount());
        tabs.getTabAt(4).select();
        assertEquals(4, activity.editMode);
        assertEquals(View.VISIBLE, activity.modePanel.getVisibility());
        tabs.getTabAt(0).select();
        assertEquals(0, activity.editMode);
        assertEquals(View.GONE, activity.modePanel.getVisibility());
    }

    @Test
    public void doneOpensTheBackgroundEditorWithTheErasedCutOut() {
        tap(0, 0, false);
        activity.findViewById(R.id.done).performClick();
        // Robolectric records the intent instead of starting the activity, so the editor is built
        // from that intent by hand.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), started.getComponent().getClassName());
        BackgroundActivity editor = Robolectric.buildActivity(BackgroundActivity.class, started).setup().get();
        // The editor shows the cut-out in collageView1: the tapped red half arrives transparent
        // and the blue half arrives unchanged.
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.collageView1)).getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
        assertEquals(Color.BLUE, shown.getPixel(30, 10));
    }

    @Test
    public void fillFollowsFourNeighboursWithoutRecursion() {
        // A diagonal step does not join two pixels.
        Bitmap small = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.BLUE);
        // The two red pixels touch only at a corner, diagonally, with blue all around them.
        small.setPixel(0, 0, Color.RED);
        small.setPixel(1, 1, Color.RED);
        // Going by these calls, the arguments are the image, the start point, the colour to
        // replace and the colour put in its place, here 0, fully transparent.
        activity.fillRegion(small, new Point(0, 0), Color.RED, 0);
        assertEquals(0, small.getPixel(0, 0));
        assertEquals(Color.RED, small.getPixel(1, 1));
        assertTrue(activity.hasChanges);

        // Filling with the colour already there changes nothing.
        activity.hasChanges = false;
        // Target and replacement are both blue, and the fill reports no change through hasChanges.
        activity.fillRegion(small, new Point(1, 0), Color.BLUE, Color.BLUE);
        assertFalse(activity.hasChanges);

        // A winding region of a million pixels fills without overflowing the stack.
        int[] maze = new int[1000 * 1000];
        for (int i = 0; i < maze.length; i++) {
            int x = i % 1000;
            int y = i / 1000;
            // Odd columns are walls with one gap each: in row 999 when x % 4 is 1 (x = 1, 5, ...)
            // and in row 0 when x % 4 is 3 (x = 3, 7, ...). This joins the even red columns into
            // one snake that runs from column 0 to column 998.
            boolean wall = x % 2 == 1 && y != (x % 4 == 1 ? 999 : 0);
            maze[i] = wall ? Color.BLUE : Color.RED;
        }
        // createBitmap from an int array gives an immutable bitmap; the mutable copy lets
        // fillRegion write pixels.
        Bitmap large = Bitmap.createBitmap(maze, 1000, 1000, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        activity.fillRegion(large, new Point(0, 0), Color.RED, 0);
        // (998, 500) is at the far end of the snake, about half a million red pixels along the
        // path, so reaching it shows that the whole path was filled; (1, 500) is wall and keeps
        // its blue.
        assertEquals(0, large.getPixel(998, 500));
        assertEquals(Color.BLUE, large.getPixel(1, 500));
    }
}
