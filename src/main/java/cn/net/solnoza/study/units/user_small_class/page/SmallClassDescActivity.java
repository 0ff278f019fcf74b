/*
 * Shows a purchase form for one small-class product and turns the entered quantity into a buy
 * command. The screen is built from a JSON string passed in the intent extra "buyInfo": initData
 * stores it, and initView parses it to fill the top bar, description and unit price and to keep
 * the buy command's type and parameter template. Each edit of the count field recomputes the
 * displayed total through setTotal. Pressing buy copies the product number and count into the
 * template and hands it to Pdu.cmd.run.
 */
package cn.net.solnoza.study.units.user_small_class.page;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.CommonUtil;
import cn.net.solnoza.study.utils.JsonUtil;
import cn.net.solnoza.study.widgets.StateButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SmallClassDescActivity extends BaseActivity {


    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.llToKeFu)
    LinearLayout llToKeFu;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.ll_middle_type1)
    LinearLayout llMiddleType1;
    @BindView(R.id.stl_middle)
    SmartTabLayout stlMiddle;
    @BindView(R.id.ll_middle_type2)
    LinearLayout llMiddleType2;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.ivKeFu)
    ImageView ivKeFu;
    @BindView(R.id.llKeFu)
    LinearLayout llKeFu;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.tv_topbar_course_mark)
    ImageView tvTopbarCourseMark;
    @BindView(R.id.tv_topbar_course_text)
    TextView tvTopbarCourseText;
    @BindView(R.id.tv_topbar_course_right)
    LinearLayout tvTopbarCourseRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.edt_count)
    EditText edtCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_totoal)
    TextView tvTotoal;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;

    /**
     * Raw JSON from the "buyInfo" extra; it is read only once, in initView, so that call relies on
     * initData having set it first.
     */
    String unitStr;

    private String btn_left_cmdType;
    private String btn_left_param;
    /**
     * Command type and JSON parameter template taken from area_info.area_btn; the template is
     * parsed again on every buy click, so each click starts from the unchanged stored text.
     */
    private String btn_buy_cmdType;
    private String btn_buy_param;
    /**
     * Product number and unit price, both kept as the strings read from area_info; price is parsed
     * again each time setTotal runs.
     */
    String no;
    String price;


    @Override
    public int bindLayout() {
        return R.layout.activity_small_class_buy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        unitStr = getIntent().getStringExtra("buyInfo");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        topbarUnderline.setBackgroundColor(Style.gray4);
        barLayout.setBackgroundColor(Style.white1);

        // Every lookup below reads from this one parsed object, using dotted paths such as
        // "topbar.btn_left" to reach nested fields.
        final JSONObject unit = JsonUtil.toJSONObject(unitStr);
        JSONObject btn_left = JsonUtil.toJSONObject(JsonUtil.getJsonData(unit, "topbar.btn_left"));

        btn_left_cmdType = JsonUtil.getJsonData(btn_left, "cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(btn_left, "cmd_click.param");
        String icon = JsonUtil.getJsonData(btn_left, "icon");
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(icon), Style.gray2, ivTopbarLeft);
        tvTopbarTitle.setText(JsonUtil.getJsonData(unit, "topbar.title"));

        tvDesc.setText(JsonUtil.getJsonData(unit, "area_info.area_explain"));
        no = JsonUtil.getJsonData(unit, "area_info.product_no");
        price = JsonUtil.getJsonData(unit, "area_info.price");
        tvPrice.setText(price);
        // Called before the text watcher is attached, so the total shown at first matches whatever
        // the count field already holds.
        setTotal();

        JSONObject btn_buy = JsonUtil.toJSONObject(JsonUtil.getJsonData(unit, "area_info.area_btn"));

        btn_buy_cmdType = JsonUtil.getJsonData(btn_buy, "cmd_click.cmdType");
        btn_buy_param = JsonUtil.getJsonData(btn_buy, "cmd_click.param");

        // Only the left icon closes the screen; the click command read from topbar.btn_left is
        // stored but not run here.
        ivTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only afterTextChanged acts, so the total is recomputed once per edit, after the field
        // holds its new text.
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setTotal();
            }
        });

        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or all-space count shows an alert and returns without building or
                // running a command.
                String count = edtCount.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    Alert.open("请输入数量");
                    return;
                }
                // Put the chosen product and count into options.constructParam.products of the buy command
                JSONObject param = JsonUtil.toJSONObject(btn_buy_param);
                JSONObject options = param.getJSONObject("options");
                JSONObject constructParam = options.getJSONObject("constructParam");
                JSONArray products = new JSONArray();
                JSONObject productsItem = new JSONObject();
                productsItem.put("no", no);
                // The count goes in as the trimmed text of the field, not as a number.
                productsItem.put("count", count);
                products.add(productsItem);
                // This put replaces any "products" array the template already held, so the command
                // always carries exactly this one item.
                constructParam.put("products", products);
                // Writing the nested objects back ensures param carries the edited objects even if
                // getJSONObject returned a converted copy rather than the stored instance.
                options.put("constructParam", constructParam);
                param.put("options", options);
                Log.e("ok", " btn_buy_cmdType =  " + btn_buy_cmdType + "  param =  " + param.toJSONString());
                Pdu.cmd.run(SmallClassDescActivity.this, btn_buy_cmdType, param.toJSONString());

            }
        });

    }

    /**
     * Shows "0" when either the count or the price is empty; otherwise multiplies the two parsed
     * values and formats the product. Example: count "3" and price "12.5" give 37.5, shown as
     * "37.50".
     */
    private void setTotal() {
        String count = edtCount.getText().toString().trim();

        if (TextUtils.isEmpty(count) || TextUtils.isEmpty(price)) {
            tvTotoal.setText("0");
            return;
        }
        double aDouble = Double.valueOf(count) * Double.valueOf(price);
        tvTotoal.setText(formatMoney(aDouble));
    }


    /**
     * Always keeps two decimals and rounds toward negative infinity instead of to the nearest
     * cent. Example: 2 × 19.999 = 39.998 is shown as "39.99", not "40.00".
     */
    public String formatMoney(double money) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(money);
    }

    @Override
    public void reload(String unitKey) {

    }

    /**
     * Back closes the screen at once; no confirmation is shown and no command is run.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onConstructUnitData(String unitData, boolean ok, String reply) {

    }

}
