/*
 * Builds the message screen: a ViewPager holding two pagers, with a TabLayout whose tabs show
 * custom icon-and-text views. initView first inflates the layout and fills the pager adapter. It
 * then links the tabs to the pager, and only after that replaces each tab's view, because the tabs
 * exist only after setupWithViewPager. tabIcons, tabTextColor and the pager titles line up by
 * position: tab 0 is the first pager added and tab 1 the second. initDatas then sets the header
 * title and hides the back icon.
 */
package com.dallera.laihuoleworker.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.MessageVpAdapter;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.base.BasePager;
import com.dallera.laihuoleworker.fragment.pager.ConcernPager;
import com.dallera.laihuoleworker.fragment.pager.NoticePager;

import java.util.ArrayList;

/**
 * 消息页面Fragment
 */
public class MessageFragment extends BaseFragment {

    /**
     * Filled by MessageFragment_ViewBinding, which must run before initDatas uses it.
     */
    @BindView(R.id.tv_title)
    TextView tvMessageTitle;
    @BindView(R.id.back)
    ImageView ivBack;
    private TabLayout tlMessage;
    private ViewPager vpMessage;

    private ArrayList<String> mPagerTitles;
    private ArrayList<BasePager> mBasePagers;
    /**
     * Indexed by tab position. Must keep the same length and order as the pagers added in
     * setUpViewPager.
     */
    private int[] tabIcons = {R.drawable.msg_follow, R.drawable.msg_notice};
    private int[] tabTextColor = {R.color.concernTabTextColor, R.color.noticeTabTextColor};

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_message, null);
        tlMessage = ((TabLayout) view.findViewById(R.id.tl_message));
        vpMessage = ((ViewPager) view.findViewById(R.id.vp_message));
        if (vpMessage != null) {
            setUpViewPager(vpMessage);
        }
        tlMessage.setupWithViewPager(vpMessage);
        tlMessage.setTabTextColors(getResources().getColor(R.color.bottomBackgroundColor), Color.WHITE);
        setupTabIcons();
        return view;
    }

    private void setUpViewPager(ViewPager vpMessage) {
        mPagerTitles = new ArrayList<>();
        mBasePagers = new ArrayList<>();
        // The adapter receives both lists; getTabView later reads titles from mPagerTitles by tab
        // position.
        MessageVpAdapter adapter = new MessageVpAdapter(mPagerTitles, mBasePagers);
        // The order of these calls fixes the tab positions: 0 for this pager and 1 for the next.
        adapter.addPager(new ConcernPager(getActivity()), "动态");
        adapter.addPager(new NoticePager(getActivity()), "通知");
        vpMessage.setAdapter(adapter);
    }

    @Override
    protected void initDatas(View view) {
        tvMessageTitle.setText("消息");
        // INVISIBLE rather than GONE, so the header keeps the icon's space in its layout.
        ivBack.setVisibility(View.INVISIBLE);
    }

    private void setupTabIcons() {
        // Only positions 0 and 1 are given custom views; any further pager would keep the default
        // tab view.
        tlMessage.getTabAt(0).setCustomView(getTabView(0));
        tlMessage.getTabAt(1).setCustomView(getTabView(1));
        tlMessage.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The indicator color follows the selected tab's text color: position 0 uses the
                // concern color and any other position uses the notice color.
                if (tab.getPosition() == 0) {
                    tlMessage.setSelectedTabIndicatorColor(getResources().getColor(R.color.concernTabTextColor));
                } else {
                    tlMessage.setSelectedTabIndicatorColor(getResources().getColor(R.color.noticeTabTextColor));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Must be called after setUpViewPager, since it reads the title, text color and icon for the
     * given position from the position-aligned lists.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab_title);
        tv.setText(mPagerTitles.get(position));
        tv.setTextColor(getResources().getColor(tabTextColor[position]));
        ImageView img = (ImageView) v.findViewById(R.id.iv_tab_icon);
        img.setImageResource(tabIcons[position]);
        return v;
    }
}
