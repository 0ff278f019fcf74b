/*
 * Runs a settings screen where the user picks an exam group, an area and a set of subjects, then
 * submits them. After the unit reply arrives, onConstructUnitData fills the header and row labels
 * and creates the list adapter once. setSelectSubjectData then resolves the stored group to a
 * position, setExamData shows it and picks the area, and setSubjectData builds the switch rows
 * from saved history, s_keys or per-subject defaults. The fields subejctgroupValue and areaValue
 * hold the current choice. The default* fields keep the first-loaded values, so submit can skip
 * the request when nothing changed. Back always goes through submit.
 */
package cn.net.solnoza.study.units.new_user_subject.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.units.new_user_subject.adapter.SelectSubjectAdapter;
import cn.net.solnoza.study.units.new_user_subject.model.UserSubjectMenuBean;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewUserSubjectActivity extends BaseActivity {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_exam)
    ImageView ivExam;
    @BindView(R.id.tv_exam_label)
    TextView tvExamLabel;
    @BindView(R.id.tv_exam_value)
    TextView tvExamValue;
    @BindView(R.id.ll_exam)
    LinearLayout llExam;
    @BindView(R.id.iv_city)
    ImageView ivCity;
    @BindView(R.id.tv_city_label)
    TextView tvCityLabel;
    @BindView(R.id.tv_city_value)
    TextView tvCityValue;
    @BindView(R.id.ll_city)
    LinearLayout llCity;

    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.iv_subject)
    ImageView ivSubject;
    @BindView(R.id.tv_subject_label)
    TextView tvSubjectLabel;
    /**
     * The click commands for the exam and area rows, read from the unit reply in
     * onConstructUnitData; they stay null until that reply has been handled.
     */
    String examCmdType;
    String examParam;
    String cityCmdType;
    String cityParam;
    /**
     * Created once in onConstructUnitData; while it is still null, submit just finishes.
     */
    SelectSubjectAdapter adapter;
    String subjectGroup;
    /**
     * Key of the area now shown, set by setAllAreaData, setUserAreaData or setDetailArea and sent
     * as "area". When no entry matches, it keeps its previous value.
     */
    String areaValue;
    /**
     * Key of the current exam group: it selects which subject_history entry is read and is sent as
     * "subjectgroup".
     */
    String subejctgroupValue;
    /**
     * Comma-joined keys of the switched-on rows, rebuilt from scratch on each submit.
     */
    String subjectValue;
    String options;
    //初始的 areaValue，用于判断地区是否修改
    String defaultAreaValue = "";
    //初始的考试分组
    String defaultGroupValue = "";
    /**
     * Position of the current group in p.subjectgroup.subjectgroup; it stays at its old value when
     * no key matches.
     */
    int examLocalIndex = 0;
    int areaLocalIndex = 0;
    /**
     * Together with an empty stored group, this lets setUserAreaData prefer the user's stored area
     * over the indexTwo position.
     */
    boolean isFirst = true;
    /**
     * When true, setUserAreaData skips the group's saved history and picks the area from the
     * group's own list.
     */
    boolean isChangeCity = false;


    @Override
    public void initData(Bundle savedState) {
        subjectGroup = Pdu.dp.get("p.user.setting.subjectgroup");
        options = getIntent().getStringExtra("options");

    }

    @Override
    public void initView(Bundle savedState, View view) {
        // Must run first: the label fields used just below are null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        tvCityLabel.setTextColor(Style.themeA1);
        tvSubjectLabel.setTextColor(Style.themeA1);
        tvExamLabel.setTextColor(Style.themeA1);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        rvSubject.setLayoutManager(layoutManager);
        // Turned off so the list scrolls with its parent layout rather than on its own.
        rvSubject.setNestedScrollingEnabled(false);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_user_subject_zjt;
    }


    /**
     * Reads the header title, description, back icon and, for the exam, area and subject rows, a
     * label, an icon and (exam and area only) a click command, all from paths under data in rs. It
     * can run again, so the adapter is only created the first time and later calls reuse it.
     */
    @Override
    public void onConstructUnitData(String rs, boolean ok, String reply) {

        JSONObject rsData = JsonUtil.toJSONObject(rs);
        String topbarTitle = JsonUtil.getJsonData(rsData, "data.topbar.title");
        tvTitle.setText(topbarTitle);
        String desc = JsonUtil.getJsonData(rsData, "data.text");
        tvDesc.setText(desc);
        String leftIcon = JsonUtil.getJsonData(rsData, "data.topbar.btn_left.icon");
        // The back icon is tinted black1, while the three row icons below use the theme colour.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(leftIcon), Style.black1, ivTopbarLeft);
        String examlabel = JsonUtil.getJsonData(rsData, "data.subjectgroup.label");
        tvExamLabel.setText(examlabel);
        String examicon = JsonUtil.getJsonData(rsData, "data.subjectgroup.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(examicon), Style.themeA1, ivExam);
        examCmdType = JsonUtil.getJsonData(rsData, "data.subjectgroup.cmd_click.cmdType");
        examParam = JsonUtil.getJsonData(rsData, "data.subjectgroup.cmd_click.param");
        String citylabel = JsonUtil.getJsonData(rsData, "data.area.label");
        tvCityLabel.setText(citylabel);
        String cityicon = JsonUtil.getJsonData(rsData, "data.area.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(cityicon), Style.themeA1, ivCity);
        cityCmdType = JsonUtil.getJsonData(rsData, "data.area.cmd_click.cmdType");
        cityParam = JsonUtil.getJsonData(rsData, "data.area.cmd_click.param");
        String subjectLabel = JsonUtil.getJsonData(rsData, "data.subject.label");
        tvSubjectLabel.setText(subjectLabel);
        String subjecticon = JsonUtil.getJsonData(rsData, "data.subject.icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(subjecticon), Style.themeA1, ivSubject);
        if (adapter == null) {
            adapter = new SelectSubjectAdapter(R.layout.item_select_subject_zjt);
            rvSubject.setAdapter(adapter);
        }
        // The list is built from the group stored in Pdu.dp, not from anything in rs.
        setSelectSubjectData(Pdu.dp.get("p.user.setting.subjectgroup"));
    }

    /**
     * Records the stored group as current, finds its position in the group list, and hands off to
     * setExamData with "all", so the area comes from the full area tree. Example: groups [g1, g2,
     * g3] with stored g2 gives indexOne 1. When no key matches, indexOne stays 0 and setExamData
     * switches the current group to g1.
     */
    private void setSelectSubjectData(String userSubjectGroup) {
        this.subejctgroupValue = userSubjectGroup;
        // The baseline is only taken while it is empty, so reloads keep the first value for
        // submit's comparison. If the stored group is empty, the next non-empty value becomes the
        // baseline.
        if (defaultGroupValue.equals("")) {
            defaultGroupValue = subejctgroupValue;
        }
        int indexOne = 0;
        JSONArray subjectgroup = Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup");
        for (int i = 0; i < subjectgroup.size(); i++) {
            JSONObject subjectgroupD = subjectgroup.getJSONObject(i);
            String key = subjectgroupD.getString("key");
            if (key.equals(userSubjectGroup)) {
                examLocalIndex = i;
                indexOne = i;
                break;
            }

        }
        Pdu.dp.getJsonArray("p.area.area");
        setExamData(userSubjectGroup, indexOne, 0, "all");

    }

    //根据保存的考试信息设置数据，未保存时使用第一个考试分组
    private void setUnSelectSubjectData(String savedSubjectInfo) {
        JSONArray subjectgroup = Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup");
        if (savedSubjectInfo == null) {
            //使用第一个考试分组下的第一个子分组
            JSONObject firstSubjectGroup = subjectgroup.getJSONObject(0);
            JSONArray childSubjectGroup = firstSubjectGroup.getJSONArray("child");
            JSONObject jsonObject = childSubjectGroup.getJSONObject(0);
            if (jsonObject != null) {
                String label = jsonObject.getString("name");
                String key = jsonObject.getString("key");
                tvExamValue.setText(label);
                subejctgroupValue = key;
                if (defaultGroupValue.equals("")) {
                    defaultGroupValue = subejctgroupValue;
                }
                setUserAreaData(jsonObject, key, 0);

            }
        } else {
            //使用保存的考试信息
            String[] split = savedSubjectInfo.split(",");
            String examKey = split[1];
            examLocalIndex = Integer.parseInt(split[2]);
            subejctgroupValue = examKey;
            if (defaultGroupValue.equals("")) {
                defaultGroupValue = subejctgroupValue;
            }
            setExamData(examKey, examLocalIndex, 0, "user");
        }

    }

    /**
     * indexOne must be a valid index. If the key at that index differs from examKey, the index
     * wins and both values take its key. isAll "user" takes the area from the group's own list and
     * "all" searches the full area tree. Any other value only updates the exam text.
     */
    private void setExamData(String examKey, int indexOne, int indexTwo, String isAll) {
        JSONArray subjectgroup = Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup");
        JSONObject subjectgroupD = subjectgroup.getJSONObject(indexOne);
        String examLabelD = subjectgroupD.getString("name");
        tvExamValue.setText(examLabelD);
        String key = subjectgroupD.getString("key");
        // Example: examKey "g9" with indexOne 0, whose key is "g1": both subejctgroupValue and
        // examKey become "g1", and the area and subjects load for g1.
        if (!examKey.equals(key)) {
            subejctgroupValue = key;
            examKey = key;
        }
        if (isAll.equals("user")) {
            setUserAreaData(subjectgroupD, examKey, indexTwo);

        } else if (isAll.equals("all")) {
            setAllAreaData(examKey, indexTwo);
        }
    }

    //使用area所有数据，在三级地区中查找用户地区
    private void setAllAreaData(String examKey, int indexTwo) {
        // Searches up to three levels of p.area.area for the stored area key: top entries, their
        // child entries and each child's child entries, showing the entry's "label". The first
        // match sets the text and areaValue. Example: stored "d1" in p1 → c1 → d1 misses at p1 and
        // c1, then matches in the innermost loop and breaks out of all three.
        JSONArray area = Pdu.dp.getJsonArray("p.area.area");
        String userArea = Pdu.dp.get("p.user.setting.area");
        boolean isHas = false;
        for (int i = 0; i < area.size(); i++) {
            JSONObject areaD = area.getJSONObject(i);
            String key = areaD.getString("key");
            // A top-level match breaks out of the outer loop directly, so isHas is not needed
            // there.
            if (key.equals(userArea)) {
                String label = areaD.getString("label");
                tvCityValue.setText(label);
                areaValue = key;
                break;
            } else {
                // Every top-level entry that does not match must carry a "child" array, and every
                // second-level entry that does not match must carry one too.
                JSONArray child = areaD.getJSONArray("child");
                for (int i1 = 0; i1 < child.size(); i1++) {
                    JSONObject childD = child.getJSONObject(i1);
                    String child1Key = childD.getString("key");
                    if (child1Key.equals(userArea)) {
                        String label = childD.getString("label");
                        tvCityValue.setText(label);
                        areaValue = child1Key;
                        isHas = true;
                        break;
                    } else {
                        JSONArray child1 = childD.getJSONArray("child");
                        for (int i2 = 0; i2 < child1.size(); i2++) {
                            JSONObject child1D = child1.getJSONObject(i2);
                            String childKey = child1D.getString("key");
                            if (childKey.equals(userArea)) {
                                String label = child1D.getString("label");
                                tvCityValue.setText(label);
                                areaValue = childKey;
                                isHas = true;
                                break;
                            } else if (isHas) {
                                break;
                            }
                        }
                    }
                    // isHas carries an inner match outward; each enclosing loop checks it and
                    // breaks in turn.
                    if (isHas) {
                        break;
                    }
                }
            }
            if (isHas) {
                break;
            }

        }
        // If no area matched on the first load, areaValue may still be null and so may this
        // baseline. The null check lets a later call fill it.
        if (defaultAreaValue == null || defaultAreaValue.equals("")) {
            defaultAreaValue = areaValue;
        }
        setSubjectData(areaValue, examKey);

    }

    /**
     * Picks the area from the group's own "area" key list, then finds its display "name" in
     * p.area.area. Without saved history for the current group, or when isChangeCity is set, it
     * takes the stored area or the key at indexTwo. With history it takes the saved area, falls
     * back to the list's first key, and shows the entry through setDetailArea. It ends by
     * rebuilding the subject list.
     */
    private void setUserAreaData(JSONObject subjectgroupD, String examKey, int indexTwo) {
        JSONArray areaGroup = subjectgroupD.getJSONArray("area");
        JSONArray areaD = Pdu.dp.getJsonArray("p.area.area");
        String userArea = Pdu.dp.get("p.user.setting.area");
        JSONObject areaHistory = null;
        String pSubjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        if (!isChangeCity) {
            // History is keyed by the current group, so each group restores its own saved area and
            // subjects.
            areaHistory = Pdu.dp.getJsonObject("p.user.setting.subject_history." + subejctgroupValue);
        }

        if (areaHistory == null) {
            String areaInnerValue = "";
            // userArea and pSubjectgroup must be non-null here. Example: stored area "a2", group
            // list [a1, a2], stored group "" and isFirst true gives "a2". Once a group is stored,
            // indexTwo 0 gives "a1" instead.
            if (!userArea.equals("") && areaGroup.contains(userArea) && pSubjectgroup.equals("") && isFirst) {
                int index = areaGroup.indexOf(userArea);
                areaInnerValue = areaGroup.getString(index);
            } else {
                areaInnerValue = areaGroup.getString(indexTwo);
            }
            // If the chosen key is not in p.area.area, the text and areaValue keep their old
            // values.
            for (int i = 0; i < areaD.size(); i++) {
                JSONObject areaDetailD = areaD.getJSONObject(i);
                String areaDetailValue = areaDetailD.getString("key");
                if (areaDetailValue.equals(areaInnerValue)) {
                    String areaLabel = areaDetailD.getString("name");
                    tvCityValue.setText(areaLabel);
                    areaValue = areaDetailValue;
                    if (defaultAreaValue.equals("")) {
                        defaultAreaValue = areaValue;
                    }
                    break;
                }
            }
        } else {
            String detailArea = areaHistory.getString("area");
            // A saved area no longer offered by this group is replaced with the group's first
            // area.
            if (!areaGroup.contains(detailArea)) {
                detailArea = areaGroup.getString(0);
            }
            // indexTwo is reused for the position in p.area.area. If the key is not found, it
            // keeps the passed value, which setDetailArea then uses as a position in that array.
            for (int i = 0; i < areaD.size(); i++) {
                JSONObject areaDetailD = areaD.getJSONObject(i);
                String areaDetailValue = areaDetailD.getString("key");
                if (areaDetailValue.equals(detailArea)) {
                    indexTwo = i;
                    break;
                }
            }
            setDetailArea(areaD, indexTwo);
        }
        // Runs after both branches, once areaValue is settled.
        setSubjectData(areaValue, examKey);
    }

    /**
     * Shows the p.area.area entry at indexTwo and makes it the current area. indexTwo must be
     * inside that array.
     */
    private void setDetailArea(JSONArray areaD, int indexTwo) {
        JSONObject areaDetailD = areaD.getJSONObject(indexTwo);
        String areaLabel = areaDetailD.getString("name");
        String areaDetailValue = areaDetailD.getString("key");
        tvCityValue.setText(areaLabel);
        areaValue = areaDetailValue;
        if (defaultAreaValue.equals("")) {
            defaultAreaValue = areaValue;
        }
    }

    /**
     * Builds one row per entry of p.subject.<examKey> and replaces the adapter's list with them.
     * Example: entries s1 (default 1), s2 and s3 (default 0) with no history and s_keys "s3" turn
     * on s1 and s3. With history subject "s2", only s2 is on.
     */
    private void setSubjectData(String areaValue, String examKey) {
        JSONArray userSubject = null;
        String[] subjectHistoryArr = null;
        JSONObject subjectHistory = Pdu.dp.getJsonObject("p.user.setting.subject_history." + subejctgroupValue);
        String sKeys = Pdu.dp.get("p.user.setting.s_keys");
        if (subjectHistory == null) {
            // s_keys must be non-null; a non-empty value counts only when this group has no saved
            // history.
            if (!sKeys.equals("")) {
                subjectHistoryArr = sKeys.split(",");
            }
        } else {
            String subjectHistoryStr = subjectHistory.getString("subject");
            subjectHistoryArr = subjectHistoryStr.split(",");
        }

        Pdu.dp.get("p.subject." + examKey);
        userSubject = Pdu.dp.getJsonArray("p.subject." + examKey);
        List<UserSubjectMenuBean> userSubjectData = new ArrayList<>();
        // A missing subject array yields an empty list instead of an error.
        for (int i = 0; userSubject != null && i < userSubject.size(); i++) {
            JSONObject userSubjectD = userSubject.getJSONObject(i);
            UserSubjectMenuBean userSubjectBean = new UserSubjectMenuBean();
            String subject = userSubjectD.getString("name");
            String subjectKey = userSubjectD.getString("key");
            userSubjectBean.name = subject;
            userSubjectBean.key = subjectKey;
            // The "default" flag counts only without history. With history every row starts off
            // and only the listed keys turn it on.
            if (subjectHistory == null) {
                int isOpen = userSubjectD.getIntValue("default");
                if (isOpen == 1) {
                    userSubjectBean.isOpen = true;
                } else {
                    userSubjectBean.isOpen = false;
                }
            }
            // Listed keys can only turn rows on, never off.
            if (subjectHistoryArr != null) {
                for (int i1 = 0; i1 < subjectHistoryArr.length; i1++) {
                    if (userSubjectBean.key.equals(subjectHistoryArr[i1])) {
                        userSubjectBean.isOpen = true;
                        break;
                    }
                }
            }
            userSubjectData.add(userSubjectBean);

        }
        adapter.setNewData(userSubjectData);
    }


    /**
     * 通过单元接口重新请求回来,刷新数据
     */
    @Override
    public void reload(String from) {
        // Rebuilds from the stored group. Baselines already taken are kept, so submit still
        // compares against the first load.
        setSelectSubjectData(Pdu.dp.get("p.user.setting.subjectgroup"));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.ll_topbar_Left, R.id.ll_exam, R.id.ll_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:

                onBackPressed();
                break;
            case R.id.ll_exam:
                // Runs the configured exam command and also opens SelectSubjectGroupActivity with
                // request code 20; its result comes back in onActivityResult.
                Pdu.cmd.run(this, examCmdType, examParam);
                Intent intent = new Intent(this, SelectSubjectGroupActivity.class);
                intent.putExtra("subejctgroupValue", subejctgroupValue);
                intent.putExtra("unit", unit);
                startActivityForResult(intent, 20);
                break;
            case R.id.ll_city:
                // The current group and area are written into the parameter before it runs. The
                // updated string is stored back in cityParam, so later clicks start from it.
                cityParam = Pdu.dp.updateNode(cityParam, "options.constructParam.subject", subejctgroupValue);
                cityParam = Pdu.dp.updateNode(cityParam, "options.constructParam.city", areaValue);
                Pdu.cmd.run(this, cityCmdType, cityParam);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; submit decides whether to finish or to send the
        // selection.
        submit();
    }

    /**
     * Joins the keys of switched-on rows and either finishes or posts group, area and subjects to
     * the unit's submit API. On success the screen runs the returned cmd_next command instead of
     * finishing itself. On failure it shows an alert and stays open.
     */
    private void submit() {
        if (adapter == null) {
            finish();
            return;
        }
        List<UserSubjectMenuBean> data = adapter.getData();
        subjectValue = "";
        // Example: rows s1 on, s2 off and s3 on build "s1,s3,", and the trailing comma is cut
        // below.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isOpen) {
                subjectValue += data.get(i).key + ",";
            }
        }
        // Guarded so an empty selection stays "" instead of calling substring with a negative end.
        if (!subjectValue.equals("")) {
            subjectValue = subjectValue.substring(0, subjectValue.length() - 1);

        }
        //如果科目、地区和考试分组无修改则不提交
        String sKeys = Pdu.dp.get("p.user.setting.s_keys");
        // Submission is skipped only when the subjects match a non-empty s_keys exactly and the
        // area and the group equal their first-loaded values. Order counts: "c,a" against "a,c"
        // still submits.
        if (subjectValue.equals(sKeys) && !sKeys.equals("") && TextUtils.equals(defaultAreaValue, areaValue)
                && defaultGroupValue.equals(subejctgroupValue)) {
            finish();
            return;
        }
        // Started before the request and finished in both callbacks.
        loading.start();

        Map<String, Object> map = new HashMap<>();
        map.put("subjectgroup", subejctgroupValue);
        map.put("area", areaValue);
        map.put("subject", subjectValue);
        // Holds the keys subjectgroup, area and subject; an empty selection sends subject as an
        // empty string.
        JSONObject jsonObject = new JSONObject(map);
        String param = jsonObject.toJSONString();
        new Api(unit.unitKey, "submit", param, new ApiCallBack() {
            @Override
            public void onResponse(String json, boolean ok) {
                Log.e("w/ok", json);
                loading.finish();
                JSONObject jsonObject = JsonUtil.toJSONObject(json);
                String status = JsonUtil.getJsonData(jsonObject, "rt.s");
                // Only the text "false" in rt.s counts as failure; any other value runs cmd_next.
                if (status.equals("false")) {
                    String errmsg = JsonUtil.getJsonData(jsonObject, "rt.d.msg");
                    Alert.open(errmsg);
                } else {
                    String cmdType = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.cmdType");
                    String param = JsonUtil.getJsonData(jsonObject, "rt.d.cmd_next.param");
                    Pdu.cmd.run(NewUserSubjectActivity.this, cmdType, param);
                }
            }

            @Override
            public void onError(String errMsg) {
                Alert.open(errMsg);
                loading.finish();
            }
        }).request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 20 matches the group picker opened from ll_exam, and only result 30 is handled, so
        // data must carry the name and key then. Only the group and subject list change: area text
        // and areaValue stay as they were, and submit sends the old area with the new group.
        if (requestCode == 20 && resultCode == 30) {
            String name = data.getStringExtra("name");
            String key = data.getStringExtra("key");
            tvExamValue.setText(name);
            subejctgroupValue = key;
            setSubjectData("", key);
        }
    }
}
