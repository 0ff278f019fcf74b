/*
 * Shows spanned text whose DraweeSpan images load through Glide. setContent sets the text, then
 * asks Glide for each span's picture at that span's size; when a picture arrives, it is handed to
 * the span and the view is invalidated so draw paints it. onTouchEvent maps a touch to a text
 * offset. When the offset falls in a span, it consumes the event and, on release, reports that
 * span's url, all urls and the span's index.
 */
package cn.net.solnoza.study.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A TextView showing text with DraweeSpan images: setContent loads each span's picture and
 * redraws, and a tap on an image is reported to the ImageClickListener.
 */
public class DraweeTextView extends AppCompatTextView {

    private ImageClickListener imageClickListener;

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ImageClickListener {
        void onImageClick(android.view.View v, String imageUrl, String[] allImageUrls, int index);
    }

    public void setOnImageClickListener(ImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setContent(CharSequence content) {
        setText(content);
        if (!(content instanceof Spanned)) {
            return;
        }
        // Each span gets its own request; a span whose picture never loads keeps its placeholder.
        for (final DraweeSpan span : spans()) {
            // The application context ties the load to the app's lifetime, not to this view's
            // screen.
            Glide.with(getContext().getApplicationContext()).load(span.getImageUrl())
                    .into(new CustomTarget<Drawable>(span.getWidth(), span.getHeight()) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            span.setDrawable(resource);
                            invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    private DraweeSpan[] spans() {
        CharSequence text = getText();
        if (!(text instanceof Spanned)) {
            return new DraweeSpan[0];
        }
        return ((Spanned) text).getSpans(0, text.length(), DraweeSpan.class);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        DraweeSpan[] spans = spans();
        if (imageClickListener != null && layout != null && spans.length > 0) {
            // Converts the touch point to layout coordinates by removing padding and adding
            // scroll, as getLineForVertical and getOffsetForHorizontal expect.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            Spanned text = (Spanned) getText();
            for (int i = 0; i < spans.length; i++) {
                // Both ends count, so a tap at the offset just after a span still hits it.
                if (offset >= text.getSpanStart(spans[i]) && offset <= text.getSpanEnd(spans[i])) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String[] urls = new String[spans.length];
                        for (int j = 0; j < spans.length; j++) {
                            urls[j] = spans[j].getImageUrl();
                        }
                        imageClickListener.onImageClick(this, urls[i], urls, i);
                    }
                    // Down and move events on an image are consumed too, so the release reaches
                    // this view and the default text handling never sees the gesture.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
