package cn.net.solnoza.study.utils;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

import cn.net.solnoza.study.SkbApp;

/**
 * Builds and tints drawables in code.
 */
public class DrawableUtil {

    private DrawableUtil() {
    }

    /** A copy of {@code drawable} tinted with {@code color}; the original is left untouched. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** A rectangle filled with {@code color} whose corners have radius {@code radius} px. */
    public static Drawable generateDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** Shows {@code pressed} while pressed and {@code normal} otherwise. */
    public static StateListDrawable newSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    public static Drawable bitmap2drawable(Bitmap bitmap) {
        return new BitmapDrawable(SkbApp.getmContext().getResources(), bitmap);
    }

    /** Colour {@code selected} for selected views, {@code normal} otherwise. */
    public static ColorStateList createColorStateListSelected(int normal, int selected) {
        int[][] states = {{android.R.attr.state_selected}, {}};
        return new ColorStateList(states, new int[]{selected, normal});
    }
}
