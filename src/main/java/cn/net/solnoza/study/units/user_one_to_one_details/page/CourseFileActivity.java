/*
 * Shows a list of course files handed over by the caller and opens a tapped file's download link
 * in another app. The list arrives as a serializable extra named "data", read in initData;
 * initView passes that same list to the adapter, so it depends on initData having run first.
 * Pull-to-refresh and doBusiness both call constructUnitData. onConstructUnitData only stops the
 * refresh spinner and ignores its arguments, so the rows are always the ones passed in and never
 * come from unit data.
 */
package cn.net.solnoza.study.units.user_one_to_one_details.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.user_one_to_one_details.adapter.CourseFileAdapter;
import cn.net.solnoza.study.units.user_one_to_one_details.model.CourseFileBean;
import cn.net.solnoza.study.utils.CommonUtil;

import java.util.ArrayList;

public class CourseFileActivity extends BaseActivity {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.erv_course)
    RecyclerView ervCourse;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Course files to list. Set only from the launching intent and not changed afterwards in this
     * class.
     */
    ArrayList<CourseFileBean> data;

    @Override
    public void initData(Bundle savedInstanceState) {
        // One2OneDetailActivity puts an ArrayList of CourseFileBean under this key when a room's
        // file link is tapped, which is what this cast expects.
        data = (ArrayList<CourseFileBean>) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView(final Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        // Resolves the "{icon.back}" template through the app style and tints it before showing it
        // in the top-left icon.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr("{icon.back}"), Style.gray2, ivTopbarLeft);

        tvTopbarTitle.setText("学习资料");
        ivTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon just closes this screen and returns no result to the caller.
                finish();
            }
        });
        srl.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                constructUnitData();
            }
        });
        ervCourse.setLayoutManager(new LinearLayoutManager(this));
        CourseFileAdapter adapter = new CourseFileAdapter(this);
        ervCourse.setAdapter(adapter);
        // The adapter is filled once here from the intent list, and a refresh leaves it unchanged.
        adapter.addAll(data);
        adapter.setClick(new CourseFileAdapter.MyClick() {
            @Override
            public void onItemClick(CourseFileBean bean) {
                // The download string is parsed as a URI and sent with ACTION_VIEW, so the system
                // chooses which installed app opens or fetches the file.
                Uri uri = Uri.parse(bean.getDownload());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_list;
    }


    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean success, String rt) {
        // Unit data is not used on this screen; this callback only ends the refresh animation.
        srl.setRefreshing(false);
    }

    @Override
    public void reload(String unitKey) {

    }
}
