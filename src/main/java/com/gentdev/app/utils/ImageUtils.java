/*
 * Helpers for the photo pages: take the file name from a photo link, write a bitmap as a
 * full-quality JPEG into the app's cache folder and return that file's Uri, and scale a bitmap to
 * given pixel sizes with filtering.
 */
package com.gentdev.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Names, saves and scales the photos' bitmaps.
 */
public class ImageUtils {

    // The file name at the end of the link: ".../photos/b.jpg" gives "b.jpg".
    public static String getFileName(String link) {
        // A link with no slash gives lastIndexOf -1, so the whole link comes back.
        return link.substring(link.lastIndexOf('/') + 1);
    }

    // Writes the bitmap as JPEG into the cache folder; null when there is nothing to save or the
    // file can't be written.
    public static Uri saveBitmap(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // FileOutputStream truncates an existing file, so saving the same name again overwrites
        // that one cache file.
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
