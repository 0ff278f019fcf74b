package cn.net.solnoza.study.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a rounded, filled (and optionally outlined) rectangle as its background.
 */
public class EasyShapeUtils {

    private EasyShapeUtils() {
    }

    /** Background of fill colour {@code color} with corner radius {@code radius} px. */
    public static void setShapeCorner_Color(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /**
     * Background of fill colour {@code color}, corner radius {@code radius} px, and a border of
     * {@code strokeColor} that is {@code strokeWidth} px wide.
     */
    public static void setShapeCorner_Color_Stroke(View view, int color, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
