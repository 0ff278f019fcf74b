/*
 * Shows the user's courses for one subject. The fragment reads its page settings from its
 * arguments. On an IO thread it walks the course order held in the Pdu data store and keeps each
 * course whose subject_key contains the subject key and whose type is at most zero. It gives each
 * kept course a status code and status text from its usability and from the user's virtual goods
 * and qualification nodes. Back on the main thread it shows either the list or the empty view, and
 * for a non-empty list it asks get_in_live_info which courses are live. That reply either marks
 * the beans and refreshes the adapter or, when type is "my", opens MyCourseActivity.
 */
package cn.net.solnoza.study.units.user_course_center.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.CourseBean;
import cn.net.solnoza.study.model.LiveCourseBean;
import cn.net.solnoza.study.ui.base.BaseFragment;
import cn.net.solnoza.study.units.user_course_center.User_course_center;
import cn.net.solnoza.study.units.user_course_center.adapter.UserCourseCenterAdapter;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseListFragment extends BaseFragment {
    /**
     * Argument keys read in onCreate: param1 holds the area_list JSON string, param2 the subject
     * key each course is matched against, and param3 the type, where "my" makes the live-info
     * reply open MyCourseActivity.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String ARG_PARAM3 = "param3";

    private String area_list;
    private String subjectKey;
    private String type;

    /**
     * Each load assigns a new list to this field, so the adapter, built in onActivityCreated with
     * the first empty list, sees loaded courses only when setLiveStatus calls adapter.setData;
     * item clicks also index this field by position.
     */
    private List<CourseBean> courseBeanList;
    /**
     * Set on every load from p.user.qualification and read by checkQualification for product
     * courses; when it is null, no product counts as owned.
     */
    JSONObject qualification;
    private Activity activity;
    private UserCourseCenterAdapter adapter;

    /**
     * Command type and parameter read from area_list's cmd_listclick; the parameter string is
     * overwritten on every click, so it always carries the last clicked course number.
     */
    private String cmdListClickCmdType;
    private String cmdListClickParam;
    private View view;
    private FrameLayout fl_no_item;
    private View emptyView;
    private RecyclerView recyclerView;
    List<LiveCourseBean> list_live;
    /**
     * Parent fragment cast in onActivityCreated; only its mycourse string is used, forwarded to
     * MyCourseActivity.
     */
    UserCourseCenterFragment fragment;
    /**
     * When 1, the main-thread subscriber clears the delivered list before testing its size, so the
     * empty view is shown.
     */
    int clearFlag=0;
    private List<CourseBean> tempCourseBeanList;
    /**
     * Handle to the load pipeline, unsubscribed in onDestroyView so that a late result does not
     * reach views that are gone.
     */
    private Subscription subscription;

    public CourseListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            area_list = getArguments().getString(ARG_PARAM1);
            subjectKey = getArguments().getString(ARG_PARAM2);
            type = getArguments().getString(ARG_PARAM3);
        }
        // Both lists start empty so the adapter can be built in onActivityCreated before any load
        // has finished.
        courseBeanList = new ArrayList<>();
        tempCourseBeanList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recyclerview_zjt,null);
        recyclerView = view.findViewById(R.id.recyclerView);
        fl_no_item = view.findViewById(R.id.fl_no_item);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The cast requires the parent fragment to be a UserCourseCenterFragment.
        fragment = (UserCourseCenterFragment) getParentFragment();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new UserCourseCenterAdapter(activity, courseBeanList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new UserCourseCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Position is resolved against the field's current list, which is the list
                // setLiveStatus last gave the adapter.
                CourseBean listBean = courseBeanList.get(position);
                // updateNode returns the parameter with options.constructParam.no set to the
                // clicked number; the result is stored back, so the next click starts from it.
                cmdListClickParam = Pdu.dp.updateNode(cmdListClickParam, "options.constructParam.no", listBean.no);
                Pdu.cmd.run(activity, cmdListClickCmdType, cmdListClickParam);
            }
        });
        JSONObject areaListJsonObj = JsonUtil.toJSONObject(area_list);
        // Built once from the noitem config and added to fl_no_item; it is shown only when a load
        // yields no courses.
        emptyView = CommonUtil.getEmptyView(JsonUtil.getJsonData(areaListJsonObj, "noitem"));
        fl_no_item.addView(emptyView);
            cmdListClickCmdType = JsonUtil.getJsonData(areaListJsonObj, "cmd_listclick.cmdType");
            cmdListClickParam = JsonUtil.getJsonData(areaListJsonObj, "cmd_listclick.param");
            // Course parsing runs on an IO thread; the visibility changes and the live-info
            // request start on the main thread.
            subscription = Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {
                @Override
                public void call(Subscriber<? super List<CourseBean>> subscriber) {
                    // Labels and icon strings are read once per load and copied onto every kept
                    // bean; SkbApp.style.iconStr turns the icon names into the strings the beans
                    // carry.
                    String liveLabel = JsonUtil.getJsonData(areaListJsonObj, "live.label");
                    String participantsText = JsonUtil.getJsonData(areaListJsonObj, "participants.text");
                    String statusText1 = JsonUtil.getJsonData(areaListJsonObj, "status_text.text1");
                    String statusText2 = JsonUtil.getJsonData(areaListJsonObj, "status_text.text2");
                    String statusText3 = JsonUtil.getJsonData(areaListJsonObj, "status_text.text3");
                    String couponIcon = JsonUtil.getJsonData(areaListJsonObj, "tags.coupon.icon");
                    String base64str = SkbApp.style.iconStr(couponIcon);
                    String couponLabel = JsonUtil.getJsonData(areaListJsonObj, "tags.coupon.label");
                    String expressIcon = JsonUtil.getJsonData(areaListJsonObj, "tags.express.icon");
                    String expressBase64 = SkbApp.style.iconStr(expressIcon);
                    String expressLabel = JsonUtil.getJsonData(areaListJsonObj, "tags.express.label");

                    JSONArray course_order = Pdu.dp.getJsonArray("p.course_order");
                    // With no course order in the store, the current list (empty on the first
                    // load) is emitted as is, which leads to the empty view.
                    if (course_order == null) {
                        subscriber.onNext(courseBeanList);
                        return;
                    }
                    // Each run fills a new list in course_order order, so the list the adapter
                    // holds is not changed here.
                    tempCourseBeanList = new ArrayList<>();
                    JSONObject virtualGoodsJsonObject = Pdu.dp.getJsonObject("p.user.virtual_goods");
                    JSONObject course_node = Pdu.dp.getJsonObject("p.course");
                    //用户的权限json
                    qualification = Pdu.dp.getJsonObject("p.user.qualification");
                    // The emitted list follows course_order's order; a number is dropped when its
                    // subject does not match or its type is above zero.
                    for (int i = 0; i < course_order.size(); i++) {
                        String no = course_order.getString(i);
                        if (course_node != null) {
                            JSONObject oj = course_node.getJSONObject(no);
                            CourseBean courseBean = JsonUtil.toJSONObject(oj, CourseBean.class);

                            //匹配学科
                            if (!courseBean.subject_key.contains(subjectKey)) {
                                continue;
                            }

                            courseBean.liveLabel = liveLabel;
                            courseBean.participantsLabel = participantsText;
                            courseBean.couponIcon = base64str;
                            courseBean.couponLabel = couponLabel;
                            courseBean.expressIcon = expressBase64;
                            courseBean.expressLabel = expressLabel;
                            String usability = courseBean.usability;
                            // Status codes set here: 1 for a priced product the user lacks, 2 for
                            // a free course not yet taken, 3 for an identity course not unlocked,
                            // and 4 for a course the user has; an unknown usability leaves status
                            // and text as parsed.
                            switch (usability) {
                                //免费课程
                                case "free":
                                    // A free course counts as taken only when its number is in the
                                    // virtual_goods course array; otherwise it shows text1.
                                    if (checkVirtualGoods(virtualGoodsJsonObject, "course", courseBean.no)) {
                                        courseBean.status = 4;
                                        courseBean.statusText = statusText2;
                                    } else {
                                        courseBean.status = 2;
                                        courseBean.statusText = statusText1;
                                    }
                                    break;
                                //套餐或单品
                                case "product":
                                    // Product ownership goes through checkQualification and its
                                    // associated_no chain, not through virtual goods.
                                    if (!checkQualification(course_node, "course", courseBean.no)) {
                                        courseBean.status = 1;
                                        List<CourseBean.CaseListBean> case_list = courseBean.case_list;
                                        // The price text comes from the first case_list entry
                                        // flagged defaultX, e.g. amount 99 gives "￥99"; if none is
                                        // flagged, statusText keeps its parsed value.
                                        for (int k = 0; k < case_list.size(); k++) {
                                            CourseBean.CaseListBean caseListBean = case_list.get(k);
                                            if (caseListBean.defaultX) {
                                                courseBean.statusText = "￥" + caseListBean.amount;
                                                break;
                                            }
                                        }
                                    } else {
                                        courseBean.status = 4;
                                        courseBean.statusText = statusText2;
                                    }
                                    break;
                                //刷身份
                                case "identity":
                                    // An identity course reaches status 4 only when both the
                                    // qualification chain and virtual goods agree; otherwise it
                                    // shows the identity name followed by text3.
                                    if (!checkQualification(course_node, "course", courseBean.no)) {
                                        courseBean.status = 3;
                                        courseBean.statusText = courseBean.identity_name + statusText3;
                                    } else {
                                        if (checkVirtualGoods(virtualGoodsJsonObject, "course", courseBean.no)) {
                                            courseBean.status = 4;
                                            courseBean.statusText = statusText2;
                                        } else {
                                            courseBean.status = 3;
                                            courseBean.statusText = courseBean.identity_name + statusText3;
                                        }
                                    }
                                    break;
                            }
                            // The type check comes after the status work, so only beans with type
                            // zero or below are kept.
                            if(courseBean.type<=0)
                            tempCourseBeanList.add(courseBean);
                        }
                    }
                    // The field is replaced before emission, so clicks and setLiveStatus use the
                    // filtered list.
                    CourseListFragment.this.courseBeanList=tempCourseBeanList;
                    subscriber.onNext(courseBeanList);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<CourseBean>>() {
                @Override
                public void call(List<CourseBean> courseBeans) {
                    if(clearFlag==1){
                        courseBeans.clear();
                    }
                    // An empty result shows the noitem view; a non-empty one shows the list and
                    // requests live info, and that reply is what hands the list to the adapter.
                    if(courseBeans.size()==0){
                        fl_no_item.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        fl_no_item.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        setLiveStatus(true);
                    }
                }
            });
    }
    /**
     * Live course numbers from the last successful live-info reply, passed to MyCourseActivity.
     */
    private String[] liveArr;
    /**
     * With flag false nothing happens; with true one get_in_live_info request is sent and its
     * reply drives the adapter update.
     */
    private void setLiveStatus(boolean flag){
        if(flag){
            new Api("user_course_center", "get_in_live_info", "", new ApiCallBack() {
                @Override
                public void onResponse(String response, boolean ok) {
                    Log.e("TAG", "onResponse: "+response );
                    JSONObject jsonObject =JsonUtil.toJSONObject(response);
                    // A reply that does not parse leaves the adapter untouched.
                    if (jsonObject==null)return;
                    JSONObject rt= jsonObject.getJSONObject("rt");
                    // When rt.s is false the marking is skipped, but adapter.setData still runs,
                    // so the list shows without live marks or participant counts.
                    if(rt.getBooleanValue("s")){
                        JSONArray live=rt.getJSONObject("d").getJSONArray("live");
                        JSONObject  participants=rt.getJSONObject("d").getJSONObject("participants");
                         liveArr= live.toArray(new String[live.size()]);
                        // The launch happens once: type is cleared afterwards, so later replies
                        // take the else branch; this branch returns before adapter.setData.
                        if(type!=null&&type.equals("my")){
                            Intent intent = new Intent(activity, MyCourseActivity.class);
                            intent.putExtra("unit", new User_course_center());
                            intent.putExtra("liveArr", liveArr);
                            intent.putExtra("mycourse", fragment.mycourse);
                            activity.startActivityForResult(intent, 1);
                            type="";
                            return;
                        }else {
                            // Marks every bean whose number appears in the live array; the nested
                            // scan costs the live count times the list size.
                            for (int i = 0; i < live.size(); i++) {
                                String liveNo = live.getString(i);
                                for (int j = 0; j < courseBeanList.size(); j++) {
                                    CourseBean temp = courseBeanList.get(j);
                                    if (temp.no.equals(liveNo)) {
                                        temp.isLive=true;
                                    }
                                }
                            }
                            // particNum is looked up by course number in participants; a course
                            // absent there gets null.
                            for (int j = 0; j < courseBeanList.size(); j++) {
                                CourseBean temp = courseBeanList.get(j);
                                temp.particNum=participants.getString(temp.no);
                            }
                        }
                    }
                    adapter.setData(courseBeanList);
                }

                @Override
                public void onError(String msg) {
                    LogUtil.e(msg);
                }
            }, activity).request();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the load pipeline, so its main-thread callback no longer runs after the views are
        // destroyed.
        subscription.unsubscribe();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set here and set again from getActivity() in onActivityCreated.
        activity = (Activity) context;
    }


    /**
     * True only when the array under the given key lists no. A missing node or array counts as not
     * owned.
     */
    public static boolean checkVirtualGoods(JSONObject virtualGoodsJsonObject, String qualification, String no) {
        JSONArray jsonArray = virtualGoodsJsonObject == null ? null : virtualGoodsJsonObject.getJSONArray(qualification);
        boolean flag = false;
        if (jsonArray != null) {
            if (jsonArray.contains(no)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Resolves access by following associated_no links. free grants it; product grants it if the
     * number is listed in qualification under groupName; course and identity recurse on the
     * associated number with that usability as the group. Example: an identity course linked to
     * product P is true only if P is in qualification's identity array.
     */
    public boolean checkQualification(JSONObject courseNode, String groupName, String no) {
        String usability = JsonUtil.getJsonData(courseNode, no + ".usability");
        String associated_no = JsonUtil.getJsonData(courseNode, no + ".associated_no");
        boolean flag = false;
        // Any other usability value leaves flag false.
        switch (usability) {
            case "free":
                flag = true;
                break;
            case "product":
                //如果usability 是产品 则去确定用户是否购买该产品。如果已购买则返回权限
                if (qualification != null) {
                    JSONArray array = qualification.getJSONArray(groupName);
                    if (array != null && array.contains(no)) {
                        flag = true;
                    }
                }
                break;
            case "course":
            case "identity":
                flag = checkQualification(courseNode, usability, associated_no);
                break;
        }
        return flag;
    }

}
