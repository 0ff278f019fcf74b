/*
 * Shows the class rooms of one day in a ListView. getView inflates a row, and ViewHolder.setData
 * fills in the title, time, hours, file link, divider and status label. The file link and the
 * status label both report taps to the shared MyClick callback. The status label's text colour and
 * rounded outline both come from the room's hex colour, through getStrokeRound.
 */
package cn.net.solnoza.study.units.user_small_class_details.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.user_small_class_details.model.ClassDetailBean;
import cn.net.solnoza.study.utils.DensityUtil;

import java.util.List;

public class ClassDetailContentAdapter extends BaseAdapter {
    /**
     * The list must not be null, because getCount calls size on it directly.
     */
    List<ClassDetailBean.RoomBean> list;
    SmallClassDetailAdapter.MyClick click;
    Context context;

    /**
     * The callback is read each time getView builds a row, so a callback set after setAdapter
     * still reaches rows built later.
     */
    public void setClick(SmallClassDetailAdapter.MyClick click) {
        this.click = click;
    }

    public ClassDetailContentAdapter(List<ClassDetailBean.RoomBean> list,Context context) {
        this.list = list;
        this.context=context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
       // convertView is ignored and no parent is passed, so every call inflates and binds a new
       // row, and the item layout's root layout params are not applied.
       View view=LayoutInflater.from(context).inflate(R.layout.item_small_class_detail_content,null);
       ViewHolder viewHolder=new ViewHolder(view);
       viewHolder.setData(list.get(position),position,context,click);
       return view;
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

        public void setData(final ClassDetailBean.RoomBean data, int position, Context context, final SmallClassDetailAdapter.MyClick click) {
            // The divider is hidden only above the first room of the day.
            if(position==0){
                llLine.setVisibility(View.GONE);
            }else{
                llLine.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(data.getTitle());
            tvRoundDate.setText(data.getTime());
            // Joining with an empty string turns the hour value into text before it is shown.
            tvCount.setText(data.getHour()+"");
            // The files link appears only for a non-null, non-empty file list.
            if(data.getFile()!=null&&data.getFile().size()>0){
                tvFiles.setVisibility(View.VISIBLE);
            }else{
                tvFiles.setVisibility(View.GONE);
            }
            // Only statuses 1 (in progress) and 3 (watch replay) leave the label enabled. Statuses
            // 2, 4, 5, 0 and any unknown value show a disabled label, with unknown values falling
            // back to "not started".
            switch (data.getStatus()){
                case 1:
                    //进行中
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
                case 0:
                default:
                    //未开始
                    tvDetail.setText("未开始");
                    tvDetail.setEnabled(false);
                    break;
            }
            // The colour must be bare hex digits: for example "FF6600" becomes "#FF6600".
            // parseColor throws IllegalArgumentException for anything else, including a null
            // colour, which yields "#null".
            int color=Color.parseColor("#"+data.getColor());
            // The outline has 50 dp corners and a 0.5 dp stroke in the same colour as the text.
            tvDetail.setBackgroundDrawable(getStrokeRound(context,50,0.5f,color));
            tvDetail.setTextColor(color);
            // The listener captures this row's data, and a null callback makes the tap do nothing.
            tvFiles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null){
                        click.onFileClick(data.getFile());
                    }
                }
            });
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(click!=null){
                        click.onItemClick(data);
                    }
                }
            });
        }


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a transparent rounded rectangle with a coloured stroke. Both sizes go through
     * DensityUtil.dp2px. The radii array holds an x,y pair for each of the four corners, which is
     * why it has eight equal entries.
     */
    public static Drawable getStrokeRound(Context context, int cornerDp, float strokeDp, int color)
    {

        int cornerPx = DensityUtil.dp2px(context, cornerDp);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(DensityUtil.dp2px(context, strokeDp), color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx, cornerPx});
        return drawable;
    }
}
