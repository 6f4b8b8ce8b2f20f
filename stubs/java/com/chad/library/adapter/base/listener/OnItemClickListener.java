// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry here): an item click
// listener added with RecyclerView.addOnItemTouchListener. It lets every touch through; the item view's own click
// (a tap or performClick) reaches BaseQuickAdapter, which finds this listener on its RecyclerView and calls it with
// the item position (headers not counted).
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
