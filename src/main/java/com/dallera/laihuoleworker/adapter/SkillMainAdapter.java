/*
 * Fills each row with a DataBean's parent name. The row at the stored index gets a white
 * background and highlight text color, and every other row gets the unselected pair of colors.
 */
package com.dallera.laihuoleworker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.SkillInfo;

import java.util.List;

/**
 * 技能大类列表（左栏）：选中的一项高亮，右栏由 SkillMoreAdapter 显示它的小类。
 */
public class SkillMainAdapter extends BaseAdapter {
	/**
	 * Index of the highlighted row; it starts at 0, so the first category shows as selected before
	 * any tap.
	 */
	private int position = 0;
	private List<SkillInfo.DataBean> lists;
	private Context context;

	public SkillMainAdapter(Context context, List<SkillInfo.DataBean> lists) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int index) {
		return lists.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_city_mainlist, null);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.mainitem_txt);
		txt.setText(lists.get(index).getParentName());
		// Both colors are set on every call because a reused row may still carry the other state.
		boolean selected = index == position;
		convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#f0f0f0"));
		txt.setTextColor(selected ? Color.parseColor("#158bf0") : Color.parseColor("#666666"));
		return convertView;
	}

	/**
	 * Only stores the index; rows change color the next time getView runs for them, so the caller
	 * must refresh the list.
	 */
	public void setSelectItem(int position) { // 设置选中项
		this.position = position;
	}
}
