/*
 * Drives BackgroundActivity through its real views under Robolectric. Before each test, open puts
 * a solid cut-out bitmap in the static MainActivity.bitmap, loads the asset backgrounds with
 * AsyncTasks run inline, and builds the activity. Tests switch tabs with select and shown, read
 * results through centre (a drawable's middle pixel), matrix and shift (the cut-out's colour
 * filter), and feed input through stepRight, touch and direct onActivityResult calls. Several
 * tests set static fields first: BackgroundUtils lists, ColorPickerDialogFragment.selectedColor,
 * Media.path and CountingRenderScript.destroyed. Their values are read by the code under test or
 * by the assertions.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.renderscript.RenderScript;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.Screenshots;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.*;
import com.sydatec.backgroundchanger.autocutpaste.cutout.collage.CollageView;

import java.io.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.IntConsumer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowRenderScript;

/**
 * The background editor: the cut-out over a background, the five tabs, saving and sharing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundEditorTest {
    /**
     * Rebuilt by open before each test; every helper and assertion reads through it.
     */
    BackgroundActivity activity;

    @Before
    public void open() {
        // The activity shows this static bitmap as the cut-out, so it must be set before the
        // activity is built. Its colour is the one later asserted at the collage's centre.
        MainActivity.bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        MainActivity.bitmap.eraseColor(0xFFD81B60);
        // Filled as the home screen fills it, with the asset loader run in place.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Filled before the activity is created, so the first asset background is in place as soon
        // as the activity opens.
        BackgroundUtils.loadAssetBackgrounds(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        // Zero-length idling runs the main-looper tasks that are already due without moving the
        // clock.
        idle(0);
    }

    @Test
    public void opensWithFirstAssetBackgroundBehindCutout() throws Exception {
        assertEquals("bg_blue.png", BackgroundUtils.backgroundPaths.get(0));
        // The first asset's centre pixel must show as the background, proving the list was loaded
        // before the activity opened.
        assertEquals(0xFF4FC3F7, centre(activity.backgroundView.getBackground()));
        assertEquals(0xFFD81B60, centre(activity.collageView.getDrawable()));
        assertTrue(Screenshots.save(activity, "background_editor").length() > 0);
    }

    @Test
    public void tabsShowTheirFragmentsAndBackReturnsToFirst() {
        // Index 0 is null because tab 0's fragment, ColorBalanceFragment, is checked after the
        // back press instead.
        Class<?>[] fragments = {null, BackgroundContainerFragment.class, BackgroundGalleryFragment.class, BackgroundColorFragment.class, BlurFragment.class};
        for (int i = 1; i < 5; i++) {
            assertSame(fragments[i], select(i).getClass());
        }
        // The first back press from tab 4 returns to the first tab without finishing. Only the
        // second back press finishes the activity.
        activity.onBackPressed();
        idle(0);
        assertTrue(shown() instanceof ColorBalanceFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void colourBalanceDragChangesFilterAndResetRestoresIt() {
        // A snapshot of the filter's 20 floats, compared after a drag and after reset.
        float[] start = matrix(activity.collageView);
        stepRight(activity.findViewById(R.id.colorBalanceSeekbar));
        assertFalse(Arrays.equals(start, matrix(activity.collageView)));
        activity.findViewById(R.id.resetBtn).performClick();
        // A delta of 0 demands that reset restores the exact starting matrix.
        assertArrayEquals(start, matrix(activity.collageView), 0f);
    }

    @Test
    public void neutralLevelsLeaveImageAndEachBarEndChangesIt() {
        CollageView view = activity.collageView;
        IntConsumer[] bars = {view::setBrightness, view::setContrast, view::setSaturation, view::setHue, view::setTemperature};
        // Each row is {low end, neutral, high end} for the setter at the same index in bars. For
        // example, brightness is 0, 127 and 255.
        int[][] levels = {{0, 127, 255}, {0, 1, 10}, {0, 100, 200}, {0, 255, 510}, {0, 255, 510}};
        for (int i = 0; i < 5; i++) {
            // Only indexes 0 and 2 are tried here, and each end must move some channel of the test
            // colour by at least 10 out of 255.
            for (int end : new int[]{0, 2}) {
                bars[i].accept(levels[i][end]);
                assertTrue("bar " + i + " end " + end, shift(matrix(view)) >= 10);
            }
            // Each bar is put back to neutral before the next one is tried, so every bar's ends
            // are measured with the other bars neutral.
            bars[i].accept(levels[i][1]);
            assertEquals("bar " + i, 0, shift(matrix(view)), 0.01);
        }
    }

    @Test
    public void presetAndPickedColoursSetBackground() {
        // Tab 3 is the colour tab, the one that holds the preset and custom colour views.
        select(3);
        activity.findViewById(R.id.bgColor1).performClick();
        assertEquals(BackgroundUtils.presetColors[0], ((ColorDrawable) activity.backgroundView.getBackground()).getColor());
        activity.findViewById(R.id.bgColorCustom).performClick();
        idle(0);
        // The custom button shows the picker as a dialog fragment under the tag "Color Fragment".
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("Color Fragment");
        // The chosen colour is set directly on the static field instead of through touches on the
        // picker; the confirm view then applies it.
        ColorPickerDialogFragment.selectedColor = 0xFF00897B;
        dialog.getView().findViewById(R.id.colorselected).performClick();
        assertEquals(0xFF00897B, ((ColorDrawable) activity.backgroundView.getBackground()).getColor());
    }

    @Test
    public void galleryItemBecomesBackground() throws Exception {
        // Replaced before the gallery tab is opened so its adapter lists exactly this one
        // temporary PNG.
        BackgroundUtils.galleryPaths = new ArrayList<>(List.of(writeImage(0xFF5D4037)));
        // The gallery fragment's root view is the RecyclerView itself, and child 0 is the only
        // item.
        View photo = ((RecyclerView) select(2).getView()).getChildAt(0);
        ImageView thumbnail = photo.findViewById(R.id.galleryImageView);
        // The thumbnail loads asynchronously. ServerBackgroundsTest.waitFor idles and sleeps until
        // it appears or fails the test.
        ServerBackgroundsTest.waitFor(() -> thumbnail.getDrawable() != null);
        // A local gallery image has its download overlay hidden.
        assertEquals(View.GONE, photo.findViewById(R.id.downloadImage).getVisibility());
        Screenshots.save(activity, "gallery_tab");
        thumbnail.performClick();
        assertEquals(0xFF5D4037, centre(activity.backgroundView.getBackground()));
    }

    @Test
    @Config(shadows = CountingRenderScript.class)
    public void blurSetsNewDrawableAndFreesItsRenderScriptObjects() {
        Drawable before = activity.backgroundView.getBackground();
        View blur = select(4).getView();
        // Zeroed after the blur tab is open, so only objects destroyed by the blur steps are
        // counted.
        CountingRenderScript.destroyed = 0;
        stepRight(blur.findViewById(R.id.backgroundBlur));
        assertNotSame(before, activity.backgroundView.getBackground());
        // The input and output allocations and the blur script.
        assertTrue(CountingRenderScript.destroyed >= 3);
        stepRight(blur.findViewById(R.id.imageBlur));
        // The second bar, blurring the cut-out, must destroy at least three more objects on top of
        // the first three.
        assertTrue(CountingRenderScript.destroyed >= 6);
    }

    /** Counts the RenderScript objects that are destroyed. */
    @Implements(RenderScript.class)
    public static class CountingRenderScript extends ShadowRenderScript {
        /**
         * Counts every shadowed destroy call across all RenderScript instances; the test reads it
         * through the class.
         */
        static int destroyed;

        @Implementation
        protected void rsnObjDestroy(long context, long id) {
            destroyed++;
        }
    }

    @Test
    public void saveWritesJpegUnderAppFolderAndClosesMenu() throws Exception {
        activity.saveMenu.open(false);
        // 400 ms of looper time lets the menu finish opening before its button is measured.
        idle(400);
        View save = activity.findViewById(R.id.save_image);
        Rect shown = new Rect();
        save.getGlobalVisibleRect(shown);
        // Equal full and visible sizes mean the open menu shows the save button unclipped.
        assertEquals(save.getWidth() + "x" + save.getHeight(), shown.width() + "x" + shown.height());
        Screenshots.save(activity, "save_menu_open");
        save.performClick();
        idle(400);
        // Expects the saved file in a "Background Changer" folder under external storage and reads
        // the first entry listed.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Background Changer").listFiles();
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // The masks undo Java's signed bytes, so 0xFF and 0xD8 combine to 0xFFD8, the JPEG
        // start-of-image marker.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        assertFalse(activity.saveMenu.isOpened());
    }

    @Test
    public void sharesSendFileProviderUriToEachTarget() {
        // Each case is {button id, expected target package}. The generic share button expects no
        // package at all.
        Object[][] cases = {{R.id.shareMore, null}, {R.id.shareFacebook, "com.facebook.katana"}, {R.id.shareInsta, "com.instagram.android"}};
        for (Object[] c : cases) {
            activity.findViewById((Integer) c[0]).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // Concatenating the two actions checks the chooser wrapper and the inner SEND intent
            // in one assertion.
            assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_SEND, chooser.getAction() + send.getAction());
            assertEquals(c[1], send.getPackage());
            // The image must be shared as a content URI whose authority is the app package plus
            // ".fileprovider".
            assertEquals(activity.getPackageName() + ".fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        }
    }

    @Test
    public void pickedImageAndReturnedTabAreApplied() throws Exception {
        Media.path = writeImage(0xFF7B1FA2);
        // The provider is registered under the authority of the URI passed below, so the
        // activity's lookup reaches Media.query.
        Robolectric.buildContentProvider(Media.class).create("media.test");
        // Request code 1 is handled as a picked image. Its path comes from the provider's _data
        // column, and the decoded PNG's colour must become the background.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/images/7")));
        assertEquals(0xFF7B1FA2, centre(activity.backgroundView.getBackground()));
        // Request code 100 carries a tab index to select; 500 ms of idling lets that selection
        // take effect.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("tabIndex", 3));
        idle(500);
        assertEquals(3, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void oneFingerDragsAndTwoFingersScaleCutout() {
        View view = activity.collageView;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 40, 30, 0));
        // A move from (10, 10) to (40, 30) gives translations of 30 and 20, checked together as
        // their sum of 50.
        assertEquals(30f + 20f, view.getTranslationX() + view.getTranslationY(), 0.01f);
        // The second pointer goes down with index 1 encoded in the action's index bits. The two
        // fingers start 100 apart, and the move below doubles that distance to 200, so the
        // expected scale is 2.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200));
        assertEquals(2f, view.getScaleY(), 0.01f);
    }

    @Test
    public void saveMenuIconSwapsWithMenuState() {
        // Each toggle flips the menu state; the icon's centre colour must differ between open and
        // closed.
        activity.saveMenu.toggle(true);
        idle(400);
        assertEquals(0xFF263238, centre(activity.saveMenu.getMenuIconView().getDrawable()));
        activity.saveMenu.toggle(true);
        idle(400);
        assertEquals(0xFFFFFFFF, centre(activity.saveMenu.getMenuIconView().getDrawable()));
    }

    /** Answers any query with one row whose MediaStore data column is path. */
    public static class Media extends ContentProvider {
        /**
         * Set by the test before the provider is queried; every query answers with this path.
         */
        static String path;

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // "_data" is the value of MediaStore.MediaColumns.DATA, the column the activity reads
            // for the file path.
            MatrixCursor row = new MatrixCursor(new String[]{"_data"});
            row.addRow(new Object[]{path});
            return row;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Selects the tab, runs the looper so the fragment transaction commits, then returns whatever
     * fragment fills the container.
     */
    Fragment select(int tab) {
        activity.tabLayout.getTabAt(tab).select();
        idle(0);
        return shown();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.backgroudnContainer);
    }

    /**
     * Casts to BitmapDrawable, so a colour or other drawable throws here. An 80x80 bitmap is
     * sampled at (40, 40).
     */
    static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A key step sends the bar's change as the user's own. */
    static void stepRight(SeekBar bar) {
        // Calling onKeyDown directly skips key dispatch, so the bar needs no focus.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    /**
     * Returns the 4x5 row-major matrix of the view's filter as 20 floats. Any filter that is not a
     * ColorMatrixColorFilter fails the cast.
     */
    static float[] matrix(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    /** The largest change, out of 255, that the matrix makes to a channel of one blue. */
    static float shift(float[] m) {
        // The sample colour in 0 to 255 channels. Alpha is taken as 255, and the alpha output row
        // is never checked.
        float[] rgb = {51, 102, 204};
        float most = 0;
        // r steps 0, 5 and 10, the red, green and blue output rows. Each output is clamped to 0 to
        // 255 before it is compared with the input channel. For example, the identity row {1, 0,
        // 0, 0, 0} gives 51, a shift of 0.
        for (int r = 0; r < 15; r += 5) {
            float out = m[r] * rgb[0] + m[r + 1] * rgb[1] + m[r + 2] * rgb[2] + m[r + 3] * 255 + m[r + 4];
            most = Math.max(most, Math.abs(Math.min(Math.max(out, 0), 255) - rgb[r / 5]));
        }
        return most;
    }

    /**
     * Pointer 0 stays at the origin and pointer 1 sits at (spacing, 0), so spacing is the distance
     * between the fingers. The trailing arguments give meta state 0, button state 0, precision 1
     * and zero device, edge flags, source and flags.
     */
    static MotionEvent touch(int action, float spacing) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        props[1].id = 1;
        coords[1].x = spacing;
        return MotionEvent.obtain(0, 10, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Writes a 40x40 one-colour lossless PNG to a new temporary file, so the colour decodes back
     * exactly.
     */
    static String writeImage(int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("picked", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Advances the paused main looper's clock by the given time, running each task that falls due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
