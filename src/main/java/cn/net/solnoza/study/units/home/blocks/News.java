/*
 * Builds the headlines block of the home page from a block config object and from the news list
 * stored under "p.home_block.news.<subject group>". Entries are kept when their area list holds
 * "all" or the user's area. Kept entries are turned into HomeNewsBean rows and shown in
 * holder.listView. A row tap opens the item's url through the list command, with the url written
 * into that command's param, while the header button runs its own command. setUI returns whether
 * any row is shown.
 */
package cn.net.solnoza.study.units.home.blocks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.home.adapter.HomeNewsAdapter;
import cn.net.solnoza.study.units.home.model.HomeNewsBean;
import cn.net.solnoza.study.units.home.adapter.HomeHolder;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 头条
 */
public class News {

    public static boolean setUI(HomeHolder.NewsViewHolder holder, Context context, JSONObject jsonObject) {
        holder.tvAll.setTextColor(Style.gray2);
        String title = jsonObject.getString("title");
        String btnLabel = JsonUtil.getJsonData(jsonObject, "btn.label");
        String btnCmd = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.cmdType");
        String btnParam = JsonUtil.getJsonData(jsonObject, "btn.cmd_click.param");
        String listText = JsonUtil.getJsonData(jsonObject, "list.text");
        String listCmd = JsonUtil.getJsonData(jsonObject, "list.cmd_click.cmdType");
        String listParam = JsonUtil.getJsonData(jsonObject, "list.cmd_click.param");
        holder.tvTitle.setText(title);
        holder.tvAll.setText(btnLabel);
        // Stays false when no news array is stored for the group; in that case llView's visibility
        // is left as it was.
        boolean visible = false;

        // 用户设置区域
        String user_area = Pdu.dp.get("p.user.setting.area");
        // 用户设置 科目
        String user_subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        JSONArray jsonArray = Pdu.dp.getJsonArray("p.home_block.news." + user_subjectgroup);
        if (jsonArray != null) {
            List<HomeNewsBean> newsBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject entry = jsonArray.getJSONObject(i);
                // Area matching compares whole elements. ["all"] matches every user, while ["x",
                // "y"] matches only a user whose area is "x" or "y".
                if (entry.getJSONArray("area").contains("all") || entry.getJSONArray("area").contains(user_area)) {
                    HomeNewsBean homeNewsBean = new HomeNewsBean();
                    homeNewsBean.tag = entry.getString("tag");
                    homeNewsBean.time = entry.getString("time");
                    homeNewsBean.title = entry.getString("title");
                    homeNewsBean.url = entry.getString("url");
                    // The count text is the entry's number followed by listText; for example, "12"
                    // and "T" give "12T".
                    homeNewsBean.number = entry.getString("number") + listText;
                    newsBeans.add(homeNewsBean);
                }
            }
            if (newsBeans.size() > 0) {
                CommonUtil.setRvVisibility(true, holder.llView);
                HomeNewsAdapter adapter = new HomeNewsAdapter(context, newsBeans);
                holder.listView.setAdapter(adapter);
                visible = true;
                holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped row's url gets the app key, this device's client code and a
                        // version appended, each joined with "&". updateNode then places that url
                        // at options.constructParam.wv.url inside listParam, and the returned
                        // param is what listCmd runs with.
                        String url = newsBeans.get(position).url + "&appkey=szh.study&clientcode=" + CommonUtil.getclientcode(context.getApplicationContext()) + "&ver=a_1.0.1.5";
                        Log.e("TAG", "onItemClick: " + url);
                        String updateParam = Pdu.dp.updateNode(listParam, "options.constructParam.wv.url", url);
                        Pdu.cmd.run(context, listCmd, updateParam);
                    }
                });
            } else {
                CommonUtil.setRvVisibility(false, holder.llView);
                visible = false;
            }
        }
        // Bound on every call, whether or not any news was found.
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, btnCmd, btnParam);
            }
        });
        return visible;
    }
}
