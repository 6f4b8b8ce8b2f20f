// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry here): a child view click
// listener added with RecyclerView.addOnItemTouchListener. It lets every touch through; the click (a tap or
// performClick) of a child view registered with BaseViewHolder.addOnClickListener reaches BaseQuickAdapter, which
// finds this listener on its RecyclerView and calls it with the child view and the item position (headers not counted).
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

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
