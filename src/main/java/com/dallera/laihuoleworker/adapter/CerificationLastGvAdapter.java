/*
 * Shows each Bitmap from the caller's list in its own cell, plus one trailing cell with the camera
 * picture. The list is read live, so adding a bitmap and then refreshing the grid moves the add
 * cell one place along.
 */
package com.dallera.laihuoleworker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dallera.laihuoleworker.R;

import java.util.List;

/**
 * 证书照片网格：已选的照片，最后一格是添加照片的“+”。
 * 点哪一格由 CertificationLastActivity 处理（最后一格添加，其余删除）。
 */
public class CerificationLastGvAdapter extends BaseAdapter {

    private List<Bitmap> list;
    private LayoutInflater layoutInflater;

    public CerificationLastGvAdapter(Context context, List<Bitmap> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell more than there are photos, so an empty list still shows the add cell and the
        // count is never 0.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so callers get null at position list.size().
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_feedback_gv, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.feedback_iv);
        // The delete mark from the shared item layout stays hidden in this grid.
        view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        if (position < list.size()) {
            imageView.setImageBitmap(list.get(position));
        } else {
            imageView.setBackgroundResource(R.drawable.feedback_camera);//设置+号图片
        }
        return view;
    }
}
