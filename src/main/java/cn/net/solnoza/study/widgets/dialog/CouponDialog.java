/*
 * Shows a list of coupons in a dialog and lets the user claim each one. initView copies the coupon
 * list into a CouponAdapter on the layout's ListView. For each row the adapter inflates a row
 * layout and binds its views through ListViewHolder. It fills the text from the coupon and from
 * that coupon type's entry in Pdu.dp, and picks a claimed or unclaimed look by searching the
 * user's coupons with checkPossessCoupon. Tapping a row sends a submit_buy_coupon request, and any
 * response redraws the list so each row's look is checked again.
 */
package cn.net.solnoza.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.widget.Alert;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.picture_search.model.QuestionBean;
import cn.net.solnoza.study.utils.DensityUtil;
import cn.net.solnoza.study.utils.EasyShapeUtils;
import cn.net.solnoza.study.utils.TimeUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponDialog extends Dialog {

    /**
     * Passed to the adapter as its Context; null when the one-argument constructor is used.
     */
    Activity activity;
    /**
     * Set only by the three-argument constructor; initView needs it to be non-null.
     */
    private List<QuestionBean.CourseListBean.CouponBean> coupons;

    public CouponDialog(Context context) {
        super(context);
    }


    public CouponDialog(Activity activity, int theme, List<QuestionBean.CourseListBean.CouponBean> coupons) {
        super(activity, theme);
        this.activity = activity;
        this.coupons = coupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        initView();
    }

    /**
     * Runs from onCreate after setContentView, because findViewById needs the inflated
     * dialog_coupon layout.
     */
    public void initView() {

        ListView listView = findViewById(R.id.listView);
        List<QuestionBean.CourseListBean.CouponBean> couponBeans = new ArrayList<>();
        // The copy means later changes to the caller's list do not change the rows; coupons must
        // not be null here.
        couponBeans.addAll(coupons);
        listView.setAdapter(new CouponAdapter(couponBeans, activity));

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * Static, so it keeps its own context and list and holds no reference to the dialog.
     */
    public static class CouponAdapter extends BaseAdapter {
        Context context;
        List<QuestionBean.CourseListBean.CouponBean> coupons;

        public CouponAdapter(List<QuestionBean.CourseListBean.CouponBean> couponBeans, Context context) {
            this.context = context;
            coupons = couponBeans;

        }

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        /**
         * Uses the position as the row id, so ids run from 0 to getCount() - 1.
         */
        @Override
        public long getItemId(int positon) {
            return positon;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row with no parent on each call instead of reusing convertView, so
            // every row's look and listener are set from scratch below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_get, null);
            QuestionBean.CourseListBean.CouponBean itemBean = coupons.get(position);
            // Looks up this coupon's type key in the "c.coupontype" object from Pdu.dp; that entry
            // supplies the badge name and the value unit.
            JSONObject coopontype = Pdu.dp.getJsonObject("c.coupontype").getJSONObject(itemBean.type);

            // ButterKnife.bind inside the holder fills all twelve view fields from the new row.
            ListViewHolder holder = new ListViewHolder(convertView);
            // Gives the row card a white background with 2 dp corners.
            EasyShapeUtils.setShapeCorner_Color(holder.llView, Color.parseColor("#ffffff"), DensityUtil.dp2px(context, 2));

            holder.tvType.setText(coopontype.getString("name"));
            // Styles the type badge through EasyShapeUtils with #FE5B3A, a 9 dp radius,
            // Style.white1 and 2.
            EasyShapeUtils.setShapeCorner_Color_Stroke(holder.tvType, Color.parseColor("#FE5B3A"), DensityUtil.dp2px(context, 9), Style.white1, 2);

            holder.tvName.setText(itemBean.name);
            holder.tvDesc.setText(itemBean.intro);

            // Both ends use the yyyy/MM/dd pattern and are joined with a hyphen into a single
            // start-end range.
            String pdFrom = TimeUtils.getStrTimeFormat(itemBean.pd_from, "yyyy/MM/dd");
            String pdTo = TimeUtils.getStrTimeFormat(itemBean.pd_to, "yyyy/MM/dd");
            holder.tvTime.setText(pdFrom + "-" + pdTo);
            holder.tvValue.setText(itemBean.value);
            holder.tvValueUnit.setText(coopontype.getString("valueunit"));
            // A preq of "0" means there is no minimum, so the label is hidden; any other value,
            // such as "100", shows 满100可用. preq must not be null here.
            if (itemBean.preq.equals("0")) {
                holder.tvPreq.setVisibility(View.GONE);
            } else {
                holder.tvPreq.setText("满" + itemBean.preq + "可用");
                holder.tvPreq.setVisibility(View.VISIBLE);
            }



            // The dashed divider comes from the app style's "coupon_dashed" icon, loaded with
            // Glide.
            Glide.with(context).load(SkbApp.style.icon("coupon_dashed")).into(holder.ivDashed);
            // A coupon counts as claimed when the user's coupon list holds its no. The branch sets
            // the button-area colour, the row's enabled state and the button text.
            if (checkPossessCoupon(itemBean.no)) {
                // GradientDrawable reads x and y radii for top-left, top-right, bottom-right and
                // bottom-left in that order, so only the two right-hand corners are rounded, by 6
                // dp.
                float[] outerR = new float[]{0, 0, DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 6), 0, 0};
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#f6f6f6"));
                gradientDrawable.setCornerRadii(outerR);
                holder.llShowClick.setBackground(gradientDrawable);
                // Claimed rows are disabled on a #f6f6f6 background; unclaimed rows stay enabled
                // on #dfb36d.
                convertView.setEnabled(false);
                holder.tvBtn.setText("已领取");
            } else {
                float[] outerR = new float[]{0, 0, DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 6), DensityUtil.dp2px(context, 6), 0, 0};
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#dfb36d"));
                gradientDrawable.setCornerRadii(outerR);
                holder.llShowClick.setBackground(gradientDrawable);
                convertView.setEnabled(true);
                holder.tvBtn.setText("立即领取");
            }


            // Sends the coupon's code and limit. Any onResponse, whether isSuccess is true or
            // false, leads to a redraw; onError shows the error.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // fastjson turns this map into the JSON string that is sent as the body of the
                    // picture_search call.
                    Map<String, Object> jsonVal = new HashMap<>();
                    jsonVal.put("code", itemBean.no);
                    jsonVal.put("limit", itemBean.limit);
                    JSONObject jsonObject = new JSONObject(jsonVal);
                    String content = jsonObject.toJSONString();
                    new Api("picture_search", "submit_buy_coupon", content, new ApiCallBack() {
                        @Override
                        public void onResponse(String msg, boolean isSuccess) {
                            // View.post queues the redraw on the UI thread, where adapter changes
                            // must be made. The redraw rebuilds every row and runs
                            // checkPossessCoupon again.
                            holder.tvBtn.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onError(String s) {
                            // In this case the list is left as it was.
                            Alert.open(s);
                        }
                    }).request();

                }
            });

            return convertView;
        }


        /**
         * Extends RecyclerView.ViewHolder only to hold a row and its bound views; getView builds a
         * new one on every call.
         */
        class ListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll_view)
            LinearLayout llView;
            @BindView(R.id.ll_show_click)
            LinearLayout llShowClick;
            @BindView(R.id.view)
            View view;
            @BindView(R.id.iv_dashed)
            ImageView ivDashed;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_desc)
            TextView tvDesc;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_preq)
            TextView tvPreq;
            @BindView(R.id.tv_value)
            TextView tvValue;
            @BindView(R.id.tv_valueunit)
            TextView tvValueUnit;
            @BindView(R.id.tv_btn)
            TextView tvBtn;

            public ListViewHolder(View itemView) {
                super(itemView);
                // Runs the generated ..._ViewBinding constructor, which fills the fields above
                // from itemView.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Linear search that returns true at the first "p.user.coupon" entry whose "tid" equals
         * couponCode. It returns false when no entry matches or the array is empty. couponCode
         * must not be null, because equals is called on it.
         */
        public boolean checkPossessCoupon(String couponCode) {
            boolean has = false;
            // Read fresh on every call, so a redraw sees whatever the user's coupon list holds at
            // that moment.
            JSONArray couponArray = Pdu.dp.getJsonArray("p.user.coupon");
            for (int i = 0; i < couponArray.size(); i++) {
                JSONObject coupon = couponArray.getJSONObject(i);
                if (couponCode.equals(coupon.getString("tid"))) {
                    has = true;
                    break;
                }
            }
            return has;
        }


    }


}
