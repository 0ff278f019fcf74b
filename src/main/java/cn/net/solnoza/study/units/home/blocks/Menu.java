/*
 * Fills the home-page navigation row. It reads the menu list stored under "p.menu" in the Pdu data
 * provider, keeps only the entries for the current subject, and shows them as horizontal tags
 * inside ll_view. The adapter is kept on the instance, so the first call that has entries builds
 * it and later calls only swap its data. A tap either opens the Unicorn service screen or passes
 * the item's command to Pdu.cmd.run. setUI returns whether the row ended up visible.
 */
package cn.net.solnoza.study.units.home.blocks;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.units.home.adapter.HorizontalTagAdapter;
import cn.net.solnoza.study.units.home.model.HomeMenuNewBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.LogUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;

/**
 *
 * 导航
 */
public class Menu {
    /**
     * Kept across calls: the first call with entries builds the layout manager and adapter, and
     * later calls hand the new list to setData (and attach the adapter to a row that lacks it).
     */
    HorizontalTagAdapter adapter = null;

    /**
     * Returns true only when at least one entry survives the filter. A null list, or a list that
     * the filter empties, hides ll_view and returns false.
     */
    public boolean setUI(BaseViewHolder helper, Activity context, String subjectkey) {
        LinearLayout ll_view = helper.getView(R.id.ll_view);
        RecyclerView recyclerview = helper.getView(R.id.recyclerView);
        //解析数据
        List<HomeMenuNewBean> jsonArrayMenu = JsonUtil.toJSONArray(Pdu.dp.get("p.menu"), HomeMenuNewBean.class);
        boolean visible = true;
        if (jsonArrayMenu != null) {
            // Keeps entries whose subject_key contains "all" and drops those whose subject_key
            // doesn't contain subjectkey. After a removal, i is stepped back so the element that
            // shifted into slot i is checked too. For example, with keys ["all", "a", "b"] and
            // subjectkey "b", "a" is removed at i = 1. i drops to 0 and then returns to 1, where
            // "b" now sits and is kept.
            for (int i = 0; i < jsonArrayMenu.size(); i++) {
                if (jsonArrayMenu.get(i).getSubject_key().contains("all")) {

                } else if (!jsonArrayMenu.get(i).getSubject_key().contains(subjectkey)) {
                    jsonArrayMenu.remove(i);
                    i--;
                }
            }
            if (jsonArrayMenu.size() == 0) {
                CommonUtil.setRvVisibility(false, ll_view);
                visible = false;
            } else {
                CommonUtil.setRvVisibility(true, ll_view);
                if (adapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    //设置Linearlayout为水平方向
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerview.setLayoutManager(layoutManager);
                    adapter = new HorizontalTagAdapter(context, jsonArrayMenu, true);
                    recyclerview.setAdapter(adapter);
                    // Margins are converted from dp, giving 1 dp above and 15 dp below the list.
                    LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearlayoutparams.setMargins(0, DensityUtil.dp2px(context, 1f), 0, DensityUtil.dp2px(context, 15f));
                    recyclerview.setLayoutParams(linearlayoutparams);
                } else {
                    adapter.setData(jsonArrayMenu);
                }
                // Covers a RecyclerView from this holder that isn't showing the stored adapter,
                // such as a view other than the one the adapter was first attached to. That view
                // gets its own horizontal layout manager and the same adapter.
                if (recyclerview.getAdapter() != adapter) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    recyclerview.setLayoutManager(layoutManager);
                    recyclerview.setAdapter(adapter);
                }
                // A new listener is set on every call. It closes over this call's filtered list,
                // which is the list the adapter was just given, so a click position indexes the
                // rows actually shown.
                adapter.setOnItemClickLitener(new HorizontalTagAdapter.OnItemClickLitener() {
                    String cmdType = "";
                    String param = "";
                    String unitKey = "";
                    String action = "";
                    String uiOption = "";
                    String clickEventJson = "";

                    public void onItemClick(View view, int position) {
                        cmdType = jsonArrayMenu.get(position).getClick().getCmdType();
                        unitKey = jsonArrayMenu.get(position).getClick().getParam().getUnitKey();
                        action = jsonArrayMenu.get(position).getClick().getParam().action;
                        uiOption = jsonArrayMenu.get(position).getClick().getParam().options;
                        clickEventJson = CommonUtil.genClickEventJson(unitKey, uiOption, action);
                        LogUtil.e("  unitKey  " + unitKey);
                        // Items whose generated click JSON contains the service type open the
                        // Unicorn service screen, and only when the service is available;
                        // otherwise the tap does nothing. Every other item runs its own command
                        // through Pdu.
                        if (clickEventJson.contains("type=shizhihang_service")) {
                            ConsultSource source = new ConsultSource("", "app在线客服", "custom information string");
                            if (Unicorn.isServiceAvailable()) {
                                Unicorn.openServiceActivity(context,
                                        "在线客服",
                                        source);
                            }
                        } else {
                            Pdu.cmd.run(context, cmdType, clickEventJson);
                        }
                    }
                });
                visible = true;
            }

        } else {
            CommonUtil.setRvVisibility(false, ll_view);
            visible = false;
        }
        return visible;
    }

}
