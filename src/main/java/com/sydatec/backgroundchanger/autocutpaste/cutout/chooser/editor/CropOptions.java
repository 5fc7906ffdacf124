/*
 * Holds crop settings for a CropImageView and copies some of them onto one. The setters store
 * values as given, with no checks. applyTo passes only the shape, the aspect ratio and the
 * fixed-ratio flag. The guidelines, scale type, zoom, progress bar, overlay and flip fields are
 * stored, but applyTo does not read them.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.chooser.editor;

import android.util.Pair;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropOptions {

    private  CropImageView.CropShape cropShape   ;
    private  CropImageView.Guidelines guidelines  ;
    private  CropImageView.ScaleType scaleType   ;
    private  Pair<Integer, Integer> aspectRatio ;
    private  int maxZoom;
    private  boolean autoZoomEnabled ;
    private  boolean showProgressBar  ;
    private  boolean showCropOverlay  ;
    private  boolean fixAspectRatio  ;
    private  boolean flipHorizontally ;
    private  boolean flipVertically ;



    public final void setMaxZoom( int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public final void setAspectRatio( Pair<Integer, Integer> value) {
        aspectRatio = value;
    }

    public final void setCropShape( CropImageView.CropShape value) {
        cropShape = value;
    }

    public final void setGuidelines( CropImageView.Guidelines value) {
        this.guidelines = value;
    }

    public final void setScaleType( CropImageView.ScaleType value) {
        this.scaleType = value;
    }

    public final void setAutoZoomEnabled( boolean value) {
        this.autoZoomEnabled = value;
    }

    public final void setShowProgressBar( boolean value) {
        this.showProgressBar = value;
    }

    public final void setShowCropOverlay( boolean value) {
        this.showCropOverlay = value;
    }

    public final void setFixAspectRatio( boolean value) {
        this.fixAspectRatio = value;
    }

    public final void setFlipHorizontally( boolean value) {
        this.flipHorizontally = value;
    }

    public final void setFlipVertically( boolean value) {
        this.flipVertically = value;
    }

    /**
     * Hands the shape and the aspect ratio settings to the view.
     */
    final void applyTo(CropImageView view) {
        view.setCropShape(cropShape);
        // aspectRatio must be non-null, because its first and second values are read here. The
        // default is 1:1, which gives a square ratio.
        view.setAspectRatio(aspectRatio.first, aspectRatio.second);
        view.setFixedAspectRatio(fixAspectRatio);
    }

    /**
     * Defaults are a rectangle shape, guidelines on touch, centre-inside scaling and a 1:1 ratio.
     * maxZoom starts at 0 and every flag starts false, so fixAspectRatio is off until it is set.
     */
    public CropOptions() {
        this.cropShape = CropImageView.CropShape.RECTANGLE;
        this.guidelines = CropImageView.Guidelines.ON_TOUCH;
        this.scaleType = CropImageView.ScaleType.CENTER_INSIDE;
        this.aspectRatio =  new Pair<>(1, 1);

    }
}
