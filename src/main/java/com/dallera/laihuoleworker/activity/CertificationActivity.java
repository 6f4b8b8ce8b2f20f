/*
 * Collects a worker's real name, ID number and an ID card photo, then submits them. Tapping the
 * upload image opens a bottom popup that offers the camera or the gallery. Either result is
 * cropped with UCrop at 3:2, masked into the shape of auth_upload_bg, written as a JPEG under
 * internal storage and shown in the upload view. Next validates the input, starts the profile
 * update and the photo upload without waiting for them, and moves on to CertificationLastActivity.
 * When the upload returns a server path, a third request records it. IDcardFile, name and path
 * carry state between these steps.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.socks.library.KLog;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UpdateIDcardPic;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.IDCardValidate;
import com.dallera.laihuoleworker.util.ImageUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;

import okhttp3.Call;

public class CertificationActivity extends BaseActivity {

    /**
     * sp keeps the encoded preview image under "idcardImage"; sp2 supplies the user id. Both are
     * opened in initData.
     */
    private SPUtils sp;
    private SPUtils sp2;
    /**
     * Read in initData and used in every request, in the crop output file name and in the saved
     * JPEG name.
     */
    private String userID= null;
    private String name= null;
    private String IDcard= null;
    /**
     * The server path returned by the upload. It stays null until that callback runs, and
     * saveIDcardPath sends it.
     */
    private String path = null;

    @BindView(R.id.tv_title)
    TextView tvMineTitle;
    @BindView(R.id.certification_name_et)
    EditText etName;
    @BindView(R.id.certification_idcard_et)
    EditText etIdcard;
    @BindView(R.id.certification_upload_riv)
    RoundedImageView rivUpload;
    @BindView(R.id.certification_next_tv)
    TextView tvNext;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Null until a cropped picture has been saved; setTvNext will not submit while it is null.
     */
    private File IDcardFile;
    /**
     * Written by roundPic and read straight after by saveBitmap, so the two must run in that
     * order.
     */
    private Bitmap alterBitmap;

    private PopupWindow mpopw;
    /**
     * These codes tell the camera and gallery results apart in onActivityResult. They must differ
     * from each other and from UCrop.REQUEST_CROP.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private String url = Apn.SERVERURL + Apn.MODIFYUSERINFO;
    private String url2 = Apn.SERVERURL + Apn.UPLOADFILE;
    private String url3 = Apn.SERVERURL + Apn.SAVEUSERCERTIFICATE;
    /**
     * The camera writes to this folder and file under external storage, and onActivityResult
     * rebuilds the same path to read the shot. Both places depend on these two values.
     */
    public static String localTempImgDir = "fh_lehour";
    public static String localTempImgFileName = "fh_lehour.jpg";
    /**
     * sourceUri is the image handed to the cropper; resultUri is the cache file, named after the
     * user id, that UCrop writes the crop into.
     */
    private Uri sourceUri;
    private Uri resultUri;


    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initView() {
        // The camera path writes to external storage, so write permission is requested whenever it
        // is currently denied.
        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
            ActivityCompat.requestPermissions(this,new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        // The popup is built once here; setRivUpload only shows it.
        initPopup();//初始化PopupView
    }

    @Override
    public void initData() {
        tvMineTitle.setText("个人认证");
        sp = new SPUtils(MyApp.getContext(), Apn.IDCARDPHOTO);
        sp2 = new SPUtils(MyApp.getContext(), Apn.USERID);
        userID = sp2.getString(Apn.USERID);
        etName.getText();
        etIdcard.getText();
        // Depends on userID, so it must be set after sp2 has been read.
        resultUri = Uri.fromFile(new File(getCacheDir(), userID + ".jpeg"));
    }

    @OnClick(R.id.layout)
    void setLayoutListener() {
        // Tapping the background closes the soft keyboard.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0); //强制隐藏键盘
    }

    @OnClick(R.id.certification_upload_riv)
    void setRivUpload() {
        // Dims the window to 0.4 while the popup is open. The popup's dismiss listener restores
        // 1.0 however it closes.
        mpopw.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.4f);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0); //强制隐藏键盘
    }

    @OnClick(R.id.certification_next_tv)
    void setTvNext() {
        // Spaces are removed before validation, so "Li Ming" is checked and sent as "LiMing".
        name = etName.getText().toString().replace(" ", "");
        IDcard = etIdcard.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(name))
            UiUtils.showToast(this, "请输入姓名");
        else if (TextUtils.isEmpty(IDcard))
            UiUtils.showToast(this, "请输入身份证");
        else {
            try {
                // An empty string means the number was accepted; any other text is shown as the
                // error. A ParseException is only logged and leaves the screen as it is.
                String s = IDCardValidate.IDCardValidate(IDcard);
                if (!s.equals(""))
                    UiUtils.showToast(this, s);
                else if (IDcardFile == null) {
                    UiUtils.showToast(this, "请上传身份证照片");
                } else {
                    // Both requests start at once and neither is awaited. The activity finishes
                    // immediately after, so their outcome shows only in logs and in toasts on the
                    // application context.
                    sendData();//修改信息
                    sendIDcardPic(IDcardFile);
                    Bundle bundle = new Bundle();
                    // The bundle passes the name as typed, spaces included, not the stripped value
                    // that was sent to the server.
                    bundle.putString("Name", etName.getText().toString());
                    openActivity(this, CertificationLastActivity.class, bundle);
                    finish();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveIDcardPath() {
        // Records the uploaded picture's server path for this user. It is called only from the
        // upload callback, after path proved non-null.
        OkHttpUtils.post().url(url3)
                .addParams("userid", userID)
                .addParams("type", 1+"")
                .addParams("imageurl", path)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("提交身份证照片路径Exception--------------" + e);
                        // The application context is used because the activity has usually
                        // finished by the time this runs.
                        UiUtils.showToast(MyApp.getContext(), "身份证照片保存失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("提交身份证照片路径code--------------" + response.getCode());
                        KLog.d("提交身份证照片路径data--------------" + response.getData());
                        KLog.d("提交身份证照片路径errmsg--------------" + response.getErrmsg());
                    }
                });
    }

    private void sendIDcardPic(File files) {
        // The name goes into the query string, so it is percent-encoded. Non-ASCII characters
        // become UTF-8 escapes such as %E6.
        String ImgPathRequestUrl = url2 + "?createuserid=" + userID + "&createusername=" + Uri.encode(name) + "&foldername=IDCardImage";
        //上传身份证照片
        OkHttpUtils.post()
                .addFile("file", userID + ".jpg", files)
                .url(ImgPathRequestUrl)
                .build()
                .execute(new GenericsCallback<UpdateIDcardPic>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("Exception*******************************************" + e);
                    }

                    @Override
                    public void onResponse(UpdateIDcardPic updateIDcardPic, int id) {
                        KLog.d("上传身份证照片code--------------" + updateIDcardPic.getCode());
                        KLog.d("上传身份证照片data--------------" + updateIDcardPic.getData());
                        KLog.d("上传身份证照片errmsg--------------" + updateIDcardPic.getErrmsg());
                        // A null data field means there is no stored path to record, so the chain
                        // stops here.
                        path = updateIDcardPic.getData();
                        if (path != null) {
                            saveIDcardPath();
                        }
                    }
                });
    }

    private void sendData() {
        // Sends the stripped name and ID number as the real-name fields for the worker user type.
        OkHttpUtils.post().url(url)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .addParams("realname", name)
                .addParams("idcardno", IDcard)
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("修改个人信息Exception--------------" + e);
                UiUtils.showToast(MyApp.getContext(), "认证信息提交失败");
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                KLog.d("修改个人信息code--------------" + response.getCode());
                KLog.d("修改个人信息data--------------" + response.getData());
                KLog.d("修改个人信息errmsg--------------" + response.getErrmsg());
            }
        });
    }

    /**
     * 初始化PopupView
     */
    private void initPopup() {
        View v = getLayoutInflater().inflate(R.layout.activity_certification_pop, null);
        // Full width and only as tall as its content, which gives a sheet at the bottom of the
        // screen.
        mpopw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the focusable popup close on an outside touch or the back
        // key.
        mpopw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mpopw.setFocusable(true);
        mpopw.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView photoSel = (TextView) v.findViewById(R.id.photo_sel);
        TextView photoTake = (TextView) v.findViewById(R.id.photo_take);
        TextView photoCancel = (TextView) v.findViewById(R.id.pohto_back);
        // An alpha of 200 out of 255 makes the option backgrounds slightly see-through.
        photoSel.getBackground().setAlpha(200);
        photoTake.getBackground().setAlpha(200);
        photoCancel.getBackground().setAlpha(200);
        photoSel.setOnClickListener(listener);
        photoTake.setOnClickListener(listener);
        photoCancel.setOnClickListener(listener);
    }

    /**
     * 调用相机获取照片
     */
    private void takePhoto() {
        // Goes on only when external storage is mounted, since the shot is saved there.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断是否有储存卡
            try {
                //创建临时文件夹
                File fileDir = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                //启动相机程序
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(fileDir, localTempImgFileName);
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(MyApp.getContext(), "com.dallera.laihuoleworker.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CODE_CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(CertificationActivity.this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(CertificationActivity.this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 调用相册获取照片
     */
    private void selectPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CODE_GALLERY_REQUEST);
    }

    //拍照、相册及uCrop剪裁结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // One options object serves both crop launches: loaded bitmaps are capped at 1000 pixels,
        // output is JPEG and the bottom controls are hidden.
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(1000);//设置最大裁剪宽高
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);//输出为JPG格式
        options.setHideBottomControls(true);//隐藏底部控件
        options.setStatusBarColor(getResources().getColor(R.color.actionBarTitleColor));//设置状态栏颜色
        options.setToolbarColor(getResources().getColor(R.color.actionBarTitleColor));//设置toolbar颜色
        // A cancelled or failed result from any of the three requests ends here and leaves the
        // earlier selection and IDcardFile unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        //拍照
        if (requestCode == CODE_CAMERA_REQUEST) {
            try {
                File temp = new File(Environment.getExternalStorageDirectory() + "/" + localTempImgDir + "/" + localTempImgFileName);
                // The shot is read from its known path rather than from the result intent, because
                // EXTRA_OUTPUT was given to the camera.
                Bitmap bitmap = ImageUtils.getBitmapFormUri(CertificationActivity.this, Uri.fromFile(temp)); //获取bitmap
                // Reads the EXIF rotation and turns the bitmap back upright. For example, a
                // portrait shot tagged 90 is rotated by 90 before cropping.
                int degree = ImageUtils.getBitmapDegree(temp.getAbsolutePath()); //获取照片旋转角度
                bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree); //将照片旋转至正常显示角度
                // insertImage stores the bitmap in the media store and returns a URI string, or
                // null on failure. The crop then starts from that URI.
                String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);//获取bitmap路径
                if (imagePath == null) {
                    UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                    return;
                }
                sourceUri = Uri.parse(imagePath);
                // Unlike the gallery branch, no result size limit is set here.
                UCrop.of(sourceUri, resultUri)
                        .withOptions(options)
                        .withAspectRatio(3, 2)
                        .start(this);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //相册
        else if (requestCode == CODE_GALLERY_REQUEST) {
            // Most pickers return a URI in getData. Others put a small bitmap in the extras under
            // "data", which is stored in the media store to obtain a URI.
            if (result != null && result.getData() != null)
                sourceUri = result.getData();
            else {
                Bundle bundle = result != null ? result.getExtras() : null;
                if (bundle != null) {
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                    String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);//获取bitmap路径
                    if (imagePath == null) {
                        UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                        return;
                    }
                    sourceUri = Uri.parse(imagePath);
                } else {
                    UiUtils.showToast(MyApp.getContext(), "获取照片失败");
                    return;
                }
            }
            // The crop is fixed at 3:2 and its output is capped at 720 wide by 1280 tall.
            UCrop.of(sourceUri, resultUri)
                    .withOptions(options)
                    .withAspectRatio(3, 2)
                    .withMaxResultSize(720, 1280)
                    .start(this);
        }
        //剪裁
        else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // UCrop.getOutput returns resultUri; the bitmap loaded from it is masked, saved and
            // shown.
            saveBitmap(ImageUtils.getBitmapFromUri(UCrop.getOutput(result)));
        }
    }

    /**
     * 圆角化照片
     */
    private void roundPic(Bitmap bitmap) {
        // The drawable sets the output's width, height and config, and its opaque pixels form the
        // mask.
        Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.auth_upload_bg);
        alterBitmap = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas canvas = new Canvas(alterBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true); //设置抗锯齿
        canvas.drawBitmap(background, new Matrix(), paint);
        // SRC_IN keeps the photo only where the background has already drawn, so the photo takes
        // the drawable's rounded shape.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(xfermode);
        // Scaled to exactly the background's size without keeping the ratio, so a 3:2 crop drawn
        // onto a 2:1 background is squashed vertically.
        bitmap = Bitmap.createScaledBitmap(bitmap, background.getWidth(), background.getHeight(), true);
        canvas.drawBitmap(bitmap, new Matrix(), paint);
    }

    private void saveBitmap(Bitmap bm) {
        roundPic(bm);
        Bitmap bitmap = alterBitmap;
        // The same internal folder and user-id file name are reused, so each new pick overwrites
        // the last. mkdir may return false simply because the folder already exists.
        File appDir = new File(getFilesDir(), "fh_lehour");
        appDir.mkdir();
        IDcardFile = new File(appDir, userID + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(IDcardFile);
            // The preview is updated only when the JPEG was written successfully.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                // The image is stored as a string in SharedPreferences and decoded back, so the
                // view shows exactly what was saved under "idcardImage".
                sp.putString("idcardImage", ImageUtils.convertIconToString(bitmap));
                String bitmapstring = sp.getString("idcardImage", null);
                if (bitmapstring != null)
                    rivUpload.setImageBitmap(ImageUtils.convertStringToIcon(bitmapstring));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when writing failed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 拍照获取照片事件
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each option dismisses the popup first, and its dismiss listener restores full window
            // alpha before the camera or picker opens.
            switch (v.getId()) {
                case R.id.photo_take:
                    mpopw.dismiss();
                    takePhoto();
                    break;
                case R.id.photo_sel:
                    mpopw.dismiss();
                    selectPhoto();
                    break;
                case R.id.pohto_back:
                    mpopw.dismiss();
                    break;
            }
        }
    };

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }
}
