/*
 * Binds a fastjson array of coupon objects to item_coupon_get rows. Each coupon's type name and
 * value unit come from Pdu.dp.getJsonObject under the key "c.coupontype." plus its type, e.g. type
 * "2" reads "c.coupontype.2". Validity is shown as two yyyy/MM/dd dates joined by a dash. The
 * spending condition is shown only when preq is present and not "0". The listener gets only the
 * tapped view, not the coupon or position.
 */
package cn.net.solnoza.study.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.utils.TimeUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Coupon rows (name, intro, validity, type, condition, value) in the coupon row of CouponDialog,
 * without its claim button; a tap on a row is reported to the listener.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Holder> {

    private final Activity activity;
    private final JSONArray coupons;
    private onItemClickLinstener listener;

    /**
     * The flag is kept for the callers' form; the rows look the same either way.
     */
    public CouponAdapter(Activity activity, JSONArray coupons, boolean flag) {
        this.activity = activity;
        // A null array becomes an empty one, so getItemCount and binding need no null check.
        this.coupons = coupons == null ? new JSONArray() : coupons;
    }

    public interface onItemClickLinstener {
        void onItemClick(View view);
    }

    public void setOnItemClickLinstener(onItemClickLinstener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_coupon_get, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        JSONObject c = coupons.getJSONObject(position);
        JSONObject type = Pdu.dp.getJsonObject("c.coupontype." + c.getString("type"));
        // An unknown type gives null, which leaves both the type name and the value unit blank.
        holder.text(R.id.tv_type, type == null ? "" : type.getString("name"));
        holder.text(R.id.tv_valueunit, type == null ? "" : type.getString("valueunit"));
        holder.text(R.id.tv_name, c.getString("name"));
        holder.text(R.id.tv_desc, c.getString("intro"));
        holder.text(R.id.tv_value, c.getString("value"));
        holder.text(R.id.tv_time, TimeUtils.getStrTimeFormat(c.getString("pd_from"), "yyyy/MM/dd")
                + "-" + TimeUtils.getStrTimeFormat(c.getString("pd_to"), "yyyy/MM/dd"));
        String preq = c.getString("preq");
        // E.g. preq "100" reads as the condition text with 100 inside it; a missing preq or "0"
        // leaves the field empty.
        holder.text(R.id.tv_preq, preq == null || "0".equals(preq) ? "" : "满" + preq + "可用");
        // The claim area of the shared row layout is hidden in every row.
        holder.itemView.findViewById(R.id.ll_show_click).setVisibility(View.GONE);
        // The click handler reads the listener field at tap time, so a listener set after binding
        // still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }

        /**
         * Finds the view on each call; nothing is cached in the holder.
         */
        void text(int id, String s) {
            ((TextView) itemView.findViewById(id)).setText(s);
        }
    }
}
