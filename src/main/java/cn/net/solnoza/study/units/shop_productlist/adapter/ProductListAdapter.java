/*
 * Feeds ProductListBean items to a RecyclerArrayAdapter whose rows are all ProductListViewHolder
 * instances, each filling its own views from one bean.
 */
package cn.net.solnoza.study.units.shop_productlist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.solnoza.study.units.shop_productlist.model.ProductListBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class ProductListAdapter extends RecyclerArrayAdapter<ProductListBean> {

    public ProductListAdapter(Context context, List<ProductListBean> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because the list has a single row layout.
        return new ProductListViewHolder(parent);
    }
}
