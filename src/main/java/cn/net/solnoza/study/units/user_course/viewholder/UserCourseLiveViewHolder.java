/*
 * Binds one live-course row: the constructor parses a JSON array of per-status style entries and
 * applies fixed colours and font sizes once per holder, and setData restyles and refills the row
 * for each bean. setData shows or hides the connector lines from the row's position in the owning
 * adapter, indexes the style array by the bean's live status to get the colours, icon and status
 * text, and marks the row when the video cache check reports state 2. The style array is shared by
 * every bind of this holder, so each status value must be a valid index into it.
 */
package cn.net.solnoza.study.units.user_course.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.download_my.util.CacheVideoUtil;
import cn.net.solnoza.study.units.user_course.model.UserCourseLiveBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class UserCourseLiveViewHolder extends BaseViewHolder<UserCourseLiveBean> {

    private final TextView tvTime;
    private final TextView tvTitle;
    private final TextView tvStatus;
    private final ImageView ivIcon;
    /**
     * Parsed once from the constructor's styleArr string; entry i holds the style for live_status
     * i, so the array needs an entry for each status value that can arrive.
     */
    private final JSONArray styleJsonArr;
    private String iconColor;
    private final TextView tv_cache;

    private final View topLine;
    private final View bottomLine;
    private final View underline;

    /**
     * Runs once per created holder, so the divider colours, cache-label colour and text sizes set
     * here stay fixed across rebinds; only colours that depend on status are set again in setData.
     */
    public UserCourseLiveViewHolder(ViewGroup parent, String styleArr) {
        super(parent, R.layout.item_user_course_live);
        this.styleJsonArr = JsonUtil.toJSONArray(styleArr);
        this.ivIcon   = $(R.id.iv_icon);
        this.tvTime   = $(R.id.tv_time);
        this.tvTitle  = $(R.id.tv_title);
        this.tvStatus = $(R.id.tv_status);
        this.tv_cache = $(R.id.tv_cache);

        this.topLine = $(R.id.top_line);
        this.bottomLine = $(R.id.bottom_line);
        this.underline = $(R.id.underline);

        bottomLine.setBackgroundColor(Style.gray4);
        topLine.setBackgroundColor(Style.gray4);
        underline.setBackgroundColor(Style.gray4);
        tv_cache.setTextColor(Style.themeA1);

        tvTime.setTextSize(SkbApp.style.fontsize(24, false));
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvStatus.setTextSize(SkbApp.style.fontsize(24, false));
        tv_cache.setTextSize(SkbApp.style.fontsize(24, false));
    }

    @Override
    public void setData(UserCourseLiveBean bean) {
        super.setData(bean);
        int p = getAdapterPosition();
        int count = getOwnerAdapter().getItemCount();
        // With three rows, position 0 hides its top line, position 2 hides its bottom line and
        // position 1 shows both, which joins the lines into one run; a list of one row hides both.
        if (count >= 2) {
            if (p == 0) {
                topLine.setVisibility(View.INVISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            } else if (p == count - 1) {
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(View.INVISIBLE);
        }

        // style entry is picked by the live status
        JSONObject style = styleJsonArr.getJSONObject(bean.live_status);
        // Each colour string goes through Pdu.dp.str before Color.parseColor, which throws
        // IllegalArgumentException if the result is not a colour it can parse.
        String color1 = style.getString("color1");
        color1 = Pdu.dp.str(color1);
        String color2 = style.getString("color2");
        color2 = Pdu.dp.str(color2);
        String color3 = style.getString("color3");
        color3 = Pdu.dp.str(color3);
        iconColor = style.getString("icon_color");
        iconColor = Pdu.dp.str(iconColor);

        String icon = style.getString("icon");
        // The icon is tinted with icon_color. It is stored in a field but read only in this
        // method.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Color.parseColor(iconColor), ivIcon);

        tvTime.setTextColor(Color.parseColor(color1));
        tvTitle.setTextColor(Color.parseColor(color2));
        tvStatus.setTextColor(Color.parseColor(color3));

        tvTime.setText(bean.time);
        tvTitle.setText(bean.title);

        // Status 3 builds the text from the video fields: with vod_time "45:00" and vod_lastaction
        // 30 it shows "45:00  " then text2, ":30%"; with no progress (0 or less) it shows vod_time
        // then text1. Every other status shows text1 alone.
        if (3 == bean.live_status) {
            String text1 = style.getString("text1");
            String text2 = style.getString("text2");
            if (bean.vod_lastaction > 0) {
                tvStatus.setText(bean.vod_time + "  " + text2 + ":" +bean.vod_lastaction + "%");
            } else {
                tvStatus.setText(bean.vod_time + "  " + text1);
            }
        } else {
            String text1 = style.getString("text1");
            tvStatus.setText(text1);
        }

        // The label is cleared whenever the cache check does not return 2, so a reused row never
        // keeps the mark from an earlier bean.
        if( CacheVideoUtil.getInstance().checkVideoCache(bean.folder) == 2){
            tv_cache.setText("已缓存");
        }else {
            tv_cache.setText("");
        }
    }
}
