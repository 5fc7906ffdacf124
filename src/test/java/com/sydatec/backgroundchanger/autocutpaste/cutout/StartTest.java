/*
 * Runs the app's real launch path under Robolectric with native graphics, so views truly draw,
 * then checks which home-screen controls are shown and that the saved picture is not empty.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: opens the launcher activity that the manifest names, as the device would, and
 * writes a picture of its screen to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherOpensHomeScreen() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The package manager answers from the manifest; when no launcher activity is declared
        // this is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() drives create, start, post-create, resume and visible in order, as a real launch
        // does.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        // Runs whatever the activity posted to the main thread during setup, so the views are
        // checked in their settled state.
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_picker_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.privacy).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.moreapps).getVisibility());
        // The ad stand-in's failed load hides the banner.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // A zero-length file would mean the PNG compress wrote nothing.
        assertTrue(Screenshots.save(activity, "start").length() > 0);
    }
}
