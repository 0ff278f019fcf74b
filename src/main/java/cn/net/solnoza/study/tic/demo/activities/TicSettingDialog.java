/*
 * Shows three quality choices, stored as 1, 2 or 3 under "push_qualitity" in the "jkb"
 * preferences, with the current choice highlighted on open. Tapping a row saves its value, closes
 * the dialog and calls the listener only when the value differs from the one read at open. Only
 * the three-argument constructor sets the listener and window style.
 */
package cn.net.solnoza.study.tic.demo.activities;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.utils.SharedPreferencesHelper;

public class TicSettingDialog extends Dialog {
    private Activity context;
    /**
     * This constructor sets no listener or window style, so taps save the value but notify
     * nothing.
     */
    public TicSettingDialog(@NonNull Activity context) {
        super(context);
        this.context = context;
    }

    TextView tv_240,tv_480,tv_720;
    MyPushLisenter pushLisenter;

    public TicSettingDialog(Activity context, int themeResId, MyPushLisenter pushLisenter) {
        super(context, themeResId);
        this.context = context;
        this.pushLisenter = pushLisenter;
        // 设置对话框属性
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置对话框标题为隐藏
        // Without an alpha byte this colour has alpha 0, so the window background is transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFF)); // 设置窗口背景色
        getWindow().setGravity(Gravity.CENTER); // 设置窗口位置
        getWindow().setWindowAnimations(R.style.setting_anim); // 设置窗口动画
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tic_setting);

        initView();
    }

    private void initView() {
        tv_240 = findViewById(R.id.tv_240);
        tv_480 = findViewById(R.id.tv_480);
        tv_720 = findViewById(R.id.tv_720);

        SharedPreferencesHelper sp = new SharedPreferencesHelper(context,"jkb");
        // An unset value gives 0, which falls to the else branch and highlights the first row.
        int type = (int)sp.getSharedPreference("push_qualitity", 0);
        if (type == 2){
            tv_480.setTextColor(ContextCompat.getColor(context, R.color.button_primary));
        }else if (type == 3){
            tv_720.setTextColor(ContextCompat.getColor(context, R.color.button_primary));
        }else {
            tv_240.setTextColor(ContextCompat.getColor(context, R.color.button_primary));
        }

        // Each listener compares against the type captured at open. With an unset value (0),
        // tapping the highlighted first row still notifies, because 0 != 1.
        tv_240.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.put("push_qualitity", 1);
                dismiss();
                if (pushLisenter != null && type != 1){
                    pushLisenter.onTypeChange();
                }
            }
        });
        tv_480.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.put("push_qualitity", 2);
                dismiss();
                if (pushLisenter != null && type != 2){
                    pushLisenter.onTypeChange();
                }
            }
        });
        tv_720.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.put("push_qualitity", 3);
                dismiss();
                if (pushLisenter != null && type != 3){
                    pushLisenter.onTypeChange();
                }
            }
        });
    }

    /**
     * Called after the dialog is dismissed, once a different quality has been stored.
     */
    public interface MyPushLisenter{
        public void onTypeChange();
    }
}
