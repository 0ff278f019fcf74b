/*
 * Shows a share prompt in which tapping the content area calls the listener's onShare and the
 * close button dismisses the dialog.
 */
package cn.net.solnoza.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.net.solnoza.study.R;

public class SearchShareDialog extends Dialog {

    Activity activity;
    /**
     * Null when the one-argument constructor is used, and then content taps do nothing.
     */
    DialogShareLisenter lisenter;

    public interface DialogShareLisenter {
        void onShare();
    }

    public SearchShareDialog(Context context) {
        super(context);
    }


    /**
     * Stores the activity and the listener and passes the theme to Dialog.
     */
    public SearchShareDialog(Activity activity, int theme, DialogShareLisenter lis) {
        super(activity, theme);
        this.activity = activity;
        this.lisenter = lis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_share);
        initView();
    }

    public void initView() {

        // The dialog stays open after onShare, so closing it is up to the listener or the close
        // button.
        findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lisenter != null) {
                    lisenter.onShare();
                }
            }
        });

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
