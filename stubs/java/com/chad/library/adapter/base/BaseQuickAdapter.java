// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry here): a
// RecyclerView.Adapter that inflates one item layout per item and hands it to convert, with header views above the
// items and a load-more footer below them (shown once a load-more listener is set and there are items; binding it asks
// for more). Item clicks and clicks of child views registered with BaseViewHolder.addOnClickListener go to the
// listeners set here and to the listener.OnItemClickListener / OnItemChildClickListener that were added to the
// RecyclerView (found in its touch listener list, the private field of recyclerview-v7 28.0.0).
package com.chad.library.adapter.base;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int SLIDEIN_BOTTOM = 3;

    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_FAIL = 2;
    private static final int STATUS_END = 3;

    private final int layoutResId;
    List<T> data;
    private LinearLayout headerLayout;
    private TextView loadMoreView;
    private int loadMoreStatus = STATUS_DEFAULT;
    private RequestLoadMoreListener requestLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<T>() : newData;
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Items show without animation. */
    public void openLoadAnimation(int animationType) {
    }

    /**
     * Ignored in this stub, since items are never animated; in the library it makes the load
     * animation play only the first time each item comes into view.
     */
    public void isFirstOnly(boolean firstOnly) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        requestLoadMoreListener = listener;
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    // The footer is bound again: if it still shows, more is asked for.
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        return index < data.size() ? getDefItemViewType(index) : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            return (K) new BaseViewHolder(detach(headerLayout));
        }
        if (viewType == LOADING_VIEW) {
            return (K) new BaseViewHolder(detach(getLoadMoreView(parent)));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(holder, v, false);
            }
        });
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            showLoadMoreStatus();
            if (loadMoreStatus == STATUS_DEFAULT) {
                requestLoadMore();
            }
        } else if (viewType != HEADER_VIEW) {
            convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }

    void dispatchClick(BaseViewHolder holder, View view, boolean child) {
        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        if (position < 0 || position >= data.size()) {
            return;
        }
        if (child && onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        } else if (!child && onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position);
        }
        for (RecyclerView.OnItemTouchListener listener : touchListeners(holder.itemView)) {
            if (child && listener instanceof com.chad.library.adapter.base.listener.OnItemChildClickListener) {
                ((com.chad.library.adapter.base.listener.OnItemChildClickListener) listener).onSimpleItemChildClick(this, view, position);
            } else if (!child && listener instanceof com.chad.library.adapter.base.listener.OnItemClickListener) {
                ((com.chad.library.adapter.base.listener.OnItemClickListener) listener).onSimpleItemClick(this, view, position);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<RecyclerView.OnItemTouchListener> touchListeners(View itemView) {
        if (!(itemView.getParent() instanceof RecyclerView)) {
            return new ArrayList<>();
        }
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            return new ArrayList<>((List<RecyclerView.OnItemTouchListener>) field.get(itemView.getParent()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getLoadMoreViewCount() {
        return requestLoadMoreListener == null || data.isEmpty() ? 0 : 1;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private TextView getLoadMoreView(ViewGroup parent) {
        if (loadMoreView == null) {
            loadMoreView = new TextView(parent.getContext());
            loadMoreView.setGravity(Gravity.CENTER);
            loadMoreView.setTextColor(Color.GRAY);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            loadMoreView.setPadding(padding, padding, padding, padding);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreStatus == STATUS_FAIL) {
                        requestLoadMore();
                    }
                }
            });
        }
        return loadMoreView;
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        showLoadMoreStatus();
    }

    private void showLoadMoreStatus() {
        if (loadMoreView == null) {
            return;
        }
        if (loadMoreStatus == STATUS_FAIL) {
            loadMoreView.setText("加载失败，请点我重试");
        } else if (loadMoreStatus == STATUS_END) {
            loadMoreView.setText("没有更多数据了");
        } else {
            loadMoreView.setText("正在加载...");
        }
    }

    // Asked after the current layout pass: the listener changes the data.
    private void requestLoadMore() {
        setLoadMoreStatus(STATUS_LOADING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (requestLoadMoreListener != null) {
                    requestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }
}
