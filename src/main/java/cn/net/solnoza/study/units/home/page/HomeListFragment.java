/*
 * One home-page tab that shows a vertical list of home blocks. The block config and subject key
 * come in through the fragment arguments under ARG_PARAM1 and ARG_PARAM2 and are read in onCreate.
 * onCreateView only inflates the list. onActivityCreated runs after it, picks the block list from
 * Pdu.dp and attaches a HomeAdapter configured with those two argument values.
 */
package cn.net.solnoza.study.units.home.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.ui.base.BaseFragment;
import cn.net.solnoza.study.units.home.adapter.HomeAdapter;
import cn.net.solnoza.study.units.home.model.HomeBlockBean;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class HomeListFragment extends BaseFragment {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    private String blocks_config;       // 首页显示块儿
    private String subjectKey;          // 默认科目
    private Activity activity;
    private View view;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments both fields stay null, and that null is still handed to the
            // adapter.
            blocks_config = getArguments().getString(ARG_PARAM1);
            subjectKey = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recyclerview_zjt, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        // recyclerView comes from onCreateView, so this must run after it; each new view gets its
        // own layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        String subjectGroup = Pdu.dp.get("p.user.setting.subjectgroup"); //当前学科组
        // The key is built from the current subject group, e.g. group g1 reads
        // c.other.block_list_sg.g1.
        JSONArray block_list_sg = Pdu.dp.getJsonArray("c.other.block_list_sg." + subjectGroup); //对应学科下的首页配置
        // An empty array is treated the same as a missing one.
        if (block_list_sg == null || block_list_sg.size() == 0) {      //没有对该学科单独的配置取公共的配置
            block_list_sg = Pdu.dp.getJsonArray("c.other.block_list");
        }
        // The array is written back to JSON text and parsed into HomeBlockBean objects, and each
        // one then derives its item type from its blockID.
        List<HomeBlockBean> homeBlockBeans = JsonUtil.toJSONArray(block_list_sg.toJSONString(), HomeBlockBean.class);

        // The adapter is built only once per fragment instance, so if onActivityCreated runs
        // again, the first block list is kept and given to the new view.
        if (adapter == null) {
            adapter = new HomeAdapter(homeBlockBeans, activity, recyclerView);
            adapter.setSubject(subjectKey);
            adapter.setConfig(blocks_config);
        }
        recyclerView.setAdapter(adapter);
    }
}
