/*
 * Finds the row's four text views once and rewrites every one of them on each bind, so a recycled
 * row keeps nothing of the last product.
 */
package cn.net.solnoza.study.units.shop_productlist.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.shop_productlist.model.ProductListBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * A product row: name, price, referral teacher and participant count, each with its label.
 */
public class ProductListViewHolder extends BaseViewHolder<ProductListBean> {

    private TextView tv_name;
    private TextView tv_price;
    private TextView tv_teacher;
    private TextView tv_buy_nums;

    public ProductListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_product_list);

        tv_name = $(R.id.tv_name);
        tv_price = $(R.id.tv_price);
        tv_teacher = $(R.id.tv_teacher);
        tv_buy_nums = $(R.id.tv_buy_nums);
    }

    @Override
    public void setData(final ProductListBean data) {
        tv_name.setText(data.name);
        // Currency and getPrice() are joined with no space, so "¥" and a default case of "99" show
        // "¥99".
        tv_price.setText(data.currency + data.getPrice());
        tv_price.setTextColor(Style.red1);
        // A null teacher or a null count blanks its field instead of showing a bare label, and the
        // count comes before its label.
        tv_teacher.setText(data.teacher == null ? "" : data.teacher_text + data.teacher);
        tv_buy_nums.setText(data.buyNums == null ? "" : data.buyNums + data.buyLabel);
    }
}
