/*
 * Shows a three-tab pager (点工, 包工, 借支) with custom tab views, and a shared total that is
 * recomputed from the inputs on the selected page. initView builds the adapter, links the
 * TabLayout to the pager, installs the tab views and opens page 1. initData creates three SPUtils
 * stores, "money1" to "money3", one per page. When a page is selected, onPageSelected attaches
 * TextWatchers to that page's fields. Each watcher writes its latest total into tvTotalIncome and
 * under the key "money" in that page's store. The watchers read sp1 to sp3, which are only
 * assigned in initData.
 */
package com.dallera.laihuoleworker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.socks.library.KLog;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.MessageVpAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.base.BasePager;
import com.dallera.laihuoleworker.fragment.pager.CashAdvancePager;
import com.dallera.laihuoleworker.fragment.pager.ContractorPager;
import com.dallera.laihuoleworker.fragment.pager.HourWorkPager;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;

import java.util.ArrayList;

public class RecordWorkActivity extends BaseActivity {
    @BindView(R.id.tl_recordwork)
    TabLayout tlRecordwork;
    @BindView(R.id.vp_recordwork)
    ViewPager vpRecordWork;
    @BindView(R.id.tv_recordwork_total)
    TextView tvTotalIncome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Page titles by position; getTabView reads them here, so it relies on the adapter filling
     * this same list in the order added.
     */
    private ArrayList<String> mPagerTitles;
    private ArrayList<BasePager> mBasePagers;
    private MessageVpAdapter adapter;
    private Handler handler;
    private SPUtils sp1,sp2,sp3;
    /**
     * Indexed by tab position, so it needs one entry per pager (three) and must follow the pager
     * order.
     */
    private int[] tabIcons = {
            R.drawable.tab_hourwork_selector,
            R.drawable.tab_contractor_selector,
            R.drawable.tab_cash_advance_selector
    };
    private int[] tabarrows={
            R.drawable.tab_arrow_selector,
            R.drawable.tab_arrow_selector,
            R.drawable.tab_arrow_selector

    };
    @Override
    public int getLayoutId() {
        // Colors the status bar as a side effect of supplying the layout id; onResume repeats
        // this.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#91cafd"), 0);
        }
        return R.layout.activity_recordwork;
    }

    @Override
    public void initView() {
        // The starting Intent must carry extras with a "time" string, which becomes the title.
        Bundle extras = getIntent().getExtras();
        String time = extras.getString("time");
        tvTitle.setText(time);
        if (vpRecordWork != null) {
            //创建适配器
            setUpViewPager(vpRecordWork);
        }
        //创建模型和vp关联起来
        tlRecordwork.setupWithViewPager(vpRecordWork);
        setupTabIcons();
        // Opens on the 包工 page, index 1.
        vpRecordWork.setCurrentItem(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#91cafd"), 0);
        }
        // Every resume jumps back to page 1, even if the user left on another tab.
        vpRecordWork.setCurrentItem(1);
    }

    @Override
    public void initListener() {
        vpRecordWork.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With no pages attached yet, the findViewById calls in the set*Num methods would
                // find nothing.
                if (vpRecordWork.getChildCount() == 0) {
                    return;
                }
                // The whole ViewPager is searched, not one page, so each lookup finds the first
                // view with that id among the attached pages.
                View view = vpRecordWork;
                if (position == 0) {
                    KLog.i("currentView0-------------" + vpRecordWork.getCurrentItem());
                    setHourWorkNum(view);

                }
                if (position == 1) {
                    KLog.i("currentView1-------------" + vpRecordWork.getCurrentItem());
                    setContractorNum(view);
                }
                if(position == 2) {
                    KLog.i("currentView2-------------" + vpRecordWork.getCurrentItem());
                    setCashAdvanceNum(view);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //创建适配器模型
    private void setUpViewPager(ViewPager vpRecordWork) {
        mPagerTitles = new ArrayList<>();
        mBasePagers = new ArrayList<>();
        // The adapter gets the two empty lists; each addPager fixes one position: 0 = hour work, 1
        // = contract, 2 = cash advance.
        adapter = new MessageVpAdapter(mPagerTitles, mBasePagers);
        adapter.addPager(new HourWorkPager(this), "点工");
        adapter.addPager(new ContractorPager(this), "包工");
        adapter.addPager(new CashAdvancePager(this), "借支");
        vpRecordWork.setAdapter(adapter);
    }

    @Override
    public void initData() {
        sp1 = new SPUtils(this, "money1");
        sp2 = new SPUtils(this, "money2");
        sp3 = new SPUtils(this, "money3");

    }

    @Override
    public void processClick(View view) {

    }

    private void setupTabIcons() {
        // getTabAt returns null for a missing tab, so this assumes exactly the three tabs built
        // from the adapter.
        tlRecordwork.getTabAt(0).setCustomView(getTabView(0));
        tlRecordwork.getTabAt(1).setCustomView(getTabView(1));
        tlRecordwork.getTabAt(2).setCustomView(getTabView(2));

    }

    public View getTabView(int position) {//添加布局
        // Inflated with the application context and no parent; the TabLayout sizes it when it
        // becomes the tab's custom view.
        View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.item_recordwork_tab, null);
        TextView tv = view.findViewById(R.id.tv_tab_title);
        tv.setText(mPagerTitles.get(position));
        ImageView  img= view.findViewById(R.id.iv_tab_icon);
        ImageView  arrow_img= view.findViewById(R.id.iv_tab_arrow);
        arrow_img.setImageResource(tabarrows[position]);
        img.setImageResource(tabIcons[position]);
        return view;
    }

    /**
     * Text that does not parse as a float, such as "abc" or ".", counts as 0 instead of throwing.
     */
    private float parseAmount(String str) {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    //根据时间和单价计算总收入
    private void setHourWorkNum(View page) {
        // The unit price field and the chosen-time label on the hour-work page; their product is
        // the page total.
        EditText etUnit = page.findViewById(R.id.et_cash_advance_unit);
        TextView tvChooseTime = page.findViewById(R.id.tv_choose_time);
        etUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String Unit = etUnit.getText().toString();
                // The time label carries a "小时" suffix that is stripped before parsing, e.g. "8小时"
                // becomes "8".
                String timeStr = tvChooseTime.getText().toString().replace("小时", "");
                // An empty side counts as 0, so only the last branch can give a non-zero total.
                // For example, unit "50" and time "8" give decimalFormat(400f).
                if (Unit.isEmpty() && timeStr.isEmpty()) {
                    String result=DensityUtils.decimalFormat(Float.parseFloat("0.0")*Float.parseFloat("0.0"));
                    sp1.putString("money",result);
                    tvTotalIncome.setText(result);
                } else if (Unit.isEmpty() && !timeStr.isEmpty()) {
                    String result=DensityUtils.decimalFormat(Float.parseFloat("0.0")*Float.parseFloat(timeStr));
                    sp1.putString("money",result);
                    tvTotalIncome.setText(result);
                } else if (!Unit.isEmpty() && timeStr.isEmpty()) {
                    String result=DensityUtils.decimalFormat(parseAmount(Unit)*Float.parseFloat("0.0"));
                    sp1.putString("money",result);
                    tvTotalIncome.setText(result);
                } else {
                    String result=DensityUtils.decimalFormat(parseAmount(Unit)*Float.parseFloat(timeStr));
                    sp1.putString("money",result);
                    tvTotalIncome.setText(result);
                }
            }
        });
        // Same calculation as the unit watcher, so a change to either the price or the time
        // refreshes the total.
        tvChooseTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String Unit = etUnit.getText().toString();
                String timeStr = tvChooseTime.getText().toString().replace("小时", "");
                if (Unit.isEmpty() && timeStr.isEmpty()) {
                   String result=DensityUtils.decimalFormat(Float.parseFloat("0")*Float.parseFloat("0"));
                    sp1.putString("money",result);
                    tvTotalIncome.setText(result);
                } else if (Unit.isEmpty() && !timeStr.isEmpty()) {
                    String result=DensityUtils.decimalFormat(Float.parseFloat("0.0")*Float.parseFloat(timeStr));
                    sp1.putString("money",result);
                    tvTotalIncome.setText(result);
                }else if (timeStr.isEmpty()&&!Unit.isEmpty()){
                    String result=DensityUtils.decimalFormat(parseAmount(Unit)*Float.parseFloat("0"));
                    sp1.putString("money",result);
                    tvTotalIncome.setText(result);
                } else {
                    String result=DensityUtils.decimalFormat(parseAmount(Unit)*Float.parseFloat(timeStr));
                    sp1.putString("money",result);
                    tvTotalIncome.setText(result);
                }
            }
        });
        // On selection the total shows "0.00" unless both inputs have text, in which case it shows
        // the value last stored in sp1.
        if (etUnit.getText().toString().isEmpty()||tvChooseTime.getText().toString().isEmpty()) {
            tvTotalIncome.setText("0.00");
        } else {
            tvTotalIncome.setText(sp1.getString("money"));
        }
    }

    //根据人数和单价计算总收入
    private void setContractorNum(View page) {
        // Unit price and head count on the contract page; the total is their product.
        EditText etContractorUnit = page.findViewById(R.id.et_contractor_unit);
        EditText etContractorNumber = page.findViewById(R.id.et_contractor_num);

        etContractorUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed in onTextChanged, so the total follows every keystroke. For example,
                // unit "120" and number "3" give decimalFormat(360f).
                String Unit = etContractorUnit.getText().toString();
                String Number = etContractorNumber.getText().toString();
                if (Unit.isEmpty() && Number.isEmpty()) {
                   String result=DensityUtils.decimalFormat(Float.parseFloat("0")*Float.parseFloat("0"));
                    sp2.putString("money",result);
                    tvTotalIncome.setText(result);
                } else if (Unit.isEmpty() && !Number.isEmpty()) {
                   String result=DensityUtils.decimalFormat(Float.parseFloat("0")*parseAmount(Number));
                    sp2.putString("money",result);
                    tvTotalIncome.setText(result);
                } else if (!Unit.isEmpty() && Number.isEmpty()) {
                    String result=DensityUtils.decimalFormat(parseAmount(Unit)*Float.parseFloat("0"));
                    sp2.putString("money",result);
                    tvTotalIncome.setText(result);
                } else {
                    String result=DensityUtils.decimalFormat(parseAmount(Unit)*parseAmount(Number));
                    sp2.putString("money",result);
                    tvTotalIncome.setText(result);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the unit watcher so that editing either field updates the total and sp2.
        etContractorNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String Unit = etContractorUnit.getText().toString();
                String Number = etContractorNumber.getText().toString();
                if (Unit.isEmpty() && Number.isEmpty()) {
                    String result=DensityUtils.decimalFormat(Float.parseFloat("0")*Float.parseFloat("0"));
                    sp2.putString("money",result);
                    tvTotalIncome.setText(result);
                } else if (Unit.isEmpty() && !Number.isEmpty()) {
                    String result=DensityUtils.decimalFormat(Float.parseFloat("0")*parseAmount(Number));
                    sp2.putString("money",result);
                    tvTotalIncome.setText(result);
                } else if (!Unit.isEmpty() && Number.isEmpty()) {
                   String result=DensityUtils.decimalFormat(parseAmount(Unit)*Float.parseFloat("0"));
                    sp2.putString("money",result);
                    tvTotalIncome.setText(result);
                } else {
                    String result=DensityUtils.decimalFormat(parseAmount(Unit)*parseAmount(Number));
                    sp2.putString("money",result);
                    tvTotalIncome.setText(result);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shows "0.00" unless both fields have text; otherwise it restores the contract total from
        // sp2.
        if (etContractorUnit.getText().toString().isEmpty()||etContractorNumber.getText().toString().isEmpty()) {
            tvTotalIncome.setText("0.00");
        } else {
            tvTotalIncome.setText(sp2.getString("money"));
        }
    }

    //计算支出的总金额
    private void setCashAdvanceNum(View page) {
        // The single amount field on the cash-advance page; the amount counts as money going out.
        EditText etUnit = page.findViewById(R.id.et_cash_advance);
        etUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String Unit = etUnit.getText().toString();
                // Prefixed to the formatted amount so an advance shows as negative, e.g. "500"
                // becomes "-" + decimalFormat(500f).
                String oldstr = "-";
                // An empty field stores and shows decimalFormat(0f) with no minus sign.
                if (Unit.isEmpty()) {
                    String result=DensityUtils.decimalFormat(Float.parseFloat("0")*Float.parseFloat("1"));
                    sp3.putString("money",result);
                    tvTotalIncome.setText(result);
                } else {
                    String result=oldstr+DensityUtils.decimalFormat(Float.parseFloat(Unit)*Float.parseFloat("1"));
                    sp3.putString("money",result);
                    tvTotalIncome.setText(result);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shows "0.00" when the field is empty; otherwise it restores the signed amount saved in
        // sp3.
        if (etUnit.getText().toString().isEmpty()) {
            tvTotalIncome.setText("0.00");
        } else {
            tvTotalIncome.setText(sp3.getString("money"));
        }
    }

}
