/*
 * Shows the knowledge books for one profession in a three-column grid and opens BookActivity for a
 * tapped book. initView reads professionName and professionID from the launching intent. initData
 * sets up the grid and adapter, then requests books for that profession id. The response fills
 * books from the first entry of the returned data. The click listener reads bookid and bookname
 * from that same list by position, so taps resolve against whatever the last response stored.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ProfessionRvAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BookRoot;
import com.dallera.laihuoleworker.bean.BranchEntity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

public class ProfessionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_branch_book)
    RecyclerView rvBranchBook;
    /**
     * Endpoint for knowledge books, queried by profession type.
     */
    private String url= Apn.SERVERURL+Apn.GETKNOWLEDGEBOOKS;
    /**
     * Every entry the server returned; only the first is used.
     */
    private List<BranchEntity> branchEntities;
    /**
     * Books of the first returned entry. The response handler and the click listener share this
     * list, so adapter rows and list positions match.
     */
    private List<BranchEntity.Books> books;
    private ProfessionRvAdapter adapter;
    /**
     * Set from the intent in initView and sent as professionTypeid.
     */
    private String professionID=null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_profession;
    }

    @Override
    public void initView() {
        // Both extras are expected in the launching intent.
        String professionName = getIntent().getExtras().getString("professionName");
        professionID = getIntent().getExtras().getString("professionID");
        tvTitle.setText(professionName);
    }

    @Override
    public void initListener() {
        rvBranchBook.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes books directly because the adapter was given this same list.
                String bookID=books.get(position).getBookid();
                String bookName=books.get(position).getBookname();
                // BookActivity receives the book under the keys bookID and bookName.
                Intent intent=new Intent(MyApp.getContext(),BookActivity.class);
                intent.putExtra("bookID",bookID);
                intent.putExtra("bookName",bookName);
                startActivity(intent);
            }
        });
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initData() {
        // Three books per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        rvBranchBook.setLayoutManager(gridLayoutManager);
        adapter = new ProfessionRvAdapter();
        rvBranchBook.setAdapter(adapter);

        getBookListByProfessionID();
    }

    private void getBookListByProfessionID() {

        // Requests only page 1 with up to 10 books; no further pages are loaded.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("pageindex","1")
                .addParams("pagesize","10")
                .addParams("professionTypeid",professionID)
                .build()
                .execute(new GenericsCallback<BookRoot>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext() , "获取工种书籍请求失败");
                    }

                    @Override
                    public void onResponse(BookRoot bookRoot, int i) {
                        KLog.d("获取工种书籍code--------------"+bookRoot.getCode());
                        // This toast appears for any parsed response, whatever its code.
                        UiUtils.showToast(MyApp.getContext() , "获取工种书籍请求成功");
                        KLog.d("获取工种书籍Data--------------"+bookRoot.getData());
                        KLog.d("获取工种书籍errmsg--------------"+bookRoot.getErrmsg());
                        branchEntities = bookRoot.getData();
                        // A null or empty data list leaves the grid as it was.
                        if (branchEntities != null && branchEntities.size() > 0) {
                            books = branchEntities.get(0).getBooks();
                            adapter.setNewData(books);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
