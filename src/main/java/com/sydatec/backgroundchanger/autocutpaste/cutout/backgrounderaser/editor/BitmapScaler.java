/*
 * Decodes an image file at a reduced size and rotates it if asked. The first pass reads only the
 * dimensions, and a power-of-two sample size is then picked so the longer side fits in 1290
 * pixels. For example, 4000x3000 gives 1290/4000 = 0.3225, log base 0.5 ≈ 1.63, rounded up to 2,
 * so the scale is 4 and the result is 1000x750.
 */
package com.sydatec.backgroundchanger.autocutpaste.cutout.backgrounderaser.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapScaler {
    private static int maxDimension = 1290;


    public static Bitmap decodeScaledBitmap( Context context, String path, int rotation ) {
        try {
            FileInputStream in = new FileInputStream( path );
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels. It uses
            // up the stream, so the file is opened again below for the real decode.
            BitmapFactory.decodeStream( in, null, bounds );
            in.close();

            int height;
            int width = bounds.outWidth;
            height = bounds.outHeight;
            if (rotation == 90 || rotation == 270)
            {
                width = bounds.outHeight;
                height = bounds.outWidth;
            }

            int scale = 1;
            in = new FileInputStream( path );
            // An image exactly 2580 wide gives a ratio of 0.5, so the scale is 2 and the width
            // becomes 1290. One pixel wider still rounds up to 2. Images within 1290 are decoded
            // at full size.
            if( width > maxDimension || height > maxDimension) {
                scale = (int) Math.pow( 2, (int) Math.ceil( Math.log(maxDimension / (double) Math.max( height, width ) ) / Math.log(0.5 ) ) );
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            Bitmap bitmap = BitmapFactory.decodeStream( in, null, options );
            in.close();
            // A positive rotation is applied after decoding, with filtering. Negative values are
            // ignored.
            if (rotation > 0)
            {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(),bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (IOException e) {
            // sneakyThrow throws before it returns, so this throw is never reached. It is there
            // only so the compiler sees the method end here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
