/*
 * Rotates every bitmap Glide hands it by a fixed angle and makes that angle part of Glide's cache
 * identity. transform builds the rotated copy. updateDiskCacheKey, equals and hashCode all derive
 * from the same ID plus the angle, so instances with equal degrees share cached results and
 * different angles get different disk keys.
 */
package cn.net.solnoza.study.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that turns the picture by a fixed number of degrees.
 */
public class RotateTransformation extends BitmapTransformation {

    private static final String ID = "cn.net.solnoza.study.ui.adapter.RotateTransformation";
    private final float degrees;

    public RotateTransformation(Context context, float degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        // Rotation is about the origin. createBitmap sizes the result to the rotated bounds, so 90
        // degrees on a 200x100 picture gives 100x200. outWidth and outHeight are not consulted.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by the float, e.g. ID + 90 gives
        // "...RotateTransformation90.0".
        messageDigest.update((ID + degrees).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return (ID + degrees).hashCode();
    }
}
