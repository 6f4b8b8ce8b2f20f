/*
 * Binds each mall goods item to an item_shop_display row: name, face value, price in coins, first
 * product image, a "new" badge, and a click target on the exchange button. Clicks on that button
 * go to the child-click listener set on the adapter, not to the row.
 */
package com.dallera.laihuoleworker.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.MallInfo;
import com.dallera.laihuoleworker.http.Apn;

import java.util.List;

public class MallInfoAdapter extends BaseQuickAdapter<MallInfo.DataBean, BaseViewHolder> {

    public MallInfoAdapter() {
        super(R.layout.item_shop_display, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallInfo.DataBean item) {
        // 数据赋值
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_goods_name, item.getName());
        }
        if (!TextUtils.isEmpty(item.getFaceValue())) {
            helper.setText(R.id.tv_goods_subtitle,"" + item.getFaceValue());
        }
        helper.setText(R.id.tv_goods_price, item.getPrice() + " 金币");

        ImageView imageView = (ImageView) helper.getConvertView().findViewById(R.id.iv_shop);
        List<String> imgUrl = item.getImgUrl();
        // Only the first image URL is used, appended to Apn.WEBURL. An empty list still starts a
        // load with the base address alone, behind the same placeholder.
        if (imgUrl.size() > 0) {
            Glide.with(MyApp.getContext()).load(Apn.WEBURL + imgUrl.get(0)).placeholder(R.drawable.shop_default).into(imageView);
        } else {
            Glide.with(MyApp.getContext()).load(Apn.WEBURL).placeholder(R.drawable.shop_default).into(imageView);
        }
        ImageView isNew = (ImageView) helper.getConvertView().findViewById(R.id.tv_isNew);
        isNew.setImageDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.isnew));
        // 控制是否新品显示
        if (item.getNew() == 1) {
            isNew.setVisibility(View.VISIBLE);
        } else {
            isNew.setVisibility(View.INVISIBLE);
        }
        helper.addOnClickListener(R.id.iv_shop_exchange);
    }
}
