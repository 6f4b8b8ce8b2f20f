/*
 * Maps a list of items onto rows of one layout: getView reuses the recycled row or inflates a new
 * one, then lets the subclass's populateDataForRow fill it with the item at that position.
 */
package com.dallera.laihuoleworker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 用一个行布局显示ContactItemInterface列表的适配器，每行的内容由子类填充
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> {

    private final int rowResource;

    public ContactListAdapter(Context context, int rowResource, List<ContactItemInterface> itemList) {
        super(context, rowResource, itemList);
        this.rowResource = rowResource;
    }

    /** 把第position项的数据填进这一行的视图 */
    public abstract void populateDataForRow(View parentView, ContactItemInterface item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever the last item left in it, so populateDataForRow has to set
        // every view it touches; attachToRoot false leaves adding the row to the list.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowResource, parent, false);
        populateDataForRow(row, getItem(position), position);
        return row;
    }
}
