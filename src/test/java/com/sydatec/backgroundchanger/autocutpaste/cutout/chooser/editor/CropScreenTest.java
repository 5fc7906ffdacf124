/*
 * Tests the crop screen on a generated gradient PNG. start writes the image and launches
 * ImageCropActivity with the same path and orientation extras the picker sends. crop clicks shape
 * or transform buttons, then next, and returns the bitmap next stored in MainActivity.bitmap. drag
 * sends a down, move and up to the crop fragment's view. assertCut then recovers each output
 * pixel's source coordinates from its red and green channels, so a test can fix the window's
 * position from the top-left pixel and check the mapping of every other pixel.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.Screenshots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BiFunction;

/**
 * The crop screen: ImageCropActivity started on a 200x100 PNG whose pixel (x, y) is rgb(x, y, 0),
 * so each pixel of a cut tells where in the image it came from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropScreenTest {

    private static ImageCropActivity start() throws Exception {
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Red carries x (0 to 199) and green carries y (0 to 99), both within one byte, and
        // lossless PNG keeps them exact.
        for (int y = 0; y < 100; y++) for (int x = 0; x < 200; x++) image.setPixel(x, y, Color.rgb(x, y, 0));
        File file = File.createTempFile("crop", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .putExtra("path", file.getPath()).putExtra("orientation", 0);
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        // Lets the posted image loading and layout finish before the activity is returned.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks the buttons, then next; returns what next handed to MainActivity. */
    private static Bitmap crop(ImageCropActivity activity, int... buttons) {
        for (int button : buttons) {
            activity.findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Cleared first so a bitmap left by an earlier crop cannot pass as this one's.
        MainActivity.bitmap = null;
        activity.findViewById(R.id.next).performClick();
        return MainActivity.bitmap;
    }

    private static void drag(ImageCropActivity activity, float x, float y, float dx, float dy) {
        // Touches go to the root view of the crop fragment that the static getFragment returns.
        View view = ImageCropActivity.getFragment(activity).getView();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Each pixel (i, j) of cut must be the image's pixel at source(i, j) = {x, y}. */
    private static void assertCut(Bitmap cut, BiFunction<Integer, Integer, int[]> source) {
        for (int j = 0; j < cut.getHeight(); j++) {
            for (int i = 0; i < cut.getWidth(); i++) {
                int[] at = source.apply(i, j);
                // The message names the first pixel whose colour differs from the coordinate
                // formula.
                assertEquals("pixel " + i + "," + j, Color.rgb(at[0], at[1], 0), cut.getPixel(i, j));
            }
        }
    }

    @Test
    public void nextHandsSquareWindowCutToMainActivity() throws Exception {
        ImageCropActivity activity = start();
        assertTrue(Screenshots.save(activity, "crop").length() > 0);
        Bitmap cut = crop(activity);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(cut.getWidth(), cut.getHeight());
        // The top-left pixel gives the window's origin in the image. For example, an origin of
        // (50, 0) means cut pixel (3, 2) must be rgb(53, 2, 0).
        int left = Color.red(cut.getPixel(0, 0)), top = Color.green(cut.getPixel(0, 0));
        assertCut(cut, (i, j) -> new int[]{left + i, top + j});
    }

    @Test
    public void shapesGiveOvalAndFreeWindows() throws Exception {
        ImageCropActivity activity = start();
        // One activity is reused, and each shape button changes the window that the following next
        // cuts.
        Bitmap oval = crop(activity, R.id.cropCircle);
        Bitmap square = crop(activity, R.id.cropRectangle);
        Bitmap free = crop(activity, R.id.cropCustom);

        int last = oval.getWidth() - 1, middle = oval.getWidth() / 2;
        for (int[] corner : new int[][]{{0, 0}, {last, 0}, {0, last}, {last, last}}) {
            // Every corner of the oval's square lies outside the ellipse, so each must be fully
            // transparent.
            assertEquals(0, Color.alpha(oval.getPixel(corner[0], corner[1])));
        }
        // The oval's centre pixel must match the square cut's centre pixel.
        assertEquals(square.getPixel(middle, middle), oval.getPixel(middle, middle));
        // The free shape is the only one allowed to be non-square.
        assertNotEquals(free.getWidth(), free.getHeight());
    }

    @Test
    public void rotateAndFlipCutFromTurnedImage() throws Exception {
        // Each transform starts from a fresh activity so the rotation and the mirror are not
        // combined.
        Bitmap turned = crop(start(), R.id.rotateImage);
        int x0 = Color.red(turned.getPixel(0, 0)), y0 = Color.green(turned.getPixel(0, 0));
        // Turned clockwise: rightwards in the cut runs up the image, downwards runs right.
        assertCut(turned, (i, j) -> new int[]{x0 + j, y0 - i});

        Bitmap mirrored = crop(start(), R.id.flipVertical);
        int x1 = Color.red(mirrored.getPixel(0, 0)), y1 = Color.green(mirrored.getPixel(0, 0));
        // With this button, moving right in the cut moves left in the image while rows keep their
        // order.
        assertCut(mirrored, (i, j) -> new int[]{x1 - i, y1 + j});
    }

    @Test
    public void dragMovesWindowAndCornerResizesItSquare() throws Exception {
        ImageCropActivity activity = start();
        View view = ImageCropActivity.getFragment(activity).getView();
        // The undragged window's top-left pixel, which the drag's offset is measured from.
        int first = crop(activity).getPixel(0, 0);
        // The image fits the view unscaled (centre-inside), its centre on the view's centre.
        float centreX = view.getWidth() / 2f, centreY = view.getHeight() / 2f;
        // A drag from the view centre lands on the image and, at this unscaled fit, should move
        // the window by the same 15 by 5 image pixels.
        drag(activity, centreX, centreY, 15, 5);
        Bitmap moved = crop(activity);
        int left = Color.red(first) + 15, top = Color.green(first) + 5;
        assertEquals(Color.rgb(left, top, 0), moved.getPixel(0, 0));

        int size = moved.getWidth();
        // With the 200x100 image centred, image point (x, y) sits at view (centreX + x - 100,
        // centreY + y - 50). This targets the moved window's bottom-right corner, (left + size,
        // top + size), and drags it up and left.
        drag(activity, centreX + left + size - 100, centreY + top + size - 50, -30, -10);
        Bitmap resized = crop(activity);
        assertEquals(resized.getWidth(), resized.getHeight());
        assertTrue(resized.getWidth() < size);
        // Resizing from the bottom-right corner keeps the top-left pixel, and the window stays
        // square.
        assertEquals(moved.getPixel(0, 0), resized.getPixel(0, 0));
    }

    @Test
    public void resetUndoesDragTurnAndMirror() throws Exception {
        ImageCropActivity activity = start();
        Bitmap first = crop(activity);
        View view = ImageCropActivity.getFragment(activity).getView();
        drag(activity, view.getWidth() / 2f, view.getHeight() / 2f, 15, 5);

        // After the drag, these three buttons in this order must give a cut equal to the undragged
        // first one. sameAs compares size, config and every pixel.
        Bitmap reset = crop(activity, R.id.rotateImage, R.id.flipVertical, R.id.flipHorizontal);
        assertTrue(first.sameAs(reset));
    }
}
