/*
 * Shows and edits a worker's profile. On setup it loads basic info and extended info (expected
 * salary, target city, working years) from the server. The user picks new values from
 * server-supplied option lists or a city picker built from the bundled city.json asset, and saving
 * sends the three texts and closes the screen on success. Changing the avatar runs from a bottom
 * popup to the camera or gallery, then through onActivityResult into a square UCrop crop;
 * saveBitmap then masks the crop, writes a JPEG, uploads it and posts the returned path as the new
 * head icon. Each onResume/onStop pair records a visit row through JDBCUtils, and userID is shared
 * by every request and names both image files.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ExtUserInfo;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.SalaryExpect;
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
import com.dallera.laihuoleworker.bean.WorkLife;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.GlideCircleTransform;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 个人信息
 */
public class InformationActivity1 extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.information_headphoto_iv)
    ImageView informationHeadphotoIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_salary_expect)
    TextView tvSalaryExpect;
    @BindView(R.id.tv_target_city)
    TextView tvTargetCity;
    @BindView(R.id.tv_working_life)
    TextView tvWorkingLife;
    @BindView(R.id.information_save_btn)
    Button informationSaveBtn;
    @BindView(R.id.layout)
    RelativeLayout layout;
    /**
     * Random key made by MyLong.getRand() on each onResume; onStop passes the same value back so
     * its update hits the row inserted on resume.
     */
    private Long id;
    /**
     * Timestamp string taken on resume and sent with both the insert and the update of the visit
     * row.
     */
    private String currentDetailTime;
    /**
     * Visit timing in milliseconds: resume at 10_000 and stop at 25_500 gives a stored time of
     * 15_500.
     */
    private long startTime;
    private long endTime;
    /**
     * Stays null until initData reads it from preferences; any request or visit row made before
     * then carries null.
     */
    private String userID = null;
    private String mobile = "";
    private int gender = 0;
    private String realName = "";
    /**
     * Replaced by the path the upload endpoint returns, right before changeHeadIconPath sends it.
     */
    private String headIconPath = "12345";
    /**
     * Written by roundPic and read by saveBitmap straight after, so roundPic must run before each
     * compress.
     */
    private Bitmap alterBitmap;
    private SPUtils sp, sp2;
    /**
     * Set by saveBitmap to <files dir>/fh_lehour/<userID>headIcon.jpg and then handed to
     * sendHeadIcon.
     */
    private File headIconFile;
    /**
     * Endpoint URLs are joined once, at construction, from Apn.SERVERURL and the path constants.
     */
    private String urlgGetUserInfo = Apn.SERVERURL + Apn.GETUSERINFO;
    private String urlsSaveExtInfo = Apn.SERVERURL + Apn.SAVEEXTUSERINFO;
    private String urlsGetUserExtInfo = Apn.SERVERURL + Apn.GETEXTUSERINFO;
    private String urlsGetSalaryExpert = Apn.SERVERURL + Apn.GETEXPECTSALARY;
    private String urlsGetWorkLife = Apn.SERVERURL + Apn.GETWORKEXPERIENCE;
    private String url2 = Apn.SERVERURL + Apn.UPDATEWORKERINFO;
    private String url3 = Apn.SERVERURL + Apn.UPLOADFILE;
    /**
     * Assigned in onResume; onStop relies on onResume having run first in the lifecycle.
     */
    JDBCUtils jdbcUtils;
    //页面编码
    private int pageid = 42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods; a use of those fields before
        // this line sees null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //页面结束
        MobclickAgent.onPageEnd("个人信息");
        //结束计时并保存统计
        MobclickAgent.onPause(this);
        // Closes the timing started in onResume and updates the row it inserted, matched by the
        // same id.
        endTime = System.currentTimeMillis();
        long time = endTime - startTime;//统计运行时间
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否有狀態欄
        if (StatusBarUtils.isStatusBarExists(this)) {
            //设置状态栏颜色
            StatusBarUtils.setColor(this, Color.parseColor("#5eaef2"), 0);
        }
        MobclickAgent.onPageStart("个人信息");

        //开始计时
        MobclickAgent.onResume(this);
        // A fresh id per resume makes each visit its own row, inserted with duration 0 and
        // completed in onStop.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information1;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        tvTitle.setText("个人信息");
        // Must run before the avatar is tapped, since setCivHeadPhoto shows the popupWindow built
        // here.
        initPopup();
        // The permission request is asynchronous; the lines below run at once without waiting for
        // the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            //没有获取到权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // Store named "userinfo"; saveBitmap keeps the avatar string under "headImage" here.
        sp = new SPUtils(MyApp.getContext(), "userinfo");
        sp2 = new SPUtils(this, Apn.USERID);
        userID = sp2.getString(Apn.USERID);
        // Crop target in the cache dir named after the user: userID "1001" gives cache/1001.jpeg;
        // both crop launches write here.
        resultUri = Uri.fromFile(new File(getCacheDir(), userID +".jpeg"));
        //加载个人信息
        getUserIdInfo();
        //加载个人扩展信息
        getUserExtInfo();
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.rl_salary_expect, R.id.rl_target_city, R.id.rl_working_life, R.id.information_save_btn})
    public void onViewClicked(View view) {
        // The three rows open pickers; only the save button sends anything to the server.
        switch (view.getId()) {
            case R.id.rl_salary_expect:
                //选择期望薪资
                getsalaryExpect();
                break;
            case R.id.rl_target_city:
                //选择目标城市
                getTargetCity();

                break;
            case R.id.rl_working_life:
                //工作年限
                getworkingLife();
                break;
            case R.id.information_save_btn:
                    // Checks salary, city and working years in screen order; saveExtInfo is sent
                    // only when none of the three checks matches.
                    if ("".equals(tvSalaryExpect.getText())){
                        UiUtils.showToast(getApplicationContext(),"请选择期望薪资");
                    }else if("".equals(tvTargetCity.getText())){
                        UiUtils.showToast(getApplicationContext(),"请选择目标城市");
                    }else if("".equals(tvWorkingLife.getText())){
                        UiUtils.showToast(getApplicationContext(),"请选择工作年限");
                    }else {
                        saveExtInfo();
                    }
                break;
        }
    }

    private void saveExtInfo() {
        // Sends the three displayed texts as query parameters of a GET; code 0 means saved, and
        // any other code or a transport error shows a failure toast and keeps the screen open.
        OkHttpUtils.get().url(urlsSaveExtInfo).addParams("userid", userID)
                .addParams("ExpectSalary", tvSalaryExpect.getText().toString())
                .addParams("TargetCity", tvTargetCity.getText().toString())
                .addParams("WorkExperience", tvWorkingLife.getText().toString())
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "保存个人信息失败");
                        KLog.d("上传个人信息Exception-----------------------" + e);
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("上传个人信息code--------------" + response.getCode());
                        KLog.d("上传个人信息Data--------------" + response.getData());
                        KLog.d("上传个人信息Errmsg--------------" + response.getErrmsg());
                        if (response.getCode() == 0) {
                            UiUtils.showToast(MyApp.getContext(), "保存成功");
                            // Closing the screen is the only sign of success besides the toast;
                            // nothing is passed back to the caller.
                            InformationActivity1.this.finish();
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "保存个人信息失败");
                        }
                    }
                });
    }

    /**
     * Shows the server's working-years names in a single-column picker; the picked text becomes
     * what saveExtInfo sends. Exceptions are printed and swallowed.
     */
    private void workingLife(List<String> resource) {
        try {
            OptionPicker picker = new OptionPicker(this, resource);
            picker.setTitleText("工作年限");

            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    KLog.i(item + "+++++" + index);
                    tvWorkingLife.setText(item);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same picker flow as workingLife, writing the picked name into tvSalaryExpect.
     */
    private void salaryExpect(List<String> resource) {
        try {
            OptionPicker picker = new OptionPicker(this, resource);
            // Offset 2 is given to this picker only; the working-years picker keeps the library
            // default.
            picker.setOffset(2);
            picker.setTitleText("期望薪资");
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    KLog.i(item + "+++++" + index);
                    tvSalaryExpect.setText(item);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 目标城市
     */
    public void getTargetCity() {
        try {
            ArrayList<Province> data = new ArrayList<>();
            // Reads the bundled city.json asset into a string and parses it with fastjson into
            // Province objects for the picker.
            String json = ConvertUtils.toString(InformationActivity1.this.getAssets().open("city.json"));
            data.addAll(JSON.parseArray(json, Province.class));
            AddressPicker picker = new AddressPicker(this, data);
            picker.setTitleText("城市选择");
            picker.setCycleDisable(true);
            picker.setLineVisible(true);
            picker.setShadowVisible(false);
            picker.setHideProvince(false);
            // With the county column hidden only province and city wheels show; the picker opens
            // on Beijing.
            picker.setHideCounty(true);
            picker.setSelectedItem("北京市", "北京市");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    String provinceName = province.getAreaName();//省
                    String cityName = city.getAreaName();//市
                    KLog.i(provinceName + "+++++" + cityName);
                    // Only the city name reaches the screen and the save request; the province is
                    // just logged.
                    tvTargetCity.setText(cityName);
                }
            });
            picker.show();
        } catch (Exception e) {
            // Any failure, such as a missing asset or unparsable JSON, is shown as a toast
            // carrying the exception text.
            UiUtils.showToast(MyApp.getContext(), "" + e.toString());
        }

    }


    /**
     * 加载个人信息
     */
    public void getUserIdInfo() {
        // Requests basic info by userid and the worker user type; nothing on screen changes when
        // data is null.
        OkHttpUtils.get().url(urlgGetUserInfo).addParams("userid", userID).addParams("usertype", Apn.WORKER_USERTYPE)
                .build().execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "加载个人信息失败");
            }

            @Override
            public void onResponse(PersonalInfoEntity response, int id) {
                PersonalInfoEntity.PersonalInfoData data = response.getData();
                if (data != null) {
                    // The head icon value is appended to Apn.WEBURL; the placeholder shows until
                    // Glide finishes and the image is drawn as a circle.
                    Glide.with(getApplicationContext()).load(Apn.WEBURL + data.getHeadIcon())
                            .transform(new GlideCircleTransform(MyApp.getContext()))
                            .placeholder(R.drawable.me_default_avatar)
                            .into(informationHeadphotoIv);
                    // realName is reused in sendHeadIcon's upload URL, so an upload before this
                    // response sends the initial empty string.
                    realName = data.getRealName();
                    gender = data.getGender();
                    mobile = data.getMobile();
                    tvName.setText(realName);
                    // Gender code 0 shows 女, 1 shows 男, and any other value leaves the field
                    // blank.
                    if (gender == 0) {
                        tvSale.setText("女");
                    } else if (gender == 1) {
                        tvSale.setText("男");
                    } else {
                        tvSale.setText("");
                    }
                    tvContact.setText(mobile);

                }
            }
        });
    }


    @Override
    public void processClick(View v) {

    }

    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * takePhoto and the camera branch of onActivityResult each rebuild the same external path from
     * these two names, so both must stay in step.
     */
    public static String localTempImgDir = "fh_lehour";
    public static String localTempImgFileName = "fh_lehour.jpg";

    private Uri sourceUri;
    private PopupWindow popupWindow;
    /**
     * The cache file from initData that UCrop writes into and UCrop.getOutput later returns.
     */
    private Uri resultUri;// 头像裁剪后保存的文件


    /**
     * 初始化popup
     */
    private void initPopup() {
        // Inflated with no parent, the popup spans the full width and wraps its height; being
        // focusable lets it take key and touch focus.
        View v = getLayoutInflater().inflate(R.layout.item_pop_view, null);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pop)));
        popupWindow.setFocusable(true);
        TextView selectPhoto = v.findViewById(R.id.photo_sel);
        TextView takePhoto = v.findViewById(R.id.photo_take);
        TextView pop_back = v.findViewById(R.id.pohto_back);
        selectPhoto.getBackground().setAlpha(200);
        takePhoto.getBackground().setAlpha(200);
        pop_back.getBackground().setAlpha(200);
        // All three entries share one listener that tells them apart by view id.
        selectPhoto.setOnClickListener(listener);
        takePhoto.setOnClickListener(listener);
        pop_back.setOnClickListener(listener);
    }

    /**
     * 头像选择
     */
    @OnClick(R.id.information_headphoto_iv)
    void setCivHeadPhoto() {

        // Anchors the popup at the bottom of the root layout.
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 上传并保存头像图片路径
     *
     * @param headIconFile
     */
    private void sendHeadIcon(File headIconFile) {
        // Query string built by plain concatenation: userID "1001" and realName "A" give
        // ...?createuserid=1001&createusername=A&foldername= followed by Apn.HEADICONPATH.
        String positiveURL = url3 + "?createuserid=" + userID + "&createusername=" + realName + "&foldername=" + Apn.HEADICONPATH;
        // Multipart upload: the local file goes in field "file" under the name <userID>.jpg.
        OkHttpUtils.post().addFile("file", userID + ".jpg", headIconFile)
                .url(positiveURL).build().execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("Exception*******************************************" + e);
            }

            @Override
            public void onResponse(UpdateIDcardPic response, int id) {
                KLog.d("上传头像照片code--------------" + response.getCode());
                KLog.d("上传头像照片data--------------" + response.getData());
                KLog.d("上传头像照片errmsg--------------" + response.getErrmsg());
                String data = response.getData();
                // A second request is made only when the server returns a path; upload errors are
                // only logged, with no toast.
                if (data != null) {
                    headIconPath = data;
                    KLog.d(headIconFile);
                    //头像路径上传
                    changeHeadIconPath(headIconPath);
                }
            }
        });

    }

    private void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        // The camera target lives on external storage, so nothing starts unless it is mounted.
        if (SDState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File path = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
                if (!path.exists()) {
                    path.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(path, localTempImgFileName);

                //通过FileProvider创建一个content类型的Uri
                Uri outputUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outputUri = FileProvider.getUriForFile(MyApp.getContext(), "com.dallera.laihuoleworker.fileprovider", file);
                } else {
                    outputUri = Uri.fromFile(file);
                }
                // 隐式打开拍照的Activity，并传入CODE_CAMERA_REQUEST作为拍照结束后回调的标志
                intent.putExtra("orientation", 0);
                // The camera app writes the full-size photo into this file instead of returning a
                // thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    private void selectPhoto() {
        // 打开选择图片的界面
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        //配置截图参数
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(1000);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // 隐藏底部控制栏
        options.setHideBottomControls(true);
        //设置裁剪页面状态栏以及标题栏颜色
        options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));
        options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));
        //开启圆形模式
        options.setCircleDimmedLayer(true);

        // Any cancelled or failed result, a cancelled crop included, stops here, so the branches
        // below only see RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_CAMERA_REQUEST) {
            try {
                // Rebuilds the exact file that takePhoto asked the camera to write.
                File path = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);
                Bitmap bitmap = ImageUtils.getBitmapFormUri(this, Uri.fromFile(path));
                //读取图片的旋转角度
                int degree = ImageUtils.getBitmapDegree(path.getAbsolutePath());
                // 根据旋转角度，生成旋转矩阵
                bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree);

                //将Bitmap转化为Uri用于UCrop
                String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                if (insertedUri == null) {
                    return;
                }
                sourceUri = Uri.parse(insertedUri);
                //开启裁剪
                UCrop.of(sourceUri, resultUri)
                        .withOptions(options)
                        .withAspectRatio(1, 1)
                        .start(this);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            // Reset first so a Uri left over from an earlier pick is never cropped again.
            sourceUri = null;
            // Prefers the returned Uri; falls back to a bitmap in the "data" extra, which is
            // stored in MediaStore to get a Uri.
            if (resultData != null && resultData.getData() != null) {
                sourceUri = resultData.getData();
            } else if (resultData != null) {
                Bundle bundle = resultData.getExtras();
                if (bundle != null) {
                    Bitmap bm = (Bitmap) bundle.get("data");
                    //将Bitmap转化为Uri用于UCrop
                    String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bm, null, null);
                    if (insertedUri != null) {
                        sourceUri = Uri.parse(insertedUri);
                    }
                }
            }
            if (sourceUri == null) {
                return;
            }
            //开启裁剪
            UCrop.of(sourceUri, resultUri)
                    .withOptions(options)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(720, 1280)
                    .start(this);

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) { //获取裁剪后返回的图像
            // The crop was written to resultUri; it is decoded and passed on to be masked, saved
            // and uploaded.
            Bitmap bitmap = ImageUtils.getBitmapFromUri(UCrop.getOutput(resultData));
            //保存头像
            saveBitmap(bitmap);
        }

    }

    /**
     * 将用户选择的图片裁剪成圆形
     *
     * @param father
     */
    private void roundPic(Bitmap father) {
        //获取用户图像的背景，作为子图像所在的父图像
        Bitmap dadPic = BitmapFactory.decodeResource(getResources(), R.drawable.me_default_avatar);

        //创建一个与父图像样式大小都一致的绘图区域
        alterBitmap = Bitmap.createBitmap(dadPic.getWidth(), dadPic.getHeight(), dadPic.getConfig());

        //新建画布
        Canvas canvas = new Canvas(alterBitmap);

        //画笔
        Paint paint = new Paint();
        //使用抗锯齿
        paint.setAntiAlias(true);

        //利用Matrix辅助绘制，画子图前画父图
        canvas.drawBitmap(dadPic, new Matrix(), paint);

        //取交集中的目标图像部分，非交集部分都変成透明
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Scales the user image to exactly the avatar size: a 200x200 avatar gets a 200x200 copy
        // whatever the crop size, undistorted because the crop is square.
        canvas.drawBitmap(Bitmap.createScaledBitmap(father, dadPic.getWidth(), dadPic.getHeight(), true), new Matrix(), paint);
    }

    /**
     * 保存图片为JPG，并显示
     *
     * @param mBitmap
     */
    private void saveBitmap(Bitmap mBitmap) {
        // Fills alterBitmap, which every later step of this method reads.
        roundPic(mBitmap);
        FileOutputStream outStream = null;
        // Private app storage, separate from the external camera folder; mkdir just returns false
        // if the folder already exists.
        File path = new File(getFilesDir(), "fh_lehour");
        path.mkdir();
        headIconFile = new File(path, userID + "headIcon.jpg");
        try {
            outStream = new FileOutputStream(headIconFile);
            // Quality 100 JPEG; the avatar is saved as a string and shown only when compress
            // reports success.
            if (alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
                // ImageUtils turns the bitmap into a string kept under "headImage", then it is
                // read back and decoded for the ImageView.
                sp.putString("headImage", ImageUtils.convertIconToString(alterBitmap));
                if (sp.getString("headImage", null) != null) {
                    informationHeadphotoIv.setImageBitmap(ImageUtils.convertStringToIcon(sp.getString("headImage")));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //上传头像照片
        sendHeadIcon(headIconFile);
    }

    /**
     * Posts the uploaded path as the user's head icon; code 0 counts as success, and anything else
     * or a transport error shows the failure toast.
     */
    private void changeHeadIconPath(String headIconPath) {
        OkHttpUtils.post().url(url2).addParams("userid", userID)
                .addParams("headicon", headIconPath)
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "修改头像失败");
                KLog.d("上传头像路径Exception-----------------------" + e);
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                KLog.d("上传头像路径code--------------" + response.getCode());
                KLog.d("上传头像路径Data--------------" + response.getData());
                KLog.d("上传头像路径Errmsg--------------" + response.getErrmsg());
                if (response.getCode() == 0) {
                    UiUtils.showToast(MyApp.getContext(), "修改头像成功");
                } else {
                    UiUtils.showToast(MyApp.getContext(), "修改头像失败");
                }
            }
        });
    }
    /**
     * 各个布局的监听事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_take:
                    popupWindow.dismiss();
                    takePhoto();
                    break;
                case R.id.photo_sel:
                    popupWindow.dismiss();
                    selectPhoto();
                    break;
                case R.id.pohto_back:
                    popupWindow.dismiss();
                    break;
            }
        }
    };
    /**
     * 获取个人扩展信息
     */
    public void getUserExtInfo() {
        // Fills the three picker fields from saved data, so fields the user leaves untouched are
        // sent back unchanged on save.
        OkHttpUtils.get().url(urlsGetUserExtInfo).addParams("userid", userID)
                .build().execute(new GenericsCallback<ExtUserInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取信息失败");
            }

            @Override
            public void onResponse(ExtUserInfo response, int id) {
                ExtUserInfo.DataBean data = response.getData();
                if (data != null) {
                    tvSalaryExpect.setText(data.getExpectSalary());
                    tvTargetCity.setText(data.getTargetCity());
                    tvWorkingLife.setText(data.getWorkExperience());
                }
            }
        });
    }

    /**
     * 获取期望薪资列表
     */
    public void getsalaryExpect() {
        // Fetched on every tap; item names keep the server's order, and an empty list opens no
        // picker.
        OkHttpUtils.get().url(urlsGetSalaryExpert)
                .build().execute(new GenericsCallback<SalaryExpect>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取信息失败");
            }

            @Override
            public void onResponse(SalaryExpect response, int id) {
                List<SalaryExpect.DataBean> data = response.getData();
                List<String> strList = new ArrayList<>();
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        SalaryExpect.DataBean dataBean = data.get(i);
                        strList.add(dataBean.getItemName());
                    }
                    salaryExpect(strList);
                }
            }
        });
    }
    /**
     * 获取工作经验列表
     */
    public void getworkingLife() {
        // Same flow as getsalaryExpect, but the names feed the working-years picker.
        OkHttpUtils.get().url(urlsGetWorkLife)
                .build().execute(new GenericsCallback<WorkLife>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取信息失败");
            }

            @Override
            public void onResponse(WorkLife response, int id) {
                List<WorkLife.DataBean> data = response.getData();
                List<String> strList = new ArrayList<>();
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        WorkLife.DataBean dataBean = data.get(i);
                        strList.add(dataBean.getItemName());
                    }
                    workingLife(strList);
                }
            }
        });
    }
}
