/*
 * initData builds two parallel lists, keys and names, from the area table filtered by the exam
 * group. initView shows the names and colours the row whose key equals city. A tap posts that
 * row's key through submit. Because keys and names are only ever appended together, one position
 * indexes both lists.
 */
package cn.net.solnoza.study.units.user_area.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The area picker of the subject page (constructParam {subject: exam group, city: current area}):
 * lists the group's areas; a tap saves the area on the server, whose next command closes the page
 * and reloads the one below.
 */
public class UserAreaActivity extends BaseActivity {

    /**
     * Parallel to names: keys.get(i) is the area key shown as names.get(i).
     */
    private final List<String> keys = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    /**
     * The area currently set, taken from constructParam; its row is drawn in the theme colour.
     */
    private String city;

    @Override
    public int bindLayout() {
        return R.layout.activity_s_s_g;
    }

    @Override
    public void initData(Bundle extras) {
        JSONObject param = JsonUtil.toJSONObject(unit.constructParam);
        city = JsonUtil.getJsonData(param, "city");
        // Stays null when no group's key matches subject, and in that case every area is listed.
        JSONArray groupAreas = null;
        for (Object o : Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup")) {
            // The loop does not stop at a match, so if several groups share the key, the last
            // group's areas are used.
            if (((JSONObject) o).getString("key").equals(JsonUtil.getJsonData(param, "subject"))) {
                groupAreas = ((JSONObject) o).getJSONArray("area");
            }
        }
        for (Object o : Pdu.dp.getJsonArray("p.area.area")) {
            JSONObject area = (JSONObject) o;
            // Order follows p.area.area, not the group's own list; e.g. group areas [b, a] over a
            // table [a, b, c] list a, then b.
            if (groupAreas == null || groupAreas.contains(area.getString("key"))) {
                keys.add(area.getString("key"));
                names.add(area.getString("name"));
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        CommonUtil.bindImgWithColor(SkbApp.style.icon("back"), Style.gray4, (ImageView) root.findViewById(R.id.iv_topbar_left));
        ((TextView) root.findViewById(R.id.tv_topbar_title)).setText("选择地区");
        root.findViewById(R.id.ll_topbar_Left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = root.findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_s_s_g, R.id.tv, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // The colour is set on every call because convertView may be a recycled row last
                // used for the selected area.
                tv.setTextColor(keys.get(position).equals(city) ? Style.themeA1 : Style.gray1);
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key is sent, not the display name.
                submit(keys.get(position));
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    private void submit(String area) {
        JSONObject param = new JSONObject();
        param.put("area", area);
        // Posts {"area": key} as this unit's "submit" action; city is not updated here, so the
        // highlight does not move on its own.
        new Api(unit.unitKey, "submit", param.toJSONString(), new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                JSONObject rt = JsonUtil.toJSONObject(response).getJSONObject("rt");
                // Only a true rt.s hands cmd_next's cmdType and param to Pdu.cmd.run; otherwise
                // d.msg is shown and nothing else happens.
                if (rt.getBooleanValue("s")) {
                    Pdu.cmd.run(UserAreaActivity.this, JsonUtil.getJsonData(rt, "d.cmd_next.cmdType"), JsonUtil.getJsonData(rt, "d.cmd_next.param"));
                } else {
                    Alert.open(JsonUtil.getJsonData(rt, "d.msg"));
                }
            }

            @Override
            public void onError(String msg) {
                // A request error shows the message passed in and leaves the list as it was.
                Alert.open(msg);
            }
        }, this).request();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {

    }

    @Override
    public void reload(String unitKey) {

    }
}
