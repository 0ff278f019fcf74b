/*
 * Shows one CourseFileBean as a single title row inflated from item_course_file, and reports taps
 * on that title through the MyClick handed over by CourseFileAdapter.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CourseFileViewHolder extends BaseViewHolder<CourseFileBean> {


    private TextView tv_title;

    CourseFileAdapter.MyClick click;

    public void setClick(CourseFileAdapter.MyClick click) {
        this.click = click;
    }



    public CourseFileViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_course_file);

        tv_title = $(R.id.tv_title);

    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(final CourseFileBean data) {
        tv_title.setText(data.getTitle());
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onItemClick(data);
            }
        });
    }
}
