/*
 * Shows one row of a note list: the question text, the author's avatar and nickname, the like
 * count, the note time and the note text. The constructor looks up every child view once and
 * applies the Style colors and font sizes. setData is called on each bind and only fills in text,
 * the avatar, the top divider and the like-icon tint. Colors and sizes set in the constructor stay
 * fixed across rebinding because setData never changes them.
 */
package cn.net.solnoza.study.units.user_note.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.adapter.GlideCircleTransform;
import cn.net.solnoza.study.units.user_note.model.UserNoteListBean;
import cn.net.solnoza.study.utils.CommonUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * ViewHolder 笔记列表
 */
public class UserNoteListViewHolder extends BaseViewHolder<UserNoteListBean> {

    private final TextView tv_question_content;
    private final LinearLayout ll_item_user_note_list;
    private LinearLayout ll_note;
    private ImageView iv_user_head;
    private TextView tv_user_nick_name;
    private LinearLayout ll_thumbsup_container;
    private ImageView iv_thumbsup;
    private TextView tv_thumbsup_sum;
    private TextView tv_note_time;
    private TextView tv_note_content;
    private View tv_question_underline_top;
    private View tv_question_underline;
    private View tv_question_underline_bottom;

    /**
     * BaseViewHolder inflates item_user_note_list into parent. Each $ call then looks up a child
     * by id, so every id must exist in that layout.
     */
    public UserNoteListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user_note_list);
        tv_question_content = $(R.id.tv_question_content);
        ll_item_user_note_list = $(R.id.ll_item_user_note_list);
        ll_note = $(R.id.ll_note);
        iv_user_head = $(R.id.iv_user_head);
        tv_user_nick_name = $(R.id.tv_user_nick_name);
        ll_thumbsup_container = $(R.id.ll_thumbsup_container);
        iv_thumbsup = $(R.id.iv_thumbsup);
        tv_thumbsup_sum = $(R.id.tv_thumbsup_sum);
        tv_note_time = $(R.id.tv_note_time);
        tv_note_content = $(R.id.tv_note_content);
        tv_question_underline_top = $(R.id.tv_question_underline_top);
        tv_question_underline = $(R.id.tv_question_underline);
        tv_question_underline_bottom = $(R.id.tv_question_underline_bottom);

        // The three dividers and both containers get their colors here, once per holder. Rows
        // reused by the list keep these colors.
        tv_question_underline_top.setBackgroundColor(Style.gray4);
        tv_question_underline.setBackgroundColor(Style.gray4);
        tv_question_underline_bottom.setBackgroundColor(Style.gray4);
        ll_item_user_note_list.setBackgroundColor(Style.white1);
        ll_note.setBackgroundColor(Style.white1);
        tv_note_content.setTextColor(Style.gray1);
        tv_user_nick_name.setTextColor(Style.black1);
        tv_note_time.setTextColor(Style.gray3);

        // Text sizes come from SkbApp.style.fontsize with the given number. Nickname, time, like
        // count, note text and question text each get their own call.
        tv_user_nick_name.setTextSize(SkbApp.style.fontsize(28, false));

        tv_note_time.setTextSize(SkbApp.style.fontsize(24, false));
        tv_thumbsup_sum.setTextSize(SkbApp.style.fontsize(24, false));
        tv_note_content.setTextSize(SkbApp.style.fontsize(30, false));
        tv_question_content.setTextSize(SkbApp.style.fontsize(24, false));
        tv_question_content.setTextColor(Style.gray3);


    }

    /**
     * Called on every bind, including when a row is reused for a different note, so every field
     * shown must be set here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setData(UserNoteListBean data) {
        // Only the first row hides its top divider; a reused row shows it again.
        if (getAdapterPosition() == 0) {
            tv_question_underline_top.setVisibility(View.GONE);
        } else {
            tv_question_underline_top.setVisibility(View.VISIBLE);
        }
        tv_question_content.setText(data.qc);//设置题目内容
        tv_user_nick_name.setText(data.n);//用户昵称
        // Appending "" turns the count into text. setText with a bare int would be read as a
        // string resource id.
        tv_thumbsup_sum.setText(data.up + "");//点赞数
        tv_note_time.setText(data.d);
        tv_note_content.setText(data.nc);//笔记内容
        //头像
        // The avatar is cropped to a circle before Glide puts it into iv_user_head.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new GlideCircleTransform(iv_user_head.getContext()));
        // Loading into iv_user_head replaces any earlier Glide request on that view. A reused row
        // therefore does not show the previous note's avatar once this load takes over.
        Glide.with(SkbApp.getmContext()).load(data.p).apply(requestOptions).into(iv_user_head);

        // The like container and time are made visible on each bind. A row keeps these views shown
        // even if other code hid them earlier.
        ll_thumbsup_container.setVisibility(View.VISIBLE);
        tv_note_time.setVisibility(View.VISIBLE);
        tv_note_time.setText(data.d);
        tv_note_content.setText(data.nc);
        tv_thumbsup_sum.setText(data.up + "");
        // The like count and the "thumbsup" icon from SkbApp.style are both tinted Style.gray2.
        tv_thumbsup_sum.setTextColor(Style.gray2);
        CommonUtil.bindImgWithColor(SkbApp.style.icon("thumbsup"), Style.gray2, iv_thumbsup);

    }


}
