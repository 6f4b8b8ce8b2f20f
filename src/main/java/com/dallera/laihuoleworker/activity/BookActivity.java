/*
 * Shows one book. The title comes from the bookName extra, and the content is fetched using the
 * bookID extra. Each page appears as its catalog name followed by its text. A failed request, a
 * non-zero code or a null data list each end in the same toast and leave the content view as it
 * was. processClick ignores which view was clicked and closes the screen; initListener registers
 * only the back control.
 */
package com.dallera.laihuoleworker.activity;

import android.view.View;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BookContent;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

/**
 * 知识书籍的内容：ProfessionActivity 以 bookID、bookName 打开，按页显示书的各章内容。
 */
public class BookActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_book_content);
        tvTitle.setText(getIntent().getStringExtra("bookName"));
    }

    @Override
    public void initData() {
        // bookID is sent as the bookid query parameter, and the JSON reply is parsed into
        // BookContent before onResponse is called.
        OkHttpUtils.get().url(Apn.SERVERURL + Apn.GETBOOKCONTENT).addParams("bookid", getIntent().getStringExtra("bookID")).build()
                .execute(new GenericsCallback<BookContent>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取书籍内容失败");
                    }

                    @Override
                    public void onResponse(BookContent response, int id) {
                        if (response.getCode() != 0 || response.getData() == null) {
                            UiUtils.showToast(MyApp.getContext(), "获取书籍内容失败");
                            return;
                        }
                        StringBuilder text = new StringBuilder();
                        for (BookContent.Page page : response.getData()) {
                            // Two pages (Ch1, "A") and (Ch2, "B") give "Ch1\n\nA\n\nCh2\n\nB\n\n";
                            // an empty page list sets empty text.
                            text.append(page.getCatalogName()).append("\n\n").append(page.getContent()).append("\n\n");
                        }
                        tvContent.setText(text);
                    }
                });
    }

    @Override
    public void initListener() {
        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    public void processClick(View v) {
        // No view check is done, because back is the only view this class registers.
        finish();
    }
}
