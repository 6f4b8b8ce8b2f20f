/*
 * Binds project address rows: boss, phone, project name, a default marker, and edit and delete
 * controls that appear only for type 1. Listeners on the default toggle, the info block and the
 * edit and delete views let the host act on each view id.
 */
package com.dallera.laihuoleworker.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.CurrentProjectInfo;

public class ProjectAddressAdapter extends BaseQuickAdapter<CurrentProjectInfo.DataBean, BaseViewHolder> {
    public ProjectAddressAdapter() {
        super(R.layout.item_project_address, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentProjectInfo.DataBean item) {
        // A null or empty value writes empty text, so a recycled row never keeps the previous
        // item's text.
        if (!TextUtils.isEmpty(item.getBoss())) {
            helper.setText(R.id.tv_boss, item.getBoss());
        } else {
            helper.setText(R.id.tv_boss, "");
        }
        if (!TextUtils.isEmpty(item.getBossTel())) {
            helper.setText(R.id.tv_tell, item.getBossTel());
        } else {
            helper.setText(R.id.tv_tell, "");
        }
        if (!TextUtils.isEmpty(item.getProjectName())) {
            helper.setText(R.id.tv_project, item.getProjectName());
        } else {
            helper.setText(R.id.tv_project, "");
        }
        TextView tvIsDefault = helper.getView(R.id.tv_isDefault);
        // Only 1 (filled oval, blue text) and 0 (plain oval, grey text) are handled here.
        if (item.getIsDefault() == 1) {
            helper.setImageResource(R.id.iv_isDefault, R.drawable.oval_s);
            tvIsDefault.setTextColor(Color.parseColor("#158bf0"));
        } else if (item.getIsDefault() == 0) {
            helper.setImageResource(R.id.iv_isDefault, R.drawable.oval);
            tvIsDefault.setTextColor(Color.parseColor("#6b6b6b"));
        }
        helper.addOnClickListener(R.id.ll_isDefault);
        helper.addOnClickListener(R.id.rl_project_info);
        // Both controls are hidden first and shown again only for type 1, so a row recycled from a
        // type 1 item does not keep its buttons.
        helper.setVisible(R.id.tv_edite,false);
        helper.setVisible(R.id.tv_delete,false);
        if (item.getType()==1) {
            helper.setVisible(R.id.tv_edite,true);
            helper.setVisible(R.id.tv_delete,true);
            helper.addOnClickListener(R.id.tv_edite);
            helper.addOnClickListener(R.id.tv_delete);
        }
    }
}
