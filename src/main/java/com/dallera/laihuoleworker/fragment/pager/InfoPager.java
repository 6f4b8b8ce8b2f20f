/*
 * Fills two ListViews with fixed sample news items and opens BaiduInfoActivity when any row of
 * either list is tapped. initView finds the lists, and initData builds six News entries and splits
 * them three and three. Each list gets an adapter that draws a row in one of two forms, chosen by
 * the item's type.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.OnItemClick;

import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.BaiduInfoActivity;
import com.dallera.laihuoleworker.adapter.CommonAdaper;
import com.dallera.laihuoleworker.adapter.ViewHolder;
import com.dallera.laihuoleworker.base.BasePager;
import com.dallera.laihuoleworker.bean.News;

import java.util.ArrayList;
import java.util.List;

public class InfoPager extends BasePager{
    private ListView lvInfoNews;
    private ListView lvInfoRecommend;
    /**
     * Holds exactly the six items created in initlist; its size matches the indices 0 to 5 used
     * there.
     */
    private News[] news;
    private List<News> list1;
    private List<News> list2;
    private Activity mActivity;


    public InfoPager(Activity a) {
        super(a);
        mActivity = a;
    }

    @Override
    public View initView() {
        View view = View.inflate(MyApp.getContext(), R.layout.pager_info, null);
        lvInfoNews = (ListView) view.findViewById(R.id.lv_pager_info_news);
        lvInfoRecommend = (ListView) view.findViewById(R.id.lv_pager_info_recommend);
        return view;
    }

    /**
     * The tapped row is ignored; every row opens the same activity.
     */
    @OnItemClick(R.id.lv_pager_info_news)
    void onNewsClick(){
        mActivity.startActivity(new Intent(MyApp.getContext(),BaiduInfoActivity.class));
    }

    @OnItemClick(R.id.lv_pager_info_recommend)
    void onRecommendInfoClick(){
        mActivity.startActivity(new Intent(MyApp.getContext(),BaiduInfoActivity.class));
    }

    @Override
    public void initData() {
        // The array must exist before initlist fills it, and the ListViews from initView must
        // already be set for the adapter calls below.
        news = new News[6];

        initlist();
        setListviewAdapter(lvInfoNews,list1,R.layout.item_lv_info);
        setListviewAdapter(lvInfoRecommend, list2, R.layout.item_lv_info_news);


    }

    /**
     * Both lists share this adapter logic and differ only in their data and row layout.
     */
    private void setListviewAdapter(ListView listView, List<News> list, int layoutId){
        listView.setAdapter(new CommonAdaper<News>(MyApp.getContext(), list, layoutId) {

            @Override
            public int getItemViewType(int position) {
                // Type 0 gives view type 0; every other type gives 1.
                if (list.get(position).type == 0) {
                    return 0;
                } else
                    return 1;
            }

            @Override
            public void convert(ViewHolder helper, News item, int position) {
                int type = getItemViewType(position);
                // Each branch hides one block and shows the other, so a row never keeps visibility
                // that was set for an item of the other type.
                if (type == 0) {
                    helper.setVisibility(R.id.rl_info_02, View.GONE);
                    helper.setVisibility(R.id.rl_info_01, View.VISIBLE);
                    helper.setText(R.id.tv_info_title, item.title);
                } else {
                    helper.setVisibility(R.id.rl_info_01, View.GONE);
                    helper.setVisibility(R.id.rl_info_02, View.VISIBLE);
                    helper.setText(R.id.tv_info_news_title, item.newsTitle);
                    helper.setText(R.id.tv_info_news_mainbody, item.mainBody);
                }
            }

        });
    }

    private void initlist() {
        list1 = new ArrayList<News>();
        list2 = new ArrayList<News>();

        news[0] = new News(0, "最新推荐", "1", "1");
        news[1] = new News(1, "1", "国家出台新惠民政策，统建农民拆迁安置小区", "9月8日出台的新政策有关新农村建设的文件指出将9月8日出台的新政策有关新农村建设的文件指出将");
        news[2] = new News(1, "1", "珠海接棒调控楼市，凌晨发文即日起限购限贷", "6日凌晨，继深圳、广州等城市后，珠海政府出手调控继深圳、广州等城市后");
        news[3] = new News(0, "行业新闻", "1", "1");
        news[4] = new News(1, "1",  "中国传统思想在现代建筑行业中的应用", "随着时代的不断发展，科学技术的进步人的眼界开阔随着时代的不断发展");
        news[5] = new News(1, "1", "建设部对抗震防灾工作总结及进一步加强抗震防灾工作的总结", "一、建设部抗震防灾工作总结随着时代的不断发展，科学技术的进步");

        // Items 0 to 2 go to the news list and items 3 to 5 to the recommend list, so each list
        // starts with its single type-0 item.
        for (int i = 0; i < 3; i++) {
            list1.add(news[i]);
        }
        for (int i = 3; i < 6; i++) {
            list2.add(news[i]);
        }

    }




}
