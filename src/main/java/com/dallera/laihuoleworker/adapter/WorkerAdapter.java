/*
 * Lists workers with name and phone, plus a label showing whether each worker's data has been
 * collected. Taps on that label and on the dismiss control reach the adapter's host as child
 * clicks.
 */
package com.dallera.laihuoleworker.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.AddWorker;

public class WorkerAdapter extends BaseQuickAdapter<AddWorker.Data, BaseViewHolder> {

    private TextView tvEnroll;

    public WorkerAdapter() {
        super(R.layout.item_add_worker);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddWorker.Data item) {
        helper.setText(R.id.tv_worker_name, item.getName())
                .setText(R.id.tv_worker_numb, item.getPhone())
                .addOnClickListener(R.id.tv_certificate)
                .addOnClickListener(R.id.tv_dismiss);
        tvEnroll = helper.getView(R.id.tv_certificate);
        // Selected state, text and color are all set in both branches, because the row may be
        // recycled from a worker in the other state. For example, an enrolled worker gets a
        // selected, grey label.
        if (item.isEnrolled()) {
            tvEnroll.setSelected(true);
            tvEnroll.setText("已采集");
            tvEnroll.setTextColor(Color.parseColor("#999999"));
        } else {
            tvEnroll.setSelected(false);
            tvEnroll.setText("未采集");
            tvEnroll.setTextColor(Color.parseColor("#4ca9ff"));
        }
    }
}
