/*
 * Reserves room in a line of text for a picture of fixed size and paints a drawable there. The
 * drawable starts as a grey ColorDrawable and is replaced through setDrawable. Sizes and margins
 * come only from a Builder, which defaults to 100 by 100 px with no margins.
 */
package cn.net.solnoza.study.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * An image inside text, drawn at a fixed size with margins. It shows a grey placeholder until
 * DraweeTextView has loaded its url and handed the picture over with setDrawable.
 */
public class DraweeSpan extends ReplacementSpan {

    private final String url;
    private final int width;
    private final int height;
    private final int marginLeft;
    private final int marginTop;
    private final int marginRight;
    /**
     * Grey placeholder painted until setDrawable swaps in the loaded picture.
     */
    private Drawable drawable = new ColorDrawable(0xffdddddd);

    private DraweeSpan(Builder b) {
        url = b.url;
        width = b.width;
        height = b.height;
        marginLeft = b.marginLeft;
        marginTop = b.marginTop;
        marginRight = b.marginRight;
    }

    public String getImageUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setDrawable(Drawable d) {
        drawable = d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Asking for height plus marginTop above the baseline and nothing below makes the line
            // tall enough for the picture and its top margin.
            fm.ascent = -(height + marginTop);
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        // Width taken in the text: margins 4 and 6 around a width of 100 take 110 px.
        return marginLeft + width + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int left = (int) x + marginLeft;
        // The picture sits against the line's bottom edge, so marginTop only adds space above it.
        drawable.setBounds(left, bottom - height, left + width, bottom);
        drawable.draw(canvas);
    }

    public static class Builder {
        private final String url;
        /**
         * Default size in px when setLayout is not called.
         */
        private int width = 100;
        private int height = 100;
        private int marginLeft;
        private int marginTop;
        private int marginRight;

        /**
         * The flag is kept for the callers' form; every span loads its picture the same way.
         */
        public Builder(String url, boolean flag) {
            this.url = url;
        }

        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMargin(int left, int top, int right) {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            return this;
        }

        public DraweeSpan build() {
            return new DraweeSpan(this);
        }
    }
}
