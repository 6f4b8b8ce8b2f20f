/*
 * Shows a pull-to-refresh list of company projects fetched from the server's project list
 * endpoint. It has three tab modes (recommended, new, all) plus a keyword search, and opens a
 * detail screen when a row is tapped. Each fetch replaces the CompanyAdapter data and records, in
 * the map for the current tab, which projectid sits at each row position. The item click listener
 * looks up the row in the map chosen by selectCompany, so the tab state and the map contents must
 * agree. The recommended list is filtered by the city stored in preferences, falling back to 北京,
 * and is reloaded at start, on refresh, on the left tab and on resume when a city is stored.
 * onStop empties the adapter.
 */
package com.dallera.laihuoleworker.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.zaaach.citypicker.CityPickerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.CompanyDetailActivity;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.activity.PoiKeywordSearchActivity;
import com.dallera.laihuoleworker.adapter.CompanyAdapter;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.ListCompanyData;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 企业Fragment界面
 */
public class CompanyFragment extends BaseFragment implements AMapLocationListener {
    /**
     * Image shown when the recommended-list request fails; a later non-empty recommended load
     * hides it again.
     */
    @BindView(R.id.iv_company_bg)
    ImageView loadFail;

    /**
     * Tab buttons; initDatas makes them invisible, but the PressButtonChanged methods still
     * restyle them and set selectCompany.
     */
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_middle)
    Button btnMiddle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.rv_company)
    RecyclerView rvCompany;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    /**
     * Pulling it switches to the recommended tab and reloads it; the list callbacks stop its
     * spinner with setRefreshing(false).
     */
    @BindView(R.id.swipe_company_fragment)
    SwipeRefreshLayout swipe_company_fragment;
    @BindView(R.id.search)
    ImageView search;
    /**
     * Empty-state layout: hidden before each recommended request and shown again when that request
     * returns no rows.
     */
    @BindView(R.id.rl_com_fragment)
    RelativeLayout rlComFragment;

    /**
     * Each of the four response callbacks overwrites this field, so it holds whichever response
     * arrived last.
     */
    private List<ListCompanyData.CompanyData> companyList;

    /**
     * Endpoint shared by all four requests, which differ only in their query parameters.
     */
    private String url = Apn.SERVERURL + Apn.GETPROJECTLIST;
    /**
     * Row position as a decimal string ("0", "1", ...) mapped to that row's projectid, one map per
     * tab; the fetch callbacks fill it and the item click listener reads it.
     */
    private Map<String, String> newMap = null;
    private Map<String, String> recommandMap = null;
    private Map<String, String> allMap = null;
    private MainActivity mainActivity;
    /**
     * Current tab: "recommand", "new" or "all". It picks the map that serves item clicks and the
     * map that a search result fills.
     */
    private String selectCompany = "recommand";
    /**
     * Search panel state, "gone" or "visible"; searchLayoutComeOut toggles it and search resets it
     * to "gone".
     */
    private String searchLayoutState = "gone";
    private TextView location_city;
    private SPUtils sp;
    /**
     * Read once in initDatas and sent as userid with every request.
     */
    private String userID;//用户id
    private CompanyAdapter adapter = null;

    @Override
    protected View initView() {
        // Inflated without a parent; location_city is looked up here by hand because no bound
        // field is declared for it.
        View view=View.inflate(getContext(), R.layout.fragment_company,null);
        //显示当前城市名称
        location_city=view.findViewById(R.id.location_city);
        return view;
    }
    @OnClick(R.id.location_city)
    void chooseCity(){
        // Launched through mainActivity with request code 0, so the picked city goes to
        // MainActivity's onActivityResult, not to this fragment. mainActivity is set only in
        // initDatas, which must have run first.
        Intent intent = new Intent(context, CityPickerActivity.class);
        mainActivity.startActivityForResult(intent,0);
    }

    @Override
    protected void initDatas(View view) {
        mainActivity = (MainActivity) getActivity();
        // Hides the tab buttons, their separator lines and the search icon; their click bindings
        // stay attached.
        btnLeft.setVisibility(View.INVISIBLE);
        btnMiddle.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);
        search.setVisibility(View.INVISIBLE);
        tvLine1.setVisibility(View.INVISIBLE);
        tvLine2.setVisibility(View.INVISIBLE);

        // The maps are created before the first fetch so that the callbacks can write into them.
        newMap = new HashMap<>();
        recommandMap = new HashMap<>();
        allMap = new HashMap<>();

        sp = new SPUtils(getContext(), Apn.USERID);
        userID = sp.getString(Apn.USERID);
        swipe_company_fragment.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCompany.setLayoutManager(layoutManager);
        adapter = new CompanyAdapter();
        rvCompany.setAdapter(adapter);
        // The progress dialog shown here is dismissed by the recommended-list callbacks, or by
        // onPause/onResume if those run first.
        UiUtils.loadProgressBar(getActivity(),null);
        loadFail.setVisibility(View.GONE);
        // The first load uses the recommended tab, matching the initial selectCompany value.
        updateRecommendCompanyData();
        initListener();

    }

    private void initListener() {
        // On a row tap, the position becomes a string key (position 2 -> "2") and is looked up in
        // the current tab's map. Any selectCompany other than recommand or new uses allMap, and a
        // missing key puts a null projectid extra.
        rvCompany.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CompanyDetailActivity.class);
                if ("recommand".equals(selectCompany)) {
                    intent.putExtra("projectid", recommandMap.get(position + ""));
                } else if ("new".equals(selectCompany)) {
                    intent.putExtra("projectid", newMap.get(position + ""));
                } else {
                    intent.putExtra("projectid", allMap.get(position + ""));
                }
                startActivity(intent);
            }
        });
        rvCompany.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child is searched for tv_company_location. findViewById matches the
                // view's own id first, so when the child is the location label, its own text is
                // used.
                String s = ((TextView) view.findViewById(R.id.tv_company_location)).getText().toString().trim();
                switch (view.getId()){
                    case R.id.tv_company_location:
                        //启动地图搜索界面
                        Intent intent = new Intent(getActivity(), PoiKeywordSearchActivity.class);
                        // The trimmed location text is passed to the map search screen as its
                        // search text.
                        intent.putExtra("searchtext",s);
                        KLog.d("searchtext&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&"+s);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }

            }
        });

        swipe_company_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always returns to the recommended tab and reloads it, whichever tab was
                // showing.
                leftPressButtonChanged();
                updateRecommendCompanyData();
            }
        });
    }

    /**
     * Each tab handler restyles the buttons and sets selectCompany before fetching. This way the
     * callback's map and the click lookup use the same tab.
     */
    @OnClick(R.id.btn_left)
    void showRecommendCompany() {
        leftPressButtonChanged();
        updateRecommendCompanyData();
    }

    @OnClick(R.id.btn_middle)
    void showNewCompany() {
        middlePressButtonChanged();
        updateNewCompanyData();
    }

    @OnClick(R.id.btn_right)
    void showAllCompany() {
        rightPressButtonChanged();
        updateAllCompanyData();
    }

    @OnClick(R.id.search)
    void searchLayoutComeOut() {
        // Toggles the search panel between shown and hidden and records the new state.
        if(searchLayoutState == "gone") {
            rlSearch.setVisibility(View.VISIBLE);
            searchLayoutState ="visible";
        }else {
            rlSearch.setVisibility(View.GONE);
            searchLayoutState ="gone";
        }
    }
    @OnClick(R.id.btn_search)
    void search() {
        // Sends the trimmed keyword, which may be empty, then hides the panel and the keyboard
        // without waiting for the response.
        String keyWord=etSearch.getText().toString().trim();
        KLog.d("keyWord+++++++++++++"+keyWord);
        searchProjectInfo(keyWord);
        rlSearch.setVisibility(View.GONE);
        searchLayoutState ="gone";
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state; HIDE_NOT_ALWAYS hides a keyboard that was not
        // forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Keyword search uses projecttype 1 and a page size of 10, with no position parameter, so
     * results are not filtered by city.
     */
    private void searchProjectInfo(String keyWord) {
        OkHttpUtils
                .get ()
                .url(url)
                .addParams ("projecttype", "1")
                .addParams ("userid", userID)
                .addParams ("pageindex", "1")
                .addParams ("pagesize", "10")
                .addParams ("keyword", keyWord)
                .build ()
                .execute (new GenericsCallback<ListCompanyData> (new JsonGenericsSerializator ()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(),"搜索企业信息失败");
                    }

                    @Override
                    public void onResponse(ListCompanyData response, int id) {
                        KLog.d("搜索企业信息code--------------" + response.getCode());
                        KLog.d(response.getErrmsg());
                        KLog.d(response.getData());
                        companyList = response.getData();
                        adapter.setNewData(companyList);
                        adapter.notifyDataSetChanged();
                        // Results go into the current tab's map. It is cleared first so that keys
                        // past the new length don't survive: 3 results after 20 rows leave only
                        // "0" to "2". A null data list leaves the map empty.
                        Map<String, String> map = "new".equals(selectCompany) ? newMap
                                : "recommand".equals(selectCompany) ? recommandMap : allMap;
                        map.clear();
                        for (int i = 0; companyList != null && i < companyList.size(); i++) {
                            map.put(i + "", companyList.get(i).getProjectid());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the progress dialog so it does not outlive the visible fragment.
        UiUtils.cancelProgressBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored city, only the label is set to 北京 and nothing is reloaded, so the adapter
        // emptied by onStop keeps no rows until a refresh. With a stored city, the recommended tab
        // is reselected and reloaded.
        SPUtils city=new SPUtils(getContext(),Apn.CITY);
        String city_name = city.getString(Apn.CITY);
        if(city_name==null){
            location_city.setText("北京");
        }else{
            location_city.setText(city_name);
            leftPressButtonChanged();
            updateRecommendCompanyData();
        }
        UiUtils.cancelProgressBar();
    }

    /**
     * Marks the right (all) tab with the checked drawable and the other two as unchecked.
     */
    private void rightPressButtonChanged() {
        btnLeft.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnLeft.setBackgroundResource(R.drawable.atcionbar_button_left);
        btnMiddle.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnMiddle.setBackgroundResource(R.drawable.atcionbar_button_middle);
        btnRight.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btnRight.setBackgroundResource(R.drawable.atcionbar_button_right_checked);
        selectCompany = "all";
    }

    /**
     * Marks the left (recommended) tab as checked; refresh and onResume call this too, before
     * reloading.
     */
    private void leftPressButtonChanged() {
        btnLeft.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btnLeft.setBackgroundResource(R.drawable.atcionbar_button_left_checked);
        btnMiddle.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnMiddle.setBackgroundResource(R.drawable.atcionbar_button_middle);
        btnRight.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnRight.setBackgroundResource(R.drawable.atcionbar_button_right);
        selectCompany = "recommand";
    }

    private void middlePressButtonChanged() {
        btnLeft.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnLeft.setBackgroundResource(R.drawable.atcionbar_button_left);
        btnMiddle.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        // The middle tab is highlighted with a plain background colour rather than a checked
        // drawable; the other setters restore its drawable.
        btnMiddle.setBackgroundColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnRight.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnRight.setBackgroundResource(R.drawable.atcionbar_button_right);
        selectCompany = "new";
    }

    /**
     * 向后台请求企业列表数据
     */
    private void updateRecommendCompanyData() {
        // The city is read from preferences on every call, so a city saved elsewhere takes effect
        // on the next load.
        SPUtils city=new SPUtils(getContext(),Apn.CITY);
        String city_name = city.getString(Apn.CITY);
        // Hides the empty-state view up front; only an empty response shows it again.
        rlComFragment.setVisibility(View.GONE);
        if(city_name==null){
            city_name="北京";
        }
        // Recommended list: projecttype 1, filtered by city, first page of 20.
        OkHttpUtils.get().url(url)
                .addParams("projecttype", "1")
                .addParams("position", city_name)
                .addParams("userid", userID)
                .addParams("pageindex", "1")
                .addParams("pagesize", "20")
                .build()
                .execute(new GenericsCallback<ListCompanyData>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("获取推荐企业列表信息失败----------" + e);
                        // Shows the failure image and stops the spinner and the progress dialog;
                        // the adapter keeps its previous rows.
                        loadFail.setVisibility(View.VISIBLE);
                        swipe_company_fragment.setRefreshing(false);
                        UiUtils.cancelProgressBar();
                    }

                    @Override
                    public void onResponse(ListCompanyData response, int id) {
                        KLog.d("获取推荐企业列表信息code--------------" + response.getCode());
                        KLog.d(response.getErrmsg());
                        companyList = response.getData();
                        // Null or empty data replaces the adapter contents with a new empty list
                        // and shows the empty-state view; recommandMap is left unchanged.
                        if (companyList == null || companyList.size()==0){
                            rlComFragment.setVisibility(View.VISIBLE);
                            adapter.setNewData(new ArrayList<ListCompanyData.CompanyData>());
                            adapter.notifyDataSetChanged();
                            swipe_company_fragment.setRefreshing(false);
                            UiUtils.cancelProgressBar();
                        }else if(companyList.size()>0){
                            adapter.setNewData(companyList);
                            adapter.notifyDataSetChanged();
                            // recommandMap is overwritten key by key; for example, 5 rows set keys
                            // "0" to "4".
                            for (int i = 0; i < companyList.size(); i++) {
                                recommandMap.put(i + "", companyList.get(i).getProjectid());
                            }
                            swipe_company_fragment.setRefreshing(false);
                            loadFail.setVisibility(View.GONE);
                            UiUtils.cancelProgressBar();
                        }
                    }

                });
    }
    @Override
    public void onStop() {
        super.onStop();
        // Emptying the adapter here leaves the list blank until the next load completes.
        List<ListCompanyData.CompanyData> companyList = new ArrayList<>();
         adapter.setNewData(companyList);
         adapter.notifyDataSetChanged();
    }

    /**
     * New list: projecttype 2 with a fixed position string instead of the stored city, first page
     * of 20.
     */
    private void updateNewCompanyData() {
        OkHttpUtils
                .get ()
                .url(url)
                .addParams ("projecttype", "2")
                .addParams ("position","地址")
                .addParams ("userid", userID)
                .addParams ("pageindex", "1")
                .addParams ("pagesize", "20")
                .build ()
                .execute (new GenericsCallback<ListCompanyData> (new JsonGenericsSerializator ()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, only a toast is shown; the adapter and newMap keep their
                        // contents.
                        UiUtils.showToast(MyApp.getContext(),"获取最新企业列表信息失败");
                    }

                    @Override
                    public void onResponse(ListCompanyData response, int id) {
                        KLog.d("获取最新企业列表信息code--------------" + response.getCode());
                        KLog.d(response.getErrmsg());
                        companyList = response.getData();
                        adapter.setNewData(companyList);
                        adapter.notifyDataSetChanged();
                        // Each row's projectid is stored under its position key, as in the
                        // recommended path.
                        for (int i = 0; i < companyList.size(); i++) {
                            newMap.put(i + "", companyList.get(i).getProjectid());
                        }
                        swipe_company_fragment.setRefreshing(false);
                    }
                });
    }

    /**
     * All list: projecttype 2 with no position parameter, so it is not filtered by city.
     */
    private void updateAllCompanyData() {
        OkHttpUtils
                .get ()
                .url(url)
                .addParams ("projecttype", "2")
                .addParams ("userid", userID)
                .addParams ("pageindex", "1")
                .addParams ("pagesize", "20")
                .build ()
                .execute (new GenericsCallback<ListCompanyData> (new JsonGenericsSerializator ()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(),"获取全部企业列表信息失败");
                    }

                    @Override
                    public void onResponse(ListCompanyData response, int id) {
                        KLog.d("获取全部企业列表信息code--------------" + response.getCode());
                        KLog.d(response.getErrmsg());
                        companyList = response.getData();
                        adapter.setNewData(companyList);
                        adapter.notifyDataSetChanged();
                        for (int i = 0; i < companyList.size(); i++) {
                            allMap.put(i + "", companyList.get(i).getProjectid());
                        }
                        swipe_company_fragment.setRefreshing(false);
                    }
                });
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Returns early for a null result or any non-zero error code.
        if (aMapLocation == null ||aMapLocation.getErrorCode()!= 0){
            return;
        }
        // Coordinates and city are read into locals and the city is logged; no field or view
        // changes.
        double latitude=aMapLocation .getLatitude();
        double longitude=aMapLocation .getLongitude();
        KLog.d("aMapLocation.getCity()**************************"+aMapLocation.getCity());
        String city_name=null;
        if(aMapLocation .getCity()!=null){
            city_name=aMapLocation .getCity();
        }
    }
}
