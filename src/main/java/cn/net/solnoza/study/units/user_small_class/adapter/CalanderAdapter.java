/*
 * Builds one month's calendar grid as a list of DateBean cells. Placeholder cells with day -1 come
 * first so the first column is Monday. getView marks days found in couresDays and highlights the
 * cell equal to chooseDate. Tapping a real day moves the highlight and reports the cell to an
 * optional MyClick listener. setYearAndMonth rebuilds the list in place and can be called again to
 * change month.
 */
package cn.net.solnoza.study.units.user_small_class.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.user_small_class.model.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalanderAdapter extends BaseAdapter {
    Context context;
    List<DateBean> list;
    int year;
    int month;
    /**
     * Entries are matched against DateBean.getDate(), so they must use that exact string format to
     * be marked.
     */
    List<String> couresDays;
    /**
     * The initial value is always replaced by the constructor argument.
     */
    String chooseDate = "2020-08-03";

    public CalanderAdapter(Context context, int year, int month, String chooseDate, List<String> couresDays) {
        this.context = context;
        this.chooseDate = chooseDate;
        this.couresDays = couresDays;
        list = new ArrayList<>();
        setYearAndMonth(year, month);
    }

    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
        list.clear();
        Calendar cal = Calendar.getInstance();// 定义日历
        // Calendar.set uses a zero-based month, so callers pass 0 for January; the same value is
        // stored in every DateBean.
        cal.set(year, month, 1);
        // 星期一是2
        int dayNumOfWeek = cal.get(Calendar.DAY_OF_WEEK);

        // 得到这个月的最大天
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 前置空格数，使每周从星期一开始
        int nullCount = (dayNumOfWeek + 5) % 7;
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7. A month starting on Monday gives (2+5)%7 =
        // 0 placeholders, Wednesday gives (4+5)%7 = 2, and Sunday gives (1+5)%7 = 6.
        for (int i = 0; i < nullCount; i++) {
            list.add(new DateBean(year, month, -1));
        }
        // getActualMaximum accounts for the year, so February yields 28 or 29 cells after the
        // placeholders.
        for (int i = 1; i <= daysInMonth; i++) {
            list.add(new DateBean(year, month, i));
        }
        notifyDataSetChanged();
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
        // A new row is inflated on every call, so no visibility or colour state carries over from
        // a recycled view.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_date, null);
        TextView tvDay;
        ImageView imgSelected, imgCourse;
        tvDay = convertView.findViewById(R.id.tv_day);
        imgSelected = convertView.findViewById(R.id.img_selected);
        imgCourse = convertView.findViewById(R.id.img_course);

        if (couresDays.size() > 0 && couresDays.contains(list.get(position).getDate())) {
            imgCourse.setVisibility(View.VISIBLE);
        } else {
            imgCourse.setVisibility(View.INVISIBLE);
        }


        if (list.get(position).getDate().equals(chooseDate)) {
            imgSelected.setVisibility(View.VISIBLE);
            tvDay.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            imgSelected.setVisibility(View.INVISIBLE);
            tvDay.setTextColor(ContextCompat.getColor(context, R.color.gray1));
        }
        // Placeholder cells show no text but still take a grid slot.
        if (list.get(position).day <= 0) {
            tvDay.setText("");
        } else {
            tvDay.setText(list.get(position).day + "");
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on placeholder cells are ignored and leave the selection unchanged.
                if (list.get(position).day <= 0) {
                    return;
                }
                // Storing the new date and notifying re-runs getView for every cell, which moves
                // the highlight from the old day to the new one.
                chooseDate = list.get(position).getDate();
                notifyDataSetChanged();
                if (list.get(position).day <= 0) {
                    return;
                }
                // Without a listener a tap only changes the highlight.
                if (click != null) {
                    click.onItemClick(list.get(position));
                }
            }
        });
        return convertView;
    }


    /**
     * 单击事件
     */
    public interface MyClick {
        void onItemClick(DateBean item);
    }

    MyClick click;

    public void setClick(MyClick click) {
        this.click = click;
    }
}
