/*
 * Pages through document photos in a ViewPager, one page per URL in the list. Each page is
 * inflated fresh from information_vp_view, has its image loaded by Glide with a default picture as
 * the placeholder, and is removed again in destroyItem.
 */
package com.dallera.laihuoleworker.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;

import java.util.ArrayList;

/**
 * 证件图片适配器
 */
public class PapersPhotoVpAdapter extends PagerAdapter {
    private ArrayList<String> papersPhoto;

    /**
     * Keeps the caller's list, so getCount reflects its size at each call.
     */
    public PapersPhotoVpAdapter(ArrayList<String> papersPhoto) {
        this.papersPhoto = papersPhoto;
    }

    @Override
    public int getCount() {
        return papersPhoto.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.information_vp_view, null);
        ImageView photo = (ImageView) view.findViewById(R.id.vp_photo);

        // The URL is loaded as given, with no Apn.WEBURL prefix, unlike the list adapters.
        Glide.with(MyApp.getContext()).load(papersPhoto.get(position)).placeholder(R.drawable.company_default_photo).into(photo);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
