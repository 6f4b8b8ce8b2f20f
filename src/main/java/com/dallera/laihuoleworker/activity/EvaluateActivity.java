/*
 * Collects a worker's rating of a project and sends it to the server. The rating has a star count,
 * up to five tag choices supplied by the server, free text and an anonymity flag. initData reads
 * userID and projectID from the launching intent and starts loadEvalTags. The reply to that
 * request labels the five checkboxes and fills evaluateCodeList with their codes in checkbox
 * order. Each tag handler adds or removes its code in selectCodeList, and the star listener stores
 * evallevel. The upload button runs upLoading, which gathers the flag, the joined tags and the
 * text; submitEvalTags then sends them and closes the screen on an accepted reply or an error.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hedgehog.ratingbar.RatingBar;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.EvaluateTags;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.et_evaluate_input)
    EditText etEvaluateInput;
    @BindView(R.id.btn_evaluate_upload)
    Button btnEvaluateUpload;
    @BindView(R.id.cb_evaluate_b1)
    CheckBox cbEvaluateB1;
    @BindView(R.id.cb_evaluate_b2)
    CheckBox cbEvaluateB2;
    @BindView(R.id.cb_evaluate_b3)
    CheckBox cbEvaluateB3;
    @BindView(R.id.cb_evaluate_b4)
    CheckBox cbEvaluateB4;
    @BindView(R.id.cb_evaluate_b5)
    CheckBox cbEvaluateB5;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_evaluate_inputsize)
    TextView tvInpitSize;
    @BindView(R.id.cb_evaluate_anonymity)
    CheckBox cbAnonymity;
    @BindView(R.id.tv_evaluate_inputsum)
    TextView tvEvaluateInputsum;
    @BindView(R.id.rl_evaluate_input)
    RelativeLayout rlEvaluateInput;

    /**
     * loadEvalTags queries this endpoint; submitEvalTags sends the finished evaluation to url1.
     */
    private String url = Apn.SERVERURL + Apn.GETEVALTAGS;
    private String url1 = Apn.SERVERURL + Apn.INSERTBYPARAM;
    private String url2 = Apn.SERVERURL + Apn.GETRATERECORD;

    /**
     * Tag entries as the server returned them; only the first five are shown.
     */
    private List<EvaluateTags.TagsData> evalTagList = null;
    /**
     * Item codes at indices 0 to 4 belong to checkboxes b1 to b5; the tag handlers index into it,
     * and uncheck their box while the tag reply has not yet filled it.
     */
    private List<String> evaluateCodeList = null;
    /**
     * Codes of the tags now checked, in the order they were checked, which is also their order in
     * the submitted evaltags string.
     */
    private List<String> selectCodeList = null;

    //个人信息参数
    private String userID;
    private String projectID;



    /**
     * Star count from the rating bar; 0 means no star is chosen yet, and upLoading refuses to
     * send.
     */
    private int evallevel = 0;
    private String evalcontent;
    private String selectTags;
    /**
     * "1" when the anonymity box is checked, otherwise "0"; recomputed on every upload press.
     */
    private String ignorename;



    @Override
    public void initView() {
        // Any touch that reaches the window's root view hides the text box cursor and the soft
        // keyboard, so tapping outside the box ends typing.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etEvaluateInput.setCursorVisible(false);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(MyApp.getContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so the normal touch handling still
                // runs.
                return false;
            }
        });

    }

    @Override
    public void initListener() {
        //星级评价选择监听
        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                  // The cast drops any fraction, so 3.5 stars becomes 3 and anything below 1
                  // becomes 0, which upLoading treats as no rating.
                  evallevel = (int) ratingCount;
            }
        });

    }

    @Override
    public void initData() {
        tvTitle.setText("我来评价");
        // The request runs asynchronously, and its reply appends to evaluateCodeList, so it relies
        // on arriving after the lists below are created.
        loadEvalTags();

        //接收个人信息参数
        userID = getIntent().getExtras().getString("userID");
        projectID = getIntent().getExtras().getString("projectID");



        evaluateCodeList = new ArrayList<>();
        selectCodeList = new ArrayList<>();

        KLog.d("评价界面userID--------"+userID);
        KLog.d("评价界面projectID--------"+projectID);

    }

    @OnCheckedChanged(R.id.cb_evaluate_b1)
    void tag1Change(boolean selected){
        if (evaluateCodeList.isEmpty()) {
            cbEvaluateB1.setChecked(false);
            return;
        }
        // Unchecking restores the default look and removes this box's code (index 0 of
        // evaluateCodeList); checking applies the selected look and appends it. The next four
        // handlers do the same for indices 1 to 4.
        if (selected == false) {
            cbEvaluateB1.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_default));
            cbEvaluateB1.setTextColor(getResources().getColor(R.color.EvaluateTagsD));
            // List.remove(Object) removes by value, dropping the first equal code wherever it sits
            // in the selection order.
            selectCodeList.remove(evaluateCodeList.get(0));
        }else {
            cbEvaluateB1.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_selector));
            cbEvaluateB1.setTextColor(getResources().getColor(R.color.EvaluateTagsS));
            selectCodeList.add(evaluateCodeList.get(0));
        }
    }
    @OnCheckedChanged(R.id.cb_evaluate_b2)
    void tag2Change(boolean selected){
        if (evaluateCodeList.isEmpty()) {
            cbEvaluateB2.setChecked(false);
            return;
        }
        if (selected == false) {
            cbEvaluateB2.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_default));
            cbEvaluateB2.setTextColor(getResources().getColor(R.color.EvaluateTagsD));
            selectCodeList.remove(evaluateCodeList.get(1));
        }else {
            cbEvaluateB2.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_selector));
            cbEvaluateB2.setTextColor(getResources().getColor(R.color.EvaluateTagsS));
            selectCodeList.add(evaluateCodeList.get(1));
        }
    }
    @OnCheckedChanged(R.id.cb_evaluate_b3)
    void tag3Change(boolean selected){
        if (evaluateCodeList.isEmpty()) {
            cbEvaluateB3.setChecked(false);
            return;
        }
        if (selected == false) {
            cbEvaluateB3.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_default));
            cbEvaluateB3.setTextColor(getResources().getColor(R.color.EvaluateTagsD));
            selectCodeList.remove(evaluateCodeList.get(2));
        }else {
            cbEvaluateB3.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_selector));
            cbEvaluateB3.setTextColor(getResources().getColor(R.color.EvaluateTagsS));
            selectCodeList.add(evaluateCodeList.get(2));
        }
    }
    @OnCheckedChanged(R.id.cb_evaluate_b4)
    void tag4Change(boolean selected){
        if (evaluateCodeList.isEmpty()) {
            cbEvaluateB4.setChecked(false);
            return;
        }
        if (selected == false) {
            cbEvaluateB4.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_default));
            cbEvaluateB4.setTextColor(getResources().getColor(R.color.EvaluateTagsD));
            selectCodeList.remove(evaluateCodeList.get(3));
        }else {
            cbEvaluateB4.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_selector));
            cbEvaluateB4.setTextColor(getResources().getColor(R.color.EvaluateTagsS));
            selectCodeList.add(evaluateCodeList.get(3));
        }
    }
    @OnCheckedChanged(R.id.cb_evaluate_b5)
    void tag5Change(boolean selected){
        if (evaluateCodeList.isEmpty()) {
            cbEvaluateB5.setChecked(false);
            return;
        }
        if (selected == false) {
            cbEvaluateB5.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_default));
            cbEvaluateB5.setTextColor(getResources().getColor(R.color.EvaluateTagsD));
            selectCodeList.remove(evaluateCodeList.get(4));
        }else {
            cbEvaluateB5.setBackground(getResources().getDrawable(R.drawable.evaluate_tv_selector));
            cbEvaluateB5.setTextColor(getResources().getColor(R.color.EvaluateTagsS));
            selectCodeList.add(evaluateCodeList.get(4));
            }
    }

    //输入框评价内容监听
    @OnClick(R.id.et_evaluate_input)
    void inputContent(){
        // Shows the cursor again after a touch elsewhere hid it through the listener set in
        // initView.
        etEvaluateInput.setCursorVisible(true);
    }

    @OnTextChanged(value = R.id.et_evaluate_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void InpitSize(CharSequence str,int start, int t,int count){
        // Shows the whole length of the text after the edit, wherever the change happened:
        // typing a fourth character after "abc" shows 4.
        tvInpitSize.setText(""+str.length());
    }


//上传评价
    @OnClick(R.id.btn_evaluate_upload)
    void upLoading() {

        if(cbAnonymity.isChecked()){
            ignorename = "1";
        }else {
            ignorename = "0";
        }
        // getTags reads selectCodeList as it is at this moment, so later checkbox changes do not
        // affect this upload.
        selectTags = getTags();

        // Without a star the upload stops here; the check for empty text comes later, in
        // submitEvalTags.
        if (evallevel==0){
            UiUtils.showToast(EvaluateActivity.this,"请选择星星评价");
            return;
        }

        evalcontent = etEvaluateInput.getText().toString();

        submitEvalTags();

    }

    /*
    *获取评价标签数据
    */
    private void loadEvalTags() {
        // objecttype "2" is the same value submitEvalTags sends with the evaluation.
        OkHttpUtils.get()
                .url(url)
                .addParams("objecttype", "2")
                .build()
                .execute(new GenericsCallback<EvaluateTags>(new JsonGenericsSerializator()) {
                    // A failed request is ignored: the checkboxes keep their layout text and
                    // evaluateCodeList stays empty.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(EvaluateTags tags, int id) {
                        KLog.d(tags.getData());
                        evalTagList = tags.getData();
                        KLog.d("TAGS----------" + evalTagList);

                        //将解析到的数据加载进控件tv
                        cbEvaluateB1.setText(evalTagList.get(0).getItemName());
                        cbEvaluateB2.setText(evalTagList.get(1).getItemName());
                        cbEvaluateB3.setText(evalTagList.get(2).getItemName());
                        cbEvaluateB4.setText(evalTagList.get(3).getItemName());
                        cbEvaluateB5.setText(evalTagList.get(4).getItemName());

                        //将每个标签对应的标签编号提取出来
                        evaluateCodeList.add(evalTagList.get(0).getItemCode());
                        evaluateCodeList.add(evalTagList.get(1).getItemCode());
                        evaluateCodeList.add(evalTagList.get(2).getItemCode());
                        evaluateCodeList.add(evalTagList.get(3).getItemCode());
                        evaluateCodeList.add(evalTagList.get(4).getItemCode());




                    }


                });


    }

    /*
    *提交评价标签
    */
    private void submitEvalTags() {

        // Null or empty text stops the send with a toast, and the screen stays open so the user
        // can type.
        if(TextUtils.isEmpty(evalcontent)){
            UiUtils.showToast(MyApp.getContext(),"请输入评价内容");
        }else {
            OkHttpUtils.get()
                    .url(url1)
                    .addParams("objecttype", "2")
                    .addParams("workerid", userID)                  //用户编号
                    .addParams("evalcomid", "")                //原评论id
                    .addParams("evalPorjectid", projectID)          //项目id
                    .addParams("ignorename", ignorename)
                    .addParams("evallevel", evallevel+"")
                    .addParams("evalcontent", evalcontent)
                    .addParams("evaltags", selectTags)
                    .build()
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The error path closes the screen; a reply that rejects the
                            // evaluation leaves it open with the text, so it can be sent again.
                            UiUtils.showToast(MyApp.getContext(),"评价失败");
                            finish();
                        }

                        @Override
                        public void onResponse(ResponseJson responseJson, int id) {
                            // Code 0 shows the done toast and closes the screen; any other code
                            // shows the failure toast and keeps the screen and its text.
                            KLog.d("评价code--------------"+responseJson.getCode());
                            KLog.d("评价Data--------------"+responseJson.getData());
                            KLog.d("评价errmsg-------------"+responseJson.getErrmsg());
                            if (responseJson.getCode() == 0) {
                                UiUtils.showToast(MyApp.getContext(),"评价完成");
                                finish();
                            } else {
                                UiUtils.showToast(MyApp.getContext(),"评价失败");
                            }
                        }
                    });

        }

    }

    // Joins the selected tag codes with commas
    private String getTags(){
        String tags = "";
         // Example: checking tags with codes A, then B, then C makes the loop build "A,B," and the
         // last append gives "A,B,C"; with nothing checked the result stays "".
         if (selectCodeList.size()==1){

             tags = selectCodeList.get(0);
         }else if (selectCodeList.size()>1){
             for (int i=0;i<(selectCodeList.size()-1);i++){
                 tags = tags + selectCodeList.get(i)+",";
             }
             tags = tags + selectCodeList.get(selectCodeList.size()-1);
         }
        KLog.d("tags***********************************"+tags);
        return tags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the tag, input and upload handlers through
        // EvaluateActivity_ViewBinding; until then those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one that onStop passes to onPageEnd so that the analytics
        // page start and end pair up.
        MobclickAgent.onPageStart("评价");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("评价");
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every id bound in EvaluateActivity_ViewBinding.
        return R.layout.activity_evaluate;
    }

    @Override
    public void processClick(View v) {

    }


}
