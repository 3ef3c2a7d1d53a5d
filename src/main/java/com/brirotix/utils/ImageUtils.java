package com.brirotix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for the profile and vehicle photos: unique file names, EXIF rotation, scaling
 * down and writing a JPEG for upload.
 */
public class ImageUtils {
    private static ImageUtils imageUtils = null;

    public ImageUtils() {

    }

    public static ImageUtils getInstance() {
        if (imageUtils == null) {
            imageUtils = new ImageUtils();
        }
        return imageUtils;
    }

    /**
     * A new name part for picture files (the current time in milliseconds).
     */
    public String newFileNamePart() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Decodes the picture at path and turns it upright as its EXIF orientation says. Null when the
     * file is no picture.
     */
    public Bitmap rotateBitmap(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null)
            return null;
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap)
            bitmap.recycle();
        return rotated;
    }

    /**
     * Scales the bitmap down, keeping its aspect, so that its longer side is at most maxSize
     * pixels; a smaller bitmap is returned as it is. Null stays null.
     */
    public Bitmap compressBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null)
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxSize && height <= maxSize)
            return bitmap;
        float scale = (float) maxSize / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder and returns that file.
     */
    public File getFileFromBitmap(Context context, Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), newFileNamePart() + ".jpg");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
        return file;
    }
}
