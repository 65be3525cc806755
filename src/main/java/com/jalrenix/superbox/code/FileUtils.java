/*
 * Image helpers: one turns a picked Uri into a file path, one decodes a picked image into a Bitmap
 * through the ContentResolver, and one writes a Bitmap as a PNG into the public pictures folder
 * and asks the media scanner to index it so galleries list it. The methods share no state and can
 * be called in any order.
 */
package com.jalrenix.superbox.code;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件工具: the picked image's path, the picked logo's bitmap, and saving a code to the gallery.
 */
public class FileUtils {

    /**
     * The file path behind a picked Uri: a file Uri, or one with no scheme, gives its path; a
     * content Uri gives the path that the media store holds for it, or null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is asked for; a null cursor, a cursor with no rows, or a row
            // whose DATA is null all leave data null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    data = cursor.getString(0);
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        // Any other scheme, such as http, skips the query and gives null.
        return data;
    }

    /**
     * Decodes the picked image through the ContentResolver.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        try {
            // decodeStream returns null rather than throwing for data that is not an image, and
            // that null goes to the caller.
            return BitmapFactory.decodeStream(input);
        } finally {
            // The stream is closed even when decoding throws.
            input.close();
        }
    }

    /**
     * Writes the bitmap as a PNG into the public pictures folder and tells the media scanner of
     * it. Returns 2 when saved, 1 when it could not be written.
     */
    public static int saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored: if the folder can't be made, the FileOutputStream below
        // throws and the method returns 1.
        appDir.mkdirs();
        // Naming by the current millisecond, as code_<millis>.png, keeps one save from overwriting
        // an earlier one.
        File file = new File(appDir, "code_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality of 100 has no effect; the boolean that compress
                // returns is not checked.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException while opening, writing or closing ends here, before the media scan.
            return 1;
        }
        // Reached only after the file closed without error; with no callback, the scan's
        // completion is not awaited.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return 2;
    }
}
