/*
 * Shows the subject groups stored under p.subjectgroup.subjectgroup as a list and highlights the
 * one whose key the caller passed in the subejctgroupValue extra. When a row is tapped, it returns
 * that entry to the caller. initView binds the views and sets up the top bar. doBusiness then
 * reads the JSON array, builds the name list and the highlighted index for MyAdapter, and sets up
 * item clicks. The click handler reads key and name back from the same array by position, so list
 * rows and array entries must stay index-aligned.
 */
package cn.net.solnoza.study.units.new_user_subject.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.SkbApp;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.ui.base.BaseActivity;
import cn.net.solnoza.study.utils.CommonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SelectSubjectGroupActivity extends BaseActivity {

	@BindView(R.id.iv_topbar_left) ImageView ivTopbarLeft;
	@BindView(R.id.ll_topbar_Left) LinearLayout llTopbarLeft;
	@BindView(R.id.tv_topbar_title) TextView tvTopbarTitle;
	@BindView(R.id.iv_topbar_right) ImageView ivTopbarRight;
	@BindView(R.id.ll_topbar_right) LinearLayout llTopbarRight;
	@BindView(R.id.topbar_underline) View topbarUnderline;
	@BindView(R.id.listView) ListView listView;

	String back_url;

	@Override
	public int bindLayout() {
		return R.layout.activity_s_s_g;
	}

	@Override
	public void initView(Bundle savedInstanceState, View contentView) {
		ButterKnife.bind(this, contentView);

		back_url = SkbApp.style.icon("back");
		
		CommonUtil.bindImgWithColor(back_url, Style.gray4, ivTopbarLeft);
		tvTopbarTitle.setText("选择考试");

	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void doBusiness() {
		List<String> strings = new ArrayList<>();
		String clickValue = getIntent().getStringExtra("subejctgroupValue");
		// Stays 0 when no key matches, so the first row is highlighted. With duplicate keys the
		// last match wins, because the loop keeps overwriting it.
		int index = 0;

		JSONArray array = Pdu.dp.getJsonArray("p.subjectgroup.subjectgroup");
		for (int i=0;i<array.size();i++){
			JSONObject object = array.getJSONObject(i);
			if (object.getString("key").equals(clickValue)){
				index = i;
			}
			// Names are added in array order, which keeps each row's position equal to its array
			// index for the click handler below.
			strings.add(object.getString("name"));
		}

		MyAdapter adapter = new MyAdapter(this,strings,index);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent();
				intent.putExtra("key",  array.getJSONObject(position).getString("key"));
				intent.putExtra("name", array.getJSONObject(position).getString("name"));
				// Hands the tapped entry's key and name back with result code 30 and closes the
				// page, so the caller receives the choice in its activity result.
				setResult(30, intent);
				finish();
			}
		});
	}

	@Override
	public void onConstructUnitData(String unitData, boolean ok, String reply) {

	}

	@Override
	public void reload(String unitKey) {

	}

	/**
	 * Renders one text row per name, coloring the row at index with the theme color and every
	 * other row gray. The index is fixed when the adapter is built and never changes afterwards.
	 */
	class MyAdapter extends BaseAdapter {

		Context context;
		List<String> array;
		int index = 0;

		public MyAdapter(Context context, List<String> array, int index) {
			super();
			this.context = context;
			this.array = array;
			this.index = index;
		}

		public int getCount() {
			return array.size();
		}

		public Object getItem(int position) {
			return array.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		ViewHolder holder;

		/**
		 * Recycled rows reuse the holder stored in their tag. The color is set on both branches
		 * because a recycled row may still carry the highlight color from the position it showed
		 * before.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_s_s_g, null);
				holder.tv = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setText(array.get(position));
			if (position ==index){
				holder.tv.setTextColor(Style.themeA1);
			}else{
				holder.tv.setTextColor(Style.gray1);
			}
			return convertView;
		}

		class ViewHolder {
			TextView tv;
		}
	}

	@OnClick(R.id.ll_topbar_Left)
	public void onViewClicked() {
		finish();
	}
}
