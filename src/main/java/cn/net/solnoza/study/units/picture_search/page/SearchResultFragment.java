/*
 * Shows one picture-search result: the question text and its analysis with inline images, the
 * answer options, an optional analysis video, and lists of related courses and products. A JSON
 * unit parameter from newInstance supplies list titles, click commands and label texts, while a
 * QuestionBean pushed in through setQuestionBean supplies the content. bindData needs both:
 * initData calls it when the bean came first, and setQuestionBean calls it when the views are
 * bound and area_list is non-empty. Course and product details are read from the Pdu data store on
 * an IO thread and handed to the two adapters on the main thread. Tapping a course or product runs
 * a Pdu command built from the stored click parameters.
 */
package cn.net.solnoza.study.units.picture_search.page;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.CourseBean;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.exer_doexercise.model.ExerQuestionsBean;
import cn.net.solnoza.study.units.exer_doexercise.page.BigImagePreviewActivity;
import cn.net.solnoza.study.units.picture_search.model.QuestionBean;
import cn.net.solnoza.study.units.shop_productlist.adapter.ProductListAdapter;
import cn.net.solnoza.study.units.shop_productlist.model.NumsBean;
import cn.net.solnoza.study.units.shop_productlist.model.ProductListBean;
import cn.net.solnoza.study.units.user_course_center.adapter.UserCourseCenterAdapter;
import cn.net.solnoza.study.units.user_small_class_details.page.PlayVideoActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.DrawableUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.utils.ScreenUtils;
import cn.net.solnoza.study.widgets.DraweeSpan;
import cn.net.solnoza.study.widgets.DraweeTextView;
import cn.net.solnoza.study.widgets.dialog.CouponDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchResultFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the unit parameter string and onCreate reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_question_content)
    DraweeTextView tv_question_content;
    @BindView(R.id.tv_parse_content)
    DraweeTextView tv_parse_content;
    @BindView(R.id.ll_answer_content)
    View ll_answer_content;
    @BindView(R.id.fl_video)
    FrameLayout fl_video;
    @BindView(R.id.img_face)
    ImageView img_face;
    @BindView(R.id.ll_course)
    LinearLayout ll_course;

    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.tv_product_title)
    TextView tv_product_title;
    @BindView(R.id.recyclerViewCourse)
    EasyRecyclerView recyclerViewCourse;
    @BindView(R.id.recyclerViewProduct)
    EasyRecyclerView recyclerViewProduct;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    /**
     * Raw JSON unit parameter from the fragment arguments; initData parses it into the fields
     * below, which stay null until onActivityCreated runs.
     */
    String unitParam;
    /**
     * JSON text of data.course_list.area_list; setCourseData parses it again for the labels of
     * each course row, and a non-empty value also tells setQuestionBean that initData has run.
     */
    String area_list;
    String course_click_type;
    /**
     * Updated in place on every course tap, so each tap starts from the value the previous tap
     * wrote back.
     */
    String course_click_param;
    String product_click_type;
    String product_click_param_unit;

    /**
     * Label texts read from data.product_list.area_products_list and copied onto each
     * ProductListBean in setProductData.
     */
    private String teacher_text;
    private String buy_text;
    private String currency;

    /**
     * Adapters created in initView; setCourseData and setProductData replace their contents.
     */
    UserCourseCenterAdapter courseAdapter;
    ProductListAdapter productAdapter;
    /**
     * Host activity, cast in onActivityCreated; its unit and list_nums fields are read here.
     */
    SearchActivity activity;
    /**
     * Question shown by bindData; null until setQuestionBean is called.
     */
    QuestionBean questionBean;

    /**
     * Option icon sets indexed by option position: 0 to 6 map to keys A to G and, in the
     * nine-entry sets, 7 and 8 map to the true and false rows. initAnswerOptUI reads image_default
     * and image_duoxuan_default.
     */
    private int[] image_default = {R.drawable.answer_a, R.drawable.answer_b, R.drawable.answer_c, R.drawable.answer_d,
            R.drawable.answer_e, R.drawable.answer_f, R.drawable.answer_g, R.drawable.npd_1, R.drawable.npd_2};
    private int[] image_true = {R.drawable.r_1, R.drawable.r_2, R.drawable.r_3, R.drawable.r_4, R.drawable.r_5,
            R.drawable.r_6, R.drawable.r_7, R.drawable.rpd_1, R.drawable.rpd_2};
    private int[] image_false = {R.drawable.w_1, R.drawable.w_2, R.drawable.w_3, R.drawable.w_4, R.drawable.w_5,
            R.drawable.w_6, R.drawable.w_7, R.drawable.wpd_1, R.drawable.wpd_2};
    private int[] image_duoxuan_false = {R.drawable.dc_1, R.drawable.dc_2, R.drawable.dc_3, R.drawable.dc_4,
            R.drawable.dc_5, R.drawable.dc_6, R.drawable.dc_7};
    private int[] image_duoxuan_tAndf = {R.drawable.ddc_1, R.drawable.ddc_2, R.drawable.ddc_3, R.drawable.ddc_4,
            R.drawable.ddc_5, R.drawable.ddc_6, R.drawable.ddc_7};
    private int[] image_duoxuan_true = {R.drawable.dr_1, R.drawable.dr_2, R.drawable.dr_3, R.drawable.dr_4,
            R.drawable.dr_5, R.drawable.dr_6, R.drawable.dr_7};
    private int[] image_duoxuan_default = {R.drawable.dn_1, R.drawable.dn_2, R.drawable.dn_3, R.drawable.dn_4,
            R.drawable.dn_5, R.drawable.dn_6, R.drawable.dn_7};

    /**
     * Factory that stores unitParam in the argument bundle, so the value comes back through
     * onCreate when the system re-creates the fragment.
     */
    public static SearchResultFragment newInstance(String unitParam) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, unitParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments unitParam stays null.
        if (getArguments() != null) {
            unitParam = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root gets no layout params from container;
        // ButterKnife then fills the @BindView fields that initView and initData need.
        View root = inflater.inflate(R.layout.fragment_search_result, null);
        ButterKnife.bind(this, root);

        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a SearchActivity or the cast throws. initView must come before initData
        // because initData may call bindData, which fills the adapters initView creates.
        this.activity = (SearchActivity) getActivity();
        initView();
        initData();
    }

    public void setQuestionBean(QuestionBean questionBean) {
        // Callable before or after the views exist: with views bound and area_list filled it binds
        // at once, otherwise initData binds later. Each call with ready views re-binds the whole
        // page.
        this.questionBean = questionBean;
        if(null != tv_course_title && !TextUtils.isEmpty(area_list)){
            bindData();
        }
    }

    private void initData() {
        // Every value below is read by dotted path from the unit JSON; the titles go straight into
        // their TextViews, so this must run after ButterKnife.bind.
        JSONObject cmdObj = JsonUtil.toJSONObject(unitParam);

        this.area_list = JsonUtil.getJsonData(cmdObj, "data.course_list.area_list");

        this.course_click_type = JsonUtil.getJsonData(cmdObj, "data.course_list.cmd_click.cmdType");
        this.course_click_param = JsonUtil.getJsonData(cmdObj, "data.course_list.cmd_click.param");
        tv_course_title.setText(JsonUtil.getJsonData(cmdObj, "data.course_list.title"));

        this.product_click_type = JsonUtil.getJsonData(cmdObj, "data.product_list.cmd_click.cmdType");
        // Only the unitKey under param is kept for products; the full command is rebuilt on each
        // tap in the product click listener.
        this.product_click_param_unit = JsonUtil.getJsonData(cmdObj, "data.product_list.cmd_click.param.unitKey");
        tv_product_title.setText(JsonUtil.getJsonData(cmdObj, "data.product_list.title"));

        teacher_text = JsonUtil.getJsonData(cmdObj, "data.product_list.area_products_list.referral_teacher_text");
        currency = JsonUtil.getJsonData(cmdObj, "data.product_list.area_products_list.currency");
        buy_text = JsonUtil.getJsonData(cmdObj, "data.product_list.area_products_list.buy_text");

        // Covers the case where setQuestionBean ran before the views existed.
        if (null != questionBean) {
            bindData();
        }
    }

    private void initView() {
        //课程列表
        recyclerViewCourse.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with an empty list; setCourseData fills it later.
        courseAdapter = new UserCourseCenterAdapter(activity, new ArrayList<>());
        recyclerViewCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new UserCourseCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CourseBean bean = courseAdapter.getItemData(position);
                // Writes the tapped course number into options.constructParam.no of the stored
                // param and saves the result back to the field before running the command.
                course_click_param = Pdu.dp.updateNode(course_click_param, "options.constructParam.no", bean.no);
                Pdu.cmd.run(activity, course_click_type, course_click_param);
            }
        });


        //商品列表
        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(activity));
        // Created with a null list; setProductData clears and refills it.
        productAdapter = new ProductListAdapter(activity, null);
        recyclerViewProduct.setAdapter(productAdapter);

        productAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Builds {"constructParam":{"no":<product no>}} through genParam and wraps it with
                // the product unit key before running the product command.
                ProductListBean bean = productAdapter.getAllData().get(position);
                JSONObject dataParam = genParam(bean.getNo());
                String command = CommonUtil.genClickEventJson(product_click_param_unit, dataParam, "");
                Pdu.cmd.run(activity, product_click_type, command);
            }
        });
    }

    private void bindData() {
        // Content and analysis go through builderText, which turns [img=...] tags into image
        // spans; image taps in either view open BigImagePreviewActivity.
        SpannableStringBuilder questionBuilder = builderText(questionBean.content);
        tv_question_content.setContent(questionBuilder);
        tv_question_content.setOnImageClickListener(new SearchResultFragment.ImageClickListener());
        tv_question_content.setTextSize(SkbApp.style.fontsize(30,false));
        SpannableStringBuilder analysBuilder = builderText(questionBean.analyze);
        tv_parse_content.setContent(analysBuilder);
        tv_parse_content.setOnImageClickListener(new SearchResultFragment.ImageClickListener());
        tv_parse_content.setTextSize(SkbApp.style.fontsize(30,false));
        // The option block is shown only when the question has an answer object a; otherwise it is
        // hidden.
        if (questionBean.a != null) {
            ll_answer_content.setVisibility(View.VISIBLE);
            // Looks up the option rows inside ll_answer_content by id; only these holder fields
            // are filled, so initAnswerOptUI may only touch them.
            ChildViewHolder childViewHolder = new ChildViewHolder();
            childViewHolder.answerA = ll_answer_content.findViewById(R.id.answer_a);
            childViewHolder.answerTextA = ll_answer_content.findViewById(R.id.answer_text_a);
            childViewHolder.linearAnswerA = ll_answer_content.findViewById(R.id.linear_answer_a);
            childViewHolder.answerB = ll_answer_content.findViewById(R.id.answer_b);
            childViewHolder.answerTextB = ll_answer_content.findViewById(R.id.answer_text_b);
            childViewHolder.linearAnswerB = ll_answer_content.findViewById(R.id.linear_answer_b);
            childViewHolder.answerC = ll_answer_content.findViewById(R.id.answer_c);
            childViewHolder.answerTextC = ll_answer_content.findViewById(R.id.answer_text_c);
            childViewHolder.linearAnswerC = ll_answer_content.findViewById(R.id.linear_answer_c);
            childViewHolder.answerD = ll_answer_content.findViewById(R.id.answer_d);
            childViewHolder.answerTextD = ll_answer_content.findViewById(R.id.answer_text_d);
            childViewHolder.linearAnswerD = ll_answer_content.findViewById(R.id.linear_answer_d);
            childViewHolder.answerE = ll_answer_content.findViewById(R.id.answer_e);
            childViewHolder.answerTextE = ll_answer_content.findViewById(R.id.answer_text_e);
            childViewHolder.linearAnswerE = ll_answer_content.findViewById(R.id.linear_answer_e);
            childViewHolder.answerF = ll_answer_content.findViewById(R.id.answer_f);
            childViewHolder.answerTextF = ll_answer_content.findViewById(R.id.answer_text_f);
            childViewHolder.linearAnswerF = ll_answer_content.findViewById(R.id.linear_answer_f);
            childViewHolder.answerG = ll_answer_content.findViewById(R.id.answer_g);
            childViewHolder.answerTextG = ll_answer_content.findViewById(R.id.answer_text_g);
            childViewHolder.linearAnswerG = ll_answer_content.findViewById(R.id.linear_answer_g);
            childViewHolder.answerTrue = ll_answer_content.findViewById(R.id.answer_true);
            childViewHolder.answerTextTrue = ll_answer_content.findViewById(R.id.answer_text_true);
            childViewHolder.linearAnswerTrue = ll_answer_content.findViewById(R.id.linear_answer_true);
            childViewHolder.answerFalse = ll_answer_content.findViewById(R.id.answer_false);
            childViewHolder.answerTextFalse = ll_answer_content.findViewById(R.id.answer_text_false);
            childViewHolder.linearAnswerFalse = ll_answer_content.findViewById(R.id.linear_answer_false);
            childViewHolder.answerTextNo = ll_answer_content.findViewById(R.id.answer_text_no);
            childViewHolder.linearAnswerNo = ll_answer_content.findViewById(R.id.linear_answer_no);
            childViewHolder.linearChoiceQuestion = ll_answer_content.findViewById(R.id.linear_choice_question);
            childViewHolder.trueOrFalseQuestions = ll_answer_content.findViewById(R.id.true_or_false_questions);
            // The no-answer row is always hidden here, though initAnswerOptUI still sets its
            // background.
            childViewHolder.linearAnswerNo.setVisibility(View.GONE);


            initAnswerOptUI(childViewHolder);
        } else {
            ll_answer_content.setVisibility(View.GONE);
        }

        // A null or empty analysis_video hides the video frame; otherwise taps open
        // PlayVideoActivity with the host unit and the video URL, and Glide loads the same URL
        // into img_face.
        if (TextUtils.isEmpty(questionBean.analysis_video)) {
            fl_video.setVisibility(View.GONE);
        } else {
            fl_video.setVisibility(View.VISIBLE);
            fl_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                    intent.putExtra("unit", activity.unit);
                    intent.putExtra("url", questionBean.analysis_video);
                    startActivity(intent);
                }
            });
            Glide.with(SkbApp.getmContext()).load(questionBean.analysis_video).apply(new RequestOptions()).into(img_face);
        }

        // The course section is shown whenever course_list exists, even if its course list is null
        // or empty, in which case setCourseData gives the adapter an empty list.
        if(null != questionBean.course_list){
            if(null != questionBean.course_list.coupon && questionBean.course_list.coupon.size() > 0){
                tv_coupon.setVisibility(View.VISIBLE);
                // The hint text carries the number of coupons in course_list.coupon; a tap opens
                // CouponDialog with that same list.
                tv_coupon.setText("你有" + questionBean.course_list.coupon.size()+"张优惠券可领用哦~");
                tv_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CouponDialog dialog = new CouponDialog(activity, R.style.AlertDialogStyle, questionBean.course_list.coupon);
                        dialog.show();
                    }
                });
            }else{
                tv_coupon.setVisibility(View.GONE);
            }

            ll_course.setVisibility(View.VISIBLE);
            setCourseData(questionBean.course_list.course);
        }else {
            ll_course.setVisibility(View.GONE);
        }

        // The product section needs a non-empty product_list; null or empty hides it without
        // touching the adapter, so earlier products stay in it.
        if(null != questionBean.product_list && questionBean.product_list.size() > 0){
            setProductData(questionBean.product_list);
            ll_product.setVisibility(View.VISIBLE);
        }else {
            ll_product.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one ProductListBean per product number on an IO thread, reading each from
     * p.store.products.<no>, then on the main thread clears productAdapter and adds the whole
     * list. The list keeps the order of productNoList.
     */
    public void setProductData(List<String> productNoList){

        Observable.create(new Observable.OnSubscribe<List<ProductListBean>>() {
            @Override
            public void call(Subscriber<? super List<ProductListBean>> subscriber) {
                List<ProductListBean> result = new ArrayList<>();
                for (int i = 0; i < productNoList.size(); i++) {
                    JSONObject jsonObjectData = Pdu.dp.getJsonObject("p.store.products." + productNoList.get(i));
                    ProductListBean productListBean = JsonUtil.toJSONObject(jsonObjectData, ProductListBean.class);
                    JSONObject teacherObj = Pdu.dp.getJsonObject("p.teacher");
                    if (null != teacherObj) {
                        // The product's referral_teacher value is the key into p.teacher; when an
                        // entry is found, its name becomes the teacher shown.
                        JSONObject referralTeacherObj = teacherObj.getJSONObject(productListBean.getReferral_teacher());
                        if (referralTeacherObj != null) {
                            productListBean.teacher = referralTeacherObj.getString("name");
                        }
                    }

                    // Buy counts come from the host's list_nums, matched by key against the
                    // product number; the scan does not stop on a match, so when keys repeat the
                    // last one wins.
                    List<NumsBean> list_nums = ((SearchActivity)getActivity()).list_nums;
                    if(null != list_nums){
                        for (int j = 0; j < list_nums.size(); j++){
                            if(list_nums.get(j).key.equals(productNoList.get(i))){
                                productListBean.buyNums = list_nums.get(j).value;
                            }
                        }
                    }

                    // Every bean gets the same currency, buy label and teacher label from the unit
                    // parameter.
                    productListBean.currency = currency;
                    productListBean.buyLabel = buy_text;
                    productListBean.teacher_text = teacher_text;
                    result.add(productListBean);
                }
                subscriber.onNext(result);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ProductListBean>>() {
                    @Override
                    public void call(List<ProductListBean> productListBeans) {
                        // Runs on the main thread; clearing first makes each call replace rather
                        // than append.
                        productAdapter.clear();
                        productAdapter.addAll(productListBeans);
                    }
                });
    }

    /**
     * A null or empty list empties the adapter.
     */
    public void setCourseData(List<String> courseNos) {
        if (null != courseNos && courseNos.size() > 0) {
            Observable.create(new Observable.OnSubscribe<List<CourseBean>>() {
                @Override
                public void call(Subscriber<? super List<CourseBean>> subscriber) {
                    // Label texts for all course rows come from the area_list JSON saved by
                    // initData; icon keys are turned into icon strings by SkbApp.style.iconStr.
                    JSONObject cmdObj = JsonUtil.toJSONObject(area_list);
                    final String live_label = JsonUtil.getJsonData(cmdObj, "live.label");
                    final String participants_text = JsonUtil.getJsonData(cmdObj, "participants.text");
                    final String status_text1 = JsonUtil.getJsonData(cmdObj, "status_text.text1");
                    final String status_text2 = JsonUtil.getJsonData(cmdObj, "status_text.text2");
                    final String status_text3 = JsonUtil.getJsonData(cmdObj, "status_text.text3");
                    final String couponIcon = JsonUtil.getJsonData(cmdObj, "tags.coupon.icon");
                    final String icon = SkbApp.style.iconStr(couponIcon);
                    final String coupon_label = JsonUtil.getJsonData(cmdObj, "tags.coupon.label");
                    final String iconKey = JsonUtil.getJsonData(cmdObj, "tags.express.icon");
                    final String express_icon = SkbApp.style.iconStr(iconKey);
                    final String express_label = JsonUtil.getJsonData(cmdObj, "tags.express.label");

                    List<CourseBean> result = new ArrayList<>();
                    // p.user.virtual_goods lists what the user already holds, per category;
                    // checkVirtualGoods looks the course number up in its course array.
                    final JSONObject jsonObject = Pdu.dp.getJsonObject("p.user.virtual_goods");
                    JSONObject jo = Pdu.dp.getJsonObject("p.course");
                    for (int i = 0; i < courseNos.size(); i++) {
                        // If p.course is missing, no course is built and the adapter receives an
                        // empty list.
                        if (null != jo) {
                            JSONObject jsonObjectData = Pdu.dp.getJsonObject("p.course." + courseNos.get(i));
                            CourseBean bean = JsonUtil.toJSONObject(jsonObjectData, CourseBean.class);
                            bean.liveLabel = live_label;
                            bean.participantsLabel = participants_text;
                            bean.couponIcon = icon;
                            bean.couponLabel = coupon_label;
                            bean.expressIcon = express_icon;
                            bean.expressLabel = express_label;

                            // Status by usability: free gives 4 with text3 when the user holds the
                            // course, else 2 with text1; identity gives 4 with text3 only when
                            // qualified and held, else 3 with identity_name followed by text2;
                            // product gives 4 with text3 when qualified, else 1 with the price.
                            // Other values leave status and statusText as parsed.
                            final String usability = bean.usability;
                            switch (usability) {
                                case "free":
                                    if (checkVirtualGoods(jsonObject, "course", bean.no)) {
                                        bean.status = 4;
                                        bean.statusText = status_text3;
                                    } else {
                                        bean.status = 2;
                                        bean.statusText = status_text1;
                                    }
                                    break;
                                case "identity":
                                    // checkQualification returns false for any input, so this
                                    // branch always ends in status 3.
                                    if (checkQualification(jo, "course", bean.no)) {
                                        if (checkVirtualGoods(jsonObject, "course", bean.no)) {
                                            bean.status = 4;
                                            bean.statusText = status_text3;
                                        } else {
                                            bean.status = 3;
                                            String identity_text = bean.identity_name;
                                            bean.statusText = identity_text + status_text2;
                                        }
                                    } else {
                                        bean.status = 3;
                                        String identity_text = bean.identity_name;
                                        bean.statusText = identity_text + status_text2;
                                    }
                                    break;
                                case "product":
                                    if (checkQualification(jo, "course", bean.no)) {
                                        bean.status = 4;
                                        bean.statusText = status_text3;
                                    } else {
                                        bean.status = 1;
                                        // The price label uses the first case marked defaultX and
                                        // reads ￥ followed by that case's amount; with no default
                                        // case statusText keeps its parsed value.
                                        for (int j = 0; j < bean.case_list.size(); j++) {
                                            CourseBean.CaseListBean caseListBean = bean.case_list.get(j);
                                            if (caseListBean.defaultX) {
                                                bean.statusText = "￥" + caseListBean.amount;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                            }

                            // Only beans with type zero or below are listed; others are dropped
                            // after their status is worked out.
                            if (bean.type <= 0) {
                                result.add(bean);
                            }
                        }
                    }

                    subscriber.onNext(result);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<CourseBean>>() {
                        @Override
                        public void call(List<CourseBean> list) {
                            courseAdapter.setData(list);
                        }
                    });
        } else {
            // A null or empty list skips the background work and clears the adapter at once.
            courseAdapter.setData(new ArrayList<>());
        }
    }


    /**
     * Returns true only when the array under cate contains noInfo; a missing object or array gives
     * false.
     */
    public static boolean checkVirtualGoods(JSONObject jsonObject, String cate, String noInfo) {
        // contains compares with equals, so a course number stored as a number in the array does
        // not match the string noInfo.
        JSONArray array = jsonObject == null ? null : jsonObject.getJSONArray(cate);
        if (array != null) {
            return array.contains(noInfo);
        }
        return false;
    }

    /**
     * Image taps inside the question or analysis text open BigImagePreviewActivity with just the
     * tapped URL; the other URLs and the index are not passed.
     */
    private class ImageClickListener implements DraweeTextView.ImageClickListener {

        @Override
        public void onImageClick(View view, String imageUrl, String[] allImageUrls, int index) {
            Intent intent = new Intent(activity, BigImagePreviewActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            startActivity(intent);
        }
    }

    /**
     * Holds views of the answer option block; bindData fills only the option rows, the no-answer
     * row and the two question-type containers.
     */
    class ChildViewHolder {
        LinearLayout llTitleContainer;
        TextView tvGroup;
        TextView tvQuestionType;
        TextView tvCorrectAnswerTitle;
        TextView tvCorrectAnswer;
        TextView tvYourAnswerTitle;
        TextView tvYourAnswer;
        LinearLayout llQvContainer;
        ImageView ivQuestion;
        TextView tvNoteTitle;
        ImageView ivWriteNote;

        LinearLayout linearAnswerA;
        ImageView answerA;
        TextView answerTextA;

        LinearLayout linearAnswerB;
        ImageView answerB;
        TextView answerTextB;

        LinearLayout linearAnswerC;
        ImageView answerC;
        TextView answerTextC;

        LinearLayout linearAnswerD;
        ImageView answerD;
        TextView answerTextD;

        LinearLayout linearAnswerE;
        ImageView answerE;
        TextView answerTextE;

        LinearLayout linearAnswerF;
        ImageView answerF;
        TextView answerTextF;

        LinearLayout linearAnswerG;
        ImageView answerG;
        TextView answerTextG;

        LinearLayout linearAnswerTrue;
        ImageView answerTrue;
        TextView answerTextTrue;

        LinearLayout linearAnswerFalse;
        ImageView answerFalse;
        TextView answerTextFalse;

        LinearLayout linearAnswerNo;
        TextView answerTextNo;

        LinearLayout llParseAnswerBg;
        TextView tvParsemanTitle;
        TextView tvParsemanName;
        TextView tvConsolidate;
        ImageView ivParsemanHead;
        LinearLayout llBottomParse;
        LinearLayout llShoppingLink;
        TextView tvShoppingText;
        TextView tvShoppingButton;

        LinearLayout llBottomNote;
        ImageView ivFavorite;

        TextView tvSumPos;
        TextView tvCurrentPos;

        LinearLayout llOrder;

        LinearLayout linearChoiceQuestion;
        LinearLayout trueOrFalseQuestions;
    }

    /**
     * Turns question text into a spannable: text pieces are appended as they are and each image
     * tag becomes the placeholder text [img] covered by a DraweeSpan. For [img=pic.png(300,150)]
     * the URL is pic.png, the ratio 2, the width min(600, screen width less 20dp) and the height
     * that width over 2; on a 1080px screen where 20dp is 60px the span is 600 by 300.
     */
    @NonNull
    private SpannableStringBuilder builderText(String str) {
        List<String> tempList = trimTextContent(str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int topMargin = DensityUtil.dp2px(activity, 0);
        for (int i = 0; i < tempList.size(); i++) {
            String showContent = tempList.get(i);
            // Pieces from trimTextContent that start with "[img" are tags; everything else is
            // plain text.
            if (showContent.startsWith("[img")) {
                int start = spannableStringBuilder.length();
                spannableStringBuilder.append("[img]");
                // Strips the leading "[img=" and the closing "]", leaving the URL with an optional
                // (width,height) suffix.
                showContent = showContent.substring(5, showContent.length() - 1);

                Pattern pattern = Pattern.compile("\\(\\d+,\\d+\\)");
                Matcher matcher = pattern.matcher(showContent);
                // Without a size suffix the image is treated as 100 by 100, so it is drawn at most
                // 200px wide.
                String size = "(100,100)";
                if (matcher.find()) {
                    size = matcher.group();
                }
                String url = showContent.replace(size, "");
                size = size.substring(1, size.length() - 1);
                String[] widthHeight = size.split(",");
                // Width over height as a float, so the ratio is not cut by integer division; for
                // (300,150) it is 2.0.
                float wd = ((float) Integer.parseInt(widthHeight[0])) / (float) Integer.parseInt(widthHeight[1]);
                int screenWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(activity, 10) * 2;
                // Images are drawn at twice their declared width but never wider than the screen
                // less 10dp on each side; the height keeps the declared aspect ratio.
                int actualWidth = Integer.parseInt(widthHeight[0]) * 2;
                if (actualWidth < screenWidth) {
                    screenWidth = actualWidth;
                }
                int h1 = (int) (screenWidth / wd);
                DraweeSpan span = new DraweeSpan.Builder(url, true).setLayout(screenWidth, h1).setMargin(0, topMargin, 0).build();
                // The span covers only the just-appended [img] text, from start to the new end.
                spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableStringBuilder.append(showContent);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Splits text around [img=...] tags into a list where text pieces and tags alternate in source
     * order, the i-th text piece followed by the i-th tag, and adds line breaks around text so
     * each image stands on its own line.
     */
    private List<String> trimTextContent(String str) {
        List<String> tempList = new ArrayList<>();
        List<String> imageList = new ArrayList<>();

        // The tag needs at least one character after the equals sign; the lazy match stops at the
        // first closing bracket.
        Pattern pattern = Pattern.compile("\\[img=..*?\\]");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            imageList.add(matcher.group());
        }

        // String.split drops trailing empty pieces, so a string ending in a tag yields fewer text
        // pieces than tags.
        String[] contents = str.split("\\[img=..*?\\]");
        for (int i = 0; i < contents.length; i++) {
            String tempStr = contents[i];

            if (!TextUtils.isEmpty(tempStr)) {
                char first = tempStr.charAt(0);
                // A piece after a tag gets a leading newline and a piece before another piece gets
                // a trailing one; "ab[img=x]cd" gives "ab\n", "[img=x]", "\ncd".
                if (i > 0 && first != '\n') {
                    tempStr = '\n' + tempStr;
                }

                char end = tempStr.charAt(tempStr.length() - 1);
                if (i < (contents.length - 1) && end != '\n') {
                    tempStr += '\n';
                }
            }

            tempList.add(tempStr);
            if (imageList.size() > 0 && imageList.size() > i) {
                tempList.add(imageList.get(i));
            }
        }

        // A string made only of tags splits into no pieces at all, so the loop above adds nothing
        // and the tags are appended here in order.
        if (imageList.size() > 0 && contents.length == 0) {
            for (int i = 0; i < imageList.size(); i++) {
                tempList.add(imageList.get(i));
            }
        }

        return tempList;
    }

    /**
     * Wraps a number as {"constructParam":{"no":courseNo}}; for "P1" that is
     * {"constructParam":{"no":"P1"}}.
     */
    private JSONObject genParam(String courseNo) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("no", courseNo);
        JSONObject jsStringParam = new JSONObject();
        jsStringParam.put("constructParam", new JSONObject(objectMap));
        return jsStringParam;
    }

    /**
     * Fills and shows a row for each option in questionBean.a; rows for keys not listed keep their
     * layout state. Icons of A to G come from the multiple-choice set when t is "multiple".
     */
    private void initAnswerOptUI(ChildViewHolder holder) {
        // One selector built by DrawableUtil from a white and a gray drawable is set on each row
        // shown and on the no-answer row.
        Drawable bg_drawableN = DrawableUtil.generateDrawable(Style.white1, 1f);
        Drawable bg_drawableH = DrawableUtil.generateDrawable(Style.gray5, 1f);
        holder.linearAnswerNo.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));

        // Rows follow the option keys, not list positions: keys A to G pick icon index 0 to 6,
        // from the multiple-choice set when t is "multiple", and keys t and f use image_default
        // entries 7 and 8 in either case. Any other key is skipped.
        for (int i = 0; i < questionBean.a.opt.size(); i++) {
            ExerQuestionsBean.ABean.OptBean optBean = questionBean.a.opt.get(i);
            switch (optBean.k) {
                case "A":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerA.setImageResource(image_duoxuan_default[0]);
                    } else {
                        holder.answerA.setImageResource(image_default[0]);
                    }
                    holder.answerTextA.setText(optBean.c);
                    holder.linearAnswerA.setVisibility(View.VISIBLE);
                    holder.linearAnswerA.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
                case "B":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerB.setImageResource(image_duoxuan_default[1]);
                    } else {
                        holder.answerB.setImageResource(image_default[1]);
                    }
                    holder.answerTextB.setText(optBean.c);
                    holder.linearAnswerB.setVisibility(View.VISIBLE);
                    holder.linearAnswerB.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
                case "C":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerC.setImageResource(image_duoxuan_default[2]);
                    } else {
                        holder.answerC.setImageResource(image_default[2]);
                    }
                    holder.answerTextC.setText(optBean.c);
                    holder.linearAnswerC.setVisibility(View.VISIBLE);
                    holder.linearAnswerC.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
                case "D":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerD.setImageResource(image_duoxuan_default[3]);
                    } else {
                        holder.answerD.setImageResource(image_default[3]);
                    }
                    holder.answerTextD.setText(optBean.c);
                    holder.linearAnswerD.setVisibility(View.VISIBLE);
                    holder.linearAnswerD.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
                case "E":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerE.setImageResource(image_duoxuan_default[4]);
                    } else {
                        holder.answerE.setImageResource(image_default[4]);
                    }
                    holder.answerTextE.setText(optBean.c);
                    holder.linearAnswerE.setVisibility(View.VISIBLE);
                    holder.linearAnswerE.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
                case "F":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerF.setImageResource(image_duoxuan_default[5]);
                    } else {
                        holder.answerF.setImageResource(image_default[5]);
                    }
                    holder.answerTextF.setText(optBean.c);
                    holder.linearAnswerF.setVisibility(View.VISIBLE);
                    holder.linearAnswerF.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
                case "G":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerG.setImageResource(image_duoxuan_default[6]);
                    } else {
                        holder.answerG.setImageResource(image_default[6]);
                    }
                    holder.answerTextG.setText(optBean.c);
                    holder.linearAnswerG.setVisibility(View.VISIBLE);
                    holder.linearAnswerG.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
                case "t":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerTrue.setImageResource(image_default[7]);
                    } else {
                        holder.answerTrue.setImageResource(image_default[7]);
                    }
                    holder.answerTextTrue.setText(optBean.c);
                    holder.linearAnswerTrue.setVisibility(View.VISIBLE);
                    holder.linearAnswerTrue.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
                case "f":
                    if ("multiple".equals(questionBean.t)) {
                        holder.answerFalse.setImageResource(image_default[8]);
                    } else {
                        holder.answerFalse.setImageResource(image_default[8]);
                    }
                    holder.answerTextFalse.setText(optBean.c);
                    holder.linearAnswerFalse.setVisibility(View.VISIBLE);
                    holder.linearAnswerFalse.setBackground(DrawableUtil.newSelector(bg_drawableN, bg_drawableH));
                    break;
            }
        }
    }

    /**
     * Returns false for any input, so in setCourseData an identity course gets status 3 and a
     * product course gets status 1 with its price.
     */
    public boolean checkQualification(JSONObject jo, String cate, String noInfo) {
        return false;
    }
}
