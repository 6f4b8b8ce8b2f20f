/*
 * A ListView adapter that lists child skills by name. Skills the worker already has get a visible
 * icon and blue text; the rest get grey text. Rows are recycled through a Holder stored as the row
 * view's tag.
 */
package com.dallera.laihuoleworker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.SkillInfo;

import java.util.List;

public class SkillMoreAdapter extends BaseAdapter {
	Holder hold;
	private int position=0;
	private List<SkillInfo.DataBean.ChildBean> lists;
	private Context context;
	public SkillMoreAdapter(Context context,List<SkillInfo.DataBean.ChildBean> lists) {
		this.context=context;
		this.lists=lists;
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
		// A fresh row is inflated and given a Holder only when ListView offers no recycled view;
		// otherwise the Holder saved in the tag is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_city_morelist, null);
			hold = new Holder(convertView);
			convertView.setTag(hold);
		} else {
			hold = (Holder) convertView.getTag();
		}
		if (lists.size()>0) {
			hold.txt.setText(lists.get(index).getChildName());
			// The icon is reset to GONE and the text color is set in both branches, because a
			// recycled row may still show another skill's state.
			hold.iv.setVisibility(View.GONE);
			if (lists.get(index).isIsWorkerSkill()) {
				hold.iv.setVisibility(View.VISIBLE);
				hold.txt.setTextColor(Color.parseColor("#158bf0"));
			}else{
				hold.txt.setTextColor(Color.parseColor("#666666"));
			}
		}
		return convertView;
	}

	public void setSelectItem(int position) { // 添加用于设置选中项的属性
		this.position = position;
	}
	/**
	 * Caches the two row views so that findViewById runs once per inflated row instead of on every
	 * bind.
	 */
	private static class Holder{
		TextView txt;
		ImageView iv;
		public Holder(View view){
			txt=(TextView) view.findViewById(R.id.moreitem_txt);
			iv=(ImageView) view.findViewById(R.id.moreitem_iv);
		}
	}
}
