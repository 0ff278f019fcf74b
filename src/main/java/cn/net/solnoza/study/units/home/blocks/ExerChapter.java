/*
 * Builds the home block that lists a subject's exercise chapters as a three-level tree and shows
 * the user's practice counts on each node. getData walks the point data into ExerBean0, ExerBean1
 * and ExerBean2 items. The trim methods load each node's own done, wrong and consolidate counts,
 * and parents add their children's totals on top. setUI feeds the tree to one HomeExerAdapter that
 * is kept across calls. It also wires a button that resumes the last recorded chapter by running
 * the block's command with that point's keys filled in. The result is true when the tree has at
 * least one top-level chapter.
 */
package cn.net.solnoza.study.units.home.blocks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.home.adapter.HomeExerAdapter;
import cn.net.solnoza.study.units.home.model.ExerBean0;
import cn.net.solnoza.study.units.home.model.ExerBean1;
import cn.net.solnoza.study.units.home.model.ExerBean2;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class ExerChapter {
    /**
     * Point data read once in the constructor. getData uses this copy, while the resume button
     * reads the subject's points again at click time.
     */
    JSONObject pointObject;
    RecyclerView OutrecyclerView;
    /**
     * Created on the first setUI and then reused; later calls only swap its data.
     */
    HomeExerAdapter adapter;
    private ArrayList<MultiItemEntity> list;
    
    public ExerChapter(RecyclerView OutrecyclerView) {
        
        this.OutrecyclerView = OutrecyclerView;
        pointObject = Pdu.dp.getJsonObject("p.point");
    }
    
    public boolean setUI(BaseViewHolder holder,final Activity context,final String subjectKey, final JSONObject blocks_Object) {
        TextView tvMy = holder.getView(R.id.tv_my);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        LinearLayout ll_view = holder.getView(R.id.ll_view);
        // Nested scrolling is turned off so the list scrolls along with the outer RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        list = getData(subjectKey);
        String content = JsonUtil.getJsonData(blocks_Object,"blocks_exer_chapter.content");
        if (adapter == null) {
            adapter = new HomeExerAdapter(list, OutrecyclerView,content,context,subjectKey);
            
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }
        // Covers the case where the holder hands in a different RecyclerView from the one the
        // adapter was first attached to.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        CommonUtil.setRvVisibility(list.size() != 0, ll_view);
        
        final JSONObject recordObject = Pdu.dp.getJsonObject("p.user.record.exercise.chapter." + subjectKey);
        
        // The resume button only shows when the user has a chapter exercise record for this
        // subject.
        if (recordObject == null) {
            tvMy.setVisibility(View.GONE);
        } else {
            tvMy.setVisibility(View.VISIBLE);
        }
        
        tvMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                {
                    // Only the subject's top-level points are searched for the recorded point; if
                    // none matches, nothing runs.
                    String point = recordObject.getString("point");
                    JSONArray childs = Pdu.dp.getJsonArray("p.point." + subjectKey);
                    
                    for (int i = 0; i < childs.size(); i++) {
                        JSONObject obj = childs.getJSONObject(i);
                        String key = obj.getString("key");
                        if (key.equals(point)) {
                            String sgKey = obj.getString("sg_key");
                            String spKey = obj.getString("sp_key");
                            
                            String cmdType = JsonUtil.getJsonData(blocks_Object, "blocks_exer_chapter.btn_right.cmd_click.cmdType");
                            String param = JsonUtil.getJsonData(blocks_Object, "blocks_exer_chapter.btn_right.cmd_click.param");
                            // Each step writes one value under options.constructParam of the
                            // command template. Together they pass subject_key, sg_key, sp_key and
                            // point to the command.
                            String param1 = genParam(param, "subject_key", subjectKey);
                            String param2 = genParam(param1, "sg_key", sgKey);
                            String param3 = genParam(param2, "sp_key", spKey);
                            String param4 = genParam(param3, "point", key);
                            
                            Pdu.cmd.run(context, cmdType, param4);
                            
                            break;
                        }
                        
                    }
                }
            }
        });
        
        return list.size() != 0;
    }
    
    /**
     * Counts roll up: each node keeps its own progress record and adds its children's totals. For
     * example, a chapter with done 3 whose two sections have done 2 and 4 ends with done 9.
     */
    private ArrayList<MultiItemEntity> getData(String subjectKey) {
        ArrayList<MultiItemEntity> listAll = new ArrayList<>();
        if (pointObject != null) {
            JSONArray array = pointObject.getJSONArray(subjectKey);
            for (int i = 0; array != null && i < array.size(); i++) {
                ExerBean0 exerBean0 = new ExerBean0();
                JSONObject object0 = array.getJSONObject(i);
                exerBean0.sg_key = object0.getString("sg_key");
                exerBean0.key = object0.getString("key");
                exerBean0.name = object0.getString("name");
                exerBean0.questiontotal = object0.getString("questiontotal");
                exerBean0.sp_key = object0.getString("sp_key");
                JSONArray array1 = object0.getJSONArray("child");
                // The node's own counts are loaded before its children are visited, so the child
                // sums add on top of them rather than being overwritten.
                exerBean0 = trimExer0(exerBean0);
                for (int j = 0; array1 != null && j < array1.size(); j++) {
                    JSONObject object1 = array1.getJSONObject(j);
                    ExerBean1 exerBean1 = new ExerBean1();
                    exerBean1.sg_key = object1.getString("sg_key");
                    exerBean1.key = object1.getString("key");
                    exerBean1.name = object1.getString("name");
                    exerBean1.questiontotal = object1.getString("questiontotal");
                    exerBean1.sp_key = object1.getString("sp_key");
                    JSONArray array2 = object1.getJSONArray("child");
                    exerBean1 = trimExer1(exerBean1);
                    for (int k = 0; array2 != null && k < array2.size(); k++) {
                        JSONObject object2 = array2.getJSONObject(k);
                        ExerBean2 exerBean2 = new ExerBean2();
                        exerBean2.sg_key = object2.getString("sg_key");
                        exerBean2.key = object2.getString("key");
                        exerBean2.name = object2.getString("name");
                        exerBean2.questiontotal = object2.getString("questiontotal");
                        exerBean2.sp_key = object2.getString("sp_key");
                        exerBean2 = trimExer2(exerBean2);
                        exerBean1.done += exerBean2.done;
                        exerBean1.wrong += exerBean2.wrong;
                        exerBean1.consolidate += exerBean2.consolidate;
                        exerBean1.addSubItem(exerBean2);
                    }
                    // childSize is the number of child entries in the data, or 0 when the child
                    // array is missing.
                    exerBean1.childSize = array2 == null ? 0 : array2.size();
                    exerBean0.done += exerBean1.done;
                    exerBean0.wrong += exerBean1.wrong;
                    exerBean0.consolidate += exerBean1.consolidate;
                    exerBean0.addSubItem(exerBean1);
                }
                exerBean0.childSize = array1 == null ? 0 : array1.size();
                listAll.add(exerBean0);
            }
        }
        return listAll;
    }
    
    /**
     * Each trim method fills the three counts from the progress node for the bean's key. Without
     * such a node, the counts keep the values they already hold.
     */
    private ExerBean0 trimExer0(ExerBean0 exerBean0) {
        JSONObject processObject = Pdu.dp.getJsonObject("p.user.process.exercise.chapter.point." + exerBean0.key);
        if (processObject != null) {
            exerBean0.done = processObject.getIntValue("done");
            exerBean0.consolidate = processObject.getIntValue("consolidate");
            exerBean0.wrong = processObject.getIntValue("wrong");
        }
        return exerBean0;
    }
    
    private ExerBean1 trimExer1(ExerBean1 exerBean1) {
        JSONObject processObject = Pdu.dp.getJsonObject("p.user.process.exercise.chapter.point." + exerBean1.key);
        if (processObject != null) {
            exerBean1.done = processObject.getIntValue("done");
            exerBean1.consolidate = processObject.getIntValue("consolidate");
            exerBean1.wrong = processObject.getIntValue("wrong");
        }
        return exerBean1;
    }
    
    private ExerBean2 trimExer2(ExerBean2 exerBean2) {
        JSONObject processObject = Pdu.dp.getJsonObject("p.user.process.exercise.chapter.point." + exerBean2.key);
        if (processObject != null) {
            exerBean2.done = processObject.getIntValue("done");
            exerBean2.consolidate = processObject.getIntValue("consolidate");
            exerBean2.wrong = processObject.getIntValue("wrong");
        }
        return exerBean2;
    }
    
    /**
     * Sets options.constructParam.<key> in the given node text to value and returns the updated
     * result.
     */
    private String genParam(String node,String key,String value)
    {
        return Pdu.dp.updateNode(node,"options.constructParam."+key,value);
    }
}
