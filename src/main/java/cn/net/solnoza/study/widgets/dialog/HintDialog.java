/*
 * Shows a modal confirm prompt with a title and two buttons whose texts come from the chained
 * setters. The setters only store strings, and initView applies them once in onCreate, so they
 * must be called before the first show. The cancel button just closes the dialog. The submit
 * button closes it and then reports confirm = true to the OnCloseListener, if one was given.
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

public class HintDialog extends Dialog {

    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView tv_title;
    private View line;

    /**
     * Null when the one-argument constructor is used; the submit button then only closes the
     * dialog.
     */
    private OnCloseListener listener;
    private Activity context;
    private String title;
    private String cancelStr;
    private String sureStr;

    public HintDialog(Activity context) {
        super(context);
    }

    /**
     * Window setup runs here so that requestWindowFeature comes before onCreate adds the content.
     */
    public HintDialog(Activity context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.setting_anim);
        // Together with setCancelable(false) in initView, this stops both an outside touch and the
        // back key from closing the dialog, so only the two buttons close it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        initView();
    }


    private void initView() {
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        tv_title = findViewById(R.id.tv_title);
        line = findViewById(R.id.line);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener receives a dialog that is already closed.
                dismiss();
                if (listener != null) {
                    listener.onClick(HintDialog.this, true);
                }
            }
        });

        submitTxt.setText(sureStr);
        cancelTxt.setText(cancelStr);
        tv_title.setText(title);
        setCancelable(false);
    }


    /**
     * Overloads Dialog.setTitle with a String parameter and only stores the text for tv_title; the
     * window title is not changed.
     */
    public HintDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public HintDialog setCancelButton(String cancelStr) {
        this.cancelStr = cancelStr;
        return this;
    }

    public HintDialog setSureButton(String sureStr) {
        this.sureStr = sureStr;
        return this;
    }

    /**
     * confirm is true for the submit button, and the cancel button never calls this.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
