/*
 * Lists the device's contacts and returns the tapped one to the caller. initData reads every
 * contact through ContactUtils into allContacts, sets up a vertical RecyclerView with a
 * ContactAdapter, and fills it. A child-view click in a row puts that contact's phone and name
 * into the result intent under "tele" and "name", then finishes with RESULT_OK. The back icon
 * finishes without setting a result. MobclickAgent gets page start and end events under the same
 * page name on resume and stop.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.analytics.MobclickAgent;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ContactAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.util.ContactInfo;
import com.dallera.laihuoleworker.util.ContactUtils;

import java.util.List;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycle_contacts)
    RecyclerView recycleContacts;
    private Context context;
    /**
     * Contacts as read in initData. Row positions index straight into this list, so it must stay
     * the same list that was given to the adapter.
     */
    private List<ContactInfo> allContacts;
    private ContactAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_contact;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
        // Fills the layout's shared title bar text.
        tvTitle.setText("通讯录");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The page name must match the one in onResume so MobclickAgent can pair the start and end
        // events.
        MobclickAgent.onPageEnd("选择联系人");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择联系人");
        MobclickAgent.onResume(this);
    }

    @Override
    public void initListener() {
        recycleContacts.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A row with no phone or no name is ignored: the tap does nothing and the screen
                // stays open.
                if (allContacts.get(position).phone != null && allContacts.get(position).name != null) {
                    Intent intent = new Intent();
                    intent.putExtra("tele", allContacts.get(position).phone);
                    intent.putExtra("name", allContacts.get(position).name);
                    // The result is set before finish so the caller receives these extras in its
                    // result callback.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult returns no contact to the caller.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        context = this;
        // The list is read once, here; contacts added later do not appear until the activity is
        // created again.
        allContacts = ContactUtils.getAllContacts(context);
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleContacts.setLayoutManager(manager);
        adapter = new ContactAdapter();
        recycleContacts.setAdapter(adapter);
        loadContactsData();
    }

    private void loadContactsData() {
        // An empty contact list leaves the adapter without data, so the screen shows no rows.
        if (allContacts.size() > 0) {
            adapter.setNewData(allContacts);
            adapter.isFirstOnly(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields above to views in this activity's window.
        ButterKnife.bind(this);
    }
}
