/*
 * Binds a product's price cases into item_shopping_guide_case rows. The constructor resolves the
 * mark icon once through the app style and keeps the currency prefix. Each CaseViewHolder reads
 * both from its outer adapter when setData fills a row, so every row shares the same icon and
 * currency.
 */
package cn.net.solnoza.study.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.model.ShoppingGuideCaseBean;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.utils.CommonUtil;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The price cases of a product: short name, currency and amount, and the mark on the chosen one.
 */
public class ShoppingGuideCaseAdapter extends RecyclerArrayAdapter<ShoppingGuideCaseBean> {

    private final String caseIcon;
    private final String currency;

    public ShoppingGuideCaseAdapter(Context context, String caseIcon, String currency) {
        super(context);
        // Resolved once here, not on each bind, because it is the same for every row.
        this.caseIcon = SkbApp.style.iconStr(caseIcon);
        this.currency = currency;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaseViewHolder(parent);
    }

    class CaseViewHolder extends BaseViewHolder<ShoppingGuideCaseBean> {

        private TextView tv_case_name;
        private TextView tv_case_price;
        private ImageView iv_case_mark;

        CaseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_shopping_guide_case);
            tv_case_name = $(R.id.tv_case_name);
            tv_case_price = $(R.id.tv_case_price);
            iv_case_mark = $(R.id.iv_case_mark);
        }

        @Override
        public void setData(ShoppingGuideCaseBean data) {
            tv_case_name.setText(data.shortname);
            // The currency is prefixed with no separator, e.g. currency "$" and amount 12 give
            // "$12".
            tv_case_price.setText(currency + data.amount);
            tv_case_price.setTextColor(Style.red1);
            // INVISIBLE keeps the mark's space, so chosen and unchosen rows line up. Both branches
            // are set on each bind because holders are reused.
            iv_case_mark.setVisibility(data.defaultX ? View.VISIBLE : View.INVISIBLE);
            // The icon is bound even when hidden, so the view is ready if a later bind shows it.
            CommonUtil.bindImgWithColor(caseIcon, Style.themeA1, iv_case_mark);
        }
    }
}
