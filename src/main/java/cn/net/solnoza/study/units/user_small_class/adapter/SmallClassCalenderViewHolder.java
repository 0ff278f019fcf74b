/*
 * Binds one scheduled class room into a list row: the course and room titles, the time, the hour
 * count, a files link, the teacher's portrait and a status label. The files link shows only when
 * the room has files, and the label's text, enabled state and color come from the room. The list
 * builds the holder once per row view and rebinds it through setData each time it recycles it, so
 * every bind overwrites all views and listeners. Taps go to the MyClick callback handed in by the
 * adapter, and getStrokeRound builds the label's outlined, rounded background.
 */
package cn.net.solnoza.study.units.user_small_class.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;
import cn.net.solnoza.study.units.user_small_class.model.SmallClassCalenderBean;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SmallClassCalenderViewHolder extends BaseViewHolder<SmallClassCalenderBean.RoomBean> {

    TextView tvTitle;

    TextView tvFiles;

    TextView tvRoundDate;

    TextView tvCount;

    TextView tvDetail;

    ImageView imgHead;

    TextView tvCourse;

    View llContent;

    /**
     * Callback for row taps; it may be null, in which case every tap is ignored.
     */
    UserSmallClassAdapter.MyClick click;

    public void setClick(UserSmallClassAdapter.MyClick click) {
        this.click = click;
    }

    /**
     * Looks up each child view once, so later binds reuse these references instead of searching
     * the layout again.
     */
    public SmallClassCalenderViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_calss_calender_content);
        tvTitle = $(R.id.tv_title);
        tvFiles = $(R.id.tv_files);
        tvRoundDate = $(R.id.tv_round_time);
        tvCount = $(R.id.tv_count);
        tvDetail = $(R.id.tv_detail);
        imgHead = $(R.id.img_head);
        tvCourse = $(R.id.tv_course);
        llContent = $(R.id.ll_content);
    }

    @Override
    @SuppressLint("CheckResult")
    public void setData(final SmallClassCalenderBean.RoomBean data) {
        tvCourse.setText(data.getClasses().getTitle());
        tvTitle.setText(data.getTitle());
        tvRoundDate.setText(data.getTime());
        // Appending "" makes a String, so a numeric hour is shown as text rather than being taken
        // by setText(int) as a resource id.
        tvCount.setText(data.getHour() + "");
        if (data.getFile() != null && data.getFile().size() > 0) {
            tvFiles.setVisibility(View.VISIBLE);
        } else {
            tvFiles.setVisibility(View.GONE);
        }
        // Teacher data is a JSON string looked up by a key built from the teacher value; for
        // example, teacher "12" gives the key "p.teacher.12". Its "portrait" field is used as the
        // image source.
        String teacherNu = data.getTeacher();
        String teacherStr = Pdu.dp.get(String.format("p.teacher.%s", teacherNu));
        // The portrait loads only when an entry exists. Otherwise imgHead is cleared.
        if (!TextUtils.isEmpty(teacherStr)) {
            JSONObject teacherJson = JsonUtil.toJSONObject(teacherStr);
            RequestOptions options = new RequestOptions();
            options.transform(new GlideCircleTransform(getContext()));
            Glide.with(getContext()).load(teacherJson.getString("portrait")).apply(options).into(imgHead);
        } else {
            // Clearing also cancels any load still pending from this holder's earlier bind, so a
            // previous teacher's image cannot arrive late on this row.
            Glide.with(getContext()).clear(imgHead);
        }
        // Only statuses 1 and 3 leave the label enabled, and a disabled view does not deliver taps
        // to its click listener. So onStartClick fires only for those two; 0, 2, 4, 5 and unknown
        // values all show a disabled label.
        int status = data.getStatus();
        switch (status) {
            case 0:
                tvDetail.setText("未开始");
                tvDetail.setEnabled(false);
                break;
            case 1:
                tvDetail.setText("进行中");
                tvDetail.setEnabled(true);
                break;
            case 2:
                tvDetail.setText("已结束");
                tvDetail.setEnabled(false);
                break;
            case 3:
                tvDetail.setText("看回放");
                tvDetail.setEnabled(true);
                break;
            case 4:
            case 5:
                tvDetail.setText("已取消");
                tvDetail.setEnabled(false);
                break;
            default:
                tvDetail.setText("未开始");
                tvDetail.setEnabled(false);
                break;
        }
        // The room color must be hex digits without the leading '#', so "FF6600" becomes
        // "#FF6600"; Color.parseColor throws IllegalArgumentException for text it cannot parse.
        String colorCode = "#" + data.getColor();
        int myColor = Color.parseColor(colorCode);
        tvDetail.setBackgroundDrawable(getStrokeRound(getContext(), 50, 0.5f, myColor));
        tvDetail.setTextColor(myColor);
        // Listeners are replaced on every bind so that each one captures this row's data, not the
        // data from an earlier bind of the recycled holder.
        tvFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onFileClick(data.getFile());
                }
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onStartClick(data);
                }
            }
        });
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (click != null) {
                    click.onItemClick(data);
                }
            }
        });

    }

    /**
     * 获取指定大小的shape
     *
     * @param context      上下文
     * @param radiusDp     圆角大小--单位dp
     * @param strokeWspdpx 描边大小--单位dp
     * @param strokeColor  描边颜色
     * @return 返回生成的shape
     */
    public static Drawable getStrokeRound(Context context, int radiusDp, float strokeWspdpx, int strokeColor) {
        // Radius and stroke width are converted from dp to pixels for the context's density, and
        // the fill stays transparent so only the outline shows.
        int radiusPx = DensityUtil.dp2px(context, radiusDp);  //圆角
        GradientDrawable drawable = new GradientDrawable();   //创建drawable
        drawable.setColor(Color.TRANSPARENT);  //设置颜色
        drawable.setStroke(DensityUtil.dp2px(context, strokeWspdpx), strokeColor);//边界线颜色
        drawable.setShape(GradientDrawable.RECTANGLE);  //方形
        // The eight values are an x and a y radius for each of the four corners, here all equal.
        drawable.setCornerRadii(new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx}); //切圆角
        return drawable;
    }

}
