/*
 * Keeps static, shared lists of background sources and fills them with three AsyncTask loaders.
 * One adds image URLs from a JSON list fetched over the network when no file of that name is in
 * the app's Backgrounds folder. One rebuilds galleryPaths from the media store and adds files
 * already in that folder. One puts names from the backgrounds asset folder at the front of the
 * list. backgroundPaths can thus mix remote URLs, absolute file paths and bare asset names.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor.BackgroundContainerFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackgroundUtils {

    public static Boolean loaded = false;
    /**
     * Changed by every loader; the asset loader swaps in a new list object, so an old reference
     * held elsewhere won't see later entries.
     */
    public static List<String> backgroundPaths = new ArrayList<>();
    /**
     * Replaced by each gallery scan that gets a cursor, newest photos first.
     */
    public static List<String> galleryPaths = new ArrayList<>();

    /**
     * Ten colours, parsed once when the class loads.
     */
    public final static int[] presetColors = new int[] { Color.parseColor("#6952ea"), Color.parseColor("#ff887c"), Color.parseColor("#41ecae"), Color.parseColor("#52bcea"), Color.parseColor("#ea6152"), Color.parseColor("#ea52b0"), Color.parseColor("#5de16d"), Color.parseColor("#ffeb7b"), Color.parseColor("#284fde"), Color.parseColor("#88e9fe") };

    public static Bitmap thumbnail;

    /**
     * Gives a view an outline that is the plain rectangle from 0,0 to the stored width and height,
     * whatever the view's size; Outline needs API 21.
     */
    @TargetApi(21)
    static class RoundedOutlineProvider extends ViewOutlineProvider {

        int width;
        int height;

        RoundedOutlineProvider(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, 0, width, height);
        }
    }

    private static class ServerBackgroundLoader extends AsyncTask<Void, Void, Void> {
        private Context context;

        public ServerBackgroundLoader(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread. The response is read line by line and joined without
         * separators, so the body must be one JSON array of objects, each holding a background
         * string.
         */
        @Override
        protected Void doInBackground(Void... params) {
            int startSize = backgroundPaths.size();
            try {
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(context.getString(R.string.backgrounds_url)).openStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    stringBuilder.append(line);
                }
                reader.close();

                String response = stringBuilder.toString();

                JSONArray jsonArray = new JSONArray(response);

                File rootDir = context.getFilesDir();

                File internalBGDir = new File(rootDir, "Backgrounds");

                if (!internalBGDir.exists()) {
                    internalBGDir.mkdir();
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String backgroundUrl = jsonObject.getString("background");
                    // The file name is the text after the last slash, so a/b/sky.jpg gives
                    // sky.jpg; with no slash, lastIndexOf gives -1 and the whole string is used.
                    String fileName = backgroundUrl.substring(backgroundUrl.lastIndexOf("/") + 1, backgroundUrl.length());

                    File file = new File(internalBGDir, fileName);
                    // Only backgrounds not yet stored under that name are listed, by URL; stored
                    // ones are added as file paths by the gallery loader.
                    if (file.exists() == false) {
                        if (!backgroundPaths.contains(backgroundUrl)) {
                            backgroundPaths.add(backgroundUrl);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e("ServerBackThumbError", "" + ex.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the fetch, failed or not, so the adapter is refreshed
            // either way.
            if (BackgroundContainerFragment.getInstance() != null) {
                BackgroundContainerFragment.getInstance().refreshAdapter();
            }
        }
    }

    private static class GalleryBackgroundLoader extends AsyncTask<Void, Void, Void> {
        private Context context;

        public GalleryBackgroundLoader(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Uri uri;
            Cursor cursor;
            int column_index_data, column_index_folder_name;
            String absolutePathOfImage = null;
            uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            String[] projection = { MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };

            final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";

            cursor = context.getContentResolver().query(uri, projection, null, null, orderBy);

            // Without a media provider there is no cursor, and the old gallery list stays.
            if (cursor != null) {
                column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                // A fresh list is built, so a rescan drops vanished paths instead of duplicating
                // the rest.
                galleryPaths = new ArrayList<>();
                while (cursor.moveToNext()) {
                    absolutePathOfImage = cursor.getString(column_index_data);
                    galleryPaths.add(absolutePathOfImage);
                }
                cursor.close();
            }

            File rootDir = context.getFilesDir();
            File internalBGDir = new File(rootDir, "Backgrounds");

            if (internalBGDir.exists()) {
                for (File f : internalBGDir.listFiles())
                {
                    if (!backgroundPaths.contains(f.getAbsolutePath()))
                        BackgroundUtils.backgroundPaths.add(f.getAbsolutePath());
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    private static class AssetBackgroundLoader extends AsyncTask<Void, Void, Void> {
        private Context context;

        public AssetBackgroundLoader(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                // A full-range subList is a view of the current list; it still reads the old
                // entries because that list object isn't changed after the field is reassigned
                // below.
                List<String> renderedBackgrounds = backgroundPaths.subList(0, backgroundPaths.size());
                final AssetManager assetManager = context.getAssets();
                String[] files = assetManager.list("backgrounds");
                // Asset names come first, then the earlier entries not already present, in their
                // old order: old [u1] with assets [a.jpg, b.jpg] gives [a.jpg, b.jpg, u1]. If
                // listing throws, the field keeps its old list.
                backgroundPaths = new ArrayList<>(Arrays.asList(files));
                for (String f : renderedBackgrounds)
                {
                    if (!backgroundPaths.contains(f))
                        BackgroundUtils.backgroundPaths.add(f);
                }
            }catch (Exception e)
            {
                Log.e("Assets Error", "" + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    public static void loadServerBackgrounds(Context context)
    {
        new ServerBackgroundLoader(context).execute();
    }

    public static void loadAssetBackgrounds(Context context)
    {
        new AssetBackgroundLoader(context).execute();
    }

    /**
     * execute uses AsyncTask's default executor, which runs tasks one at a time, so the gallery
     * scan finishes before the server fetch starts.
     */
    public static void refreshBackgrounds(Context context)
    {
        //load gallery paths
        new GalleryBackgroundLoader(context).execute();

        loadServerBackgrounds(context);
    }

    /**
     * Converts dp to whole pixels with the screen density, rounding to nearest; 8 dp at density
     * 2.0 gives 16.
     */
    static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
