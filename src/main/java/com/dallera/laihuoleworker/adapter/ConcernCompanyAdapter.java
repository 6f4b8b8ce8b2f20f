/*
 * Renders followed companies with name, an image, a location string that is also passed to the
 * child-click listener, and up to three business-type tags with a "more" marker. Each bind
 * rewrites location and every tag's visibility, so recycled rows show no stale values.
 */
package com.dallera.laihuoleworker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.ListCompanyData;
import com.dallera.laihuoleworker.http.Apn;

public class ConcernCompanyAdapter extends BaseQuickAdapter<ListCompanyData.CompanyData, BaseViewHolder> {

    public ConcernCompanyAdapter() {
        super(R.layout.item_concern_company, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListCompanyData.CompanyData item) {
        helper.setText(R.id.tv_concern_company_name, item.getName());
        ImageView logo = (ImageView) helper.getConvertView().findViewById(R.id.iv_concern_company_logo);
        // The logo view loads the project image path, prefixed with Apn.WEBURL, with the logo
        // placeholder while it loads.
        Glide.with(MyApp.getContext())
                .load(Apn.WEBURL + item.getProjectimage())
                .placeholder(R.drawable.company_default_logo)
                .into(logo);
        helper.addOnClickListener(R.id.tv_concern_company_location);
        // Region text has its commas stripped and is followed by the street address when present;
        // region "X,Y" with address "Z" becomes "XYZ". A missing region shows just the address,
        // and with both missing the field is emptied.
        if (item.getSsxaddress() != null) {
            if (item.getAddress() != null) {
                helper.setText(R.id.tv_concern_company_location, item.getSsxaddress().replace(",", "") + item.getAddress());
            } else {
                helper.setText(R.id.tv_concern_company_location, item.getSsxaddress().replace(",", ""));
            }

        } else if (item.getAddress() != null) {
            helper.setText(R.id.tv_concern_company_location, item.getAddress());
        } else {
            helper.setText(R.id.tv_concern_company_location, "");
        }
        checkBoonNumber(helper, item);
    }

    /**
     * Tags fill in order from the type list: over three types show three tags and the "more"
     * marker, exactly three hide the marker, and one hides tags two and three. A null entry at the
     * first, second or third position hides that tag and every later one.
     */
    private void checkBoonNumber(BaseViewHolder helper, ListCompanyData.CompanyData item) {
        if (item.getProftypename().size() > 0 && item.getProftypename().get(0) != null) {
            helper.setText(R.id.tv_concern_company_type1, item.getProftypename().get(0));
            helper.setVisible(R.id.tv_concern_company_type1, true);
            if (item.getProftypename().size() > 1 && item.getProftypename().get(1) != null) {
                helper.setText(R.id.tv_concern_company_type2, item.getProftypename().get(1));
                helper.setVisible(R.id.tv_concern_company_type2, true);
                if (item.getProftypename().size() > 2 && item.getProftypename().get(2) != null) {
                    helper.setText(R.id.tv_concern_company_type3, item.getProftypename().get(2));
                    helper.setVisible(R.id.tv_concern_company_type3, true);
                    if (item.getProftypename().size() > 3) {
                        helper.setVisible(R.id.tv_concern_company_type_more, true);
                    } else {
                        helper.setVisible(R.id.tv_concern_company_type_more, false);
                    }
                } else {
                    helper.setVisible(R.id.tv_concern_company_type3, false);
                    helper.setVisible(R.id.tv_concern_company_type_more, false);
                }
            } else {
                helper.setVisible(R.id.tv_concern_company_type2, false);
                helper.setVisible(R.id.tv_concern_company_type3, false);
                helper.setVisible(R.id.tv_concern_company_type_more, false);
            }

        } else {
            helper.setVisible(R.id.tv_concern_company_type1, false);
            helper.setVisible(R.id.tv_concern_company_type2, false);
            helper.setVisible(R.id.tv_concern_company_type3, false);
            helper.setVisible(R.id.tv_concern_company_type_more, false);
        }
    }
}
