/*
 * Shows a single horizontal row of background images taken from BackgroundUtils.backgroundPaths,
 * loading each one with Glide from app storage, a web URL or the app's assets. After the view is
 * built, waitForNetwork starts a background thread that polls isOnline until a host name resolves.
 * It then loads the server backgrounds on the UI thread and refreshes the list five seconds later.
 * A click on an item goes to GalleryItemClickListener, which checks connectivity first for remote
 * paths. The static instance field exposes the fragment from its inflation until onDestroy.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydatec.backgroundchanger.autocutpaste.cutout.R;
import com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor.BackgroundUtils;

import java.net.InetAddress;

public class BackgroundContainerFragment extends androidx.fragment.app.Fragment {
  /**
   * Created in onViewCreated and null before that, which AdapterRefreshRunnable checks for.
   */
  GalleryAdapter adapter;
  private View rootView;
  /**
   * BackgroundLoadRunnable also uses this view to post its delayed refresh onto the UI thread.
   */
  RecyclerView recyclerView;

  /**
   * Returns null before the first view inflation and after onDestroy runs.
   */
  public static BackgroundContainerFragment getInstance() {
    return instance;
  }

  /**
   * Set when the view is inflated and cleared in onDestroy.
   */
  private static BackgroundContainerFragment instance;

  public BackgroundContainerFragment() {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the static reference keeps getInstance from returning a destroyed fragment.
    instance = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With a null parent, the layout params of the XML root are not applied against the container.
    this.rootView = inflater.inflate(R.layout.background_container, null);
    // Each inflation overwrites the static reference, so a newer fragment replaces an older one.
    instance = this;
    return this.rootView;
  }

  @Override
  public void onViewCreated( View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.recyclerView = this.rootView.findViewById(R.id.backgroundImageView);
    // A grid with span count 1 in horizontal orientation lays the items out in one
    // sideways-scrolling row.
    final LinearLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 1);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    this.recyclerView.setLayoutManager(layoutManager);
    this.adapter = new GalleryAdapter();
    this.recyclerView.setAdapter(this.adapter);
    this.waitForNetwork(null);
  }

  public void waitForNetwork(String text) {
    // The wait runs on a new thread because isOnline does a blocking DNS lookup, which Android
    // forbids on the main thread.
    Runnable runnable = new NetworkWaitRunnable(this);
    new Thread(runnable).start();
  }

  // Online when the host name can be resolved.
  public boolean isOnline() {
    boolean emptyAddress;
    try{
      // Resolution blocks the calling thread, and any failure, such as an unknown host, is
      // reported as offline.
      InetAddress ipAddr = InetAddress.getByName("google.com");
      emptyAddress = ipAddr.equals("");
    } catch(Exception e) {
      return false;
    }

    return !emptyAddress;
  }

  class GalleryAdapter extends RecyclerView.Adapter<BackgroundContainerFragment.GalleryAdapter.GalleryViewHolder> {
    /**
     * Outer fragment reference, read by the click listener and runnables to reach the activity and
     * isOnline.
     */
    final BackgroundContainerFragment fragment = BackgroundContainerFragment.this;

    @Override
    public int getItemCount() {
      // The count follows the shared list, so changes made elsewhere show up only after
      // notifyDataSetChanged.
      return BackgroundUtils.backgroundPaths.size();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(BackgroundContainerFragment.this.getActivity()).inflate(R.layout.gallery_image_item, parent, false);
      return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
      com.bumptech.glide.RequestBuilder<Drawable> backgroundRequest = null;
      String path = BackgroundUtils.backgroundPaths.get(position);

      // Paths under /data/user are files in app storage; they load directly and get no download
      // overlay.
      if(path.contains("/data/user")){
        backgroundRequest = com.bumptech.glide.Glide.with(BackgroundContainerFragment.this.getActivity()).load(path);
        backgroundRequest.into(holder.getImageView());
        holder.getDownloadOverlay().setVisibility(View.GONE);
      } else{
        // Any other path that contains http is treated as remote: Glide shows it from its URI and
        // the download overlay is made visible.
        if( path.contains("http")) {
          Uri uri = Uri.parse(path);
          com.bumptech.glide.Glide.with(BackgroundContainerFragment.this.getActivity())
                  .load(uri)
                  .into(holder.getImageView());
          holder.getDownloadOverlay().setVisibility(View.VISIBLE);
        }
        else {
          Uri uri = Uri.parse("file:///android_asset/backgrounds/" + path);
          backgroundRequest = com.bumptech.glide.Glide.with(BackgroundContainerFragment.this.getActivity()).load(uri);
          backgroundRequest.into(holder.getImageView());
          holder.getDownloadOverlay().setVisibility(View.GONE);
        }
      }

      // Each bind attaches a new listener with this position and holder, replacing the one from
      // the item's previous bind.
      holder.getImageView().setOnClickListener(new GalleryItemClickListener(this, position, holder));
    }

    GalleryAdapter() {
    }

    /**
     * Keeps the image view and download overlay found once in the gallery_image_item layout.
     */
    class GalleryViewHolder extends RecyclerView.ViewHolder {
      private View itemView;
      private ImageView imageView;
      private RelativeLayout downloadOverlay;

      public GalleryViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.imageView = (ImageView)this.itemView.findViewById(R.id.galleryImageView);
        this.downloadOverlay = (RelativeLayout)this.itemView.findViewById(R.id.downloadImage);
      }

      public RelativeLayout getDownloadOverlay(){ return this.downloadOverlay; }
      public ImageView getImageView() {
        return this.imageView;
      }
    }
  }

  public void refreshAdapter() {
      // Call this only after onViewCreated has created the adapter.
      this.adapter.notifyDataSetChanged();
  }
}
