/*
 * Inflates the big-picture news row and, for each item, sets the title and loads the picture with
 * Glide.
 */
package cn.net.solnoza.study.units.user_news.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.user_news.model.UserNewsBean;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * News row with the title over a wide picture.
 */
public class UserNewsBigPicViewHolder extends BaseViewHolder<UserNewsBean> {

    private final TextView tvTitle;
    private final ImageView ivImg;

    public UserNewsBigPicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_news_bigpic);
        tvTitle = $(R.id.tv_title);
        ivImg = $(R.id.iv_img);
        // Title colour and size are set once per holder, because they don't depend on the item.
        tvTitle.setTextColor(Style.gray1);
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
    }

    @Override
    public void setData(UserNewsBean data) {
        tvTitle.setText(data.title);
        // Glide replaces any earlier request into ivImg, so a recycled row shows its new item's
        // picture, not the old one.
        Glide.with(SkbApp.getmContext()).load(data.img).into(ivImg);
    }
}
