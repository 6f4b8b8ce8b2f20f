/*
 * Runs the worker's identity check screen. It first loads the saved real name and ID number from
 * the server into the two inputs. The user then picks or shoots an ID card photo, which UCrop
 * crops to 3:2 and roundPic masks into the shape of a background drawable before it is saved as a
 * JPEG. Submitting runs three POSTs in a chain (name and ID number, then the photo file, then the
 * returned path), and each starts only after the previous one succeeds. Fields carry state between
 * steps: IDcardFile gates submission and path hands the upload result to the last request.
 * onResume inserts a page-visit row through JDBCUtils that onStop updates with the time spent.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.IDCardValidate;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;

import okhttp3.Call;

/**
 * Screen-level state is kept in fields because the network callbacks and onActivityResult run
 * later and read it from there.
 */
public class CertificationActivity1 extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_certification1;
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.certification_upload_riv)
    ImageView certificationUploadRiv;
    @BindView(R.id.certific_text)
    TextView certificText;
    @BindView(R.id.certific_photo)
    ImageView certificPhoto;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Random row key made in onResume; onStop uses the same value so it updates the row that
     * resume inserted.
     */
    private Long id;
    private String currentDetailTime;
    /**
     * Set in onResume; onStop subtracts it from endTime to get the time on screen, e.g. resume at
     * 1000 ms and stop at 4500 ms stores 3500.
     */
    private long startTime;
    private long endTime;
    JDBCUtils jdbcUtils;
    /**
     * Null until initData reads it from preferences; the tracking calls and the requests send
     * whatever value it holds when they run.
     */
    private String userID = null;
    private PopupWindow mpopw;
    /**
     * Request codes that tell the gallery and camera results apart in onActivityResult; any other
     * code falls to the default branch, which handles the crop result.
     */
    private final static int CODE_GALLERY_REQUEST = 0xa0;
    private final static int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * Directory and file under external storage where the camera writes its picture;
     * onActivityResult rebuilds the same path to read it back, so the two must stay in step.
     */
    public static String localTempImgDir = "fh_lehour";
    public static String localTempImgFileName = "fh_lehour.jpg";
    /**
     * Output of roundPic, read right after by saveBitmap; it holds only the last masked image.
     */
    private Bitmap alterBitmap;
    /**
     * sp stores the masked image as a string for the preview; sp2 is read only for the user id.
     */
    private SPUtils sp, sp2;
    /**
     * Null until a cropped photo has been saved; while it is null, submit stops with a toast.
     */
    private File IDcardFile;
    /**
     * Server-side location returned by the photo upload, passed on by saveIDcardPath.
     */
    private String path = null;

    /**
     * Filled from the server profile in getDataFromNet; empty until that reply arrives.
     */
    private String name = "";
    private String IDCard = "";
    /**
     * Trimmed input captured when submit is pressed; sendData and sendIDcardPic read these copies,
     * not the live text boxes.
     */
    private String realName;
    private String idCard;
    private String urlModifyUserInfo = Apn.SERVERURL + Apn.CERTIFICAUDIT;//修改个人信息
    private String urlUpload = Apn.SERVERURL + Apn.UPLOADFILE;
    private String urlSaveFile = Apn.SERVERURL + Apn.SAVEUSERCERTIFICATE;
    private String urlGetUserInfo = Apn.SERVERURL + Apn.GETUSERINFO;


    @Override
    public void initView() {

        StatusBarUtils.setStatusBarLightMode(getWindow());

    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Fixed page number written into every tracking row for this screen.
     */
    private int pageid = 39;

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("个人认证");
        MobclickAgent.onPause(CertificationActivity1.this);
        endTime = System.currentTimeMillis();
        long timeUsed = endTime - startTime;
        // Updates the row inserted in onResume, matched by id, with the elapsed milliseconds.
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, timeUsed);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The white status bar color is applied only when a status bar is present.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }

        MobclickAgent.onPageStart("个人认证");
        MobclickAgent.onResume(CertificationActivity1.this);
        // Fetched on every resume, so onStop always uses the instance from the latest resume.
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A fresh key on each resume makes every visit its own row; it starts with duration 0
        // until onStop fills it in.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
    }

    private Uri sourceUri, resultUri;

    @Override
    public void initData() {
//        6.0拍照需要设置file的权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // The popup must exist before the photo area can be tapped, since onViewClicked shows it
        // directly.
        initPopup();
        tvTitle.setText("个人认证");
        sp = new SPUtils(MyApp.getContext(), Apn.IDCARDPHOTO);
        sp2 = new SPUtils(MyApp.getContext(), Apn.USERID);
        // Read before getDataFromNet and resultUri because both use the user id.
        userID = sp2.getString(Apn.USERID);
        getDataFromNet();
        // Crop output goes to the cache directory under the user id, e.g. id 42 gives 42.jpeg;
        // each new crop overwrites the last one.
        resultUri = Uri.fromFile(new File(getCacheDir(), userID + ".jpeg"));
    }

    /**
     * GETs the profile by user id and worker type; on error only a toast appears and the inputs
     * stay as they were.
     */
    private void getDataFromNet() {
        OkHttpUtils.get()
                .url(urlGetUserInfo)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "加载个人信息失败");
                    }

                    @Override
                    public void onResponse(PersonalInfoEntity response, int id) {
                        KLog.d("加载个人信息code--------------" + response.getCode());
                        KLog.d("加载个人信息Data--------------" + response.getData());
                        KLog.d("加载个人信息Errmsg--------------" + response.getErrmsg());
                        PersonalInfoEntity.PersonalInfoData data = response.getData();
                        // A reply without data leaves both inputs unchanged.
                        if (data != null) {
                            name = data.getRealName();
                            IDCard = data.getIDCardNo();
                            etRealName.setText(name);
                            etIdcard.setText(IDCard);
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to the inflated layout so the rest of the class can use
        // them.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.certification_upload_riv, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.certification_upload_riv:
                // Shows the chooser at the bottom, dims the window to 0.4 (the dismiss listener
                // sets it back to 1) and hides the soft keyboard so it does not cover the popup.
                mpopw.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.4f);
                ((InputMethodManager) getApplicationContext().getSystemService( MyApp.getContext().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow( layout.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN );
                break;
            case R.id.btn_submit:
                // Checks run in order: name, ID number, ID format, then photo; the first that
                // fails shows its toast and returns.
                realName = etRealName.getText().toString().trim();
                idCard = etIdcard.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    UiUtils.showToast(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    UiUtils.showToast(this, "请输入身份证");
                    return;
                }
                try {
                    // The validator returns an empty string for a valid number and otherwise a
                    // message that is shown as the toast.
                    String strC = IDCardValidate.IDCardValidate(idCard);
                    if (!strC.equals("")) {
                        UiUtils.showToast(this, strC);
                        return;
                    }
                    if (IDcardFile == null) {
                        UiUtils.showToast(this, "请上传身份证照片");
                        return;
                    }
                    // The dialog stays open through the whole request chain; every end of the
                    // chain, success or failure, cancels it.
                    UiUtils.showLoadingDialog(context, "正在提交", false);
                    sendData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                break;
        }

    }


    /**
     * Step one of submission: posts the name and ID number, and only a reply with code 0 moves on
     * to the photo upload.
     */
    private void sendData() {
        OkHttpUtils.post()
                .url(urlModifyUserInfo)
                .addParams("userid", userID)
                .addParams("realname", realName)
                .addParams("idcardno", idCard)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.i(e.toString());
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(), "提交失败");

                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        int code = response.getCode();
                        // On success the dialog stays open because sendIDcardPic continues the
                        // chain.
                        if (code == 0) {
                            sendIDcardPic(IDcardFile);
                        } else {
                            UiUtils.cancelDialog();
                            UiUtils.showToast(MyApp.getContext(), "提交失败");
                        }
                        KLog.i("修改个人信息code--------------" + code);
                        KLog.i("修改个人信息data--------------" + response.getData());
                        KLog.i("修改个人信息errmsg--------------" + response.getErrmsg());

                    }

                });


    }

    /**
     * Step two: uploads the saved JPEG as multipart field "file", named after the user id. The
     * user id, the URL-encoded real name and the folder go in the query string, so a name with
     * spaces arrives as %20.
     */
    private void sendIDcardPic(File file) {
        String url = urlUpload + "?createuserid=" + userID +
                "&createusername=" + Uri.encode(realName) +
                "&foldername=IDCardImage";
        OkHttpUtils.post()
                .addFile("file", userID + ".jpg", file)
                .url(url)
                .build()
                .execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.i("Exception*******************************************" + e);
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(), "提交失败");
                    }

                    @Override
                    public void onResponse(UpdateIDcardPic response, int id) {
                        int code = response.getCode();
                        KLog.i("上传身份证照片code--------------" + code);
                        KLog.i("上传身份证照片data--------------" + response.getData());
                        KLog.i("上传身份证照片errmsg--------------" + response.getErrmsg());
                        // Success here is judged by a non-null data path, not by the reply code.
                        path = response.getData();
                        if (path != null) {
                            saveIDcardPath();
                        } else {
                            UiUtils.cancelDialog();
                            UiUtils.showToast(MyApp.getContext(), "提交失败");
                        }


                    }
                });


    }

    /**
     * Step three: posts the uploaded path with type 1 for this user; the dialog is closed for
     * either outcome, and only code 0 finishes the screen.
     */
    private void saveIDcardPath() {
        OkHttpUtils.post()
                .url(urlSaveFile)
                .addParams("userid", userID)
                .addParams("type", "1")
                .addParams("imageurl", path)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(), "提交失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        int code = response.getCode();
                        KLog.i("提交身份证照片路径code--------------" + code);
                        KLog.i("提交身份证照片路径data--------------" + response.getData());
                        KLog.i("提交身份证照片路径errmsg--------------" + response.getErrmsg());
                        UiUtils.cancelDialog();
                        if (code == 0) {
                            UiUtils.showToast(MyApp.getContext(), "提交成功");
                            finish();
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "提交失败");
                        }
                    }
                });
    }

    /**
     * Builds the full-width chooser popup. The transparent background plus focusable lets outside
     * taps and the back key dismiss it, and the dismiss listener undoes the dimming.
     */
    private void initPopup() {
        View menuView = getLayoutInflater().inflate(R.layout.item_pop_view, null, false);
        mpopw = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mpopw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mpopw.setFocusable(true);
        mpopw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        TextView selPhotoBtn = (TextView) menuView.findViewById(R.id.photo_sel);
        TextView takePhotoBtn = (TextView) menuView.findViewById(R.id.photo_take);
        TextView cancelBtn = (TextView) menuView.findViewById(R.id.pohto_back);
        // Button backgrounds are set to alpha 200 of 255, so they are slightly see-through.
        selPhotoBtn.getBackground().setAlpha(200);
        takePhotoBtn.getBackground().setAlpha(200);
        cancelBtn.getBackground().setAlpha(200);
        selPhotoBtn.setOnClickListener(listener);
        takePhotoBtn.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);
    }

    /**
     * Each choice closes the popup before it launches the gallery or camera.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_sel://相册选择
                    mpopw.dismiss();
                    selectPhoto();
                    break;
                case R.id.photo_take://照相
                    mpopw.dismiss();
                    takePhoto();
                    break;
                case R.id.pohto_back://取消
                    mpopw.dismiss();
                    break;

                default:
                    break;
            }

        }

    };

    /**
     * Launches the camera writing to a fixed file on external storage. From Android N on, a
     * FileProvider content URI is passed, because file URIs may not be shared with other apps
     * there; the authority must match the app's declared provider.
     */
    private void takePhoto() {
        //调用系统相机
        //判断内存卡是否可用，可用的话就进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                File file = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File img = new File(file, localTempImgFileName);
                Uri uri;
                //判断系统版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(MyApp.getContext(), "com.dallera.laihuoleworker.fileprovider",
                            img);
                } else {
                    uri = Uri.fromFile(img);
                }
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CODE_CAMERA_REQUEST);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Opens any app that can return an image of any type.
     */
    private void selectPhoto() {
        Intent mediaPickerIntent = new Intent();
        mediaPickerIntent.setType("image/*");
        mediaPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(mediaPickerIntent, CODE_GALLERY_REQUEST);

    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled crop.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets the shared crop options before either branch hands them to UCrop.
        ucrop();
        {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                switch (requestCode) {
                    case CODE_CAMERA_REQUEST:
                        try {
                            File imgFile = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);
                            // Reads the camera file back, turns it by its EXIF rotation, then
                            // inserts it into MediaStore to get a content URI for UCrop; a null
                            // path means the insert failed.
                            bitmap = ImageUtils.getBitmapFormUri(CertificationActivity1.this, Uri.fromFile(imgFile));
                            bitmap = ImageUtils.rotateBitmapByDegree(bitmap, ImageUtils.getBitmapDegree(imgFile.getAbsolutePath()));
                            String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                            if (imagePath == null) {
                                UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                                break;
                            }
                            sourceUri = Uri.parse(imagePath);
                            UCrop.of(sourceUri, resultUri)
                                    .withOptions(options)
                                    .withAspectRatio(3, 2)//比例
                                    .start(CertificationActivity1.this);


                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                        }
                        break;
                    case CODE_GALLERY_REQUEST:
                        // Some pickers return a thumbnail bitmap in the "data" extra instead of a
                        // URI; that bitmap is also inserted into MediaStore to get a source URI.
                        if (data == null || data.getData() == null) {

                            Bundle bundle = data == null ? null : data.getExtras();
                            if (bundle != null) {
                                bitmap = (Bitmap) bundle.get("data");
                                String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                                if (imagePath == null) {
                                    UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                                    break;
                                }
                                Uri uri = Uri.parse(imagePath);
                                sourceUri = uri;
                            } else {
                                UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                                break;
                            }

                        } else {
                            sourceUri = data.getData();
                        }
                        // Gallery crops are also capped at 720 by 1280; both branches write to the
                        // same resultUri.
                        UCrop.of(sourceUri, resultUri)
                                .withOptions(options)
                                .withAspectRatio(3, 2)//比例
                                .withMaxResultSize(720, 1280)
                                .start(CertificationActivity1.this);

                        break;
                    default:
                        // The crop result arrives here; its output is decoded and passed to
                        // saveBitmap, which masks it and stores it.
                        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                            Bitmap bmp = ImageUtils.getBitmapFromUri(UCrop.getOutput(data));

                            saveBitmap(bmp);
                        }
                        break;

                }
            }
        }


    }

    /**
     * Options are shared by both crop launches: bitmap size limit 1000, JPEG output, no bottom
     * controls and the action-bar color for the bars.
     */
    private void ucrop() {
        options.setMaxBitmapSize(1000);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setHideBottomControls(true);


        options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));
        options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));
    }


    //按背景图的形状裁剪图片
    private void roundPic(Bitmap bitmap) {
        // 用作蒙版的背景图
        Bitmap frame_bmp = BitmapFactory.decodeResource(getResources(), R.drawable.auth_upload_bg);

        // 创建和背景图一样大的空白图片
        alterBitmap = Bitmap.createBitmap(frame_bmp.getWidth(), frame_bmp.getHeight(), frame_bmp.getConfig());

        // 在新图上面作画
        Canvas canvas = new Canvas(alterBitmap);
        // SRC_IN keeps only the photo pixels where the frame drawn first is opaque; the photo is
        // stretched to the frame size, so its aspect ratio is not kept.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 先绘制背景图
        canvas.drawBitmap(frame_bmp, new Matrix(), paint);
        // 只保留与背景图重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 画缩放后的原图
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, frame_bmp.getWidth(), frame_bmp.getHeight(), true), new Matrix(), paint);

    }

    /**
     * One options object shared by all crops and reconfigured by ucrop on each result.
     */
    private UCrop.Options options = new UCrop.Options();

    /**
     * Masks the cropped image, writes it as a JPEG at quality 100 to fh_lehour/<user id>.jpg in
     * internal storage, and points IDcardFile at that file so submit can send it.
     */
    private void saveBitmap(Bitmap bitmap) {
        roundPic(bitmap);

        File appDir = new File(getFilesDir(), "fh_lehour");
        // mkdir simply returns false when the directory already exists.
        appDir.mkdir();
        IDcardFile = new File(appDir, userID + ".jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(IDcardFile);
            if (alterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                // The preview is read back from the stored string, and the placeholder text and
                // icon are hidden only when that string is present.
                sp.putString("idcardImage", ImageUtils.convertIconToString(alterBitmap));
                if (null != sp.getString("idcardImage", null)) {
                    certificText.setVisibility(View.INVISIBLE);
                    certificPhoto.setVisibility(View.INVISIBLE);
                    certificationUploadRiv.setImageBitmap(ImageUtils.convertStringToIcon(sp.getString("idcardImage")));

                }

            }
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
