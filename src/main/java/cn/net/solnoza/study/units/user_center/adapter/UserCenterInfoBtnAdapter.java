/*
 * getViewType sorts items by class: a UserCenterBtnBean gets the row layout, and anything else
 * gets the plain separator layout, which binds nothing. RowViewHolder styles its views once when
 * it is created. On each bind it sets the label, the value or portrait, the arrow and the divider.
 */
package cn.net.solnoza.study.units.user_center.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;
import cn.net.solnoza.study.units.user_center.model.UserCenterBtnBean;
import cn.net.solnoza.study.utils.CommonUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Rows of the profile and settings pages: a UserCenterBtnBean is a row (label, value or portrait,
 * arrow), "" a gap between groups.
 */
public class UserCenterInfoBtnAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * Any item that is not a UserCenterBtnBean maps to TYPE_SEPARATOR, not only "".
     */
    private static final int TYPE_SEPARATOR = 0;
    private static final int TYPE_ROW = 1;

    public UserCenterInfoBtnAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position) instanceof UserCenterBtnBean ? TYPE_ROW : TYPE_SEPARATOR;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ROW) {
            return new RowViewHolder(parent);
        }
        // Separators use the base holder on item_user_center_info_line with no setData override,
        // so the item's value is never shown.
        return new BaseViewHolder<Object>(parent, R.layout.item_user_center_info_line);
    }

    static class RowViewHolder extends BaseViewHolder<Object> {

        private final TextView tvLabel;
        private final TextView tvSubtext;
        private final ImageView ivPortrait;
        private final ImageView ivArrow;
        private final View line;

        RowViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_user_center_info);
            tvLabel = $(R.id.tv_label);
            tvSubtext = $(R.id.tv_subtext);
            ivPortrait = $(R.id.iv_portrait);
            ivArrow = $(R.id.iv_arrow);
            line = $(R.id.line);
            // Colours and text sizes are the same for every row, so they are set once per holder
            // rather than on every bind.
            tvLabel.setTextColor(Style.gray1);
            tvLabel.setTextSize(SkbApp.style.fontsize(30, false));
            tvSubtext.setTextColor(Style.gray3);
            tvSubtext.setTextSize(SkbApp.style.fontsize(28, false));
            line.setBackgroundColor(Style.gray5);
        }

        @SuppressLint("CheckResult")
        @Override
        public void setData(Object data) {
            // The cast holds because only UserCenterBtnBean items get TYPE_ROW and so reach this
            // holder.
            UserCenterBtnBean bean = (UserCenterBtnBean) data;
            tvLabel.setText(Pdu.dp.str(bean.label));
            String subtext = Pdu.dp.str(bean.subtext);
            // For "portrait" the resolved subtext is the image source, loaded with a circle
            // transform; every other type shows it as text. Both branches set both visibilities,
            // because a recycled holder may have shown the other kind.
            if ("portrait".equals(bean.type)) {
                tvSubtext.setVisibility(View.GONE);
                ivPortrait.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                options.transform(new GlideCircleTransform(ivPortrait.getContext()));
                Glide.with(SkbApp.getmContext()).load(subtext).apply(options).into(ivPortrait);
            } else {
                ivPortrait.setVisibility(View.GONE);
                tvSubtext.setVisibility(View.VISIBLE);
                tvSubtext.setText(subtext);
            }
            CommonUtil.bindImgWithColor(SkbApp.style.icon("arrow_r"), Style.gray4, ivArrow);
            // isEnd hides the divider under this row.
            line.setVisibility(bean.isEnd ? View.GONE : View.VISIBLE);
        }
    }
}
