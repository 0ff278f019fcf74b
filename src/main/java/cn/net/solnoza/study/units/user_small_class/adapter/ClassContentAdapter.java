/*
 * Shows a list of small-class entries, one inflated row per entry. getView creates a ViewHolder,
 * which ButterKnife binds to the row. setData then fills the title, summary, time and hour fields
 * from the entry. It also looks up the entry's teacher in Pdu.dp under the key "p.teacher." plus
 * the teacher value. When that lookup returns JSON text, the row shows the teacher's name and
 * loads the portrait with Glide; otherwise it shows fallback text.
 */
package cn.net.solnoza.study.units.user_small_class.adapter;

import android.content.Context;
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
import cn.net.solnoza.study.units.user_small_class.model.SmallClassBean;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ClassContentAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so changes to it appear after notifyDataSetChanged.
     */
    List<SmallClassBean.ClassBean> list;
    Context context;

    public ClassContentAdapter(List<SmallClassBean.ClassBean> list, Context context) {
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
        // A fresh row and holder are made for every position; the holder is not stored on the
        // view.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_small_class_content, null);
        ViewHolder vh = new ViewHolder(convertView);
        vh.setData(list.get(position), context);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.img_head)
        ImageView imgHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_round_date)
        TextView tvRoundDate;
        @BindView(R.id.tv_count)
        TextView tvCount;

        ViewHolder(View view) {
            // The Unbinder returned by bind is not kept, so the fields stay set for the life of
            // the row.
            ButterKnife.bind(this, view);
        }

        public void setData(SmallClassBean.ClassBean bean, Context context) {
            tvTitle.setText(bean.getTitle());
            tvDesc.setText(bean.getSummary());
            tvRoundDate.setText(bean.getTime());
            tvCount.setText(bean.getHour());
            String jsData = Pdu.dp.get("p.teacher." + bean.getTeacher());
            // TextUtils.isEmpty treats both null and "" as missing, so either case takes the
            // fallback branch.
            if (!TextUtils.isEmpty(jsData)) {
                JSONObject teacherJson = JsonUtil.toJSONObject(jsData);
                tvName.setText(teacherJson.getString("name"));
                RequestOptions options = new RequestOptions();
                // The transform is applied to the portrait request only.
                options.transform(new GlideCircleTransform(context));
                Glide.with(context).load(teacherJson.getString("portrait")).apply(options).into(imgHead);
            } else {
                // On this path no image is loaded, so imgHead keeps whatever the inflated layout
                // shows.
                tvName.setText("暂无教师信息");
            }
        }
    }
}
