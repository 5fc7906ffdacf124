package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;

import java.io.File;
import java.util.List;

/**
 * A grid of square thumbnails, one per image path, in the order of the list the config holds.
 */
public class PickerSheetView extends FrameLayout {
    final GridView grid;
    ArrayAdapter<String> adapter;

    PickerSheetView(final Config config) {
        super(config.context);
        inflate(config.context, R.layout.picker_sheet_view, this);
        grid = (GridView) findViewById(R.id.pickerGrid);
        // The adapter wraps the config's list itself, not a copy.
        adapter = new ThumbnailAdapter(config.context, config.paths);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new PatternItemClickListener(this, config));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    /**
     * Each tile is an ImagePickerSheetImageView, so it is as tall as a grid column is wide.
     */
    static class ThumbnailAdapter extends ArrayAdapter<String> {
        ThumbnailAdapter(Context context, List<String> paths) {
            super(context, 0, paths);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView tile = (ImageView) convertView;
            if (tile == null) {
                tile = new ImagePickerSheetImageView(getContext());
                tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Each entry is treated as a local file path, as the gallery loader lists them.
            Uri uri = Uri.fromFile(new File(getItem(position)));
            com.bumptech.glide.Glide.with(getContext()).load(uri).into(tile);
            return tile;
        }
    }

    /**
     * Builds a PickerSheetView over the given paths; selectionListener gets the path of each
     * tapped tile.
     */
    public static class Config {
        final Context context;
        final List<String> paths;
        OnItemSelectedListener selectionListener;

        public Config(Context context, List<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        public Config setSelectionListener(OnItemSelectedListener listener) {
            selectionListener = listener;
            return this;
        }

        public PickerSheetView create() {
            return new PickerSheetView(this);
        }
    }
}
