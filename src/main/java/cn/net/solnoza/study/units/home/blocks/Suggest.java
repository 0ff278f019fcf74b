/*
 * Shows the study-suggestion strip of the home page for one subject: a rounded, tinted bar with
 * the suggestion text, a button label and an arrow. setUI styles the views and hides the strip.
 * getSuggest then either uses the suggestion cached under "p.user.suggest.<subjectkey>" or calls
 * the home get_suggest API, showing the stored suggestion after a successful reply. Because that
 * reply can arrive after setUI returns, the views and the tap command live in instance fields that
 * setSuggest fills later.
 */
package cn.net.solnoza.study.units.home.blocks;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DrawableUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 *
 * 学习建议
 */
public class Suggest {
    /**
     * Views are held in fields so that setSuggest can fill them from the API callback after setUI
     * has returned.
     */
    TextView tvtext;
    LinearLayout ll_view;
    TextView tvTitle;           //建议内容
    /**
     * Command type and param for a tap on the strip. They are read at click time, so a tap uses
     * whatever setSuggest stored most recently.
     */
    String processCmd;
    String processParam;
    public boolean setUI(BaseViewHolder helper, Activity context, String subjectkey) {
        tvTitle = helper.getView(R.id.hometv_title);
        tvtext = helper.getView(R.id.hometv_text);
        LinearLayout linear = helper.getView(R.id.hometv_parentlinear);
        ImageView ivMark = helper.getView(R.id.hometv_mark);
        ll_view = helper.getView(R.id.ll_view);
        // Hidden until a suggestion is shown, so a pending, failed or unsuccessful request leaves
        // the strip hidden.
        CommonUtil.setRvVisibility(false, ll_view);
        tvTitle.setTextColor(Style.gray1);
        tvtext.setTextColor(Style.themeA5);
        tvTitle.setTextSize(SkbApp.style.fontsize(28, false));
        tvtext.setTextSize(SkbApp.style.fontsize(28, false));
        int color = Style.themeA5;
        int colorBg = Style.themeA3;
        GradientDrawable background = new GradientDrawable();
        //设置背景颜色
        background.setColor(color);
        //设置圆角弧度
        background.setCornerRadius(120);
        //设置边框大小，颜色
        background.setStroke(1, colorBg);
        //将背景设置给linear
        linear.setBackground(background);


        Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.arrow_r, null);
        Drawable tintDrawable = DrawableUtil.tintDrawable(drawable, Style.themeA5);
        ivMark.setBackground(tintDrawable);

        // getSuggest may finish later through the API callback. The click listener below is bound
        // right away and reads the command fields only when tapped.
        getSuggest(subjectkey);
        linear.setOnClickListener(new View.OnClickListener() {    //跳转点击事件
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, processCmd, processParam);
            }
        });
        return true;
    }

    /**
     * 学习建议   有缓存则显示缓存，否则调接口获取
     *
     * @param subjectkey
     */
    private void getSuggest(String subjectkey) {
        //获取缓存数据
        JSONObject suggestObject = Pdu.dp.getJsonObject("p.user.suggest." + subjectkey);
        if (suggestObject == null) { //调接口获取数据
            apiSuggest(subjectkey);
        } else {    //使用缓存数据显示建议
            setSuggest(suggestObject);
        }
    }

    /**
     * 设置学习建议
     *
     * @param jsonObject
     */
    private void setSuggest(JSONObject jsonObject) {
        // The only place in this class that makes the strip visible.
        CommonUtil.setRvVisibility(true, ll_view);//显示
        String description = JsonUtil.getJsonData(jsonObject, "description");
        tvTitle.setText(description);
        String text = JsonUtil.getJsonData(jsonObject, "btn.text");
        tvtext.setText(text);
        processCmd = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.cmdType");
        processParam = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.param");
    }

    /**
     * 学习建议接口
     *
     * @param subjectkey
     */
    private void apiSuggest(String subjectkey) {
        JSONObject jsonObject = new JSONObject();
        // The request param is a JSON string of the form {"subject_key":"<subjectkey>"}.
        jsonObject.put("subject_key", subjectkey);
        String param = jsonObject.toJSONString();
        Api api = new Api("home", "get_suggest", param, new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean success) {
                JSONObject jsonObjectapi = JsonUtil.toJSONObject(result);
                if (jsonObjectapi != null) {
                    // Success means the value at rt.s in the reply is exactly the string "true".
                    // The suggestion itself is then read from "p.user.suggest.<subjectkey>" in the
                    // data provider, not from the reply.
                    boolean is_success = JsonUtil.getJsonData(jsonObjectapi, "rt.s").equals("true");
                    if (is_success) {    //请求成功
                        JSONObject suggestObject = Pdu.dp.getJsonObject("p.user.suggest." + subjectkey);
                        setSuggest(suggestObject);
                    } else {
                        CommonUtil.setRvVisibility(false, ll_view);
                    }
                } else {
                    CommonUtil.setRvVisibility(false, ll_view);
                }
            }

            // Errors change nothing, so the strip stays hidden as setUI left it.
            @Override
            public void onError(String errorMsg) {
            }
        });
        api.request();
    }
}
