/*
 * Shows a read-only list of workers with name and phone per row. It reuses the add-worker row
 * layout but hides that layout's certificate and dismiss controls.
 */
package com.dallera.laihuoleworker.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.AddWorker;

public class SelectWorkerAdapter extends BaseQuickAdapter<AddWorker.Data, BaseViewHolder> {

    private TextView tvEnroll;
    private TextView tvDismiss;

    public SelectWorkerAdapter() {
        super(R.layout.item_add_worker);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddWorker.Data item) {
        helper.setText(R.id.tv_worker_name, item.getName())
                .setText(R.id.tv_worker_numb, item.getPhone());
        // These fields are overwritten on every bind and only point at the row currently being
        // bound.
        tvEnroll = helper.getView(R.id.tv_certificate);
        tvDismiss = helper.getView(R.id.tv_dismiss);
        // INVISIBLE, unlike GONE, keeps the hidden controls' space in the row layout.
        tvEnroll.setVisibility(View.INVISIBLE);
        tvDismiss.setVisibility(View.INVISIBLE);
    }
}
