package com.gartetro.base.util.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCompressUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes srcPath scaled down to at most about 1280 px a side and writes it as a JPEG to
     * destPath; returns the written file, or the source file if it could not be written.
     */
    public static File compressFile(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        File dest = new File(destPath);
        if (bitmap == null) {
            return new File(srcPath);
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return new File(srcPath);
        } finally {
            bitmap.recycle();
        }
        return dest;
    }
}
