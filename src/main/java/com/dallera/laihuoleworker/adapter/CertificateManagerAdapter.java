/*
 * Lists a user's certificates, each with its description, a remote image and a delete control
 * whose taps are passed to the adapter's child-click listener.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.UserCertificate;
import com.dallera.laihuoleworker.http.Apn;

public class CertificateManagerAdapter extends BaseQuickAdapter<UserCertificate.Data, BaseViewHolder> {
    public CertificateManagerAdapter() {
        super(R.layout.item_certificate_manager, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCertificate.Data item) {
        helper.setText(R.id.tv_desc,item.getDescription());
        ImageView img= (ImageView) helper.getConvertView().findViewById(R.id.iv_certificate);
        // The image URL is the server prefix Apn.WEBURL joined to the item's image path; the
        // placeholder stays while loading.
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL + item.getImageUrl())
                .placeholder(R.drawable.recharge_default)
                .into(img);

        helper.addOnClickListener(R.id.iv_delete);
    }
}
