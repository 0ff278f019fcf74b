/*
 * Inflates the text-only news row and sets each item's title.
 */
package cn.net.solnoza.study.units.user_news.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.user_news.model.UserNewsBean;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * News row with a title only.
 */
public class UserNewsNoPicViewHolder extends BaseViewHolder<UserNewsBean> {

    private final TextView tvTitle;

    public UserNewsNoPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_news_nopic);
        tvTitle = $(R.id.tv_title);
        // Styled once at creation; setData only changes the text, so a recycled row keeps this
        // colour and size.
        tvTitle.setTextColor(Style.gray1);
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
    }

    @Override
    public void setData(UserNewsBean data) {
        tvTitle.setText(data.title);
    }
}
