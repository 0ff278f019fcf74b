/*
 * Fills a grid with the numbers of one summary group's questions, counting from 1 in list order. A
 * status code of 2 colours the number red1 and any other code gray1. getView reuses recycled
 * cells.
 */
package cn.net.solnoza.study.units.exer_doexercise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.exer_doexercise.model.ExerGroupBean;

import java.util.List;

/**
 * Grid of question numbers of one summary group; a wrong answer shows in red.
 */
public class ExerGroupGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private final List<ExerGroupBean.QuestionInfo> list;

    public ExerGroupGridViewAdapter(Context context, int layoutRes, List<ExerGroupBean.QuestionInfo> list) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, so getItem and getView are not asked for any position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        TextView tvNumber = convertView.findViewById(R.id.tv_number);
        // The shown number is the position plus one, so the first question shows "1", whatever id
        // it has.
        tvNumber.setText(String.valueOf(position + 1));
        // Both colours are set on each call so a reused cell that was red does not stay red.
        tvNumber.setTextColor(list.get(position).answerStatusCode == 2 ? Style.red1 : Style.gray1);
        return convertView;
    }
}
