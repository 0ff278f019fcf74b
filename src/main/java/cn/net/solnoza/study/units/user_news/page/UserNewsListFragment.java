/*
 * Shows one tab's paged news list with pull-to-refresh, load-more and item clicks. newInstance
 * packs the tag id, unit key and unit data into arguments that onCreate reads back. onCreateView
 * reads the empty-list text and the click command from the unit data, and onActivityCreated sets
 * up the list and starts the first load. Refresh and load-more both go through getNewsList, which
 * keeps last_id as the paging cursor and either replaces or appends rows. A click puts the item's
 * wv into the click command.
 */
package cn.net.solnoza.study.units.user_news.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseFragment;
import cn.net.solnoza.study.units.user_news.adapter.UserNewsAdapter;
import cn.net.solnoza.study.units.user_news.model.UserNewsBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

public class UserNewsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.erv_news)
    EasyRecyclerView ervNews;
    @BindView(R.id.erv_newslinear)
    LinearLayout ervlinear;

    /**
     * param1 holds the tag id, param2 the unit key and param3 the unit data, in the order
     * newInstance takes them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String listParam;
    private String listCmdType;

    /**
     * Id of the last shown row, sent as the paging cursor; an empty value means the list starts
     * from the top.
     */
    private String last_id = "";

    View emptyView;
    String tagsId;
    String unitKey;
    String unitData;
    private UserNewsAdapter userNewsAdapter;

    /**
     * Set in onAttach. The layout manager, adapter, API calls and click commands all need it.
     */
    private Activity activity;

    public UserNewsListFragment() {

    }

    public static UserNewsListFragment newInstance(String param1, String param2, String param3) {
        //静态方法 穿值
        UserNewsListFragment fragment = new UserNewsListFragment();
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }


    //接受参数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagsId = getArguments().getString(ARG_PARAM1);
            unitKey = getArguments().getString(ARG_PARAM2);
            unitData = getArguments().getString(ARG_PARAM3);
        }
    }


    UserNewsListFragment fragment;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_news_list, null);
        ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    /**
     * Needs the bound views and the activity, so it runs in onActivityCreated. It must come before
     * onRefresh, which uses userNewsAdapter.
     */
    private void initData() {
        //recyclerView
        ervlinear.setBackgroundColor(Style.gray5);
        ervNews.setLayoutManager(new LinearLayoutManager(activity));
        // Rows are separated by 10dp gaps in gray5, the same colour as the container behind the
        // list.
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray5, DensityUtil.dp2px(activity, 10));
        //去除最后条目中的line
        itemDecoration.setDrawLastItem(false);
        ervNews.addItemDecoration(itemDecoration);
        ervNews.setRefreshListener(this);
        // Shows the spinner at once for the first load, which onActivityCreated starts.
        ervNews.setRefreshing(true);

        userNewsAdapter = new UserNewsAdapter(activity);
        ervNews.setAdapter(userNewsAdapter);
        // When the list is scrolled to its end, the load-more footer appears and fetches the next
        // page with type "down".
        userNewsAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNewsList("down");
            }
        });
        userNewsAdapter.setNoMore(R.layout.view_nomore);
        userNewsAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        onRefresh();

    }

    private void initRecyclerView() {

        // unitData comes from the arguments read in onCreate, which runs before onCreateView.
        JSONObject objectUnit = JsonUtil.toJSONObject(unitData);
        String noItemText = JsonUtil.getJsonData(objectUnit, "data.list.noitem");

        //列表点击的命令与参数 从单元数据中取出
        listCmdType = JsonUtil.getJsonData(objectUnit, "data.list.cmd_listclick.cmdType");
        listParam = JsonUtil.getJsonData(objectUnit, "data.list.cmd_listclick.param");


        //列表数据为空的显示view
        emptyView = CommonUtil.getEmptyView(noItemText);

    }


    /**
     * No request is made when unitKey is null or empty, because unitKey is the unit every request
     * goes to; the spinner then stops.
     */
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(unitKey)) {
            getNewsList("up");
        } else {
            ervNews.setRefreshing(false);
        }
    }


    private void getNewsList(final String type) {

        // For "down" the cursor is the id of the current last row. For example, 20 rows whose last
        // id is "a9" give last_id "a9". With no rows, the previous cursor is kept, and any other
        // type starts again from an empty cursor.
        if ("down".equals(type)) {
            int count = userNewsAdapter.getCount();
            if (count > 0) {
                last_id = userNewsAdapter.getItem(count - 1).id;
            }
        } else {
            last_id = "";
        }

        JSONObject jsonObject = new JSONObject();
        // An empty cursor is sent as null rather than as an empty string.
        jsonObject.put("last_id", TextUtils.isEmpty(last_id) ? null : last_id);
        jsonObject.put("type", type);
        jsonObject.put("tag_id", tagsId);

        String argString = jsonObject.toJSONString();
        new Api(unitKey, "get_news_list", argString, new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                // A refresh stops the spinner and clears the old rows before the reply is checked,
                // so the new page replaces the list and a failed refresh leaves it empty. A "down"
                // reply is appended after the existing rows.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                    userNewsAdapter.clear();
                }
                JSONObject resultObject = JsonUtil.toJSONObject(response);
                if (resultObject != null) {

                    JSONObject rt = resultObject.getJSONObject("rt");
                    boolean success = rt.getBooleanValue("s");
                    JSONObject d = rt.getJSONObject("d");

                    if (success) {
                        JSONArray beans = d.getJSONArray("data");//d下面的data
                        List<UserNewsBean> beanList = beans.toJavaList(UserNewsBean.class);

                        userNewsAdapter.addAll(beanList);

                        // The empty view appears only when no rows remain after adding and the
                        // unit data gave an empty-list view.
                        if (userNewsAdapter.getAllData().size() == 0){
                            if (emptyView != null){
                                ervNews.setEmptyView(emptyView);
                                ervNews.showEmpty();
                            }
                        }

                    } else {
                        //通知数据加载停止  不想挂载 直接停止
                        userNewsAdapter.pauseMore();
                        String msg = d.getString("msg");
                        Alert.open(msg);
                    }
                }else{
                    // When toJSONObject gives null, load-more stops without an alert.
                    userNewsAdapter.pauseMore();
                }
            }

            @Override
            public void onError(String errMsg) {
                Alert.open(errMsg);
                // Only a refresh has a spinner to stop; a failed "down" request shows just the
                // alert.
                if ("up".equals(type)) {
                    ervNews.setRefreshing(false);
                }

            }
        }, activity).request();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onItemClick(int position) {

        // The item's wv is serialized to JSON and written into the template param at
        // options.constructParam.wv. Every item therefore runs the same command from the unit
        // data, differing only in wv.
        UserNewsBean bean = userNewsAdapter.getItem(position);

        //取出条目的wv
        String wvJson = JSONObject.toJSONString(bean.wv);
        //通过dp工具类 更新参数中的wv节点
        String itemParam = Pdu.dp.updateNode(listParam, "options.constructParam.wv", wvJson);
        Pdu.cmd.run(activity, listCmdType, itemParam);

    }
}
