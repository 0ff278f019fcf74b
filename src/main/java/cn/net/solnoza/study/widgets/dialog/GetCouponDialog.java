/*
 * Shows a pop-up of coupons under a top image, in a card sized as a share of the screen width.
 * setDes must be called before the dialog is first shown, because initView, run from onCreate,
 * reads the width, image URL and coupon array that setDes stores. setCanceleButton likewise
 * decides whether the close icon appears. initView hands the coupon array to the shared
 * CouponAdapter and fixes the list height when there are more than three coupons. A coupon tap
 * opens the "coupon_my" unit and closes the dialog.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.adapter.CouponAdapter;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.EasyShapeUtils;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.ScreenUtils;
import cn.net.solnoza.study.widgets.RoundedImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class GetCouponDialog extends Dialog {
    ImageView iv_close;
    RecyclerView rv;
    RoundedImageView iv_image;
    LinearLayout ll_border;
    private JSONArray dataArray;
    private String topImage;
    /**
     * The Activity used for Glide, the adapter, size conversion and running commands.
     */
    private Activity context;
    /**
     * False by default, which hides the close icon.
     */
    private boolean cancle;
    /**
     * A percentage of the screen width; 0 selects the 80% default.
     */
    private int width = 0;
    private String bgColor;

    public GetCouponDialog(Activity context) {
        super(context);
        this.context = context;
    }


    /**
     * Window setup happens here, before onCreate sets the content, because requestWindowFeature
     * must come before any content is added.
     */
    public GetCouponDialog(Activity context, int theme) {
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
        setContentView(R.layout.dialog_get_coupon);
        initView();
    }


    /**
     * fastjson's getIntValue gives 0 for a missing "width", which selects the default width.
     * "coupon" must be present, because initView calls size on it.
     */
    public void setDes(JSONObject json) {
        width = json.getIntValue("width");
        bgColor = json.getString("bgcolor");
        topImage = JsonUtil.getJsonData(json, "topimage.url");
        dataArray = json.getJSONArray("coupon");
    }

    /**
     * Takes effect only if called before the first show.
     */
    public void setCanceleButton(boolean cancle) {
        this.cancle = cancle;
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        rv = findViewById(R.id.rv);
        iv_image = findViewById(R.id.iv_image);
        ll_border = findViewById(R.id.ll_border);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // On a 1080 px screen, width 0 gives 1080/10*8 = 864, and width 90 gives 1080*90/100 = 972.
        int widthPx = width == 0 ? ScreenUtils.getScreenWidth() / 10 * 8 : ScreenUtils.getScreenWidth() * width / 100;
        ll_border.setLayoutParams(new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Draws a white card with 4 dp corners behind the list.
        EasyShapeUtils.setShapeCorner_Color(ll_border, Style.white1, DensityUtil.dp2px(context, 4));

        if (cancle) {
            iv_close.setImageResource(R.drawable.image_dialog_close);
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }


        // Glide gets the application context to load the top image.
        Glide.with(context.getApplicationContext()).load(topImage).into(iv_image);
        rv.setLayoutManager(new LinearLayoutManager(context));


        CouponAdapter couponAdapter = new CouponAdapter(context, dataArray,false);
        rv.setAdapter(couponAdapter);

        // With more than three coupons the list is pinned to 264 dp, so five coupons share that
        // height. Exactly one coupon gets margins instead. Two or three coupons keep the layout's
        // height.
        if (dataArray.size() > 3) {
            ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(context, 264);
            rv.setLayoutParams(layoutParams);
        } else {
            if (dataArray.size() == 1){
                CommonUtil.setViewMargin(rv,true,12,12,24,24);
            }
        }

        // A tap on any coupon runs the openUnit command for "coupon_my" and then closes this
        // dialog.
        couponAdapter.setOnItemClickLinstener(new CouponAdapter.onItemClickLinstener() {
            @Override
            public void onItemClick(View view) {
                String param = CommonUtil.genClickEventJson("coupon_my", null, null);
                Pdu.cmd.run(context,"openUnit", param);
                dismiss();
            }
        });
    }

    /**
     * On a click, runs the command named by cmd's "cmdType" with its "param" through Pdu.cmd, then
     * closes the dialog.
     */
    private class ImageItemOnClick implements View.OnClickListener {
        private JSONObject cmd;

        public ImageItemOnClick(JSONObject cmd) {
            this.cmd = cmd;
        }

        @Override
        public void onClick(View view) {
            String cmdType = JsonUtil.getJsonData(cmd, "cmdType");
            String param = JsonUtil.getJsonData(cmd, "param");
            Pdu.cmd.run(context, cmdType, param);
            dismiss();
        }
    }
}
