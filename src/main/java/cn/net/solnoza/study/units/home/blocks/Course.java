/*
 * Shows two courses at a time from the list configured for the user's current subject, with a
 * button that steps to the next pair. Course ids come from the home block data. Each course's
 * details are read from its own course node and turned into a HomeCourseBean with a price and a
 * view count. The static list and index keep the visible page between calls, and clicking a course
 * runs a command taken from the block config. The result is true when at least one course is
 * shown.
 */
package cn.net.solnoza.study.units.home.blocks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.home.adapter.HomeCourseAdapter;
import cn.net.solnoza.study.units.home.model.HomeCourseBean;
import cn.net.solnoza.study.units.home.adapter.HomeHolder;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Course {
    /**
     * Shared by every call and by the item click listener; the adapter is handed this same list.
     */
    public static List<HomeCourseBean> list = new ArrayList<>();
    /**
     * Start of the visible pair within the full course list. It is kept across calls, so a rebuild
     * shows the same pair.
     */
    public static int index = 0;
    
    public static boolean setUI(final HomeHolder.CourseViewHolder holder, final Context context, JSONObject blocks_Object) {
        holder.tvReplace.setTextColor(Style.gray2);
        String iconKey = JsonUtil.getJsonData(blocks_Object,"icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(iconKey),Style.gray2,holder.ivReplace);
        String title = JsonUtil.getJsonData(blocks_Object,"title");
        holder.tvTitle.setText(title);
        final String titleRight = JsonUtil.getJsonData(blocks_Object,"text");
        holder.tvReplace.setText(titleRight);
        final String currency = JsonUtil.getJsonData(blocks_Object,"list.currency");
        final String text = JsonUtil.getJsonData(blocks_Object,"list.text");
        final String itemCmdType = JsonUtil.getJsonData(blocks_Object, "list.cmd_click.cmdType");
        final String itemParam = JsonUtil.getJsonData(blocks_Object, "list.cmd_click.param");
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        JSONArray arrayList = Pdu.dp.getJsonArray("p.home_block.course." + subjectKey);
        boolean visiable = false;
        if (arrayList != null) {
            // Courses per page.
            int num = 2;
            final List<HomeCourseBean> setList = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                JSONObject itemObject = Pdu.dp.getJsonObject("p.course." + arrayList.getString(i));
                HomeCourseBean courseBean = new HomeCourseBean();
                // Free courses show the free label. Others show the currency text followed by the
                // amount of the first entry in case_list.
                if (itemObject.getString("usability").equals("free")) {
                    courseBean.price = "免费";
                } else {
                    JSONObject caseObject = itemObject.getJSONArray("case_list").getJSONObject(0);
                    String price = caseObject.getString("amount");
                    courseBean.price = currency + price;
                }
                courseBean.img = itemObject.getString("home_img");
                courseBean.name = itemObject.getString("name");
                courseBean.no = itemObject.getString("no");
                courseBean.num = itemObject.getString("view_number") + text;
                
                setList.add(courseBean);
                
            }
            
            // An index left past the end by a longer list starts again at the first page.
            if (index >= setList.size()) {
                index = 0;
            }
            list.clear();
            // Copies at most num items starting from index and stops at the list end. With five
            // courses, index 0 shows items 0 and 1, index 2 shows items 2 and 3, and index 4 shows
            // only item 4.
            for (int i = index; i < (index + num > setList.size() ? setList.size() : index + num); i++) {
                list.add(setList.get(i));
            }
            if (list.size() > 0) {
                visiable = true;
                CommonUtil.setRvVisibility(true, holder.llView);
                HomeCourseAdapter courseAdapter = new HomeCourseAdapter(context, list);
                holder.listView.setAdapter(courseAdapter);
                
                holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The clicked course's no is written into options.constructParam.id of the
                        // command parameter template.
                        String param = Pdu.dp.updateNode(itemParam, "options.constructParam.id", list.get(position).no);
                        Pdu.cmd.run(context, itemCmdType, param);
                    }
                });
                
                // The button only appears when there are more courses than fit on one page.
                if (setList.size() > num) {
                    holder.llReplace.setVisibility(View.VISIBLE);
                    
                } else {
                    holder.llReplace.setVisibility(View.GONE);
                    
                }
            } else {
                visiable = false;
                CommonUtil.setRvVisibility(false, holder.llView);
            }
            
            holder.llReplace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    // Advances one page and wraps. With five courses, index 4 becomes 6, which is
                    // past the end, so it returns to 0; setUI then redraws with that index.
                    index = index + num;
                    if (index >= setList.size()) {
                        index = 0;
                    }
                    setUI(holder, context, blocks_Object);
                }
            });
        } else {
            visiable = false;
            CommonUtil.setRvVisibility(false, holder.llView);
            
        }
        return visiable;
    }
}
