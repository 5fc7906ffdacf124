/*
 * Robolectric tests of the home screen, ImagePickerActivity. They cover the pick button and its
 * storage permission flow, the permission request made at startup, the privacy and more-apps
 * links, and the rating dialog shown on back. Before each test the storage permission is granted
 * and AsyncTasks run on the calling thread, so a test that needs the denied path revokes the
 * permission itself. Activity starts are recorded by Robolectric rather than launched, and each
 * test reads them back with getNextStartedActivity.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.Screenshots;
import com.sydatec.backgroundchanger.autocutpaste.cutout.auto.background.eraser.changer.editor.PickerImageActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void grantStorageAndRunLoadsInPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static ImagePickerActivity open() {
        // setup() takes the activity to resumed and visible, so its views can be clicked at once.
        return Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
    }

    private static void assertOpensPicker(ImagePickerActivity activity) {
        // This consumes the next recorded start, so a later getNextStartedActivity sees only
        // starts that came after it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PickerImageActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pickButtonOpensPickerWithStorageElseAsksForIt() {
        ImagePickerActivity activity = open();
        activity.findViewById(R.id.image_picker_button).performClick();
        assertOpensPicker(activity);

        // The permission is revoked only after the first click, on the same activity, which shows
        // that the button checks it on every click.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        activity.findViewById(R.id.image_picker_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 0 is the code whose grant, in the next test, opens the picker.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[] { STORAGE }, request.requestedPermissions);
        // Robolectric records the permission request as a started intent of its own; once that
        // intent is taken, nothing else is left, so the picker stayed closed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void grantWithCodeZeroOpensPickerAndDenialShowsToast() {
        ImagePickerActivity activity = open();
        activity.onRequestPermissionsResult(0, new String[] { STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
        assertOpensPicker(activity);

        activity.onRequestPermissionsResult(0, new String[] { STORAGE }, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Sheet is useless without access to external storage :/", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grantOfStartupRequestRefreshesGalleryWithoutOpeningPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        // Cleared so that a list present after the grant can only come from loading the gallery
        // again.
        BackgroundUtils.galleryPaths = null;
        ImagePickerActivity activity = open();
        // With storage denied, opening the screen already asks for it; this request's own code and
        // permissions are replayed below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
        assertNull(shadowOf(activity).getNextStartedActivity());
        // This grant reloads the gallery, which is empty in the test environment, and opens no
        // picker, unlike the code 0 grant.
        assertTrue(BackgroundUtils.galleryPaths.isEmpty());
    }

    @Test
    public void privacyAndMoreAppsOpenTheirPagesAndNeedNoBrowser() throws Exception {
        ImagePickerActivity activity = open();
        assertTrue(Screenshots.save(activity, "home").length() > 0);
        int[][] links = { { R.id.privacy, R.string.privacy_url }, { R.id.moreapps, R.string.more_apps_url } };
        for (int[] link : links) {
            activity.findViewById(link[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(activity.getString(link[1]), started.getDataString());
        }
        // With no browser the taps do nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.privacy).performClick();
        activity.findViewById(R.id.moreapps).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backShowsRatingDialogWhoseNegativeButtonFinishes() {
        ImagePickerActivity activity = open();
        // Going back shows the rating dialog instead of finishing at once.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> later = new ArrayList<>();
        // The dialog's buttons have no ids, so the negative one is found by its text.
        dialog.getWindow().getDecorView().findViewsWithText(later, "Later", View.FIND_VIEWS_WITH_TEXT);
        later.get(0).performClick();
        // The negative button dismisses the dialog, and its listener then finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
