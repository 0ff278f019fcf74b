/*
 * Lists the rooms of one day through a BaseAdapter, inflating each row from
 * item_one2one_detail_content and filling it with the ButterKnife-bound ViewHolder. setData fills
 * title, time and hour count, shows the files link only when the room has files, loads the
 * teacher's portrait, and turns the status into a labelled, coloured outline button. Taps go to
 * the One2OneDetailAdapter.MyClick passed down from One2OneDetailViewHolder.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;
import cn.net.solnoza.study.units.user_one_to_one_details.model.One2OneDetailBean;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class One2OneDetailContentAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is used as given. getCount reads its size on every call, so a null list throws.
     */
    List<One2OneDetailBean.RoomBean> list;

    public void setClick(One2OneDetailAdapter.MyClick click) {
        this.click = click;
    }

    One2OneDetailAdapter.MyClick click;

    public One2OneDetailContentAdapter(List<One2OneDetailBean.RoomBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and holder without using convertView, so no state carries
        // over between rows.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_one2one_detail_content, null);
        ViewHolder holder = new ViewHolder(contentView);
        holder.setData(list.get(position), position, context, click);
        return contentView;
    }

    /**
     * 获取圆角背景
     *
     * @param radius  圆角 dp 值
     * @param width   描边宽度 dp 值
     * @param color   描边颜色
     */

    public static Drawable getStrokeRound(Context context, int radius, float width, int color) {

        // Radius and stroke width are given in dp and converted to pixels here; the status button
        // passes 50 dp and 0.5 dp.
        int cornerPx = DensityUtil.dp2px(context, radius);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.TRANSPARENT);
        gd.setStroke(DensityUtil.dp2px(context,width), color);
        gd.setShape(GradientDrawable.RECTANGLE);
        // The eight values cover four corners, each with an x and a y radius, all set to the same
        // cornerPx.
        gd.setCornerRadii(new float[]{cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx});
        return gd;
    }


    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_files)
        TextView tvFiles;
        @BindView(R.id.tv_round_time)
        TextView tvRoundDate;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.ll_line)
        View llLine;
        @BindView(R.id.img_head)
        ImageView imgHead;

        ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }


        public void setData(final One2OneDetailBean.RoomBean data, int position, Context context, final One2OneDetailAdapter.MyClick click) {
            // The first room hides its divider so the list does not start with a separator.
            if (position == 0) {
                llLine.setVisibility(View.GONE);
            } else {
                llLine.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(data.getTitle());
            tvRoundDate.setText(data.getTime());
            // Appending "" shows a missing hour as the text "null".
            tvCount.setText(data.getHour() + "");
            // A null or empty file list hides the files link, so onFileClick can only fire when
            // the room has at least one file.
            if (data.getFile() != null && data.getFile().size() > 0) {
                tvFiles.setVisibility(View.VISIBLE);
            } else {
                tvFiles.setVisibility(View.GONE);
            }

            String teacher = data.getTeacher();
            // Teacher details are read as a JSON string stored under "p.teacher." plus the teacher
            // value; for example, teacher "12" reads key "p.teacher.12". If nothing is found, the
            // load is skipped and imgHead keeps its layout default.
            String teacherStr = Pdu.dp.get("p.teacher." + teacher);
            if (!TextUtils.isEmpty(teacherStr)) {
                JSONObject teacherObj = JsonUtil.toJSONObject(teacherStr);
                RequestOptions options = new RequestOptions();
                options.transform(new GlideCircleTransform(context));
                Glide.with(context)
                        .load(teacherObj.getString("portrait"))
                        .apply(options).into(imgHead);

            }

            //            (0:未开始,1:进行中,2:已结束,3:看回放,4/5:已取消)
            switch (data.getStatus()) {
                // Only statuses 1 and 3 leave the button enabled; any value outside 0 to 5 is
                // shown like status 0 and disabled.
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
            // The bean's colour gets a leading #, so "FF6600" becomes "#FF6600" and tints both the
            // outline and the text. A null or malformed value makes parseColor throw
            // IllegalArgumentException.
            int color = Color.parseColor("#" + data.getColor());
            tvDetail.setBackgroundDrawable(getStrokeRound(context, 50, 0.5f, color));
            tvDetail.setTextColor(color);

            tvFiles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners check click for null, so a row built without a listener
                    // ignores taps instead of failing.
                    if (click != null) {
                        click.onFileClick(data.getFile());
                    }
                }
            });
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onItemClick(data);
                    }
                }
            });

        }
    }
}
