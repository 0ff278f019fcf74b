/*
 * Feeds the classes of one day into a plain list view. Each row shows a title, a summary, two hour
 * values and a strip of round teacher avatars. The ViewHolder is bound through ButterKnife, and
 * setData fills the row and rebuilds the avatar strip from the teacher list.
 */
package cn.net.solnoza.study.units.user_one_to_one.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;
import cn.net.solnoza.study.units.user_one_to_one.model.One2OneBean;
import cn.net.solnoza.study.utils.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class One2OneContentAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount calls size on it directly.
     */
    List<One2OneBean.ClassBean> list;
    Context context;

    public One2OneContentAdapter(List<One2OneBean.ClassBean> list, Context context) {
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
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row and binds a new ViewHolder. The convertView passed in is
        // overwritten, not reused.
        convertView =
                LayoutInflater.from(context).inflate(R.layout.item_one2one_content, null);

        ViewHolder holder = new ViewHolder(convertView);
        holder.setData(list.get(position), context);


        return convertView;
    }

    /**
     * ButterKnife.bind fills these five fields through
     * One2OneContentAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_remain)
        TextView tvRemain;
        @BindView(R.id.fl_head)
        FrameLayout flHead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setData(One2OneBean.ClassBean bean, Context context) {
            tvTitle.setText(bean.getTitle());
            tvDesc.setText(bean.getSummary());
            // tvCount shows getUser_hour and tvRemain shows getBuy_hour, as written here.
            tvCount.setText(bean.getUser_hour());
            tvRemain.setText(bean.getBuy_hour());

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new GlideCircleTransform(context));
            // Old avatars are cleared first so that the strip only holds the current teachers.
            flHead.removeAllViews();
            // getTeachers must not be null. An empty list leaves the strip empty.
            for (int i = 0; i < bean.getTeachers().size(); i++) {
                ImageView imageView = new ImageView(context);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dp2px(context, 30), DensityUtil.dp2px(context, 30));
                //设置外边距
                params.setMargins(DensityUtil.dp2px(context, 20) * i, 0, 0, 0);
                imageView.setLayoutParams(params);
                // Each entry in getTeachers() must be a String, or reading it throws
                // ClassCastException.
                Glide.with(context).load(bean.getTeachers().get(i)).apply(requestOptions).into(imageView);
                flHead.addView(imageView);
            }

        }

    }
}
