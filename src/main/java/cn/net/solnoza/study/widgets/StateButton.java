package cn.net.solnoza.study.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose background fill, stroke and text colours follow its state: normal, pressed and
 * unable (disabled). Every colour is set in code; the three setters below each take the colours in
 * that order.
 */
public class StateButton extends AppCompatButton {

    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] STATE_UNABLE = {-android.R.attr.state_enabled};
    private static final int[] STATE_NORMAL = {};

    private final GradientDrawable normalBg = new GradientDrawable();
    private final GradientDrawable pressedBg = new GradientDrawable();
    private final GradientDrawable unableBg = new GradientDrawable();

    private int strokeWidth;
    private float radius;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        strokeWidth = Math.max(1, Math.round(density));
        radius = 4 * density;
        setGravity(Gravity.CENTER);
        GradientDrawable[] all = {normalBg, pressedBg, unableBg};
        for (GradientDrawable d : all) {
            d.setCornerRadius(radius);
            d.setColor(0);
        }
        StateListDrawable bg = new StateListDrawable();
        bg.addState(STATE_PRESSED, pressedBg);
        bg.addState(STATE_UNABLE, unableBg);
        bg.addState(STATE_NORMAL, normalBg);
        setBackground(bg);
    }

    /** Fill colours for the normal, pressed and disabled states. */
    public void setStateBackgroundColor(int normal, int pressed, int unable) {
        normalBg.setColor(normal);
        pressedBg.setColor(pressed);
        unableBg.setColor(unable);
        invalidate();
    }

    /** Text colours for the normal, pressed and disabled states. */
    public void setStateTextColor(int normal, int pressed, int unable) {
        int[][] states = {STATE_PRESSED, STATE_UNABLE, STATE_NORMAL};
        setTextColor(new ColorStateList(states, new int[]{pressed, unable, normal}));
    }

    /** Border colours for the normal, pressed and disabled states. */
    public void setStateStrokeColor(int normal, int pressed, int unable) {
        normalBg.setStroke(strokeWidth, normal);
        pressedBg.setStroke(strokeWidth, pressed);
        unableBg.setStroke(strokeWidth, unable);
        invalidate();
    }
}
