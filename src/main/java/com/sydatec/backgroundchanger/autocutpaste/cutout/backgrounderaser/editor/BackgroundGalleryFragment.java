/*
 * Shows the paths in BackgroundUtils.galleryPaths as a single row of center-cropped thumbnails
 * that scrolls horizontally, loaded through Glide from file URIs. Tapping an item hands its
 * adapter and position to ChooserItemClickListener. If the shared list is empty when the view is
 * created, BackgroundUtils.refreshBackgrounds is asked to fill it, after the adapter is already
 * attached.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BackgroundUtils;

import java.io.File;

public class BackgroundGalleryFragment extends androidx.fragment.app.Fragment {

  private View rootView;
  private RecyclerView galleryRecyclerView;

  /**
   * Inflates fragment_gallery_image without attaching it to container, and keeps the root so
   * onViewCreated can look up the list view.
   */
  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_gallery_image,
        container, false);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // This relies on rootView having been set by onCreateView above; before that it is null.
    galleryRecyclerView = (RecyclerView) rootView.findViewById(R.id.galleryImageView);
    // A span count of 1 with horizontal orientation puts every item in one scrolling row.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    galleryRecyclerView.setLayoutManager(layoutManager);
    galleryRecyclerView.setAdapter(new GalleryAdapter());

    if (BackgroundUtils.galleryPaths.isEmpty()) {
      BackgroundUtils.refreshBackgrounds(getActivity());
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    final BackgroundGalleryFragment fragment = BackgroundGalleryFragment.this;


    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View galleryImageItem =
          LayoutInflater.from(BackgroundGalleryFragment.this.getActivity())
              .inflate(R.layout.gallery_image_item, parent, false);
      return new GalleryViewHolder(galleryImageItem);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
      // Each position is read from the shared static list at bind time, so it must still be in
      // range when the bind runs.
      Uri uri = Uri.fromFile(new File(BackgroundUtils.galleryPaths.get(position)));
      com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(BackgroundGalleryFragment.this.getActivity());
      // centerCrop scales each thumbnail to fill its view and trims the overflow instead of
      // letting it box.
      requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().centerCrop());
      requestManager.load(uri).into(holder.getImageView());
      // The listener is set again on every bind, so a recycled holder reports its new position
      // rather than the old one.
      holder.getImageView()
          .setOnClickListener(new ChooserItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
      // The count is read from the shared list on each call instead of being kept in the adapter.
      return BackgroundUtils.galleryPaths.size();
    }

    class GalleryViewHolder extends RecyclerView.ViewHolder {
      private ImageView imageView;
      private View itemView;

      public GalleryViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        imageView = (ImageView) this.itemView.findViewById(R.id.galleryImageView);
      }

      public ImageView getImageView() {
        return imageView;
      }
    }
  }
}
