/*
 * Shows a month calendar grid for picking a class date and returns the picked date to the screen
 * that started it. initData reads the icon URL, the preselected date and the list of class dates
 * from the launching intent. initView binds the views, sets up the top bar, and passes those
 * values to CalanderAdapter along with the current year and month. The previous and next arrows
 * move the shared year and month fields and push them to the adapter. Tapping a day sets RESULT_OK
 * with a "selectDate" extra and closes the screen.
 */
package cn.net.solnoza.study.units.user_small_class.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_small_class.adapter.CalanderAdapter;
import cn.net.solnoza.study.units.user_small_class.model.DateBean;
import cn.net.solnoza.study.utils.CommonUtil;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.Calendar;
import java.util.List;

public class ChooseDateActivity extends BaseActivity {

    String back_url;

    String selectDate;//初始选中的日期的数据

    /**
     * Read from the "dates" extra with an unchecked cast; it is null when the extra is absent.
     */
    List<String> couresDate;//当前是那个课程下面的，当前课程上课日期返回数据

    /**
     * The year and zero-based month now shown; both arrows change them, and the header shows month
     * + 1.
     */
    int year;
    int month;

    CalanderAdapter adapter;

    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.llToKeFu)
    LinearLayout llToKeFu;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.ivKeFu)
    ImageView ivKeFu;
    @BindView(R.id.llKeFu)
    LinearLayout llKeFu;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.tv_topbar_course_mark)
    ImageView tvTopbarCourseMark;
    @BindView(R.id.tv_topbar_course_text)
    TextView tvTopbarCourseText;
    @BindView(R.id.tv_topbar_course_right)
    LinearLayout tvTopbarCourseRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.img_last)
    ImageView imgLast;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.grid_view)
    GridView gridView;

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_date;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Supplies the left top-bar icon, which initView tints with Style.gray2.
        back_url = getIntent().getStringExtra("back_url");
        selectDate = getIntent().getStringExtra("selectDate");
        couresDate = (List<String>) getIntent().getSerializableExtra("dates");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // This must run before any bound field is used. initView also relies on initData having
        // already filled selectDate and couresDate.
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));

        topbarUnderline.setBackgroundColor(Style.gray4);
        barLayout.setBackgroundColor(Style.white1);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);
        tvTopbarTitle.setText("我的课程表");

        ivTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts on the device's current month in its default time zone.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        tvDate.setText(year + "年" + (month + 1) + "月");

        adapter = new CalanderAdapter(this, year, month, selectDate, couresDate);
        gridView.setAdapter(adapter);

        adapter.setClick(new CalanderAdapter.MyClick() {

            @Override
            public void onItemClick(DateBean bean) {
                Intent intent = new Intent();
                // The date goes back as zero-padded year-month-day text from DateBean.getDate.
                intent.putExtra("selectDate", bean.getDate());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        });
        imgLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping back from month 0 wraps to month 11 of the previous year, so the header
                // moves from month 1 of one year to month 12 of the year before.
                if (month <= 0) {
                    year--;
                    month = 11;
                } else {
                    month--;
                }
                tvDate.setText(year + "年" + (month + 1) + "月");
                adapter.setYearAndMonth(year, month);
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping forward from month 11 wraps to month 0 of the next year; from any other
                // month it just adds one.
                if (month >= 11) {
                    year++;
                    month = 0;
                } else {
                    month++;
                }
                tvDate.setText(year + "年" + (month + 1) + "月");
                adapter.setYearAndMonth(year, month);
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void reload(String name) {

    }

    @Override
    public void onConstructUnitData(String unitData, boolean success, String json) {

    }

    @Override
    public void onBackPressed() {
        // Finishing without calling setResult leaves the caller with RESULT_CANCELED and no date.
        finish();
    }
}
