/*
 * Shows tappable images described by JSON, in a box sized as a share of the screen width. setDes
 * and setCanceleButton must be called before the first show, because initView reads what they
 * store when onCreate runs. initView adds one ImageView per "images" entry, loads its "url" with
 * Glide and attaches an ImageItemOnClick that holds that entry's "cmd". Tapping an image runs its
 * command and closes the dialog.
 */
package cn.net.solnoza.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.ScreenUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class ImageDialog extends Dialog {
    ImageView iv_close;
    LinearLayout ll_image;
    /**
     * Each entry carries a "url" and a "cmd" object with "cmdType" and "param".
     */
    private JSONArray imageArray;
    private Activity context;
    private boolean cancle;
    /**
     * A percentage of the screen width; 0, which fastjson also returns for a missing "width",
     * selects 80%.
     */
    private int width = 0;

    public ImageDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Window setup runs here, before onCreate sets the content, because requestWindowFeature must
     * come before any content is added.
     */
    public ImageDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.setting_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_image);
        initView();
    }


    /**
     * "images" must be present, because initView loops over it.
     */
    public void setDes(JSONObject images) {
        imageArray = images.getJSONArray("images");
        width = images.getIntValue("width");
    }

    /**
     * False by default, which hides the close icon.
     */
    public void setCanceleButton(boolean cancle) {
        this.cancle = cancle;
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        ll_image = findViewById(R.id.ll_image);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Removes any existing children so that only the images added below remain.
        ll_image.removeAllViews();
        // On a 1080 px screen, width 0 gives 1080/10*8 = 864, and width 75 gives 1080*75/100 = 810.
        int widthPx = width == 0 ? ScreenUtils.getScreenWidth() / 10 * 8 : ScreenUtils.getScreenWidth() * width / 100;
        ll_image.setLayoutParams(new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds one image per entry, so three entries give three full-width images, each with its
        // own command; an empty array leaves the box empty.
        for (int i = 0; i < imageArray.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(context).load(imageArray.getJSONObject(i).getString("url")).into(imageView);
            // The entry's cmd object is read now and kept inside the listener.
            imageView.setOnClickListener(new ImageItemOnClick(imageArray.getJSONObject(i).getJSONObject("cmd")));
            ll_image.addView(imageView);
        }

        if (cancle) {
            iv_close.setImageResource(R.drawable.image_dialog_close);
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a stored command on a click and then closes the dialog.
     */
    private class ImageItemOnClick implements View.OnClickListener {
        private JSONObject cmd;

        public ImageItemOnClick(JSONObject cmd) {
            this.cmd = cmd;
        }

        @Override
        public void onClick(View view) {
            // JsonUtil reads "cmdType" as the command name and "param" as its argument string for
            // Pdu.cmd.run.
            String cmdType = JsonUtil.getJsonData(cmd, "cmdType");
            String param = JsonUtil.getJsonData(cmd, "param");
            Pdu.cmd.run(context, cmdType, param);
            dismiss();
        }
    }
}
