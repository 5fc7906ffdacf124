/*
 * Robolectric tests for the image picker screen. Each test first seeds the app's media store with
 * one-colour JPEGs through addImage, some of them carrying an EXIF rotation tag. The first test
 * opens the home screen, follows its picker button into PickerImageActivity and checks that the
 * grid lists the newest image first. It then waits for a tile's thumbnail and clicks that tile,
 * expecting ImageCropActivity to start with the file path and the rotation in degrees. The second
 * test calls the static getOrientation directly on tagged, untagged and missing files.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.Screenshots;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ImageCropActivity;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ImagePickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Native graphics mode gives real Bitmap drawing, JPEG encoding and pixel reads, which the tiles
 * and screenshots rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerScreenTest {

    /** Lists a new image in the media store, writes a one-colour JPEG at its path; returns it. */
    private static String addImage(String name, long dateTaken, int color, int orientation) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        // Only the name and the date taken are supplied, so the file path is whatever the store
        // assigns, read back from the DATA column below.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = resolver.query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        // The assigned path's folders need not exist yet, and the FileOutputStream below would
        // fail without them.
        new File(path).getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An orientation of 0 writes no tag at all. The tag is added only after the JPEG exists,
        // because saveAttributes rewrites an existing file.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return path;
    }

    @Test
    public void pickingAnImageOpensCropWithItsPathAndOrientation() throws Exception {
        // The dates 1000 and 2000 fix the order, so the newer red image is expected at grid
        // position 0 and the rotated blue one at position 1.
        String older = addImage("older.jpg", 1000, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90);
        String newest = addImage("newest.jpg", 2000, Color.RED, 0);
        // AsyncTasks now run on the calling thread, so loads started by the activities finish
        // during setup instead of waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Granting storage access up front lets the picker read the media store without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The home screen loads the gallery list, and its button opens the picker.
        ImagePickerActivity home = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        home.findViewById(R.id.image_picker_button).performClick();
        // The intent the button click started is passed to buildActivity so the picker gets
        // exactly the extras the home screen sent.
        Intent pick = shadowOf(home).getNextStartedActivity();
        PickerImageActivity activity = Robolectric.buildActivity(PickerImageActivity.class, pick).setup().get();

        GridView grid = (GridView) activity.findViewById(R.id.pickerGrid);
        assertEquals(newest, grid.getItemAtPosition(0));
        // Child 1 is the tile for the older, rotated image, because the grid shows its first item
        // at child 0.
        ImageView tile = (ImageView) grid.getChildAt(1);
        // Waits up to 200 rounds of 10 ms real sleep plus 20 ms of looper time. The sleep lets any
        // loader thread progress, and the looper idling delivers its posted result to the tile.
        for (int i = 0; i < 200 && tile.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(tile.getDrawable());
        assertTrue(Screenshots.save(activity, "picker").length() > 0);

        // Clicking position 1 picks the older image, the one tagged ORIENTATION_ROTATE_90.
        grid.performItemClick(tile, 1, grid.getItemIdAtPosition(1));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(older, crop.getStringExtra("path"));
        // The EXIF constant ROTATE_90 must arrive as the plain degree value 90 under the
        // "orientation" extra.
        assertEquals(90, crop.getExtras().getInt("orientation"));
    }

    @Test
    public void orientationFollowsExifRotationElseZero() throws Exception {
        // Each pair is {EXIF value written, degrees expected}. A value of 0 writes no tag and
        // expects 0.
        int[][] cases = { { ExifInterface.ORIENTATION_ROTATE_180, 180 }, { ExifInterface.ORIENTATION_ROTATE_270, 270 }, { 0, 0 } };
        for (int[] c : cases) {
            assertEquals(c[1], PickerImageActivity.getOrientation(addImage("any.jpg", 0, Color.GRAY, c[0])));
        }
        // A path with no file behind it must give 0 rather than throw.
        assertEquals(0, PickerImageActivity.getOrientation(new File("missing.jpg").getAbsolutePath()));
    }
}
