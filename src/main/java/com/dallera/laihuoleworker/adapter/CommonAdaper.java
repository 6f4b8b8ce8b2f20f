/*
 * Sends every getView through ViewHolder.get with the convertView, parent, layout id and position,
 * then passes the holder, the item and its position to the subclass's convert. The holder's view
 * is what the list displays.
 */
package com.dallera.laihuoleworker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器：一个列表、一个条目布局，子类在 convert 里通过 ViewHolder 填充条目。
 */
public abstract class CommonAdaper<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    private int layoutId;

    public CommonAdaper(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // The list must not be null; it is read live on each call, so the caller can change it and
        // then refresh the adapter.
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
