/*
 * Tests the Background tab's downloadable backgrounds against a local BackgroundsServer. Before
 * each test, the server is started on the port taken from the backgrounds_url resource, serving a
 * temporary folder that holds blue.png and red.png, and the shared background list is cleared.
 * openBackgroundTab reproduces the app's order: three asset backgrounds, then the editor and its
 * Background tab, which appends the server's two images at positions 3 and 4. Tests then click
 * those entries and check the downloaded file, the background, the overlays and the toasts.
 * waitFor, also used by BackgroundEditorTest, bridges the loader threads and Robolectric's paused
 * main looper.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backgroundsserver.BackgroundsServer;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.Screenshots;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BackgroundUtils;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Background tab's server backgrounds, against the stand-in server on the configured port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerBackgroundsTest {
    static {
        // No cached lookups: each isOnline() reads the hosts file, so a test can unmap google.com.
        Security.setProperty("networkaddress.cache.ttl", "0");
        // Failed lookups are not cached either, so once the emptied hosts file is restored, the
        // next lookup succeeds again.
        Security.setProperty("networkaddress.cache.negative.ttl", "0");
    }

    /**
     * Created fresh for each test and deleted after it; the server serves files from its root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    private BackgroundsServer server;
    private String base;
    private BackgroundActivity activity;
    private RecyclerView list;

    @Before
    public void startServer() throws Exception {
        URL setting = new URL(app.getString(R.string.backgrounds_url));
        // The expected URLs are built from this loopback base, with the port copied from the
        // configured URL.
        base = "http://127.0.0.1:" + setting.getPort() + "/";
        png(folder.newFile("blue.png"), Color.BLUE);
        png(folder.newFile("red.png"), Color.RED);
        server = new BackgroundsServer(setting.getPort(), folder.getRoot());
        // The list is shared static state, so clearing it keeps one test's entries from shifting
        // another test's positions.
        BackgroundUtils.backgroundPaths = new ArrayList<>();
    }

    @After
    public void stopServer() {
        // Stopped after each test, so the next test's server can start on the same port.
        server.stop();
    }

    @Test
    public void backgroundTabListsServerImagesWithDownloadOverlay() throws Exception {
        openBackgroundTab();

        // Positions 0 to 2 hold the three asset backgrounds, so the server's blue and red images
        // land at 3 and 4 in that order.
        assertEquals(Arrays.asList(base + "blue.png", base + "red.png"), BackgroundUtils.backgroundPaths.subList(3, 5));
        assertEquals(View.VISIBLE, holder(3).getDownloadOverlay().getVisibility());
        assertEquals(View.VISIBLE, holder(4).getDownloadOverlay().getVisibility());
    }

    @Test
    public void clickDownloadsAndAppliesBackground() throws Exception {
        openBackgroundTab();
        holder(4).getImageView().performClick();
        waitFor(() -> "Background Successfully Downloaded.".equals(ShadowToast.getTextOfLatestToast()));
        // Five seconds of looper time covers the delayed refresh that follows the download.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        File file = new File(app.getFilesDir(), "Backgrounds/red.png");
        assertTrue(file.isFile());
        // The list entry changes from the URL to the local copy under the app's Backgrounds
        // folder.
        assertEquals(file.getAbsolutePath(), BackgroundUtils.backgroundPaths.get(4));
        assertEquals(Color.RED, ((BitmapDrawable) activity.backgroundView.getBackground()).getBitmap().getPixel(1, 1));
        assertEquals(View.GONE, holder(4).getDownloadOverlay().getVisibility());
        // Only the clicked entry loses its overlay; blue.png at position 3 is still marked for
        // download.
        assertEquals(View.VISIBLE, holder(3).getDownloadOverlay().getVisibility());
        Screenshots.save(activity, "server-backgrounds");
    }

    @Test
    public void clickWithoutGoogleMappedAsksForInternet() throws Exception {
        openBackgroundTab();
        // The JVM resolves names through the file named by jdk.net.hosts.file, so emptying it
        // makes google.com fail to resolve.
        Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file"));
        byte[] mapping = Files.readAllBytes(hosts);
        Files.write(hosts, new byte[0]);
        try {
            holder(3).getImageView().performClick();
            waitFor(() -> "Please connect to internet to download this background!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so later tests still resolve names even when the wait above
            // fails.
            Files.write(hosts, mapping);
        }
        assertEquals(base + "blue.png", BackgroundUtils.backgroundPaths.get(3));
        // The entry stays a URL and no file is written when the device is treated as offline.
        assertFalse(new File(app.getFilesDir(), "Backgrounds/blue.png").exists());
    }

    @Test
    public void waitEndingAfterScreenIsLeftDoesNotCrash() {
        // The activity reads this cut-out while it is being created, so it must be set first.
        MainActivity.bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ActivityController<BackgroundActivity> screen = Robolectric.buildActivity(BackgroundActivity.class).setup();
        screen.get().tabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        BackgroundContainerFragment left = (BackgroundContainerFragment) screen.get().currentFragment;
        // The screen is destroyed before the runnable runs, reproducing a network wait that ends
        // after the user left.
        screen.pause().stop().destroy();

        // Run directly on the test thread; the test passes if this completes and the fragment is
        // detached.
        new NetworkWaitRunnable(left).run();
        assertNull(left.getActivity());
    }

    @Test
    public void imagesAlreadyDownloadedAreNotListed() throws Exception {
        File backgrounds = new File(app.getFilesDir(), "Backgrounds");
        backgrounds.mkdirs();
        // Places blue.png as already downloaded before the server list is loaded.
        png(new File(backgrounds, "blue.png"), Color.BLUE);

        BackgroundUtils.loadServerBackgrounds(app);
        // red.png comes last in the answer, so once it is listed the task is through.
        waitFor(() -> BackgroundUtils.backgroundPaths.size() == 1);
        // Only the server load runs here, with no asset entries, so red.png's URL must be the sole
        // entry.
        assertEquals(Arrays.asList(base + "red.png"), BackgroundUtils.backgroundPaths);
    }

    /**
     * As the app does: asset backgrounds first, then the editor opened on the cut-out, the
     * Background tab selected, and the load waited for, with its 5 s refresh.
     */
    private void openBackgroundTab() throws Exception {
        BackgroundUtils.loadAssetBackgrounds(app);
        // Waiting for the three assets ensures the server entries land at positions 3 and 4.
        waitFor(() -> BackgroundUtils.backgroundPaths.size() == 3);
        MainActivity.bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        activity.tabLayout.getTabAt(1).select();
        waitFor(() -> BackgroundUtils.backgroundPaths.size() == 5);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        list = activity.findViewById(R.id.backgroundImageView);
        // Scrolling to the end makes the RecyclerView lay out positions 3 and 4, so holder finds
        // their view holders.
        list.scrollToPosition(4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private BackgroundContainerFragment.GalleryAdapter.GalleryViewHolder holder(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out; the
        // caller's next call would then throw.
        return (BackgroundContainerFragment.GalleryAdapter.GalleryViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Up to 500 rounds of main-looper idling and 20 ms real sleep, about 10 seconds. The final
     * assert turns a timeout into a test failure instead of silently continuing.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void png(File file, int color) throws Exception {
        // 8x8 is enough for the pixel (1, 1) read after download.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
