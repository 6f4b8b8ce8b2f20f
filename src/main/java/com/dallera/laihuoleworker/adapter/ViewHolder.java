/*
 * A general-purpose row holder for AdapterView-style adapters. get either inflates a new row and
 * attaches the holder as its tag, or pulls the holder back out of a recycled row. getView looks
 * each child view up by id once and caches it in a SparseArray. The chainable setters build on
 * getView to fill text, visibility, enabled state and images.
 */
package com.dallera.laihuoleworker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dallera.laihuoleworker.R;

public class ViewHolder {

    /**
     * Keyed by view id. It fills as ids are first requested and lives as long as the row it
     * belongs to.
     */
    private final SparseArray<View> views;
    private View convertView;
    private int position;
    private Context context;

    private ViewHolder(Context context, ViewGroup parent, int layoutId,
                       int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        // attachToRoot false gives the row the parent's layout params but leaves adding the row to
        // the AdapterView itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // setTag
        convertView.setTag(this);
    }

    /**
     * 拿到一个ViewHolder对象
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        //已经存在就直接利用原来的
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // A miss falls back to findViewById and caches the result, and this includes an id the
        // layout lacks, whose stored null is looked up again next time. The cast to T is
        // unchecked, so a wrong type fails where the caller assigns it.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setEnabled(int viewId, boolean enabled) {
        View view = getView(viewId);
        view.setEnabled(enabled);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // Loads with the context passed to get, and shows the company logo drawable until the
        // image arrives.
        Glide.with(context).load(url).placeholder(R.drawable.company_default_logo).into(imageView);
        return this;
    }

    public int getPosition() {
        return position;
    }

}
