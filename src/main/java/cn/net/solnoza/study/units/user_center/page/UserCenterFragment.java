/*
 * Renders the user center screen from unit data: a header with circular avatar, nickname and
 * mobile, a horizontal button row, and two button grids. onConstructUnitData drives it. Header
 * values are read off the main thread and then drawn on it, while the menus are built at once from
 * data.pages.main.btnlist, whose entries 0, 1 and 2 feed the row, the first grid and the second
 * grid. Taps run a Pdu.cmd command, open the settings or info activity with page config strings
 * cached from the same data, or call the logout API. The data is rebuilt when the fragment is
 * shown again or reload is called.
 */
package cn.net.solnoza.study.units.user_center.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;
import cn.net.solnoza.study.ui.base.BaseMainFragment;
import cn.net.solnoza.study.units.user_center.adapter.UserCenterBtnAdapter;
import cn.net.solnoza.study.units.user_center.adapter.UserCenterGrid1Adapter;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.widgets.MyGridView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserCenterFragment extends BaseMainFragment {
    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.iv_arrow_r)
    ImageView ivArrowR;
    @BindView(R.id.ivBg)
    ImageView iv_bg;
    @BindView(R.id.ll_user_intro)
    LinearLayout llUserIntro;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R.id.gridMenu1)
    MyGridView gridMenu1;
    @BindView(R.id.gridMenu2)
    MyGridView gridMenu2;


    /**
     * Page config strings from data.pages, cached by the last onConstructUnitData so click
     * handlers can pass them to the info and settings activities. They are null until that parse
     * has run.
     */
    private String pages_userinfo;
    private String pages_userinfo_nickname;
    private String pages_userinfo_mobile;
    private String pages_userinfo_password;
    private String pages_setting;
    private UserCenterBtnAdapter btnAdapter;
    /**
     * Both grid adapters are replaced on every onConstructUnitData with fresh ones over btnlist
     * entry 1 or entry 2, and both use the same adapter class.
     */
    private UserCenterGrid1Adapter grid1Adapter;
    private UserCenterGrid1Adapter grid2Adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against a container. bind must run before initView, because initView styles the bound
        // views.
        View view = inflater.inflate(R.layout.fragment_user_center, null);
        ButterKnife.bind(this, view);
        initView();
        // initData has an empty body, so no content is loaded at creation time.
        initData();

        return view;
    }

    private void initView() {
        // 背景
        iv_bg.setBackgroundColor(Style.themeA1);
        tvUserNickName.setTextColor(Style.white1);
        tvUserNickName.setTextSize(SkbApp.style.fontsize(50, false));

        tvUserMobile.setTextColor(Style.white1);
        tvUserMobile.setTextSize(SkbApp.style.fontsize(24 , false));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data is rebuilt with the LOCAL argument only when the fragment becomes visible again, so
        // hiding it does no work.
        if (!hidden) {
            constructUnitData(LOCAL);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first build of the unit data runs once the host activity exists, using the
        // no-argument form rather than LOCAL.
        constructUnitData();
    }

    /**
     * These header values are written on the io thread inside onConstructUnitData and read later
     * on the main thread. The observeOn hop makes those reads happen after the onNext that follows
     * the writes.
     */
    private String portrait_url;
    private String nickname;
    private String mobile;

    private String topbarTitle;


    @Override
    public void onConstructUnitData(String unitData, boolean ok, String errmsg) {
        // The unit JSON is parsed once and read by both the background task and the menu code
        // below. The menu code runs right away on the calling thread without waiting for that
        // task.
        final JSONObject pbUnitDataJsonObj = JsonUtil.toJSONObject(unitData);

        // Header work has two parts. The io-thread part pulls every string out of the JSON, then a
        // single empty onNext signals the main-thread part to draw them; nothing else is emitted.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                pages_userinfo = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.userinfo");
                pages_userinfo_nickname = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.userinfo_nickname");
                pages_userinfo_mobile = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.userinfo_mobile");
                pages_userinfo_password = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.userinfo_password");
                pages_setting = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.setting");

                // topbar is fetched as a string and parsed again into an object before its title
                // is read.
                JSONObject topbarObj = JsonUtil.toJSONObject(JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.topbar"));
                topbarTitle = JsonUtil.getJsonData(topbarObj, "title");

                // 个人头像
                portrait_url = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.userinfo.portrait");
                // Each header value is replaced by the result of Pdu.dp.str on it, and that result
                // is what the header shows.
                portrait_url = Pdu.dp.str(portrait_url);
                // 用户昵称
                nickname = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.userinfo.nickname");
                nickname = Pdu.dp.str(nickname);
                // 手机号码
                mobile = JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.userinfo.mobile");
                mobile = Pdu.dp.str(mobile);
                subscriber.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void call(String s) {
                        RequestOptions options = new RequestOptions();
                        // The portrait is circle-cropped through GlideCircleTransform, while the
                        // Glide request itself uses the application context rather than the
                        // fragment.
                        options.transform(new GlideCircleTransform(ivUserHead
                                .getContext()));
                        Glide.with(SkbApp.getmContext())
                                .load(portrait_url)
                                .apply(options)
                                .into(ivUserHead);

                        tvUserNickName.setText(nickname);
                        tvUserMobile.setText(mobile);
                    }
                });


        final JSONArray menuJsonArray = JsonUtil.toJSONArray(JsonUtil.getJsonData(pbUnitDataJsonObj, "data.pages.main.btnlist"));

        // Clearing first stops repeat calls from stacking duplicate row items. If btnlist is
        // missing, the row stays empty and the grids keep their earlier adapters.
        llMenu.removeAllViews();

        if (menuJsonArray == null) {
            return;
        }
        // Entry 0 holds the horizontal row's buttons. Each is inflated, styled, labelled, and
        // given an icon whose source is mapped through the style's iconStr before Glide loads it.
        final JSONArray columnsJsonArr = menuJsonArray.getJSONArray(0);
        for (int i =0; i < columnsJsonArr.size(); i++) {
            View item = View.inflate(getActivity(), R.layout.view_user_center_menu_item, null);
            LinearLayout llItem = (LinearLayout)item.findViewById(R.id.ll_menu_item);
            ImageView ivIcon = (ImageView)item.findViewById(R.id.iv_menu);
            TextView tvTitle = (TextView)item.findViewById(R.id.tv_menu);

            tvTitle.setTextColor(Style.gray2);
            tvTitle.setTextSize(SkbApp.style.fontsize(28 , false));

            JSONObject childJson = columnsJsonArr.getJSONObject(i);
            // icon
            String icon = childJson.getString("icon");
            icon = SkbApp.style.iconStr(icon);
            Glide.with(SkbApp.getmContext()).load(icon).into(ivIcon);

            tvTitle.setText(childJson.getString("label"));

            // Without cmd_click, both values stay empty strings, and those still reach Pdu.cmd.run
            // on tap. With it, param is serialised back to a JSON string.
            String cmdType = "";
            String param = "";
            JSONObject cmd_click = childJson.getJSONObject("cmd_click");
            if (cmd_click != null){
                cmdType= cmd_click.getString("cmdType");

                param= cmd_click.getJSONObject("param").toJSONString();
            }
            llItem.setOnClickListener(new MenuItemOnClick(cmdType, param));

            llMenu.addView(item);

            // Spacers go only between neighbours, never after the last item. Three items give
            // item, spacer, item, spacer, item. Each spacer has zero width and weight 1, so the
            // spacers share the row's free width.
            if (i< columnsJsonArr.size()-1) {
                View line = new View(getContext());
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(0, 1, 1);
                line.setLayoutParams(lineParams);
                llMenu.addView(line);
            }
        }


        grid1Adapter = new UserCenterGrid1Adapter(getContext(), menuJsonArray.getJSONArray(1));
        gridMenu1.setAdapter(grid1Adapter);


        grid2Adapter = new UserCenterGrid1Adapter(getContext(), menuJsonArray.getJSONArray(2));
        gridMenu2.setAdapter(grid2Adapter);

        // Each grid tap re-reads its entry from btnlist entry 1 by position, so positions must
        // index the same array the adapter was built from.
        gridMenu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final JSONObject item = menuJsonArray.getJSONArray(1).getJSONObject(i);
                String type = JsonUtil.getJsonData(item, "type");
                String cmdType = JsonUtil.getJsonData(item, "cmd_click.cmdType");
                String param = JsonUtil.getJsonData(item, "cmd_click.param");
                // normal, download_my, coupon_my and subject all simply run the item's cmd_click.
                // user_setting and logout are handled here, and any other type does nothing.
                if ("normal".equals(type) || "download_my".equals(type) || "coupon_my".equals(type) ) {
                    Pdu.cmd.run(activity, cmdType, param);
                } else {
                    switch (type) {
                        case "subject":
                            Pdu.cmd.run(activity, cmdType, param);
                            break;
                        case "user_setting":
                            // Settings receives the base unit and the cached setting page config.
                            // It is started on the activity with request code 1, the same code the
                            // info screen uses, so the result goes to the activity.
                            Intent intent = new Intent(activity, UserCenterSettingActivity.class);
                            intent.putExtra("unit", activity.baseUnit);
                            intent.putExtra("pages_setting", pages_setting);
                            activity.startActivityForResult(intent, 1);
                            break;
                        case "logout":
                            // Logout calls the unit's logout API with empty params. The returned
                            // rt.d.cmd_next command runs only when rt.s is true, and an error
                            // shows its text in an Alert.
                            new Api(baseUnit.unitKey, "logout", "", new ApiCallBack() {
                                @Override
                                public void onResponse(String s, boolean isOk) {
                                    JSONObject rtObj = JsonUtil.toJSONObject(s).getJSONObject("rt");
                                    if (rtObj.getBooleanValue("s")) {
                                        JSONObject cmd = rtObj.getJSONObject("d").getJSONObject("cmd_next");
                                        String cmdType = cmd.getString("cmdType");
                                        String param = cmd.getJSONObject("param").toJSONString();
                                        Pdu.cmd.run(activity, cmdType, param);
                                    }
                                }

                                @Override
                                public void onError(String s) {
                                    Alert.open(s);
                                }
                            }).request();
                            break;
                    }
                }
            }
        });
        // This is the same dispatch as the first grid, but over btnlist entry 2, so any change to
        // type handling must be made in both listeners.
        gridMenu2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

                final JSONObject item = menuJsonArray.getJSONArray(2).getJSONObject(position);
                final String type = JsonUtil.getJsonData(item, "type");
                String cmdType = JsonUtil.getJsonData(item, "cmd_click.cmdType");
                String param = JsonUtil.getJsonData(item, "cmd_click.param");
                if ("normal".equals(type) || "download_my".equals(type) || "coupon_my".equals(type)) {
                    Pdu.cmd.run(activity, cmdType, param);
                } else {
                    switch (type) {
                        case "subject":
                            Pdu.cmd.run(activity, cmdType, param);
                            break;
                        case "user_setting":
                            Intent intent = new Intent(activity, UserCenterSettingActivity.class);
                            intent.putExtra("unit", activity.baseUnit);
                            intent.putExtra("pages_setting", pages_setting);
                            activity.startActivityForResult(intent, 1);
                            break;
                        case "logout":
                            new Api(baseUnit.unitKey, "logout", "", new ApiCallBack() {
                                @Override
                                public void onResponse(String s, boolean isOk) {
                                    JSONObject rtObj = JsonUtil.toJSONObject(s).getJSONObject("rt");
                                    if (rtObj.getBooleanValue("s")) {
                                        JSONObject cmd = rtObj.getJSONObject("d").getJSONObject("cmd_next");
                                        String cmdType = cmd.getString("cmdType");
                                        String param = cmd.getJSONObject("param").toJSONString();
                                        Pdu.cmd.run(activity, cmdType, param);
                                    }
                                }

                                @Override
                                public void onError(String s) {
                                    Alert.open(s);
                                }
                            }).request();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Captures one row item's command when the row is built, so each item's tap runs its own
     * command against the current activity.
     */
    private class MenuItemOnClick implements View.OnClickListener {
        private String cmdType;
        private String param;
        public MenuItemOnClick(String cmdType, String param){
            this.cmdType = cmdType;
            this.param = param;
        }

        @Override
        public void onClick(View view) {
            Pdu.cmd.run(getActivity(), cmdType, param);
        }
    }

    @Override
    public void reload(String param) {
        // Reload ignores its param and rebuilds from LOCAL, the same path used when the fragment
        // is shown again.
        constructUnitData(LOCAL);
    }

    /**
     * A header tap opens the info screen with the four userinfo page configs, which are still null
     * if the first parse has not finished.
     */
    @OnClick({R.id.ll_user_intro})
    public void onClick() {

        Intent intent = new Intent(activity, UserCenterInfoActivity.class);
        intent.putExtra("unit", activity.baseUnit);
        intent.putExtra("pages_userinfo", pages_userinfo);
        intent.putExtra("pages_userinfo_mobile", pages_userinfo_mobile);
        intent.putExtra("pages_userinfo_nickname", pages_userinfo_nickname);
        intent.putExtra("pages_userinfo_password", pages_userinfo_password);
        activity.startActivityForResult(intent, 1);
    }


    private void initData() {

    }
}
