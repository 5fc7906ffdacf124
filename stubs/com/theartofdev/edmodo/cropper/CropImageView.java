// Stand-in for the third-party image-cropper library (com.theartofdev.edmodo.cropper): its crop
// view, written from this app's callers (CropFragment, CropOptions). It shows the bitmap
// centre-inside (scaled down to fit, never up), draws the crop window with the outside dimmed,
// moves the window when dragged inside it and resizes it when a corner is dragged, keeping the
// aspect ratio when that is fixed. The window is kept in image pixels, so the crop does not depend
// on the view's size. Guidelines and ScaleType hold only the values the app names.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { ON_TOUCH }

    public enum ScaleType { CENTER_INSIDE }

    /** Share of each image side left outside the first window, on each side. */
    private static final float PADDING = 0.1f;
    /** How far from a corner a finger still grabs it, and the smallest window side, in dp. */
    private static final float REACH_DP = 24;
    private static final int MOVE = 4;

    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF window = new RectF();
    private Bitmap original, bitmap;
    private CropShape cropShape;
    private boolean fixAspectRatio;
    private int aspectX, aspectY;
    /** Grabbed corner (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), MOVE, or -1. */
    private int handle = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropShape(CropShape cropShape) {
        this.cropShape = cropShape;
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
    }

    /** Shows bitmap with the first window; the shape and ratio must be set before. */
    public void setImageBitmap(Bitmap bitmap) {
        original = bitmap;
        resetCropRect();
    }

    /** Brings back the image as set, unturned and unmirrored, with the first window. */
    public void resetCropRect() {
        bitmap = original;
        float w = bitmap.getWidth() * (1 - 2 * PADDING), h = bitmap.getHeight() * (1 - 2 * PADDING);
        if (fixAspectRatio) {
            if (w * aspectY > h * aspectX) w = h * aspectX / aspectY; else h = w * aspectY / aspectX;
        }
        float cx = bitmap.getWidth() / 2f, cy = bitmap.getHeight() / 2f;
        window.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
    }

    /** Turns the image clockwise by degrees, a multiple of 90; the window turns with it. */
    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        transform(matrix);
    }

    /** Mirrors the image left to right; the window follows. */
    public void flipImageHorizontally() {
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        transform(matrix);
    }

    private void transform(Matrix matrix) {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // createBitmap moves the transformed image back to the origin: move the window alike.
        matrix.mapRect(bounds);
        matrix.postTranslate(-bounds.left, -bounds.top);
        matrix.mapRect(window);
        invalidate();
    }

    /** The current image's pixels under the window; outside an oval they are transparent. */
    public Bitmap getCroppedImage() {
        // Left and top round down, so the size rounded to nearest still ends inside the image.
        int left = (int) window.left, top = (int) window.top;
        int width = Math.round(window.width()), height = Math.round(window.height());
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        if (cropShape != CropShape.OVAL) {
            return cropped;
        }
        Bitmap oval = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(0, 0, width, height, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return oval;
    }

    /** Image pixels to view pixels: centre-inside, so the scale never exceeds 1. */
    private Matrix imageMatrix() {
        float scale = Math.min(1f, Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Matrix matrix = imageMatrix();
        canvas.drawBitmap(bitmap, matrix, imagePaint);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF(window);
        matrix.mapRect(image);
        matrix.mapRect(shown);
        // Even-odd filling dims the image but not the window inside it.
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(image, Path.Direction.CW);
        if (cropShape == CropShape.OVAL) dim.addOval(shown, Path.Direction.CW); else dim.addRect(shown, Path.Direction.CW);
        canvas.drawPath(dim, dimPaint);
        borderPaint.setStyle(Paint.Style.STROKE);
        if (cropShape == CropShape.OVAL) canvas.drawOval(shown, borderPaint); else canvas.drawRect(shown, borderPaint);
        borderPaint.setStyle(Paint.Style.FILL);
        float mark = 3 * borderPaint.getStrokeWidth();
        for (int corner = 0; corner < 4; corner++) {
            float x = corner == 1 || corner == 2 ? shown.right : shown.left;
            float y = corner >= 2 ? shown.bottom : shown.top;
            canvas.drawRect(x - mark, y - mark, x + mark, y + mark, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Matrix matrix = imageMatrix();
        float[] point = {event.getX(), event.getY()};
        float reach = REACH_DP * getResources().getDisplayMetrics().density / matrix.mapRadius(1);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        float dx = point[0] - lastX, dy = point[1] - lastY;
        lastX = point[0];
        lastY = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = -1;
                for (int corner = 3; corner >= 0; corner--) {
                    float x = corner == 1 || corner == 2 ? window.right : window.left;
                    float y = corner >= 2 ? window.bottom : window.top;
                    if (Math.abs(point[0] - x) <= reach && Math.abs(point[1] - y) <= reach) handle = corner;
                }
                if (handle < 0 && window.contains(point[0], point[1])) handle = MOVE;
                return handle >= 0;
            case MotionEvent.ACTION_MOVE:
                if (handle == MOVE) {
                    window.offset(Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx)),
                            Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy)));
                } else if (handle >= 0) {
                    resize(dx, dy, reach);
                }
                invalidate();
                return true;
            default:
                handle = -1;
                return true;
        }
    }

    /** Moves the grabbed corner by dx, dy within the image; the opposite corner stays put. */
    private void resize(float dx, float dy, float minSide) {
        int sx = handle == 1 || handle == 2 ? 1 : -1, sy = handle >= 2 ? 1 : -1;
        float anchorX = sx > 0 ? window.left : window.right, anchorY = sy > 0 ? window.top : window.bottom;
        float x = Math.max(0, Math.min(bitmap.getWidth(), (sx > 0 ? window.right : window.left) + dx));
        float y = Math.max(0, Math.min(bitmap.getHeight(), (sy > 0 ? window.bottom : window.top) + dy));
        float w = (x - anchorX) * sx, h = (y - anchorY) * sy;
        if (fixAspectRatio) {
            // The mean of both sides' wishes, so a drag along one axis also resizes; then the
            // room left between the anchor and the image's edges.
            float unit = Math.min((w / aspectX + h / aspectY) / 2, Math.min(
                    (sx > 0 ? bitmap.getWidth() - anchorX : anchorX) / aspectX, (sy > 0 ? bitmap.getHeight() - anchorY : anchorY) / aspectY));
            w = unit * aspectX;
            h = unit * aspectY;
        }
        if (w >= minSide && h >= minSide) {
            window.set(Math.min(anchorX, anchorX + sx * w), Math.min(anchorY, anchorY + sy * h),
                    Math.max(anchorX, anchorX + sx * w), Math.max(anchorY, anchorY + sy * h));
        }
    }
}
