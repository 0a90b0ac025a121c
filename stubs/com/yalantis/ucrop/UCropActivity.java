// Stand-in for uCrop's com.yalantis.ucrop.UCropActivity (not served by any registry). It shows no screen:
// it decodes the source Uri's image (turned upright by its EXIF orientation), cuts the largest centred
// part with the requested aspect ratio, scales it down to the max result size, writes it to the
// destination Uri (PNG for a .png path, else JPEG), returns RESULT_OK with the output Uri and finishes.
// If the image can't be read or written it returns RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap cropped = crop(source, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            write(cropped, destination);
            // Only the output Uri is sent back here, whereas uCrop's own activity also returns the
            // crop's aspect ratio and the result's width and height.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            Log.e("UCropActivity", "crop failed for " + source, e);
            // uCrop reports a failed crop with UCrop.RESULT_ERROR (96) and puts the error in the
            // result Intent. Here a failure gives RESULT_CANCELED, the code uCrop uses when the
            // user backs out.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap crop(Uri source, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        int rotation = rotationOf(source);

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int width = rotation % 180 == 0 ? bounds.outWidth : bounds.outHeight;
        int height = rotation % 180 == 0 ? bounds.outHeight : bounds.outWidth;

        // Decode at a power-of-two reduction that still leaves the crop at least the max size.
        int[] full = cropSize(width, height, ratioX, ratioY);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (full[0] / (options.inSampleSize * 2) >= maxWidth
                    && full[1] / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("can't decode " + source);
        }
        if (rotation != 0) {
            Matrix turn = new Matrix();
            turn.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true);
        }

        int[] size = cropSize(bitmap.getWidth(), bitmap.getHeight(), ratioX, ratioY);
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min(maxWidth / (float) size[0], maxHeight / (float) size[1]));
        }
        Matrix scaling = new Matrix();
        scaling.setScale(scale, scale);
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size[0]) / 2, (bitmap.getHeight() - size[1]) / 2,
                size[0], size[1], scaling, true);
    }

    /** Width and height of the largest x:y part of a width x height image; the whole image without a ratio. */
    private static int[] cropSize(int width, int height, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return new int[]{width, height};
        }
        float ratio = ratioX / ratioY;
        if (width > height * ratio) {
            return new int[]{Math.max(1, Math.round(height * ratio)), height};
        }
        return new int[]{width, Math.max(1, Math.min(height, Math.round(width / ratio)))};
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("can't open " + uri);
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Clockwise degrees the EXIF orientation asks for; 0 when there is none. */
    private int rotationOf(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private void write(Bitmap bitmap, Uri destination) throws IOException {
        String path = destination.getPath();
        boolean png = path != null && path.toLowerCase().endsWith(".png");
        // A file: Uri is written directly (the same way ContentResolver reads one), others through the resolver.
        try (OutputStream out = "file".equals(destination.getScheme()) ? new FileOutputStream(path)
                : getContentResolver().openOutputStream(destination)) {
            if (out == null) {
                throw new IOException("can't write " + destination);
            }
            // The format here follows the path's extension, whereas uCrop writes JPEG at quality
            // 90 unless its Options set another format.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
