/*
 * Lets the user put the cut-out image held in MainActivity.bitmap, shown in collageView, over a
 * new background in backgroundView, adjust both, and then save or share the result. Tab fragments
 * reach the activity through the callbacks it implements, such as selectBackground,
 * setBackgroundPath, onColorSelected, setBlurRadius and the color-level setters. backgroundMode,
 * backgroundIndex and imagePath record where the current background came from, so
 * loadCurrentBitmap can reload it when blur is applied. A remote background is downloaded by
 * LoadBackgroundTask, stored in the app files directory, and its entry in the shared
 * BackgroundUtils.backgroundPaths list is replaced by the local path. Saving and sharing draw
 * finalImageLayout into a bitmap and write it out as a JPEG.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor.BackgroundChangerHelper;
import com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor.ImagePathResolver;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ColorAdjustCallback;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BackgroundUtils;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ColorBalanceFragment;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.ImageEffectCallback;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.MainActivity;
import com.sydatec.backgroundchanger.autocutpaste.cutout.collage.CollageTouchListener;
import com.sydatec.backgroundchanger.autocutpaste.cutout.collage.CollageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class BackgroundActivity extends androidx.fragment.app.FragmentActivity implements ColorPickerDialogFragment.ColorSelectionCallback, ImageEffectCallback, ColorAdjustCallback {
    FloatingActionMenu saveMenu;
    FloatingActionButton saveImageButton;
    FloatingActionButton shareMoreButton;
    FloatingActionButton shareFacebookButton;
    FloatingActionButton shareInstaButton;
    TextView shareImageView;
    TextView nextMoveView;
    RelativeLayout finalImageLayout;
    ImageView backgroundView;
    FrameLayout backgroundContainer;
    TabLayout tabLayout;
    /**
     * The fragment shown in the container. When a download finishes, LoadBackgroundTask refreshes
     * it if it is a BackgroundContainerFragment.
     */
    androidx.fragment.app.Fragment currentFragment;
    CollageView collageView;
    BackgroundChangerHelper changerHelper;
    /**
     * Path of the picked gallery image. In GALLERY mode, loadCurrentBitmap decodes it again from
     * here.
     */
    String imagePath;
    /**
     * Index into BackgroundUtils.backgroundPaths of the last selected background. It must stay
     * valid for that list, because loadCurrentBitmap reads the entry without a bounds check.
     */
    private int backgroundIndex = 0;
    /**
     * Matched against the incoming request code in onActivityResult, where the parameter of the
     * same name hides this field.
     */
    private int requestCode = 100;
    private BackgroundMode backgroundMode = BackgroundMode.BACKGROUND;
    /**
     * Records which preset was picked last, from 0 to 9. Nothing in this class reads it back.
     */
    private int colorIndex = 0;

    /**
     * opt 1 and opt 2 pin the intent to one fixed app package, so the chooser offers only that
     * app. Any other value leaves every image receiver open.
     */
    private void shareImage(Uri imageUri, int opt) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The stream is a FileProvider content URI, so the receiving app needs this grant to read
        // it.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/jpeg");
        if (opt == 1) {
            shareIntent.setPackage("com.instagram.android");
        }
        if (opt == 2) {
            shareIntent.setPackage("com.facebook.katana");
        }
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Returns null for null input. Otherwise it replaces slash, colon and ampersand with '-' and
     * spaces with '_', so "a:b c/d" becomes "a-b_c-d" and the result contains no path separator.
     */
    public static String sanitizeFileName(String name) {
        if (name != null) {
            name = name.replace("/", "-");
            name = name.replace(" ", "_");
            name = name.replace(":", "-");
            name = name.replace("&", "-");
        }
        return name;
    }

    /**
     * Builds the icon toggle of the save menu. The icon shrinks to 20% over 50 ms, then grows back
     * over 150 ms once the shrink on X ends. The overshoot interpolator with tension 2 applies to
     * all four animators, so the regrow briefly passes full size.
     */
    private void animateMenuIcon() {

        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(saveMenu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(saveMenu.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(saveMenu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(saveMenu.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The listener goes on the regrow animator only, so it receives that animator's events and
        // not the shrink's.
        scaleInX.addListener(new SaveAnimatorListener(this));

        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        saveMenu.setIconToggleAnimatorSet(set);
    }

    /**
     * Rebuilds the current background so it can be blurred, choosing the source by backgroundMode.
     * It returns null for a URL entry that has not finished downloading, or for an asset that
     * fails to open.
     */
    private Bitmap loadCurrentBitmap() {
        Bitmap bitmap;
        switch (backgroundMode) {

            case BACKGROUND:
                // Checked before "http", so a downloaded entry that the task has already rewritten
                // to a file path is decoded from disk.
                if (BackgroundUtils.backgroundPaths.get(backgroundIndex).contains("/data/user")) {
                    bitmap = BitmapFactory.decodeFile(BackgroundUtils.backgroundPaths.get(backgroundIndex));
                } else {
                    if (BackgroundUtils.backgroundPaths.get(backgroundIndex).contains("http")) {
                        bitmap = null;
                    } else {
                        try {
                            InputStream inputStream = getAssets().open("backgrounds/" + BackgroundUtils.backgroundPaths.get(backgroundIndex));
                            bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                        } catch (Exception e) {
                            Log.e("Error", e.getMessage());
                            bitmap = null;
                        }
                    }

                }

                break;
            case GALLERY:
                bitmap = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath());
                break;
            // COLOR mode has no stored image, so whatever backgroundView currently draws is
            // captured instead.
            default:
                bitmap = captureView(backgroundView);
                break;


        }
        return bitmap;
    }

    /**
     * Captures the final layout at its current size and writes it as temporary_file.jpg in the
     * external storage root, replacing any earlier copy. The FileProvider authority must match
     * packageName + ".fileprovider". If the write fails, the error is only logged and nothing is
     * shared.
     */
    final void saveAndShare(int opt) {
        Bitmap icon = captureView(finalImageLayout);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // A fixed name is used, so each share overwrites the previous temporary file.
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        Uri imageUri = FileProvider.getUriForFile(this,
                getPackageName() + ".fileprovider",
                f);

        shareImage(imageUri, opt);

    }

    /**
     * Renders the view at its current laid-out size. Bitmap.createBitmap throws if the width or
     * height is zero, so the view must already have been measured.
     */
    protected Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void setBlurRadius(float blurRadius, int src) {

        Bitmap blurredBitmap = null;
        if (src == 1) {
            Bitmap inputBitmap = MainActivity.bitmap;
            if (inputBitmap != null) {
                // The U8_4 blur intrinsic works on 4-byte pixels, so a bitmap in any other config
                // is first copied to ARGB_8888.
                Bitmap argbBitmap = inputBitmap.getConfig() == Bitmap.Config.ARGB_8888 ? inputBitmap : inputBitmap.copy(Bitmap.Config.ARGB_8888, true);
                blurredBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (blurRadius > 0) {
                    // A new RenderScript context is created for every call, and all allocations,
                    // the script and the context are destroyed after copying out, so nothing is
                    // kept between slider changes.
                    RenderScript rs = RenderScript.create(getApplicationContext());
                    Allocation input = Allocation.createFromBitmap(rs, argbBitmap);
                    Allocation output = Allocation.createTyped(rs, input.getType());
                    ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    Log.e("Blur Radius", " Current Radius : " + blurRadius);
                    // A radius the intrinsic rejects throws here. The error is only logged, and
                    // the blur still runs, without the new radius.
                    try {
                        script.setRadius(blurRadius);
                    } catch (Exception e) {
                        Log.e("Radius error", e.getMessage());
                    }
                    script.setInput(input);
                    script.forEach(output);
                    output.copyTo(blurredBitmap);
                    input.destroy();
                    output.destroy();
                    script.destroy();
                    rs.destroy();
                    // The foreground is always blurred from the original MainActivity.bitmap, so
                    // repeated calls do not stack blur on top of blur.
                    collageView.setImageBitmap(blurredBitmap);
                }
            }
        } else {
            // The background is decoded again from its source each time, so moving the radius down
            // works as well as moving it up.
            blurredBitmap = loadCurrentBitmap();
            if (blurredBitmap != null) {
                Bitmap argbBitmap = blurredBitmap.getConfig() == Bitmap.Config.ARGB_8888 ? blurredBitmap : blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
                blurredBitmap = Bitmap.createBitmap(blurredBitmap.getWidth(), blurredBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                if (blurRadius > 0) {
                    RenderScript rs = RenderScript.create(getApplicationContext());
                    Allocation input = Allocation.createFromBitmap(rs, argbBitmap);
                    Allocation output = Allocation.createTyped(rs, input.getType());
                    ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    Log.e("Blur Radius", " Current Radius : " + blurRadius);
                    try {
                        script.setRadius(blurRadius);
                    } catch (Exception e) {
                        Log.e("Radius error", e.getMessage());
                    }
                    script.setInput(input);
                    script.forEach(output);
                    output.copyTo(blurredBitmap);
                    input.destroy();
                    output.destroy();
                    script.destroy();
                    rs.destroy();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), blurredBitmap);
                    backgroundView.setBackground(bitmapDrawable);
                }
            }
        }

    }

    /**
     * Receives a color through ColorSelectionCallback, which the custom color dialog opened in
     * applyBackgroundColor reports to.
     */
    @Override
    public void onColorSelected(int color) {
        backgroundView.setBackgroundColor(color);
        backgroundMode = BackgroundMode.COLOR;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 into a "Background Changer" folder under the
     * external storage root, then asks the media scanner to index it so gallery apps can list it.
     * A failure is only printed; no toast is shown.
     */
    public void saveBitmap(Bitmap finalBitmap) {

        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard, File.separator + "Background Changer");
        dir.mkdirs();
        Calendar c = Calendar.getInstance();
        String month = "" + (c.get(Calendar.MONTH) + 1);
        String day = "" + c.get(Calendar.DATE);
        String year = "" + c.get(Calendar.YEAR);
        String timeH = "" + c.get(Calendar.HOUR_OF_DAY);
        String timeM = "" + c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        String timeS;

        // Only the seconds get a leading zero. Hours and minutes are written as they are.
        if (second < 10) {

            timeS = "0" + second;
        } else {

            timeS = "" + second;
        }
        // Saving file as jpg format
        String img_p = "bg_p";
        // With hour 9, minute 5 and second 7, sanitizeFileName turns the colons and the slash into
        // '-', so the name starts "bg_p-9-5-07-" and is followed by month-day-year and ".jpg". The
        // result is one file name, not a subfolder.
        String filename = BackgroundActivity.sanitizeFileName(img_p + "-" + timeH + ":" + timeM + ":" + timeS + "/" + month + "-" + day + "-" + year + ".jpg");
        File file = new File(dir, filename);
        // Two saves within the same second get the same name, and the older file is removed first.
        if (file.exists())

            file.delete();
        try {

            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            String[] filesPath = {file.toString()};
            String[] mimeTypes = {"image/jpeg"};
            Toast.makeText(this.getApplicationContext(), "Image Saved to" + filesPath[0], Toast.LENGTH_LONG).show();
            MediaScannerConnection.scanFile(BackgroundActivity.this, filesPath, mimeTypes,

                    null);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Switches to GALLERY mode and keeps the path so a later blur can decode it again. Clearing
     * the image bitmap leaves only the background drawable visible.
     */
    @Override
    public void setBackgroundPath(String path) {
        backgroundMode = BackgroundMode.GALLERY;
        imagePath = path;
        Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        backgroundView.setImageBitmap(null);
        backgroundView.setBackground(bitmapDrawable);

    }

    /**
     * Sets COLOR mode before the switch, so it changes even for the custom button before any color
     * is chosen. Each preset button id maps to a fixed index from 0 to 9 in
     * BackgroundUtils.presetColors.
     */
    public void applyBackgroundColor(View v) {
        backgroundMode = BackgroundMode.COLOR;
        switch (v.getId()) {

            case R.id.bgColor1:
                colorIndex = 0;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            case R.id.bgColor2:
                colorIndex = 1;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            case R.id.bgColor3:
                colorIndex = 2;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;
            case R.id.bgColor4:
                colorIndex = 3;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            case R.id.bgColor5:
                colorIndex = 4;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            case R.id.bgColor6:
                colorIndex = 5;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            case R.id.bgColor7:
                colorIndex = 6;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            case R.id.bgColor8:
                colorIndex = 7;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            case R.id.bgColor9:
                colorIndex = 8;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            case R.id.bgColor10:
                colorIndex = 9;
                backgroundView.setBackgroundColor(BackgroundUtils.presetColors[colorIndex]);
                break;

            // The chosen color comes back later through onColorSelected, not from this method.
            case R.id.bgColorCustom:
                androidx.fragment.app.FragmentManager manager = getSupportFragmentManager();
                ColorPickerDialogFragment colorDialog = new ColorPickerDialogFragment();
                colorDialog.show(manager, "Color Fragment");
                break;

        }
    }

    /**
     * These five level setters pass the slider value straight to collageView, so they affect only
     * the foreground, never the background.
     */
    @Override
    public void setSaturationLevel(int saturation) {
        collageView.setSaturation(saturation);
    }

    @Override
    public void setHueLevel(int hueLevel) {
        collageView.setHue(hueLevel);
    }

    @Override
    public void setBrightnessLevel(int brightness) {
        collageView.setBrightness(brightness);
    }

    @Override
    public void setContrastLevel(int contrast) {
        collageView.setContrast(contrast);
    }

    @Override
    public void setWarmthLevel(int warmth) {
        collageView.setTemperature(warmth);
    }

    /**
     * Selects the background at index and resets the mode to BACKGROUND. A URL entry starts a
     * download and only shows a notice for now; the download task then rewrites the list entry to
     * the saved file path.
     */
    @Override
    public void selectBackground(int index) {

        backgroundMode = BackgroundMode.BACKGROUND;
        backgroundIndex = index;
        // The index goes to the task as text because AsyncTask takes String varargs. The task
        // parses it back and uses it to replace this same list entry.
        if (BackgroundUtils.backgroundPaths.get(index).contains("http")) {
            LoadBackgroundTask task = new LoadBackgroundTask();
            task.execute(BackgroundUtils.backgroundPaths.get(index), index + "");
        }
        // A "/data/user" path is a file on disk, such as a finished download written back by the
        // task.
        if (BackgroundUtils.backgroundPaths.get(index).contains("/data/user")) {
            backgroundView.setImageBitmap(null);
            Bitmap bitmap = BitmapFactory.decodeFile(BackgroundUtils.backgroundPaths.get(index));
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            backgroundView.setBackground(bitmapDrawable);
        } else {

            if (BackgroundUtils.backgroundPaths.get(index).contains("http")) {
                Toast.makeText(this, "Downloading start... Please background will apply in a few moment!!!", Toast.LENGTH_SHORT).show();
            } else {
                // Any other entry is taken as a file name under assets/backgrounds. An open
                // failure is only logged, and the previous background stays.
                try {
                    InputStream inputStream = getAssets().open("backgrounds/" + BackgroundUtils.backgroundPaths.get(index));
                    backgroundView.setImageBitmap(null);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    backgroundView.setBackground(bitmapDrawable);
                } catch (Exception e) {
                    Log.e("Error", e.getMessage() + "");
                }
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is a picked gallery image. Its content URI is resolved to a file path and
        // decoded through BackgroundChangerHelper.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            imagePath = ImagePathResolver.getPath(this, data.getData());
            Bitmap bitmap = changerHelper.decodeBitmap(imagePath);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            backgroundView.setBackground(bitmapDrawable);
        }
        // For a result of request code 100 that carries data, the foreground is reloaded from
        // MainActivity.bitmap. The tab index from the result is then selected by
        // TabSelectRunnable, posted 500 ms later on the tab layout.
        if (requestCode == this.requestCode && data != null) {
            collageView.setImageBitmap(MainActivity.bitmap);
            final int tabIndex = data.getIntExtra("tabIndex", 0);
            tabLayout.postDelayed(new TabSelectRunnable(this, tabIndex), 500);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any tab other than the first returns to "Color Balance". Back only closes the
        // screen from that first tab. getTabAt(0) is never null here because onCreate adds five
        // tabs.
        if (tabLayout.getSelectedTabPosition() == 0) {
            finish();
        } else {
            TabLayout.Tab tab = this.tabLayout.getTabAt(0);
            tab.select();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no screen title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full Screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Setting Content View
        setContentView(R.layout.activity_background);

        collageView = (CollageView) findViewById(R.id.collageView1);
        collageView.setImageBitmap(MainActivity.bitmap);
        saveImageButton = (FloatingActionButton) findViewById(R.id.save_image);
        shareImageView = (TextView) findViewById(R.id.share_Image);
        nextMoveView = (TextView) findViewById(R.id.nextmove);

        backgroundView = (ImageView) findViewById(R.id.collageBgView);
        finalImageLayout = (RelativeLayout) findViewById(R.id.finalImage);
        backgroundContainer = (FrameLayout) findViewById(R.id.backgroudnContainer);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        saveMenu = (FloatingActionMenu) findViewById(R.id.saveImage);
        shareMoreButton = (FloatingActionButton) findViewById(R.id.shareMore);
        shareFacebookButton = (FloatingActionButton) findViewById(R.id.shareFacebook);
        shareInstaButton = (FloatingActionButton) findViewById(R.id.shareInsta);

        changerHelper = new BackgroundChangerHelper();
        // Starts on the first list entry, matching the initial backgroundIndex 0 and BACKGROUND
        // mode. The entry is opened only as an asset, so a URL or file path here fails and is just
        // logged.
        if (BackgroundUtils.backgroundPaths.size() > 0) {
            try {
                InputStream inputStream = getAssets().open("backgrounds/" + BackgroundUtils.backgroundPaths.get(0));
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                backgroundView.setBackground(bitmapDrawable);
            } catch (Exception e) {

                Log.e("BackgroundImg", e.getMessage() + "");

            }
        }


        saveImageButton.setOnClickListener(new SaveImageClickListener(this));

        shareMoreButton.setOnClickListener(new ShareMoreClickListener(this));

        shareFacebookButton.setOnClickListener(new ShareFacebookClickListener(this));

        shareInstaButton.setOnClickListener(new ShareInstagramClickListener(this));

        shareImageView.setOnClickListener(new BackButtonListener(this));
        nextMoveView.setOnClickListener(new CloseButtonListener(this));
        findViewById(R.id.collageBgView).setOnTouchListener(new TouchConsumeListener(this));
        collageView.setOnTouchListener(new CollageTouchListener());
        // The tab order fixes the positions used elsewhere: 0 Color Balance, 1 Background, 2
        // Gallery, 3 Bg Color, 4 Blur. onBackPressed depends on position 0.
        TabLayout.Tab tab = this.tabLayout.newTab();
        tab.setText("Color Balance");
        this.tabLayout.addTab(tab);
        tab = this.tabLayout.newTab();
        tab.setText("Background");
        this.tabLayout.addTab(tab);
        tab = this.tabLayout.newTab();
        tab.setText("Gallery");
        this.tabLayout.addTab(tab);
        tab = this.tabLayout.newTab();
        tab.setText("Bg Color");
        this.tabLayout.addTab(tab);
        tab = this.tabLayout.newTab();
        tab.setText("Blur");
        this.tabLayout.addTab(tab);

        // Loading fragment container

        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Color Balance is shown first to match tab 0, which is selected by default.
        // BackgroundTabListener is added only afterwards, so it does not fire for this initial
        // state.
        ColorBalanceFragment balanceFragment = new ColorBalanceFragment();
        ft.replace(R.id.backgroudnContainer, balanceFragment);
        ft.addToBackStack(null);
        ft.commit();
        tabLayout.addOnTabSelectedListener(new BackgroundTabListener(this));


        collageView.setVisibility(View.VISIBLE);
        collageView.setBrightness(127);
        animateMenuIcon();
    }


    /**
     * The source that loadCurrentBitmap reads: BACKGROUND uses backgroundIndex, GALLERY uses
     * imagePath, and COLOR captures backgroundView.
     */
    enum BackgroundMode {
        BACKGROUND(0),
        GALLERY(1),
        COLOR(2);

        private int value;

        BackgroundMode(int value) {
            this.value = value;
        }
    }

    /**
     * Downloads a background from a URL and keeps a copy in the Backgrounds folder of the app
     * files directory. On success it shows the image as the background.
     */
    class LoadBackgroundTask extends AsyncTask<String, Void, Bitmap> {
        File filesDir;


        @Override
        protected Bitmap doInBackground(String... strings) {
            // Expects two arguments: the URL, and the list index written as a decimal string.
            String fileUrl = strings[0];
            int index = Integer.parseInt(strings[1]);
            // The saved file is named after the last path segment of the URL, so URLs that end the
            // same way share one file.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());

            try {
                URL url = new URL(fileUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                File backgroundDir = new File(filesDir, "Backgrounds");
                if (!backgroundDir.exists()) {
                    backgroundDir.mkdir();
                }
                File file = new File(backgroundDir, fileName);
                // An existing file is not rewritten, and in that case the list entry keeps its
                // URL. The decoded bitmap is still returned and shown.
                if (!file.exists()) {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                    BackgroundUtils.backgroundPaths.set(index, file.getAbsolutePath());
                }
                return bitmap;

            } catch (Exception e) {
                Log.e("BackgroundError", e.getMessage() + "");
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                Toast.makeText(getApplicationContext(), "Background Successfully Downloaded.", Toast.LENGTH_SHORT).show();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                backgroundView.setImageBitmap(null);
                backgroundView.setBackground(bitmapDrawable);
                // Refreshing the list lets its items pick up the entry that was rewritten from URL
                // to file path.
                if (currentFragment instanceof BackgroundContainerFragment) {
                    ((BackgroundContainerFragment) currentFragment).refreshAdapter();
                }
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the worker reads a files directory
            // that is already resolved.
            filesDir = getFilesDir();
        }
    }


}
