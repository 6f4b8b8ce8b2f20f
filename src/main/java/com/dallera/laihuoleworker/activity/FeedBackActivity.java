/*
 * Lets a worker write feedback text, toggle six tags fetched from the server and attach up to
 * three photos, then sends it all. Tag names and ids arrive in getFeedBackTags; each tag click
 * flips its flag in map, and getTags turns the set flags into a tag-id string. Photos from the
 * camera or the multi-image selector are masked by roundPic, written to files by saveBitmap and
 * kept in photoList and listFile. On submit the text is posted, each file is uploaded, and the id
 * each upload returns is linked to the same feedbackid. onResume and onStop record visit time
 * through JDBCUtils.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.FeedBackGvAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.FeedBackTagEntity;
import com.dallera.laihuoleworker.bean.PhotoInfo;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.RandomGUID;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 相册选择控件
    @BindView(R.id.feedback_photo_gv)
    GridView gvSubmitPhoto;

    @BindView(R.id.tv_feedback_tag1)
    TextView tv_feedback_tag1;
    @BindView(R.id.tv_feedback_tag2)
    TextView tv_feedback_tag2;
    @BindView(R.id.tv_feedback_tag3)
    TextView tv_feedback_tag3;
    @BindView(R.id.tv_feedback_tag4)
    TextView tv_feedback_tag4;
    @BindView(R.id.tv_feedback_tag5)
    TextView tv_feedback_tag5;
    @BindView(R.id.tv_feedback_tag6)
    TextView tv_feedback_tag6;

    // 当填写反馈的输入框可输入时，显示的输入字数 displaysize
    @BindView(R.id.et_feedback_content)
    EditText etFeedBack;
    @BindView(R.id.tv_feedback_inputsize)
    TextView inPutSize;

    @BindView(R.id.btn_feedback)
    Button btn_feedback;
    @BindView(R.id.layout)
    LinearLayout layout;

    private Bitmap bitmap;
    // 适配器
    private FeedBackGvAdapter adapter;
    // pop对象
    private PopupWindow pop;
    // 照片list集合
    private List<Bitmap> photoList;
    /**
     * url loads the tag list; url2 receives the feedback text.
     */
    private String url = Apn.SERVERURL + Apn.GETFEEDBACKTAGSLIST;
    private String url2 = Apn.SERVERURL + Apn.SUBMITFEEDBACK;
    // 上传图片路径
    private String url3=Apn.SERVERURL+Apn.UPLOADFILE;
    // 提交上传图片路径
    private String url4= Apn.SERVERURL+Apn.SUBMITFEEDBACKIMAGE;
    /**
     * Tag list from the server; onResponse reads indices 0 to 5 of it.
     */
    private List<FeedBackTagEntity.FeedBackTagData> list = null;
    private String userID = null;
    private SPUtils sp;
    /**
     * Selection flag per tag slot 1 to 6; initMap fills every key with false, so the Boolean
     * unboxing in getTags and the tag handlers never meets a missing key.
     */
    private Map<Integer, Boolean> map = null;
    /**
     * Tag slot 1 to 6 mapped to the server item id, filled when the tag list loads.
     */
    private Map<Integer, String> tagIDMap = null;
    /**
     * Generated per submit press and shared by the text submission and every image link, so the
     * server can join them.
     */
    private String feedbackid;
    /**
     * Files written by saveBitmap, in the order photos were added; they are uploaded on submit and
     * their paths are passed to the preview screen.
     */
    private List<File> listFile;
    /**
     * Result of roundPic: the masked photo that saveBitmap writes and photoList shows.
     */
    private Bitmap alterBitmap;
    private long startTime;
    private long startTime1;
    private long endTime;
    /**
     * Random row id chosen in onResume and reused in onStop, so the update reaches the row
     * inserted for this visit.
     */
    private Long id;
    private String currentDetailTime;
    JDBCUtils jdbcUtils;
    private int pageid = 33;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("意见反馈");
        MobclickAgent.onPause(this);
        // Visible time in ms: resumed at 10,000 and stopped at 13,500 gives 3,500, written over
        // the duration 0 that onResume inserted; jdbcUtils and id are both set in onResume.
        endTime = System.currentTimeMillis();
        long l1 = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, l1);

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());

        // A touch outside the input hides its cursor and the soft keyboard; returning false lets
        // the touch continue to other handlers.
        getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                etFeedBack.setCursorVisible(false);// 失去光标
                InputMethodManager mger = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                mger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }

        });
        // Reads the stored user id; it goes into the tag request, the feedback post and each
        // upload URL.
        sp = new SPUtils(this, Apn.USERID);

        userID = sp.getString(Apn.USERID);

        tagIDMap = new HashMap<>();

        map = new HashMap<>();
        photoList = new ArrayList<>();
        listFile = new ArrayList<>();

        // Flags must exist before any tag click or getTags reads them.
        initMap();
        // 生成pop
        initPopup();

        // The adapter shares photoList, so photos added to the list appear once the adapter
        // refreshes.
        adapter = new FeedBackGvAdapter(this, photoList);
        gvSubmitPhoto.setAdapter(adapter);

        gvSubmitPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 选择完照片返回，gridview下最后一个相机图片，点击时pop弹出
                if (position == photoList.size()) {
                    // Dims the window while the sheet is shown; the dismiss listener set in
                    // initPopup restores alpha 1.
                    pop.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.6f);
                }
                // 点击，查看大图片，向下一个Activity跳转
                else if (position < photoList.size()) {
                    // The preview gets paths from listFile, indexed like photoList, plus the
                    // tapped position and the photo count.
                    List<String> listimg = new ArrayList<>();
                    for (int i = 0; i < listFile.size(); i++) {
                        listimg.add(listFile.get(i).toString());

                    }

                    Intent intent = new Intent(context, selectPhotoActivity.class);
                    intent.putExtra("info", new PhotoInfo(position, photoList.size(), listimg));
                    startActivity(intent);


                }
            }
        });


    }

    private void initMap() {
        // Keys 1 to 6 match the views tv_feedback_tag1 to tv_feedback_tag6 and the keys of
        // tagIDMap.
        for (int i = 1; i < 7; i++) {
            map.put(i, false);
        }


    }

    private void getFeedBackTags() {
        // 反馈已选字段TAGS
        OkHttpUtils.get().url(url).addParams("userid", userID).build().execute(new GenericsCallback<FeedBackTagEntity>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown; the tag views keep their layout text and
                // tagIDMap stays empty.
                UiUtils.showToast(MyApp.getContext(), "网络异常！");
            }

            @Override
            public void onResponse(FeedBackTagEntity response, int id) {
                list = response.getData();

                if (list != null) {

                    // Needs at least six entries: the first six names fill the six tag views in
                    // order.
                    tv_feedback_tag1.setText(list.get(0).getItemName());
                    tv_feedback_tag2.setText(list.get(1).getItemName());
                    tv_feedback_tag3.setText(list.get(2).getItemName());
                    tv_feedback_tag4.setText(list.get(3).getItemName());
                    tv_feedback_tag5.setText(list.get(4).getItemName());
                    tv_feedback_tag6.setText(list.get(5).getItemName());

                    for (int i = 0; i < 6; i++) {
                        // List index i becomes slot i + 1, e.g. index 2 is stored under key 3,
                        // matching tag3 and map key 3.
                        tagIDMap.put(i + 1, list.get(i).getItemDetailId());
                    }


                }

            }
        });

    }

    @Override
    public void processClick(View v) {
    }

    @Override
    public void initListener() {
        // 运行时申请存储写入权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {

            // Asks only while the permission is currently denied.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void initData() {

        // 调用方法，获取反馈tag标签
        getFeedBackTags();
        // 设置标题
        tvTitle.setText("意见反馈");
    }

    /**
     * 点击EditText编辑，获输入光标
     */
    @OnClick(R.id.et_feedback_content)
    void inputContent() {
        etFeedBack.setCursorVisible(true);

    }


    /**
     * 监听EditText输入字符变化，实时显示输入的字数
     */
    @OnTextChanged(value = R.id.et_feedback_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void InpitSize(CharSequence s, int start, int before, int count) {
        // Shows the untrimmed length, spaces included, e.g. "  ab " shows 5 although the trimmed
        // text sent on submit has 2.
        inPutSize.setText(s.length() + "");
    }

    @OnClick(R.id.btn_feedback)
    void feedback() {
        String str = etFeedBack.getText().toString().trim();
        //生成backID
        feedbackid = RandomGUID.getGuid();
        if (TextUtils.isEmpty(str)) {
            UiUtils.showToast(MyApp.getContext(), "请输入反馈内容");
        } else {
            // 反馈文字信息
            SubmitFeedback();
            KLog.d(listFile);
            // Each upload starts on its own and runs asynchronously; none waits for the text
            // submission to finish.
            for (File file : listFile) {
                // 上传文件
                SubmitPhoto(file);

            }

            /**
             * 调用finish关闭该Activity
             */
            finish();
        }
    }

    /**
     * 获取标签String，以","分割
     */
    private String getTags() {
        String tags = "";
        for (int i = 1; i < 7; i++) {

            if (map.get(i)) {

                // Builds one comma-terminated string in slot order: with slots 2 and 5 selected
                // holding ids A and B the result is "A,B,"; with none selected it is empty.
                tags = tags + tagIDMap.get(i) + ",";
            }
        }

        KLog.d("tags***********************************" + tags);
        return tags;
    }

    /**
     * 标签点亮时的交互
     */
    @OnClick(R.id.tv_feedback_tag1)
    void tag1() {
        // Each tag handler switches the look and the flag together, so the flag always matches
        // what the user sees and what getTags sends.
        if (!map.get(1)) {

            tagChecked(tv_feedback_tag1);
            map.put(1, true);

        } else {
            tagUnchecked(tv_feedback_tag1);
            map.put(1, false);
        }

    }

    @OnClick(R.id.tv_feedback_tag2)
    void tag2() {
        if (!map.get(2)) {

            tagChecked(tv_feedback_tag2);
            map.put(2, true);
        } else {
            tagUnchecked(tv_feedback_tag2);
            map.put(2, false);
        }
    }

    @OnClick(R.id.tv_feedback_tag3)
    void tag3() {
        if (!map.get(3)) {

            tagChecked(tv_feedback_tag3);
            map.put(3, true);
        } else {
            tagUnchecked(tv_feedback_tag3);
            map.put(3, false);
        }
    }

    @OnClick(R.id.tv_feedback_tag4)
    void tag4() {
        if (!map.get(4)) {

            tagChecked(tv_feedback_tag4);
            map.put(4, true);
        } else {
            tagUnchecked(tv_feedback_tag4);
            map.put(4, false);
        }
    }

    @OnClick(R.id.tv_feedback_tag5)
    void tag5() {
        if (!map.get(5)) {
            tagChecked(tv_feedback_tag5);
            map.put(5, true);
        } else {
            tagUnchecked(tv_feedback_tag5);
            map.put(5, false);
        }

    }

    @OnClick(R.id.tv_feedback_tag6)
    void tag6() {
        if (!map.get(6)) {

            tagChecked(tv_feedback_tag6);
            map.put(6, true);
        } else {
            tagUnchecked(tv_feedback_tag6);
            map.put(6, false);
        }
    }

    /**
     * 反馈标签被选中时，更改其显示的颜色与背景
     *
     * @param tvTagtitle
     */
    private void tagChecked(TextView tvTagtitle) {
        tvTagtitle.setTextColor(getResources().getColor(R.color.EvaluateTagsS));
        tvTagtitle.setBackgroundResource(R.drawable.feedback_shape_checked);
    }

    // 反馈标签未被选中时
    private void tagUnchecked(TextView tvTagtitle) {
        tvTagtitle.setTextColor(getResources().getColor(R.color.EvaluateTagsD));
        tvTagtitle.setBackgroundResource(R.drawable.feedback_shape);
    }


    // 拍照和取消，选取图片的点击事件
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each choice closes the sheet first, which also restores the window alpha through the
            // dismiss listener.
            switch (view.getId()) {
                case R.id.photo_take:
                    pop.dismiss();
                    takePhoto();
                    break;
                case R.id.photo_sel:
                    pop.dismiss();
                    selectPhoto();
                    break;
                case R.id.pohto_back:
                    pop.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 生成pop
     */
    private void initPopup() {
        View view = getLayoutInflater().inflate(R.layout.item_pop_view, null);
        // Focusable and given a background, so a tap outside the sheet or the back key dismisses
        // it.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setFocusable(true);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView takePhoto = (TextView) view.findViewById(R.id.photo_take);
        TextView selPhoto = (TextView) view.findViewById(R.id.photo_sel);
        TextView cancel = (TextView) view.findViewById(R.id.pohto_back);
        // Alpha 200 of 255 makes each button background slightly see-through.
        takePhoto.getBackground().setAlpha(200);
        selPhoto.getBackground().setAlpha(200);
        cancel.getBackground().setAlpha(200);
        takePhoto.setOnClickListener(listener);
        selPhoto.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

    }

    /*****
     * 调用系统摄像头拍照
     **********/
    private void takePhoto() {
        // 跳转调用系统拍照，拍照成功则将拍摄的照片放于Intent中，onActivityResult中取出
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 100 is matched in onActivityResult; with no output URI the camera app
        // returns only a small thumbnail under the "data" extra.
        startActivityForResult(intent, 100);
    }

    /****
     * 选择器的实现
     * ****/
    private void selectPhoto() {
        // E.g. with one photo already added, the selector allows two more; at three or more
        // nothing opens.
        int count = 3 - photoList.size(); // 剩余照片数量
        select(count);
    }


    private void select(int count) {
        // 剩余数字大于0，才能使用照片选择器
        if (count > 0) {
            // Multi-select limited to count, camera tile hidden, request code 200; the chosen
            // paths come back under "select_result".
            MultiImageSelector.create(this).multi().count(count).showCamera(false).start(this, 200);
        } else {
            UiUtils.showToast(MyApp.getContext(), "最多上传三张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing.
        if (resultCode != RESULT_OK)
            return;

        List<String> mSelectPath;
        if (requestCode == 100) {
            //获得拍的照片
            bitmap = (Bitmap) data.getExtras().get("data");
            //调用方法，保存bitmap
            if (bitmap != null) {
                // roundPic reads the field bitmap rather than the argument, so the field must be
                // assigned before saveBitmap is called.
                saveBitmap(bitmap, bitmap.toString());
            }
            //加入照片列表
            photoList.add(alterBitmap);
        } else if (requestCode == 200) {
            //多图选择完后，获取图片选择器传过来的Path集合
            mSelectPath = data.getStringArrayListExtra("select_result");
            for (String path : mSelectPath) {

                // 修正照片的旋转角度
                int topPhotoDegree = ImageUtils.getBitmapDegree(path);
                // Rotates by the angle ImageUtils reads for the file so the photo shows upright
                // before masking.
                bitmap = ImageUtils.rotateBitmapByDegree(BitmapFactory.decodeFile(path), topPhotoDegree);

                KLog.d(path);
                saveBitmap(bitmap, bitmap.toString());
                photoList.add(alterBitmap);


            }
            KLog.d(mSelectPath);
        }
    }

    /**
     * 对照片剪辑
     */
    private void roundPic() {

        // The camera drawable acts as a mask: it is drawn first, then with SRC_IN the photo,
        // scaled to the drawable's width and height, keeps only the parts over non-transparent
        // drawable pixels, so the output always has the drawable's size.
        Bitmap src = BitmapFactory.decodeResource(
                this.getResources(), R.drawable.feedback_camera);

        alterBitmap =
                Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        Canvas canvas = new Canvas(alterBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        canvas.drawBitmap(src, new Matrix(), paint);
        // SRC_IN：两幅图像重叠时，只显示Source图像与Destination相交的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Replaces the field bitmap with the scaled copy.
        bitmap = Bitmap.createScaledBitmap(bitmap, src.getWidth(), src.getHeight(),
                true);
        canvas.drawBitmap(bitmap, new Matrix(), paint);
    }

    /**
     * 保存选择的照片信息到容器中
     */
    private void saveBitmap(Bitmap bm, String name) {
        if (bm == null)
            return;
        //对于照片的优化设计
        roundPic();


        // Files live in fh_lehour under the app's internal files directory; mkdir simply returns
        // false when it already exists.
        File folder = new File(getFilesDir(), "fh_lehour");
        folder.mkdir();
        // Named after the bitmap's toString, so a file with the same name is overwritten.
        File file = new File(folder, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes alterBitmap, not bm, as quality-100 JPEG; the file joins listFile only when
            // compress reports success.
            boolean bo = alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            if (bo) {
                listFile.add(file);
            }

        } catch (IOException e) {
            // An I/O failure is only logged; the caller still adds alterBitmap to photoList.
            e.printStackTrace();
        }

    }

    private void SubmitFeedback() {

        String fbcontent = etFeedBack.getText().toString().trim();
        // Checks again so the post never goes out with empty text.
        if (!TextUtils.isEmpty(fbcontent)) {
            String tags = getTags();

            // Sent as form parameters; tags is the comma-terminated string from getTags.
            OkHttpUtils.post().url(url2)

                    .addParams("feedbackid", feedbackid)
                    .addParams("userid", userID)
                    .addParams("fbcontent", fbcontent)
                    .addParams("tags", tags)
                    .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    UiUtils.showToast(MyApp.getContext(), "反馈失败");
                }

                @Override
                public void onResponse(ResponseJson response, int id) {
                    KLog.d("反馈code--------------" + response.getCode());
                    KLog.d("反馈Data--------------" + response.getData());
                    KLog.d("反馈errmsg-------------" + response.getErrmsg());
                    // Success is shown for any parsed response; the returned code is only logged.
                    UiUtils.showToast(MyApp.getContext(), "反馈成功");

                }
            });
        }
    }

    private void SubmitPhoto(File file) {
        // The query string is built by hand; the user id fills both creator fields, and the file
        // part below is named after it, so every upload in one submit carries the same file name.
        String url = url3 + "?createuserid=" + userID + "&createusername=" + userID + "&foldername=" + Apn.FEEDBACKIMAGE;

        OkHttpUtils.post().addFile("file", userID + ".jpg", file).url(url).build().execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("Exception*******************************************" + e);
                UiUtils.showToast(MyApp.getContext(), "图片上传失败");

            }

            @Override
            public void onResponse(UpdateIDcardPic response, int id) {

                KLog.d("上传证书照片code--------------" + response.getCode());
                KLog.d("上传证书照片data--------------" + response.getData());
                KLog.d("上传证书照片errmsg--------------" + response.getErrmsg());

                // 返回成功消息中带的文件参数，在提交服务时需用到
                String data = response.getData();
                KLog.d("path" + data);
                // Only a non-null id is linked, through saveFeedbackImage, to this submit's
                // feedbackid.
                if (data != null) {
                    saveFeedbackImage(data);
                }

            }
        });
    }

    private void saveFeedbackImage(String fileInfoid) {

        // Links the uploaded file id to feedbackid, reading the field when the upload callback
        // runs; the result is only logged.
        OkHttpUtils.post().url(url4).addParams("feedbackid", feedbackid).addParams("fileInfoid", fileInfoid).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "图片上传失败");

            }

            @Override
            public void onResponse(ResponseJson response, int id) {

                KLog.d("提交证书照片路径code--------------" + response.getCode());
                KLog.d("提交证书照片路径data--------------" + response.getData());
                KLog.d("提交证书照片路径errmsg--------------" + response.getErrmsg());

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Sets a white status bar only where one exists.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this,
                    Color.parseColor("#ffffff"),
                    0);
        }
        MobclickAgent.onPageStart("意见反馈");
        MobclickAgent.onResume(this);
        // jdbcUtils is obtained here, so onStop relies on onResume having run first.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // Inserts this visit with duration 0; onStop updates the same id with the measured time.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
        // onActivityResult runs before onResume, so rebuilding the adapter here shows photos added
        // while picking.
        adapter = new FeedBackGvAdapter(context, photoList);
        gvSubmitPhoto.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
