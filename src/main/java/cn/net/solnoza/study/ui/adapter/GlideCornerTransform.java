/*
 * Centre-crops to the target size, then draws the result through a bitmap shader as a rounded
 * rectangle on a pooled ARGB bitmap. Corners marked by the flags are then painted over as squares.
 * The radius and the four flags form the key used by equals, hashCode and the disk cache, so
 * differently set instances never share cached bitmaps.
 */
package cn.net.solnoza.study.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that centre-crops the image to the target size and rounds its corners
 * with a radius in px. Corners passed as true to {@link #setExceptCorner} stay square.
 */
public class GlideCornerTransform extends BitmapTransformation {

    private static final String ID = "cn.net.solnoza.study.ui.adapter.GlideCornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Pixels of the output bitmap, applied after the crop.
     */
    private final float radius;
    /**
     * All four flags start false, so every corner is rounded unless setExceptCorner says
     * otherwise.
     */
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public GlideCornerTransform(Context context, float radius) {
        super();
        this.radius = radius;
    }

    /** Marks the corners that keep square: left-top, right-top, left-bottom, right-bottom. */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // The flags feed key(), so they should be set before the transform is handed to Glide;
        // changing them later changes the equality and hash of an instance already in use.
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes source exactly the output size, so the rounding applies to the
        // visible area.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 with alpha lets the cut corners stay transparent instead of filling with
        // black.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling suffices because the shader's bitmap matches the canvas size exactly.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Square corners: paint the corner quadrant over the rounded one.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        // r caps each square at half the shorter side, e.g. radius 40 on a 60×100 image gives r
        // 30, so two squares on the same side never overlap.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, r, r, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - r, 0, width, r, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - r, r, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - r, height - r, width, height, paint);
        }
        // Detaches the canvas from result before the bitmap is returned to Glide.
        canvas.setBitmap(null);
        return result;
    }

    /**
     * E.g. radius 8 with only the left-top flag set gives the id followed by
     * 8.0truefalsefalsefalse.
     */
    private String key() {
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCornerTransform && ((GlideCornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same key as equals, so the disk cache keeps different radii and corner sets
        // apart.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
