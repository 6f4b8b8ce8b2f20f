/*
 * A fixed grid of twelve cells with no backing list: each label is computed from its position, and
 * cells are reused through convertView.
 */
package com.dallera.laihuoleworker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;

/**
 * 选择工时的网格：1小时到12小时，每格一个 tv_time，点中的格子由调用者读出小时数。
 */
public class ChooseTimeGvAdapter extends BaseAdapter {

    private static final int MAX_HOURS = 12;

    @Override
    public int getCount() {
        return MAX_HOURS;
    }

    @Override
    public Object getItem(int position) {
        // Positions are zero-based, so position 0 shows 1小时 and position 11 shows 12小时.
        return (position + 1) + "小时";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_worktime, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_time)).setText((String) getItem(position));
        return convertView;
    }
}
