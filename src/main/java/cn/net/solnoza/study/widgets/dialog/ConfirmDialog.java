/*
 * Builds a centred dialog with no title bar. The chainable setters only store texts, and onCreate
 * puts them into the dialog_confirm layout, so they must be set before the dialog is first shown.
 * Both buttons dismiss the dialog; only the positive one then calls the listener, with confirm
 * true.
 */
package cn.net.solnoza.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.net.solnoza.study.R;

/**
 * Confirm dialog with a title, a description and two buttons. The negative button only closes it;
 * the positive one closes it and reports confirm = true.
 */
public class ConfirmDialog extends Dialog {

    private OnCloseListener listener;
    private String title;
    private String desc;
    private String negativeStr;
    private String positiveStr;

    public ConfirmDialog(Activity context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // 0xffffff has a zero alpha byte, so the window background is fully transparent and only
        // the layout's own views draw.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.setting_anim);
        // A touch outside does not close it; the back key can still cancel it, and that reaches no
        // listener.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        TextView submitTxt = findViewById(R.id.submit);
        TextView cancelTxt = findViewById(R.id.cancel);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_desc)).setText(desc);
        cancelTxt.setText(negativeStr);
        submitTxt.setText(positiveStr);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener sees a closed
                // dialog and may open another.
                dismiss();
                listener.onClick(ConfirmDialog.this, true);
            }
        });
    }

    /**
     * For a String argument this overload wins over Dialog.setTitle(CharSequence). It only stores
     * the text, which reaches tv_title in onCreate, so a call after the first show changes nothing
     * on screen.
     */
    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ConfirmDialog setNegativeButton(String negativeStr) {
        this.negativeStr = negativeStr;
        return this;
    }

    public ConfirmDialog setPositiveButton(String positiveStr) {
        this.positiveStr = positiveStr;
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
