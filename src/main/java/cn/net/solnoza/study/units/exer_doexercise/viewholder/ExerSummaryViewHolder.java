/*
 * Binds one exercise group to a summary row: a title, a "错题解析" link that shows only when some
 * question in the group has answer status 2, and a grid of question cells. The constructor
 * inflates item_summary_group, styles the header and sets up both click handlers once, and setData
 * refills the views on every bind. Clicks are passed outward through the two listener interfaces,
 * each tagged with this row's adapter position.
 */
package cn.net.solnoza.study.units.exer_doexercise.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.units.exer_doexercise.adapter.ExerGroupGridViewAdapter;
import cn.net.solnoza.study.units.exer_doexercise.model.ExerGroupBean;
import cn.net.solnoza.study.widgets.MyGridView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ExerSummaryViewHolder extends BaseViewHolder<ExerGroupBean> {
	private TextView tv_group_title;
	private TextView tv_wrong_parse;
	private MyGridView grid_question_number;
	private final LinearLayout ll_header_group;
	private GridItemOnClickListener gridItemOnClickListener;
	private WrongParseOnClickListener wrongParseOnClickListener;
	private Context context;

	public ExerSummaryViewHolder(ViewGroup parent, Context context) {
		super(parent, R.layout.item_summary_group);
		this.context = context;
		grid_question_number = $(R.id.grid_question_number);
		ll_header_group = $(R.id.ll_header_group);
		tv_group_title = $(R.id.tv_group_title);
		tv_wrong_parse = $(R.id.tv_wrong_parse);
		ll_header_group.setBackgroundColor(Style.gray6);
		tv_group_title.setTextSize(SkbApp.style.fontsize(28, false));
		tv_group_title.setTextColor(Style.gray1);
		tv_wrong_parse.setTextSize(SkbApp.style.fontsize(28, false));
		tv_wrong_parse.setTextColor(Style.themeA1);

		// The listener field is read when the click happens, so setWrongParseOnClickListener may
		// be called after construction; until then clicks do nothing.
		tv_wrong_parse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (wrongParseOnClickListener != null) {
					wrongParseOnClickListener.wrongParseOnClick(getAdapterPosition());
				}
			}
		});

		grid_question_number.setBackgroundColor(Style.white1);

		grid_question_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (gridItemOnClickListener != null) {
					// Passes both the tapped cell's position and this row's position, so the
					// receiver can locate the question by group and cell.
					gridItemOnClickListener.gridItemOnClick(parent, view, position, id, getAdapterPosition());
				}
			}
		});
	}

	@Override
	public void setData(ExerGroupBean data) {
		tv_group_title.setText(data.groupTitle);

		// The loop stops at the first question with status 2, so wrong_count ends as 0 or 1 and
		// works as a flag; statuses [1, 2, 2] give 1, not 2.
		int wrong_count = 0;
		for (int i = 0; i < data.questionListInfo.size(); i++) {
			if (data.questionListInfo.get(i).answerStatusCode == 2) {
				wrong_count++;
				break;
			}
		}

		if (wrong_count != 0) {
			tv_wrong_parse.setVisibility(View.VISIBLE);
			tv_wrong_parse.setText("错题解析");
		} else {
			// INVISIBLE rather than GONE keeps the link's space, so headers with and without it
			// stay the same height.
			tv_wrong_parse.setVisibility(View.INVISIBLE);
		}

		// A new grid adapter is built on each bind, because this holder is reused for other
		// groups.
		ExerGroupGridViewAdapter exerGroupGridViewAdapter = new ExerGroupGridViewAdapter(context, R.layout.item_grid_group, data.questionListInfo);
		grid_question_number.setAdapter(exerGroupGridViewAdapter);
		exerGroupGridViewAdapter.notifyDataSetChanged();

	}

	public void setGridItemOnClickListener(GridItemOnClickListener gridItemOnClickListener) {
		this.gridItemOnClickListener = gridItemOnClickListener;
	}

	public void setWrongParseOnClickListener(WrongParseOnClickListener wrongParseOnClickListener) {
		this.wrongParseOnClickListener = wrongParseOnClickListener;
	}

	public interface GridItemOnClickListener {
		public void gridItemOnClick(AdapterView<?> parent, View view, int position, long id, int adapterPos);
	}

	public interface WrongParseOnClickListener {
		public void wrongParseOnClick(int adapterPos);
	}
}
